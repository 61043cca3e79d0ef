/*
 * Drives the photo-frame editor screen. Toolbar buttons are wired to two stacked views: editorView
 * holds photos inside the chosen frame, and objectsView holds text, balloon and stamp objects.
 * Selecting an object clears any photo selection. Photos come from the gallery or the camera
 * through activity results, and may pass through a crop step that writes to a temporary file
 * tracked in outputUri. The frame list slides in and out together with the toolbar, and each
 * toolbar slide pairs a pushed visibility flag with a pop when it ends. Saving renders frame,
 * photos and objects on a worker thread, then opens the result screen when the handler message
 * arrives.
 */
package com.nd.photoframes.activity;

import de.greenrobot.event.EventBus;

import afzkl.development.mColorPicker.ColorPickerDialog;
import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.nd.ballooncommon.BalloonModel;
import com.nd.ballooncommon.balloonedit.BalloonEditDialog;
import com.nd.downloader.ImageItem;
import com.nd.downloader.event.DownloadEvent;
import com.nd.frames.framelist.FrameCatalog;
import com.nd.frames.framelist.FrameItem;
import com.nd.frames.framelist.FrameRenderer;
import com.nd.frames.framelist.FrameThumbItem;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.ResourceIds;
import com.nd.photoframes.adapter.FrameAdapter;
import com.nd.photoframes.shape.PhotoItem;
import com.nd.photoframes.view.EditorSurfaceView;
import com.caldador.common.animation.ViewAnimator;
import com.caldador.common.bitmap.BitmapDefaults;
import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.dialog.DialogUtils;
import com.caldador.common.drawable.DrawableObject;
import com.caldador.common.drawable.ObjectFactory;
import com.caldador.common.drawable.ObjectsView;
import com.caldador.common.drawable.OnObjectSelectedListener;
import com.caldador.common.effects.Effect;
import com.caldador.common.effects.EffectDialog;
import com.caldador.common.events.ErrorEvent;
import com.caldador.common.io.FileUtils;
import com.caldador.common.app.AppLauncher;
import com.caldador.common.stamps.StampObject;
import com.caldador.common.stamps.StampPicker;
import com.caldador.common.text.TextEditDialog;
import com.caldador.common.text.TextObject;
import com.caldador.common.view.HorizontalListView;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.io.File;
import java.util.Random;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class BaseEditActivity extends BaseActivity implements EditorSurfaceView.PhotoSelectListener, OnObjectSelectedListener {
    /**
     * Request codes handed to the launcher helpers and matched in onActivityResult: 1 returns a
     * picked image, 2 follows a camera capture written to outputUri, and 3 follows a crop written
     * to outputUri.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_CAPTURE_IMAGE = 2;
    public static final int REQUEST_CROP_IMAGE = 3;

    private static final String TAG = BaseEditActivity.class.getName();

    protected String pendingPath;

    /**
     * The portrait layout uses this horizontal frame list and the landscape layout uses
     * thumbListView. initThumbList finds both under the same view id, and each stays null until
     * the first showToolbar call in its orientation.
     */
    private HorizontalListView horizontalThumbs = null;
    private ListView thumbListView = null;
    View toolbarView;

    /**
     * Only the phone layout sets this; it stays null on tablets, so each use below checks it for
     * null first.
     */
    private Button showFramesButton = null;
    private FrameAdapter thumbAdapter;

    private EditorSurfaceView editorView;
    ObjectsView objectsView;

    /**
     * outputUri names the file a camera capture or crop writes to. Each captureFromCamera and
     * startCropPhoto call replaces it, and it survives recreation through onSaveInstanceState.
     * inputUri records the source given to the last crop.
     */
    private Uri outputUri;
    private Uri inputUri;

    QuickAction addPhotoMenu = null;
    QuickAction addObjectMenu = null;

    /**
     * Visibility flags for toolbar slides: each caller pushes the flag it wants before calling
     * animateToolbar, and the slide's end callback pops one to decide whether the toolbar is left
     * visible or invisible.
     */
    Stack<Boolean> toolbarVisibleStack = new Stack<Boolean>();

    /**
     * Scale given to new stamps and passed to the renderer when saving. onCreate reads it from a
     * dimension resource, and every onResume recomputes it from the screen size.
     */
    float stickerScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate!!");

        // On the phone layout the frames toggle starts selected, matching the frame list that the
        // first showToolbar call reveals.
        if (!AppConfig.isTablet) {
            setContentView(ResourceIds.Layout.activity_base_edit);

            showFramesButton = (Button) findViewById(ResourceIds.Id.BtnShowFrames);
            showFramesButton.setOnClickListener(toolbarClickListener);
            showFramesButton.setSelected(true);
        } else {
            setContentView(ResourceIds.Layout.activity_base_edit_tablet);
        }

        onLoadStart();

        // All nine buttons share one listener that dispatches on view id; the frames toggle, wired
        // above, exists only on the phone layout.
        findViewById(ResourceIds.Id.BtnAddPhoto).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnDelete).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnMoveUp).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnMoveDown).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnEffect).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnApply).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnAddObject).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnSave).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnBackground).setOnClickListener(toolbarClickListener);

        editorView = (EditorSurfaceView) findViewById(ResourceIds.Id.editorView);
        editorView.setPhotoSelectListener(this);
        // bgColor still holds its field default (opaque white) at this point; restored state can
        // replace it later in onRestoreInstanceState.
        editorView.setBgColor(bgColor);

        toolbarView = findViewById(ResourceIds.Id.PhotoToolbar);

        objectsView = (ObjectsView) findViewById(ResourceIds.Id.ObjecsView);

        // getValue with resolveRefs set to true resolves any reference and fills tv, and getFloat
        // then reads the stored value as a plain float.
        TypedValue tv = new TypedValue();
        getResources().getValue(ResourceIds.Dimen.sticker_scale, tv, true);
        stickerScale = tv.getFloat();

        // objectsView uses this factory to turn each stored JSON object back into a drawable. The
        // "type" member picks text, balloon or stamp, and any other type yields null.
        objectsView.setObjectFactory(new ObjectFactory() {
            @Override
            public DrawableObject createObject(JsonObject json) {
                DrawableObject obj = null;

                // json.get returns null when "type" is absent, and calling getAsString on that
                // null would throw, so every stored object must carry a type.
                String type = json.get("type").getAsString();
                if ("text".equals(type)) {
                    //text
                    TextObject textItem = new TextObject();
                    textItem.loadFromJson(json);
                    Typeface typeface = Typeface.DEFAULT;
                    // A null or empty font name keeps the default typeface; otherwise the font
                    // file is loaded by that name from the assets fonts folder.
                    if (textItem.getFontName() != null && !"".equals(textItem.getFontName())) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/" + textItem.getFontName());
                    }
                    textItem.setTypeface(typeface);

                    float x0 = textItem.getX();
                    float y0 = textItem.getY();
                    // A coordinate at or past the current screen edge is pulled back inside,
                    // leaving a 30 px gap. Example: screen width 1080, text width 200 and stored x
                    // 1200 give x0 = 1080 - 200 - 30 = 850. A stored x of 1000 is kept as it is.
                    if (textItem.getX() >= AppConfig.screenWidth) {
                        x0 = AppConfig.screenWidth - textItem.getTextBounds().width() - 30;
                    }
                    if (textItem.getY() >= AppConfig.screenHeight) {
                        y0 = AppConfig.screenHeight - textItem.getTextBounds().height() - 30;
                    }
                    textItem.setPosition(x0, y0);
                    textItem.update();
                    obj = textItem;
                } else if ("balloon".equals(type)) {
                    BalloonModel balloon = new BalloonModel();
                    balloon.loadFromJson(json);
                    Typeface typeface = Typeface.DEFAULT;
                    // Same font rule as for text: a null or empty name keeps the default typeface.
                    if (balloon.getFontName() != null && !"".equals(balloon.getFontName())) {
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/" + balloon.getFontName());
                    }
                    balloon.setTypeface(typeface);

                    // Here the clamp reads getBounds before updateBounds runs, so it uses the
                    // bounds as they stand after loadFromJson. updateBounds and updatePath are
                    // called only after both coordinates are settled.
                    if (balloon.getX() >= AppConfig.screenWidth) {
                        balloon.setX(AppConfig.screenWidth - balloon.getBounds().width() - 30);
                    }
                    if (balloon.getY() >= AppConfig.screenHeight) {
                        balloon.setY(AppConfig.screenHeight - balloon.getBounds().height() - 30);
                    }
                    balloon.updateBounds();
                    balloon.updatePath();

                    obj = balloon;
                } else if ("stamp".equals(type)) {
                    StampObject stamp = new StampObject();
                    stamp.loadFromJson(json);
                    // The saved scale, the one Save draws with, is kept, and update() is called
                    // before getStampBounds is read, so the clamp below uses that size. update()
                    // then runs a second time to apply the new position.
                    stamp.update();
                    float x0 = stamp.getX();
                    float y0 = stamp.getY();
                    if (stamp.getX() >= AppConfig.screenWidth) {
                        x0 = AppConfig.screenWidth - stamp.getStampBounds().width() - 30;
                    }
                    if (stamp.getY() >= AppConfig.screenHeight) {
                        y0 = AppConfig.screenHeight - stamp.getStampBounds().height() - 30;
                    }
                    stamp.setPosition(x0, y0);
                    stamp.update();
                    obj = stamp;
                }
                return obj;
            }
        });

        // The task runs once, 50 ms later, on the timer's own thread, which is where the camera
        // probe runs. The UI steps are posted back with runOnUiThread, and cancel stops the timer
        // thread once the single run is done.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                hasCamera = checkCameraAvailable();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is selected yet, so showToolbar reveals the frame list and
                        // leaves the toolbar off to one side. The selection listener is attached
                        // only after this first placement.
                        showToolbar();
                        objectsView.setOnObjectSelected(BaseEditActivity.this);

                        // The tablet layout shows the toolbar all the time and only disables its
                        // buttons. The other layout slides the toolbar out while nothing is
                        // selected.
                        if (AppConfig.isTablet) {
                            setToolbarButtonsEnabled(false);
                        } else {
                            hideToolbarOut();
                        }
                        onLoadEnd();
                    }
                });
                // Cancelling from inside the task lets the task finish and prevents any further
                // runs.
                t.cancel();
            }
        }, 50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume!!!!");

        // This overrides the scale read from resources in onCreate. In portrait the scale is the
        // screen width divided by the bitmap's maximum dimension; otherwise it is the screen
        // height divided by that dimension.
        if (AppConfig.isPortrait(this)) {
            stickerScale = (float) AppConfig.screenWidth/BitmapDefaults.maxDimension;
        } else {
            stickerScale = (float) AppConfig.screenHeight/BitmapDefaults.maxDimension;
        }
    }

    @Override
    protected void onPause() {
        // Only logs; the editor content is kept through onSaveInstanceState and not here.
        super.onPause();
        Log.d(TAG, "onPause!!!!");
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy!!!!");
        editorView.release();
        objectsView.release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputUri != null) {
            outState.putString("OUTPUT_URI", outputUri.getPath());
        }
        editorView.saveState(outState);
        objectsView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("OUTPUT_URI");
        // An absent or empty path leaves outputUri unchanged, which is null on a fresh instance.
        if (path != null && !"".equals(path)) {
            outputUri = Uri.fromFile(new File(path));
        }
        // Editor state is restored first, so the colour read back next comes from the restored
        // editor.
        editorView.restoreState(savedInstanceState);
        // the saved image is painted with this screen's colour, so it follows the editor's
        bgColor = editorView.getBgColor();
        objectsView.restoreState(savedInstanceState);
    }

    /**
     * With greenrobot EventBus, a subscriber method with this name receives posted events on the
     * main thread while the activity is registered. Download events are consumed first; any other
     * event goes to handleError, and its result is not used further.
     */
    public void onEventMainThread(Object event) {
        if (!handleDownloadEvent(event)) {
            if (!handleError(event)) {
            }
        }
    }

    /**
     * Returns true for every DownloadEvent, even one that carries no frame data, so such events
     * never reach handleError. A FrameThumbItem or FrameItem supplies its frameInfo; if the item
     * is both, the FrameItem check runs last and its value wins.
     */
    private boolean handleDownloadEvent(Object event) {
        if (!(event instanceof DownloadEvent)) {
            return false;
        }
        final DownloadEvent msg = (DownloadEvent) event;
        ImageItem img = msg.item;
        FrameInfo frameInfo = null;
        if (img instanceof FrameThumbItem) {
            FrameThumbItem item = (FrameThumbItem) img;
            frameInfo = item.frameInfo;
        }
        if (img instanceof FrameItem) {
            FrameItem item = (FrameItem) img;
            frameInfo = item.frameInfo;
        }
        // Only a finished download changes the frame status. Notifying the adapter redraws the
        // thumbnails with the new status. Before initThumbList has run, the adapter is null and
        // only the status changes.
        if (frameInfo != null && frameInfo.isDownloaded()) {
            // mark the frame as ready to use
            frameInfo.status = 2;
            if (thumbAdapter != null) {
                thumbAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (resultCode == RESULT_OK && data != null) {
                        Uri imageUri = null;
                        // Below API 19 the image comes back in getData, with the intent's action
                        // string parsed as a Uri as a fallback. From API 19 the Uri's read and
                        // write grants are made persistable, and FileUtils.getPath turns the Uri
                        // into a file path wrapped in a file Uri, because loadPhotoFromUri reads
                        // only uri.getPath. A null path makes the File constructor throw, and the
                        // outer catch reports it.
                        if (Build.VERSION.SDK_INT < 19) {
                            imageUri = data.getData();
                            if (imageUri == null) {
                                try {
                                    imageUri = Uri.parse(data.getAction());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            imageUri = data.getData();
                            final int takeFlags = data.getFlags()
                                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            getContentResolver().takePersistableUriPermission(imageUri, takeFlags);

                            String realPath = FileUtils.getPath(getApplicationContext(), imageUri);
                            imageUri = Uri.fromFile(new File(realPath));
                        }

                        // The photo goes through the crop step when a crop activity can be
                        // started; otherwise it is loaded uncropped.
                        if (imageUri != null) {
                            if (!startCropPhoto(imageUri)) {
                                loadPhotoFromUri(imageUri);
                            }
                        }
                    }
                    break;

                case REQUEST_CAPTURE_IMAGE:
                    if (resultCode == RESULT_OK) {
                        // The capture Uri is copied before startCropPhoto replaces outputUri with
                        // the crop target. If the crop cannot start, the captured file is loaded
                        // rather than the new target, which nothing has written to.
                        Uri outUri = outputUri;
                        if (!startCropPhoto(outUri)) {
                            loadPhotoFromUri(outUri);
                        }
                    }
                    break;

                case REQUEST_CROP_IMAGE:
                    // outputUri now names the crop target set by startCropPhoto, or the path
                    // restored from saved state if the activity was recreated in between.
                    if (resultCode == RESULT_OK) {
                        loadPhotoFromUri(outputUri);
                    }
                    break;

            }
        }
        catch (Throwable e) {
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * Opens the effect dialog on the selected photo's file. The chosen effect is applied on a
     * worker thread behind a progress dialog, and onMessage answers code 10 by redrawing the
     * editor. Errors on that thread are posted as ErrorEvents. With no photo selected the method
     * does nothing.
     */
    private void applyEffectToShape() {
        if (editorView.getSelectedShapeIdx() >= 0) {
            final PhotoItem photoItem = editorView.getPhoto(editorView.getSelectedShapeIdx());
            Uri imageUri = Uri.fromFile(new File(photoItem.getFilePath()));
            if (imageUri != null) {
                new EffectDialog(this, imageUri, null, new EffectDialog.OnEffectSelectedListener() {
                    @Override
                    public void onEffectSelected(final Effect effect) {
                        progressDialog = ProgressDialog.show(BaseEditActivity.this, "", getString(ResourceIds.Strings.msg_applying_effect));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An effect of type NONE with level -1 removes any effect by
                                    // storing null. Every other choice, including NONE with
                                    // another level, is stored as given.
                                    if (effect.type == Effect.EffectType.NONE
                                            && effect.level == -1) {
                                        photoItem.setEffect(null);
                                    } else {
                                        photoItem.setEffect(effect);
                                    }

                                    postMessage(10, null);
                                } catch (Throwable e) {
                                    EventBus.getDefault().post(new ErrorEvent(e));
                                }
                            }
                        }).start();
                    }

                }).show();
            }
        }
    }

    /**
     * A selected photo takes precedence: the object layer moves only when no photo is selected,
     * and nothing happens when neither view has a selection.
     */
    private void moveShapeUp() {
        if (editorView.getSelectedShapeIdx() >= 0) {
            editorView.moveSelectedForward();
        } else if (objectsView.getSelectedObjectIdx() >= 0) {
            objectsView.bringSelectedForward();
        }
    }

    /**
     * Mirrors moveShapeUp with the backward moves, using the same photo-first precedence.
     */
    private void moveShapeDown() {
        if (editorView.getSelectedShapeIdx() >= 0) {
            editorView.moveSelectedBackward();
        } else if (objectsView.getSelectedObjectIdx() >= 0) {
            objectsView.sendSelectedBackward();
        }
    }

    /**
     * Asks before deleting the selected photo. Only the yes button acts; cancel just closes the
     * dialog.
     */
    private void confirmRemovePhoto() {
        DialogUtils.showConfirm(this,
                getString(ResourceIds.Strings.msg_confirm_remove_photo),
                getString(ResourceIds.Strings.button_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        editorView.deleteSelected();
                    }
                },
                getString(ResourceIds.Strings.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                    }
                });
    }

    public void confirmRemoveObject() {
        DialogUtils.showConfirm(this,
                getString(ResourceIds.Strings.msg_confirm_remove_obj),
                getString(ResourceIds.Strings.button_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        // Removes the object at the index that is selected when yes is pressed,
                        // then clears the object selection.
                        objectsView.removeObject(objectsView.getSelectedObjectIdx());
                        objectsView.deselect();
                    }
                },
                getString(ResourceIds.Strings.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                    }
                });
    }

    /**
     * Background colour in ARGB, starting as opaque white. The picker changes it, restore reads it
     * back from the editor, and save passes it to the renderer.
     */
    int bgColor = 0xFFFFFFFF;
    public void showBackgroundColorPicker() {
        // Each colour change is applied to the editor and redrawn at once; this callback has no
        // separate confirm step.
        ColorPickerDialog dlg = new ColorPickerDialog(this, bgColor, new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                bgColor = color;
                editorView.setBgColor(bgColor);
                editorView.invalidate();
            }
        });
        dlg.show();
    }

    /**
     * Needs a valid selected index. Text and balloon objects open their editors in edit mode; any
     * other type, such as a stamp, is left alone.
     */
    private void editSelectedObject() {
        final DrawableObject obj = objectsView.getObjects().get(
                objectsView.getSelectedObjectIdx());
        if (obj.getType() == DrawableObject.ObjectType.Text) {
            showTextEditor((TextObject) obj, false);
        } else if (obj.getType() == DrawableObject.ObjectType.Balloon) {
            showBalloonEditor((BalloonModel) obj, false);
        }
    }

    /**
     * Both names are passed to FrameRenderer on save. They are protected, so subclasses can assign
     * other values.
     */
    protected String appName = "PhotoFrames";
    protected String folderName = "PhotoFrames";

    /**
     * Stays false until the startup timer task finishes its camera probe. Until then the add-photo
     * button opens the gallery directly.
     */
    protected boolean hasCamera = false;

    /**
     * Each click matches a single button id. For delete, move, apply and effect, a selected photo
     * is handled before a selected object, and nothing happens when neither is selected.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (view.getId() == ResourceIds.Id.BtnShowFrames) {
                // The toggle reads the frame list's current visibility, so repeated taps alternate
                // between revealing and hiding it.
                if (isToolbarVisible()) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            }

            if (view.getId() == ResourceIds.Id.BtnAddPhoto) {
                showAddPhotoMenu();
            }

            if (view.getId() == ResourceIds.Id.BtnDelete) {
                if (editorView.getSelectedShapeIdx() >= 0) {
                    confirmRemovePhoto();
                } else if (objectsView.getSelectedObjectIdx() >= 0) {
                    confirmRemoveObject();
                }
            }

            if (view.getId() == ResourceIds.Id.BtnMoveUp) {
                moveShapeUp();
            }

            if (view.getId() == ResourceIds.Id.BtnMoveDown) {
                moveShapeDown();
            }

            // Apply ends editing by clearing whichever selection is active, photo first.
            if (view.getId() == ResourceIds.Id.BtnApply) {
                if (editorView.getSelectedShapeIdx() >= 0) {
                    editorView.clearSelection(true);
                } else if (objectsView.getSelectedObjectIdx() >= 0) {
                    objectsView.deselect();
                }
            }

            // The effect button serves both kinds of selection: it applies effects to photos and
            // opens the text or balloon editor for objects. The selection callbacks switch its
            // icon to match.
            if (view.getId() == ResourceIds.Id.BtnEffect) {
                if (editorView.getSelectedShapeIdx() >= 0) {
                    applyEffectToShape();
                } else if (objectsView.getSelectedObjectIdx() >= 0) {
                    editSelectedObject();
                }

            }

            if (view.getId() == ResourceIds.Id.BtnAddObject) {
                showAddObjectMenu();
            }

            if (view.getId() == ResourceIds.Id.BtnSave) {
                savePhotoFrame();
            }

            if (view.getId() == ResourceIds.Id.BtnBackground) {
                showBackgroundColorPicker();
            }
        }
    };

    /**
     * The click position indexes FrameCatalog's frame list, the same list initThumbList built the
     * adapter from. Clicking the frame already in use does nothing. A frame with status 1 only
     * shows a message. A paid frame without pro access offers the upgrade. Any other frame
     * replaces the current one after the photo selection is cleared, and a failure there is posted
     * as an ErrorEvent.
     */
    private AdapterView.OnItemClickListener frameClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            final FrameInfo clickedFrame = FrameCatalog.getInstance().frames.get(pos);
            FrameInfo currentFrame = editorView.getFrame();
            if (currentFrame == null || !currentFrame.equals(clickedFrame)) {
                if (clickedFrame.status == 1) { //still downloading
                    DialogUtils.showMessage(BaseEditActivity.this,
                            getString(ResourceIds.Strings.msg_frame_downloading),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }, null);
                } else {
                    // canUseProFeatures returns true in this class, so this prompt appears only
                    // when a subclass returns false.
                    if (!clickedFrame.isFree() && !canUseProFeatures()) { //pro frame
                        DialogUtils.showConfirm(BaseEditActivity.this,
                                getString(ResourceIds.Strings.msg_select_pro_frame),
                                getString(ResourceIds.Strings.button_upgrade_pro), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        upgradeToPro();
                                    }
                                },
                                getString(ResourceIds.Strings.button_not_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                    } else {
                        editorView.clearSelection(false);
                        try {
                            editorView.setFrame(clickedFrame);
                        } catch (Throwable e) {
                            EventBus.getDefault().post(new ErrorEvent(e));
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds a default text object (sample text, opaque black fill, light grey 2 px stroke) and
     * opens the editor in create mode. The object is added only if the user confirms.
     */
    private void addTextObject() {
        final TextObject textItem = new TextObject();
        textItem.setText(getString(ResourceIds.Strings.sample_text));
        textItem.setTextColor(0xFF000000);
        textItem.setStrokeColor(0xFFCCCCCC);
        textItem.setStrokeWidth(2);
        textItem.setTypeface(Typeface.DEFAULT);
        objectsView.deselect();
        showTextEditor(textItem, true);
    }

    /**
     * Result 0 is the only result acted on. In create mode the edited values are copied onto a
     * fresh TextObject, which gets a random position near the top-left and a size of 35 x density
     * before it is added. In edit mode the same values are copied onto the selected object, which
     * keeps its position and size.
     */
    private void showTextEditor(TextObject textItem, final boolean newObj) {
        TextEditDialog dlg = new TextEditDialog(this, textItem, new TextEditDialog.OnTextEditListener() {
            @Override
            public void onTextEdited(int res, final TextObject newItem) {
                if (res == 0) {
                    if(newObj) {
                        final TextObject textItem = new TextObject();
                        textItem.setText(newItem.getText());
                        textItem.setTextColor(newItem.getTextColor());
                        textItem.setStrokeColor(newItem.getStrokeColor());
                        textItem.setStrokeWidth(newItem.getStrokeWidth());
                        textItem.setTypeface(newItem.getTypeface());
                        textItem.setFontName(newItem.getFontName());

                        // x0 runs from density x 10 up to that plus a quarter of the screen width,
                        // minus one. Example: density 3 and width 1080 give 30 + [0, 269], so 30
                        // to 299. nextInt needs a positive bound, so the screen must be at least 4
                        // px in each direction.
                        int x0 = (int) (AppConfig.density * 10 + new Random().nextInt(AppConfig.screenWidth/4));
                        int y0 = (int) (AppConfig.density * 10 + new Random().nextInt(AppConfig.screenHeight/4));
                        textItem.setPosition(x0, y0);
                        // The size scales with density: 35 becomes 70 px at density 2.
                        textItem.setTextSize(35*AppConfig.density);
                        textItem.update();

                        objectsView.addObject(textItem);
                        objectsView.invalidate();
                    } else {
                        // Edits the selected object in place, so the selection index must still
                        // point at the text object the dialog was opened for.
                        final TextObject textItem = (TextObject) objectsView.getObjects().get(objectsView.getSelectedObjectIdx());
                        textItem.setText(newItem.getText());
                        textItem.setTextColor(newItem.getTextColor());
                        textItem.setStrokeColor(newItem.getStrokeColor());
                        textItem.setStrokeWidth(newItem.getStrokeWidth());
                        textItem.setTypeface(newItem.getTypeface());
                        textItem.setFontName(newItem.getFontName());
                        textItem.update();

                        objectsView.invalidate();
                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * The menu is built once and reused on later taps. The ids 1, 2 and 3 given to the action
     * items are the keys matched in the click switch, so changing one means changing the other.
     */
    private void showAddObjectMenu() {
        if (addObjectMenu == null) {
            addObjectMenu = new QuickAction(this, 1);

            ActionItem addTextItem = new ActionItem(
                    1,
                    getString(ResourceIds.Strings.action_add_text),
                    getResources().getDrawable(ResourceIds.Drawable.text_icon));
            ActionItem addBalloonItem = new ActionItem(
                    2,
                    getString(ResourceIds.Strings.action_add_balloon),
                    getResources().getDrawable(ResourceIds.Drawable.balloon_icon));
            ActionItem addStickerItem = new ActionItem(
                    3,
                    getString(ResourceIds.Strings.action_add_sticker),
                    getResources().getDrawable(ResourceIds.Drawable.sticker_icon));

            addObjectMenu.addActionItem(addTextItem);
            addObjectMenu.addActionItem(addBalloonItem);
            addObjectMenu.addActionItem(addStickerItem);

            addObjectMenu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                @Override
                public void onItemClick(QuickAction source, int pos, int actionId) {
                    switch (actionId) {
                        case 1: //add text
                            addTextObject();
                            break;
                        case 2: //add balloon
                            addBalloonObject();
                            break;
                        case 3: //add stamp
                            showStickerPicker();
                            break;
                        default:
                            break;
                    }
                }
            });
            addObjectMenu.setOnDismissListener(new QuickAction.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // In portrait the menu opens at the button. In landscape it opens 1 px to its right.
        if (AppConfig.isPortrait(this)) {
            addObjectMenu.show(findViewById(ResourceIds.Id.BtnAddObject));
        } else {
            addObjectMenu.show(findViewById(ResourceIds.Id.BtnAddObject), 1);
        }
    }

    /**
     * Starts a balloon holding the sample text and the default typeface, clears the object
     * selection and opens the editor in create mode.
     */
    private void addBalloonObject() {
        final BalloonModel model = new BalloonModel();
        model.setText(getString(ResourceIds.Strings.sample_text));
        model.setTypeface(Typeface.DEFAULT);

        objectsView.deselect();
        showBalloonEditor(model, true);
    }

    /**
     * Result 0 is the only result acted on. Create mode adds a copy of the edited balloon at a
     * random position, placed the same way as new text. Edit mode copies text, size, colours,
     * shape, tail, font and typeface onto the selected balloon one by one, keeping its position,
     * then rebuilds its bounds and path.
     */
    private void showBalloonEditor(BalloonModel model, final boolean newObj) {
        new BalloonEditDialog(this, model, new BalloonEditDialog.OnBalloonEditListener() {
            @Override
            public void onBalloonEdited(int res, BalloonModel newBalloon) {
                if (res == 0) {
                    if (newObj) {
                        BalloonModel item = newBalloon.copy();
                        int x0 = (int) (AppConfig.density * 10 + new Random().nextInt(AppConfig.screenWidth / 4));
                        int y0 = (int) (AppConfig.density * 10 + new Random().nextInt(AppConfig.screenHeight / 4));
                        item.setX(x0);
                        item.setY(y0);
                        item.updateBounds();
                        item.updatePath();

                        objectsView.addObject(item);
                        objectsView.invalidate();
                    } else {
                        final BalloonModel balloon = (BalloonModel) objectsView.getObjects().get(objectsView.getSelectedObjectIdx());

                        balloon.setText(newBalloon.getText());
                        balloon.setTextSize(newBalloon.getTextSize());
                        balloon.textColor = newBalloon.textColor;
                        balloon.backgroundColor = newBalloon.backgroundColor;
                        balloon.setShape(newBalloon.getShape());
                        balloon.strokeColor = newBalloon.strokeColor;
                        balloon.setTailWidth(newBalloon.getTailWidth());
                        balloon.setTailLength(newBalloon.getTailLength());
                        balloon.setTailAngle(newBalloon.getTailAngle());
                        balloon.setFontName(newBalloon.getFontName());
                        balloon.setTypeface(newBalloon.getTypeface());
                        balloon.updateBounds();
                        balloon.updatePath();

                        objectsView.invalidate();
                    }
                }
            }
        }).show();
    }

    /**
     * Clears both selections and empties the bottom panel before the picker is placed into it, so
     * the picker takes the place of whatever the panel held.
     */
    private void showStickerPicker() {
        editorView.clearSelection(true);
        objectsView.deselect();
        RelativeLayout layout = (RelativeLayout) findViewById(ResourceIds.Id.BottomPanel);
        layout.removeAllViews();

        StampPicker.show(this, layout, new StampPicker.OnStampSelectedListener() {
            @Override
            public void onStampSelected(StampPicker.StampItem item) {
                addStamp(item);
            }
        });
    }

    /**
     * New stamps take the current stickerScale. Their random position starts at density x 20
     * rather than 10: density 2 and width 1080 give x from 40 to 309.
     */
    private void addStamp(StampPicker.StampItem item) {
        StampObject stamp = new StampObject();
        stamp.setStampItem(item);
        stamp.setScale(stickerScale);
        int x0 = (int) (AppConfig.density * 20 + new Random().nextInt(AppConfig.screenWidth/4));
        int y0 = (int) (AppConfig.density * 20 + new Random().nextInt(AppConfig.screenHeight/4));
        stamp.setPosition(x0, y0);
        stamp.update();

        objectsView.addObject(stamp);
    }

    /**
     * Returns true in this class, so every frame in the list can be chosen.
     */
    protected boolean canUseProFeatures() {
        return true;
    }

    /**
     * Does nothing in this class; it is the action behind the upgrade button of the pro-frame
     * prompt.
     */
    protected void upgradeToPro() {

    }

    /**
     * Needs a chosen frame and at least one photo; otherwise it shows a message and returns before
     * the progress dialog appears. The render runs on a new thread. On success, message 12 carries
     * the output path to onMessage. Errors in either part are posted as ErrorEvents.
     */
    private void savePhotoFrame() {

        if (editorView.getFrame() == null) {
            DialogUtils.showMessage(this, getString(ResourceIds.Strings.msg_error_select_a_frame), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }, null);
            return;
        }
        if (editorView.getPhotos().isEmpty()) {
            DialogUtils.showMessage(this, getString(ResourceIds.Strings.msg_error_add_a_photo), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }, null);
            return;
        }
        progressDialog = ProgressDialog.show(this, getString(ResourceIds.Strings.msg_please_wait), getString(ResourceIds.Strings.msg_saving));

        try {
            Bitmap bmp = editorView.getFrameItem().getBitmap();
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // scale maps the on-screen frame bitmap to the frame file's pixel size. In portrait, a
            // bitmap as tall as the screen is wide uses the file height; otherwise one as wide as
            // the screen is tall uses the file width. Landscape compares width with screen width,
            // then height with screen height. Example: portrait, screen width 1080, bitmap height
            // 1080 and file height 2160 give 2.0. If no side matches, scale stays 1.
            float scale = 1f;
            Point size = BitmapLoader.getImageSize(editorView.getFrame().getFramePath());
            if (AppConfig.isPortrait(this)) {
                if (height == AppConfig.screenWidth) { //portrait
                    scale = (float) size.y / AppConfig.screenWidth;
                } else if (width == AppConfig.screenHeight) {
                    scale = (float) size.x / AppConfig.screenHeight;
                }
            } else {
                if (width == AppConfig.screenWidth) {
                    scale = (float) size.x / AppConfig.screenWidth;
                } else if (height == AppConfig.screenHeight) {
                    scale = (float) size.y / AppConfig.screenHeight;
                }
            }
            clearEditors();

            final FrameRenderer renderer = new FrameRenderer(
                    editorView.getFrame(), editorView.getPhotos(), objectsView.getObjects(),
                    scale, bgColor,
                    stickerScale,
                    AppConfig.isPortrait(this),
                    appName, folderName, handler, BaseEditActivity.this
            );

            Thread aThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // renderToFile returns the saved file's path, which becomes the message
                        // object that onMessage passes to the result screen.
                        String file = renderer.renderToFile();
                        postMessage(12, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new ErrorEvent(e));
                    }
                }
            });

            aThread.start();
        } catch (Throwable e) {
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * Without a camera the gallery picker opens at once. Otherwise a two-item menu, built on first
     * use, offers the gallery (id 1) or the camera (id 2), anchored the same way as the add-object
     * menu.
     */
    private void showAddPhotoMenu() {
        if (hasCamera) {
            if (addPhotoMenu == null) {
                //action menu
                addPhotoMenu = new QuickAction(this, 1);

                ActionItem addFromGalleryItem = new ActionItem(
                        1,
                        getString(ResourceIds.Strings.action_add_from_gallery),
                        getResources().getDrawable(ResourceIds.Drawable.gallery_icon));
                ActionItem addFromCameraItem = new ActionItem(
                        2,
                        getString(ResourceIds.Strings.action_add_from_camera),
                        getResources().getDrawable(ResourceIds.Drawable.camera_icon));


                addPhotoMenu.addActionItem(addFromGalleryItem);
                addPhotoMenu.addActionItem(addFromCameraItem);

                //Set listener for action item clicked
                addPhotoMenu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos, int actionId) {
                        switch (actionId) {
                            case 1:
                                pickFromGallery();
                                break;
                            case 2:
                                captureFromCamera();
                                break;
                            default: break;
                        }
                    }
                });

                //Set listener for on dismiss event. This listener will be executed when the
                //window dismiss.
                addPhotoMenu.setOnDismissListener(new QuickAction.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }

            if (AppConfig.isPortrait(this)) {
                addPhotoMenu.show(findViewById(ResourceIds.Id.BtnAddPhoto));
            } else {
                addPhotoMenu.show(findViewById(ResourceIds.Id.BtnAddPhoto), 1);
            }
        } else {
            pickFromGallery();
        }
    }

    /**
     * Reveals the frame list for the current orientation, building it on first use. When a photo
     * or object is selected, the toolbar moves with the list: up in portrait or left in landscape,
     * by the list's size, and it stays visible. With nothing selected, the toolbar keeps an offset
     * of its own width (portrait) or height (landscape) and is left invisible when the slide ends.
     */
    private void showToolbar() {

        if (AppConfig.isPortrait(this)) {

            if (horizontalThumbs == null) {
                initThumbList();
            }

            // Both branches only act when the layout is not the tablet one and the list is hidden,
            // so repeated calls push no extra stack flags.
            if (!AppConfig.isTablet && horizontalThumbs.getVisibility() != View.VISIBLE) {
                if (showFramesButton != null) {
                    showFramesButton.setSelected(true);
                }
                // Visibility is set before the fade starts and again when it ends, so the list
                // stays visible once the animation is over.
                horizontalThumbs.setVisibility(View.VISIBLE);
                ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_in, horizontalThumbs, 500, null, new ViewAnimator.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                horizontalThumbs.setVisibility(View.VISIBLE);
                            }
                        }
                );

                int fromX = 0, toX = 0, fromY = 0, toY = 0;
                boolean visible = false;
                if (editorView.getSelectedShapeIdx() >= 0 ||
                        objectsView.getSelectedObjectIdx() >= 0) {
                    visible = true;
                } else {
                    fromX = toolbarView.getMeasuredWidth();
                    toX = fromX;
                }
                // This flag is pushed just before animateToolbar, and that slide's end callback
                // pops it.
                toolbarVisibleStack.push(visible);
                animateToolbar(fromX, toX, fromY, -horizontalThumbs.getMeasuredHeight(), visible);
            }
        } else {
            if (thumbListView == null) {
                initThumbList();
            }

            // The landscape branch follows the same rules, with the vertical list and horizontal
            // movement.
            if (!AppConfig.isTablet && thumbListView.getVisibility() != View.VISIBLE) {
                if (showFramesButton != null) {
                    showFramesButton.setSelected(true);
                }
                thumbListView.setVisibility(View.VISIBLE);
                ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_in, thumbListView, 500, null, new ViewAnimator.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                thumbListView.setVisibility(View.VISIBLE);
                            }
                        }
                );

                int fromX = 0, toX = 0, fromY = 0, toY = 0;
                boolean visible = false;
                if (editorView.getSelectedShapeIdx() >= 0
                        || objectsView.getSelectedObjectIdx() >= 0) {
                    visible = true;
                } else {
                    fromY = toolbarView.getMeasuredHeight();
                    toY = fromY;
                }
                toolbarVisibleStack.push(visible);
                // A negative toX moves the toolbar left by the list's width, so it sits beside the
                // list.
                animateToolbar(fromX, -thumbListView.getMeasuredWidth(), fromY, toY, visible);
            }
        }
    }

    /**
     * Reverses showToolbar: the list fades out and the toolbar slides down (portrait) or right
     * (landscape) by the list's size, staying visible only while something is selected. It does
     * nothing if the list has not been built or is already hidden.
     */
    private void hideToolbar() {
        if (AppConfig.isPortrait(this)) {
            if (horizontalThumbs != null && horizontalThumbs.getVisibility() == View.VISIBLE) {
                if (showFramesButton != null) {
                    showFramesButton.setSelected(false);
                }
                horizontalThumbs.setVisibility(View.INVISIBLE);
                ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_out, horizontalThumbs, 500, null, new ViewAnimator.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                horizontalThumbs.setVisibility(View.INVISIBLE);
                            }
                        }
                );

                int fromX = 0, toX = 0, fromY = 0, toY = 0;
                boolean visible = false;
                if (editorView.getSelectedShapeIdx() >= 0 ||
                        objectsView.getSelectedObjectIdx() >= 0) {
                    visible = true;
                } else {
                    fromX = toolbarView.getMeasuredWidth();
                    toX = fromX;
                }
                toolbarVisibleStack.push(visible);
                // A positive offset equal to the list height moves the toolbar down into the space
                // the list leaves.
                animateToolbar(fromX, toX, fromY, horizontalThumbs.getMeasuredHeight(), visible);
            }
        } else {
            if (thumbListView != null && thumbListView.getVisibility() == View.VISIBLE) {
                if (showFramesButton != null) {
                    showFramesButton.setSelected(false);
                }
                thumbListView.setVisibility(View.INVISIBLE);
                ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_out, thumbListView, 500, null, new ViewAnimator.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                thumbListView.setVisibility(View.INVISIBLE);
                            }
                        }
                );

                int fromX = 0, toX = 0, fromY = 0, toY = 0;
                boolean visible = false;
                if (editorView.getSelectedShapeIdx() >= 0
                        || objectsView.getSelectedObjectIdx() >= 0) {
                    visible = true;
                } else {
                    fromY = toolbarView.getMeasuredHeight();
                    toY = fromY;
                }
                toolbarVisibleStack.push(visible);
                animateToolbar(fromX, thumbListView.getMeasuredWidth(), fromY, toY, visible);
            }
        }

    }

    /**
     * Slides the toolbar over 300 ms, then pops the flag its caller pushed to set the toolbar's
     * final visibility. The animation is then cleared, and a layout margin sets where the toolbar
     * rests. That margin is the bottom margin in portrait and the right margin in landscape: 0
     * while the frame list is visible, and minus the list's size otherwise, so the toolbar takes
     * the list's place. Example: a hidden portrait list 120 px tall gives a bottom margin of -120.
     */
    private void animateToolbar(int fromX, int toX, int fromY, int toY, final boolean visible) {
        final View toolbar = findViewById(ResourceIds.Id.PhotoToolbar);
        ViewAnimator.translateView(toolbar, fromX, toX, fromY, toY, 300, null, new ViewAnimator.Callback() {
            @Override
            public void onAnimationEnd() {
                toolbar.clearAnimation();
                // Each shown caller pushes exactly one flag before calling; an end with no
                // matching push would make pop throw EmptyStackException.
                boolean visibleFlag = toolbarVisibleStack.pop();
                if (!visibleFlag) {
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                if (AppConfig.isPortrait(BaseEditActivity.this)) {
                    if (horizontalThumbs.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        lps.bottomMargin = 0;
                        toolbar.setLayoutParams(lps);
                        toolbar.requestLayout();
                    } else {
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        lps.bottomMargin = -horizontalThumbs.getMeasuredHeight();
                        toolbar.setLayoutParams(lps);
                        toolbar.requestLayout();
                    }
                    toolbar.invalidate();
                } else {
                    // Landscape uses the right margin and the vertical list's width in the same
                    // way.
                    if (thumbListView.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        lps.rightMargin = 0;
                        toolbar.setLayoutParams(lps);
                        toolbar.requestLayout();
                    } else {
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        lps.rightMargin = -thumbListView.getMeasuredWidth();
                        toolbar.setLayoutParams(lps);
                        toolbar.requestLayout();
                    }
                    toolbar.invalidate();
                }
            }
        });
    }

    /**
     * True when either orientation's list exists and is visible; before any list is built it
     * returns false.
     */
    private boolean isToolbarVisible() {
        return (horizontalThumbs != null && horizontalThumbs.getVisibility() == View.VISIBLE)
                || (thumbListView != null && thumbListView.getVisibility() == View.VISIBLE);
    }

    /**
     * Binds an adapter over FrameCatalog's frames to the ListThumbs view. That view is cast to a
     * HorizontalListView in portrait and to a ListView in landscape. thumbAdapter is kept so that
     * download events can refresh it. A failure, such as the view having another type, is posted
     * as an ErrorEvent and leaves the list field unchanged.
     */
    private void initThumbList() {
        try {
            thumbAdapter = new FrameAdapter(this,
                    FrameCatalog.getInstance().frames);
            if (AppConfig.isPortrait(this)) {
                horizontalThumbs = (HorizontalListView) findViewById(ResourceIds.Id.ListThumbs);
                horizontalThumbs.setAdapter(thumbAdapter);
                horizontalThumbs.setOnItemClickListener(frameClickListener);
            } else {
                thumbListView = (ListView) findViewById(ResourceIds.Id.ListThumbs);
                thumbListView.setAdapter(thumbAdapter);
                thumbListView.setOnItemClickListener(frameClickListener);
            }
        } catch (Throwable e) {
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * Releases both views, making the same calls as onDestroy.
     */
    private void clearEditors() {
        editorView.release();
        objectsView.release();
    }

    /**
     * Reads only uri.getPath, so the Uri must point at a local file. The photo selection is
     * cleared before the photo is added. Failures go to the caller, where onActivityResult's catch
     * reports them.
     */
    private void loadPhotoFromUri(Uri uri) throws Throwable {
        editorView.clearSelection(false);
        editorView.addPhoto(uri.getPath());
    }

    /**
     * The picked image returns through onActivityResult under request code 1.
     */
    private void pickFromGallery() {
        AppLauncher.pickImage(this, null, false, REQUEST_PICK_IMAGE);
    }

    /**
     * Each capture gets a fresh temp file named with the current time in milliseconds. outputUri
     * keeps that file for the result and for saved state.
     */
    private void captureFromCamera() {
        outputUri = Uri.fromFile(new File(AppConfig.tempPath, "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        AppLauncher.captureImage(this, outputUri, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Crops imageUri into a new temp file, which becomes outputUri. Callers take the value from
     * cropImage as whether the crop activity started, and load the uncropped image when it is
     * false.
     */
    public boolean startCropPhoto(Uri imageUri) {
        inputUri = imageUri;
        outputUri = Uri.fromFile(new File(AppConfig.tempPath, "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        return AppLauncher.cropImage(this, inputUri, outputUri, REQUEST_CROP_IMAGE);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 10: //photo edited
                editorView.invalidate();
                break;
            case 12: //saved the photo frame
                Log.d(TAG, "Finished saving...file name = " + msg.obj);
                startResultActivity((String) msg.obj);
                finish();
                break;
        }
    }

    /**
     * The result screen receives the saved file path as a string extra under IMAGE_DATA.
     */
    public void startResultActivity(String outputPath) {
        Intent resultIntent = new Intent(this, BaseResultActivity.class);
        resultIntent.putExtra("IMAGE_DATA", outputPath);
        startActivity(resultIntent);
    }

    /**
     * Covers only the five buttons that act on a selection; add photo, add object, save and
     * background stay usable on tablets.
     */
    private void setToolbarButtonsEnabled(boolean enabled) {
        findViewById(ResourceIds.Id.BtnEffect).setEnabled(enabled);
        findViewById(ResourceIds.Id.BtnMoveUp).setEnabled(enabled);
        findViewById(ResourceIds.Id.BtnMoveDown).setEnabled(enabled);
        findViewById(ResourceIds.Id.BtnDelete).setEnabled(enabled);
        findViewById(ResourceIds.Id.BtnApply).setEnabled(enabled);

    }

    /**
     * Slides the toolbar into place from an offset of its own width (portrait) or height
     * (landscape) and leaves it visible. The selection callbacks use it on the phone layout.
     */
    private void showToolbarFromBottom() {
        View toolbarView = findViewById(ResourceIds.Id.PhotoToolbar);
        if (AppConfig.isPortrait(this)) {
            toolbarVisibleStack.push(true);
            animateToolbar(toolbarView.getMeasuredWidth(), 0, 0, 0, true);
        } else {
            toolbarVisibleStack.push(true);
            animateToolbar(0, 0, toolbarView.getMeasuredHeight(), 0, true);
        }
    }

    /**
     * Opposite of showToolbarFromBottom: slides the toolbar from its place out to that offset and
     * leaves it invisible. It runs at startup and whenever a selection is cleared on the phone
     * layout.
     */
    private void hideToolbarOut() {
        View toolbarView = findViewById(ResourceIds.Id.PhotoToolbar);
        if (AppConfig.isPortrait(this)) {
            toolbarVisibleStack.push(false);
            animateToolbar(0, toolbarView.getMeasuredWidth(), 0, 0, false);
        } else {
            toolbarVisibleStack.push(false);
            animateToolbar(0, 0, 0, toolbarView.getMeasuredHeight(), false);
        }
    }

    @Override
    public void onObjectSelected(int pos) {
        if (pos < 0) {
            if (AppConfig.isTablet) {
                setToolbarButtonsEnabled(false);
            } else {
                hideToolbarOut();
            }
        } else {
            if (editorView.getSelectedShapeIdx() >= 0) {
                editorView.clearSelection(true);
            }
            ((ImageButton) findViewById(ResourceIds.Id.BtnEffect)).setImageResource(ResourceIds.Drawable.pen_icon);
            if (AppConfig.isTablet) {
                setToolbarButtonsEnabled(true);
            } else {
                showToolbarFromBottom();
            }
        }
    }

    @Override
    public void onPhotoSelected(int pos) {
        if (pos < 0) { //unselect
            if (AppConfig.isTablet) {
                setToolbarButtonsEnabled(false);
            } else {
                hideToolbarOut();
            }
        } else { //selected
            ((ImageButton) findViewById(ResourceIds.Id.BtnEffect)).setImageResource(ResourceIds.Drawable.effect_icon);
            if (AppConfig.isTablet) {
                setToolbarButtonsEnabled(true);
            } else {
                showToolbarFromBottom();
            }
        }
    }

    /**
     * Opening the default camera is the probe, and a camera that opens is released at once.
     * Camera.open returns null when there is no back-facing camera and throws when the camera is
     * unavailable or in use; both cases give false. It runs on the startup timer thread, not the
     * UI thread.
     */
    private boolean checkCameraAvailable() {
        try {
            Camera camera = Camera.open();
            if (camera != null) {
                camera.release();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
