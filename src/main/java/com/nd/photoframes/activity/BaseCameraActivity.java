/*
 * Shows a live camera preview with a chosen frame image laid over it, and lets the user place
 * text, speech-balloon and sticker objects on top before taking a photo. onCreate builds the views
 * and, after a short timer, fills the frame list. onResume opens the camera for the preview and
 * onPause releases it. Picking a frame decodes it into selectedBitmap. Saving needs that bitmap
 * and an open camera: it takes a picture, and the JPEG goes to a FrameRenderer on a worker thread,
 * whose message 12 opens the result screen. Toolbar slide animations share the toolbarStates
 * stack: each animation pushes its end visibility and its end callback pops it.
 */
package com.nd.photoframes.activity;

import de.greenrobot.event.EventBus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.downloader.ImageItem;
import com.nd.downloader.event.DownloadEvent;
import com.nd.ballooncommon.BalloonModel;
import com.nd.ballooncommon.balloonedit.BalloonEditDialog;
import com.nd.frames.framelist.FrameCatalog;
import com.nd.frames.framelist.FrameItem;
import com.nd.frames.framelist.FrameRenderer;
import com.nd.frames.framelist.FrameThumbItem;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.ResourceIds;
import com.nd.photoframes.adapter.FrameAdapter;
import com.nd.photoframes.shape.PhotoItem;
import com.caldador.common.animation.ViewAnimator;
import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.drawable.DrawableObject;
import com.caldador.common.drawable.ObjectsView;
import com.caldador.common.drawable.OnObjectSelectedListener;
import com.caldador.common.dialog.DialogUtils;
import com.caldador.common.events.ErrorEvent;
import com.caldador.common.stamps.StampObject;
import com.caldador.common.stamps.StampPicker;
import com.caldador.common.text.TextEditDialog;
import com.caldador.common.text.TextObject;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class BaseCameraActivity extends BaseActivity implements OnObjectSelectedListener{
    private static final String TAG = BaseCameraActivity.class.getName();
    /**
     * Opened in onResume and set back to null in onPause; saveImage treats null as "no camera
     * available right now".
     */
    Camera camera;
    /**
     * Stays null when hasCamera fails in onCreate, so every use of it is guarded by a null check.
     */
    CameraPreview cameraPreview;
    ObjectsView objectsView;

    // Views
    private ListView frameList;
    private FrameAdapter frameAdapter;
    private Bitmap selectedBitmap;
    private ImageView selectedFrameView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Position in the frame list of the loaded frame; -1 until a frame is picked, and the click
     * handler ignores taps on this same position.
     */
    private int selectedFrameIndex = -1;

    // Stickers and balloons
    float stickerScale;

    protected String appName = "PhotoFrames";
    /**
     * Passed unchanged, together with appName, to FrameRenderer when the image is saved.
     */
    protected String saveFolderName = "PhotoFrames";
    /**
     * Built on first use in showAddObjectMenu and reused after that.
     */
    net.londatiga.android.QuickAction actionMenu = null;
    /**
     * Each animateToolbar call is preceded by exactly one push of the visibility the toolbar
     * should have afterwards, and its end callback pops one value, so pushes and pops stay paired
     * one to one.
     */
    Stack<Boolean> toolbarStates = new Stack<Boolean>();
    View photoToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.Layout.abs_camera);
        findViewById(ResourceIds.Id.BtnShowFrames).setOnClickListener(toolbarClickListener);
        onLoadStart();

        frameList = (ListView)findViewById(ResourceIds.Id.ListThumbs);
        frameList.setOnItemClickListener(frameItemClickListener);
        selectedFrameView = (ImageView)findViewById(ResourceIds.Id.selectedFrame);
        // Screen size in pixels is kept so loadFrame can decode frame images no larger than the
        // display.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        findViewById(ResourceIds.Id.BtnSave).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnAddObject).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnDelete).setOnClickListener(toolbarClickListener);

        findViewById(ResourceIds.Id.BtnMoveUp).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnMoveDown).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnEffect).setOnClickListener(toolbarClickListener);
        findViewById(ResourceIds.Id.BtnApply).setOnClickListener(toolbarClickListener);

        photoToolbar = findViewById(ResourceIds.Id.PhotoToolbar);
        objectsView = (ObjectsView)findViewById(ResourceIds.Id.ObjecsView);

        // Load resources values
        TypedValue value = new TypedValue();
        getResources().getValue(ResourceIds.Dimen.sticker_scale, value, true);
        stickerScale = value.getFloat();

        // When no camera can be opened, the message's button closes the activity, and the early
        // return means the preview is never created, so cameraPreview stays null.
        if (!hasCamera()) {
            DialogUtils.showMessage(this, "Error: Camera is not available on this device.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BaseCameraActivity.this.finish();
                                    }
                                }, null);
            return;
        }

        cameraPreview = new CameraPreview(this);
        FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        cameraPreview.setLayoutParams(previewLayoutParams);

        FrameLayout wrapper = (FrameLayout) findViewById(ResourceIds.Id.ImageWrapper);
        // Index 0 puts the preview behind the other children of the wrapper, so the frame image
        // and objects draw over it.
        wrapper.addView(cameraPreview, 0);

        // The 50 ms delay lets the first layout pass finish, so the measured sizes and the objects
        // view size read below are real. The TimerTask runs on the timer's own thread, which is
        // why the work is posted back with runOnUiThread.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Show list
                        showFrameList();
                        objectsView.setOnObjectSelected(BaseCameraActivity.this);
                        // The grid size is shared through AppConfig and later sets the random
                        // placement range for new objects and the base size for rendering.
                        AppConfig.gridWidth = objectsView.getViewWidth();
                        AppConfig.gridHeight = objectsView.getViewHeight();

                        hideToolbar();
                        onLoadEnd();
                    }
                });
                // Cancelling after the single run ends the timer's background thread.
                t.cancel();
            }
        }, 50);
    }

    private void showFrameList(){
        // The adapter is created only on the first call and is reused on later calls.
        if (frameAdapter == null) {
            frameAdapter = new FrameAdapter(getApplicationContext(), FrameCatalog.getInstance().singleRegionFrames);
            frameList.setAdapter(frameAdapter);
        }

        frameList.setVisibility(View.VISIBLE);
        ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_in, frameList, 500, null, new ViewAnimator.Callback() {
            @Override
            public void onAnimationEnd() {
                frameList.setVisibility(View.VISIBLE);
            }
        });

        // With no object selected, the toolbar stays pushed down by its own height and ends
        // invisible. With a selection, it stays in place and visible. In both cases it slides left
        // by the list width to make room for the list.
        boolean visibleAfterAnim = true;

        int yVal = 0;

        if (objectsView.getSelectedObjectIdx() < 0){
            yVal = photoToolbar.getMeasuredHeight();
            visibleAfterAnim = false;

        }

        toolbarStates.push(visibleAfterAnim);

        animateToolbar(0, -frameList.getMeasuredWidth(), yVal, yVal, visibleAfterAnim);
    }

    View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Show Frames button toggles the list. The other buttons are checked one after
            // another; since a view has one id, only one branch runs.
            if (v.getId() == ResourceIds.Id.BtnShowFrames) {
                if (frameList.getVisibility() == View.VISIBLE) {
                    hideFrameList();
                } else {
                    showFrameList();
                }
            }else if(v.getId() == ResourceIds.Id.BtnSave){
                saveImage();
            }

            if (v.getId() == ResourceIds.Id.BtnAddObject){
                showAddObjectMenu();
            }

            if (v.getId() == ResourceIds.Id.BtnDelete){
                if (objectsView.getSelectedObjectIdx() >= 0) {
                    deleteSelectedObject();
                }
            }

            if (v.getId() == ResourceIds.Id.BtnMoveUp){
                moveObjectUp();
            }

            if (v.getId() == ResourceIds.Id.BtnMoveDown){
                moveObjectDown();
            }

            if (v.getId() == ResourceIds.Id.BtnApply){
                if (objectsView.getSelectedObjectIdx() >= 0) {
                    objectsView.deselect();
                }
            }

            if (v.getId() == ResourceIds.Id.BtnEffect){
                if (objectsView.getSelectedObjectIdx() >= 0) {
                    editSelectedObject();
                }
            }
        }
    };

    AdapterView.OnItemClickListener frameItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Status 1 blocks selection with a message. A frame that is free, or any frame for a
            // pro user, is loaded. Any other frame brings up the upgrade prompt instead.
            if (position != selectedFrameIndex) {
                FrameInfo frameInfo = (FrameInfo) frameList.getAdapter().getItem(position);

                // Status 1: the frame is still downloading
                if (frameInfo.status == 1) {
                    DialogUtils.showMessage(BaseCameraActivity.this, getString(ResourceIds.Strings.msg_frame_downloading),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, null);
                } else if (frameInfo.isFree() || isProUser()) {
                    selectedFrameIndex = position;
                    loadFrame(frameInfo);
                } else {
                    DialogUtils.showConfirm(BaseCameraActivity.this,
                            getString(ResourceIds.Strings.msg_select_pro_frame),
                            getString(ResourceIds.Strings.button_upgrade_pro),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    upgradeToPro();
                                }
                            }, getString(ResourceIds.Strings.button_not_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
            }
        }
    };

    /**
     * Returns true here, so every frame counts as selectable. Subclasses can override it, together
     * with upgradeToPro, to limit pro frames.
     */
    protected boolean isProUser() {
        return true;
    }

    protected void upgradeToPro() {
    }

    private void showAddObjectMenu(){
        if (actionMenu == null){

            actionMenu = new net.londatiga.android.QuickAction(this, 1);
            net.londatiga.android.ActionItem action_text = new net.londatiga.android.ActionItem(1, getString(ResourceIds.Strings.action_add_text), getResources().getDrawable(ResourceIds.Drawable.text_icon));
            net.londatiga.android.ActionItem action_balloon = new net.londatiga.android.ActionItem(2, getString(ResourceIds.Strings.action_add_balloon), getResources().getDrawable(ResourceIds.Drawable.balloon_icon));
            net.londatiga.android.ActionItem action_sticker = new net.londatiga.android.ActionItem(3, getString(ResourceIds.Strings.action_add_sticker), getResources().getDrawable(ResourceIds.Drawable.sticker_icon));

            actionMenu.addActionItem(action_text);
            actionMenu.addActionItem(action_balloon);
            actionMenu.addActionItem(action_sticker);

            actionMenu.setOnActionItemClickListener(new net.londatiga.android.QuickAction.OnActionItemClickListener(){
                @Override
                public void onItemClick(net.londatiga.android.QuickAction source, int pos, int actionId){
                    // The action ids 1, 2 and 3 match the ids given to the three ActionItems
                    // above.
                    switch (actionId){
                        case 1:
                            addTextObject();
                            break;
                        case 2:
                            addBalloonObject();
                            break;
                        case 3:
                            addStickerObject();
                            break;
                    }
                }
            });

            actionMenu.setOnDismissListener(new net.londatiga.android.QuickAction.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

        }

        actionMenu.show(findViewById(ResourceIds.Id.BtnAddObject), 1);
    }

    /**
     * This object is only a template with default styling for the dialog. A separate object is
     * built when the dialog is confirmed.
     */
    private void addTextObject() {
        TextObject object = new TextObject();
        object.setText(getString(ResourceIds.Strings.sample_text));
        object.setTextColor(Color.BLACK);
        object.setStrokeColor(Color.LTGRAY);
        object.setStrokeWidth(2);
        object.setTypeface(Typeface.DEFAULT);

        objectsView.deselect();
        showTextDialog(object, true);
    }

    private void showTextDialog(TextObject object, final boolean isNew) {
        TextEditDialog textDialog = new TextEditDialog(this, object, new TextEditDialog.OnTextEditListener() {
            @Override
            public void onTextEdited(int result, TextObject textObject) {
                // Result 0 is the only result acted on; any other result leaves the view
                // unchanged.
                if (result == 0) {
                    if (isNew) {
                        TextObject object = new TextObject();
                        object.setText(textObject.getText());
                        object.setTextColor(textObject.getTextColor());
                        object.setStrokeColor(textObject.getStrokeColor());
                        object.setStrokeWidth(textObject.getStrokeWidth());
                        object.setTypeface(textObject.getTypeface());
                        object.setShadowColor(textObject.getShadowColor());
                        Random random = new Random();
                        // The position is random within the top-left quarter of the grid, offset
                        // by 10. For example, a gridWidth of 800 gives nextInt(200)+10, so x falls
                        // in 10..209. A grid dimension under 4 makes the bound 0, and nextInt then
                        // throws.
                        object.setPosition(random.nextInt(AppConfig.gridWidth / 4) + 10, random.nextInt(AppConfig.gridHeight / 4) + 10);

                        object.setTextSize(AppConfig.sizeUnit * 35);
                        object.update();

                        objectsView.addObject(object);
                        objectsView.invalidate();
                    } else {
                        // The edit path re-reads the current selection when the dialog closes. It
                        // assumes the edited object is still the one selected.
                        TextObject selectedObject = (TextObject) objectsView.getObjects().get(objectsView.getSelectedObjectIdx());

                        selectedObject.setText(textObject.getText());
                        selectedObject.setTextColor(textObject.getTextColor());
                        selectedObject.setStrokeColor(textObject.getStrokeColor());
                        selectedObject.setStrokeWidth(textObject.getStrokeWidth());
                        selectedObject.setTypeface(textObject.getTypeface());
                        selectedObject.setShadowColor(textObject.getShadowColor());
                        selectedObject.update();

                        objectsView.invalidate();
                    }
                }
            }
        });

        textDialog.show();
    }

    private void addBalloonObject(){
        BalloonModel balloonModel = new BalloonModel();

        balloonModel.setText(getString(ResourceIds.Strings.sample_text));
        balloonModel.setTypeface(Typeface.DEFAULT);

        objectsView.deselect();
        showBalloonDialog(balloonModel, true);
    }

    private void showBalloonDialog(BalloonModel balloonModel, final boolean isNew){
        BalloonEditDialog dialog = new BalloonEditDialog(this, balloonModel, new BalloonEditDialog.OnBalloonEditListener() {
            @Override
            public void onBalloonEdited(int result, BalloonModel object) {
                if (result == 0) {
                    if (isNew) {
                        // A copy is added rather than the model the dialog edited. Its position is
                        // then set randomly, the same way as for text objects.
                        BalloonModel model = object.copy();

                        Random random = new Random();
                        int randomX = random.nextInt(AppConfig.gridWidth / 4) + 10;
                        int randomY = random.nextInt(AppConfig.gridHeight / 4) + 10;

                        model.setX(randomX);
                        model.setY(randomY);

                        // Bounds and path are rebuilt after the position change so the balloon
                        // draws and hit-tests at its new place.
                        model.updateBounds();
                        model.updatePath();

                        objectsView.addObject(model);
                        objectsView.invalidate();
                    } else {
                        BalloonModel selectedObject = (BalloonModel) objectsView.getObjects().get(objectsView.getSelectedObjectIdx());

                        // The balloon keeps its place and takes every property the dialog edits.
                        selectedObject.setText(object.getText());
                        selectedObject.setShape(object.getShape());
                        selectedObject.textColor = object.textColor;
                        selectedObject.strokeColor = object.strokeColor;
                        selectedObject.backgroundColor = object.backgroundColor;

                        selectedObject.setTextSize(object.getTextSize());
                        selectedObject.setTailWidth(object.getTailWidth());
                        selectedObject.setTailLength(object.getTailLength());
                        selectedObject.setTailAngle(object.getTailAngle());
                        selectedObject.setFontName(object.getFontName());
                        selectedObject.setTypeface(object.getTypeface());

                        selectedObject.updateBounds();
                        selectedObject.updatePath();

                        objectsView.invalidate();
                    }
                }
            }
        });

        dialog.show();
    }

    private void addStickerObject(){
        objectsView.deselect();
        RelativeLayout bottomPanel = (RelativeLayout)findViewById(ResourceIds.Id.BottomPanel);

        // Clearing the bottom panel first leaves the stamp picker as its only content.
        bottomPanel.removeAllViews();

        StampPicker.show(this, bottomPanel, new StampPicker.OnStampSelectedListener() {
            @Override
            public void onStampSelected(StampPicker.StampItem stamp) {
                addStamp(stamp);
            }
        });
    }

    private void addStamp(StampPicker.StampItem stamp){
        StampObject stampObject = new StampObject();

        stampObject.setStampItem(stamp);
        stampObject.setScale(stickerScale);
        Random random = new Random();

        // Stamps use the same random quarter-grid placement as text, but with a 20-pixel offset
        // instead of 10.
        stampObject.setPosition(random.nextInt(AppConfig.gridWidth / 4) + 20, random.nextInt(AppConfig.gridHeight / 4) + 20);
        stampObject.update();

        objectsView.addObject(stampObject);
    }

    private void animateToolbar(int xStart, int xTo, int yStart, int yTo, final boolean visible){
        final View toolbar = findViewById(ResourceIds.Id.PhotoToolbar);

        ViewAnimator.translateView(toolbar, xStart, xTo, yStart, yTo, 300, null, new ViewAnimator.Callback() {
            @Override
            public void onAnimationEnd() {
                // Clearing the animation drops the translated position. The right margin set below
                // is what holds the toolbar in its new place: 0 beside a visible frame list, or
                // minus the list width when the list is hidden.
                toolbar.clearAnimation();

                // This pops the value pushed just before this animation was started.
                if (!toolbarStates.pop())
                    toolbar.setVisibility(View.INVISIBLE);
                else
                    toolbar.setVisibility(View.VISIBLE);

                if (frameList.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.rightMargin = 0;

                    toolbar.setLayoutParams(layoutParams);
                    toolbar.requestLayout();
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.rightMargin = -frameList.getMeasuredWidth();

                    toolbar.setLayoutParams(layoutParams);
                    toolbar.requestLayout();
                }

                toolbar.invalidate();
            }
        });
    }

    private void showToolbar(){
        View toolbar = findViewById(ResourceIds.Id.PhotoToolbar);

        // In portrait the toolbar slides in horizontally from its own width; in landscape it rises
        // from its own height.
        if (AppConfig.isPortrait(this)){
            toolbarStates.push(true);
            animateToolbar(toolbar.getMeasuredWidth(), 0, 0, 0, true);
        }else{
            toolbarStates.push(true);
            animateToolbar(0, 0, toolbar.getMeasuredHeight(), 0, true);
        }
    }

    private void hideToolbar(){
        View toolbar = findViewById(ResourceIds.Id.PhotoToolbar);

        // This mirrors showToolbar: it slides out by the toolbar's width in portrait or its height
        // in landscape, and ends invisible.
        if (AppConfig.isPortrait(this)){
            toolbarStates.push(false);

            animateToolbar(0, toolbar.getMeasuredWidth(), 0, 0, false);
        }else{
            toolbarStates.push(false);
            animateToolbar(0, 0, 0, toolbar.getMeasuredHeight(), false);
        }
    }

    private boolean hasCamera() {
        try {
            // The camera is released straight away so onResume can open it again. A null result or
            // any exception counts as no camera.
            Camera camera = Camera.open();
            if (camera != null) {
                camera.release();
                return true;
            }
        } catch (Exception e) { /* No camera */ }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // If opening throws, camera stays null; saveImage then refuses to shoot and shows the
            // same toast.
            camera = Camera.open();
            if (camera != null && cameraPreview != null) {
                cameraPreview.setCamera(camera);
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "Error: Unable to open camera!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is detached before release so it stops using the camera. Setting camera to
        // null marks it as unavailable for saveImage.
        if (camera != null && cameraPreview != null) {
            cameraPreview.setCamera(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        objectsView.release();

        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread, matching by method name. Because the parameter is
     * Object, any posted event arrives here. Download events update frame status, and everything
     * else goes to handleError, including the ErrorEvents posted in this class.
     */
    public void onEventMainThread(Object object) {
        if (!updateFrameStatus(object))
            handleError(object);
    }

    /**
     * Returns true for any DownloadEvent, even when no frame matched, so only non-item events fall
     * through to the error handler.
     */
    private boolean updateFrameStatus(Object object) {
        if (!(object instanceof DownloadEvent))
            return false;

        DownloadEvent itemEvent = (DownloadEvent)object;
        ImageItem imageItem = itemEvent.item;
        FrameInfo frameInfo = null;

        // A download of either the thumbnail or the full frame image carries the FrameInfo to
        // update. Other item types leave frameInfo null.
        if (imageItem instanceof FrameThumbItem)
            frameInfo = ((FrameThumbItem)imageItem).frameInfo;

        if (imageItem instanceof FrameItem)
            frameInfo = ((FrameItem)imageItem).frameInfo;

        // The status changes to 2 only after the whole frame reports downloaded. The adapter
        // refresh then redraws the list so the frame stops showing as downloading.
        if (frameInfo != null && frameInfo.isDownloaded()) {
            // Status 2: the frame is available
            frameInfo.status = 2;

            if (frameAdapter != null)
                frameAdapter.notifyDataSetChanged();
        }

        return true;
    }

    @Override
    public void finish() {
        // The image view is cleared before the bitmap is recycled so it never draws a recycled
        // bitmap.
        selectedFrameView.setImageDrawable(null);
        if (selectedBitmap != null) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }
        super.finish();
    }

    private void saveImage() {
        // A non-null selectedBitmap exists only after loadFrame succeeded, which also means
        // selectedFrameIndex points to a valid list row for the picture callback.
        if (selectedBitmap == null) {
            DialogUtils.showMessage(this, getString(ResourceIds.Strings.msg_error_select_a_frame),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, null);

            return;
        }
        // onResume could not open the camera (another app holds it): the frame stays, no shot.
        if (camera == null) {
            Toast.makeText(this, "Error: Unable to open camera!", Toast.LENGTH_LONG).show();
            return;
        }

        // The on-screen frame bitmap is freed before capture to release memory. The callback reads
        // the frame again from its file path.
        selectedFrameView.setImageDrawable(null);
        selectedBitmap.recycle();
        selectedBitmap = null;
        progressDialog = ProgressDialog.show(this,
                    getString(ResourceIds.Strings.msg_please_wait),
                    getString(ResourceIds.Strings.msg_saving));
        // The shot arrives as JPEG bytes in pictureCallback. The progress dialog stays up through
        // capture and rendering.
        camera.takePicture(null, null, pictureCallback);
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // A millisecond timestamp in the name keeps each capture in a separate temp file.
                String photoPath = AppConfig.tempPath + "tmp_photoframes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoPath));
                try {
                    bos.write(data);
                    bos.flush();
                } finally {
                    bos.close();
                }

                System.gc();

                PhotoItem photoItem = new PhotoItem(photoPath, AppConfig.gridWidth, AppConfig.gridHeight);
                List<PhotoItem> photos = new ArrayList<PhotoItem>();
                photos.add(photoItem);

                final FrameInfo frameInfo = (FrameInfo)frameList.getAdapter().getItem(selectedFrameIndex);
                int baseWidth = AppConfig.gridWidth;
                int baseHeight = AppConfig.gridHeight;

                // The frame is loaded at minimum size only to see which side matches the grid. The
                // bitmap is recycled right after its size is read.
                PhotoItem photoFrame = new PhotoItem(frameInfo.getFramePath(), baseWidth, baseHeight, PhotoItem.LoadMode.LOAD_MIN);
                Bitmap frameBitmap = photoFrame.getBitmap();
                int width = frameBitmap.getWidth();
                int height = frameBitmap.getHeight();

                photoFrame.recycle();

                Point imageSize = BitmapLoader.getImageSize(frameInfo.getFramePath());

                float ratio = 1.0f;

                // The ratio scales grid coordinates up to the frame's full pixel size, taken from
                // the side that fit the grid. For example, with a 800x600 grid, a loaded frame of
                // 800x450 and a file of 1600x900, the width matches and ratio = 1600/800 = 2.0. If
                // neither side matches, the ratio stays 1.
                if (width == baseWidth){
                    ratio = (float)imageSize.x / baseWidth;
                }else if (height == baseHeight){
                    ratio = (float)imageSize.y / baseHeight;
                }

                final FrameRenderer frameRenderer = new FrameRenderer(frameInfo, photos, objectsView.getObjects(), ratio, -1,
                                                            stickerScale, false, appName, saveFolderName, handler, BaseCameraActivity.this);
                // Rendering runs off the UI thread. Success posts message 12 with the saved file
                // name to onMessage. Failure is posted as an ErrorEvent, which onEventMainThread
                // passes on to handleError.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String fileName = frameRenderer.renderToFile();
                            postMessage(12, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new ErrorEvent(e));
                        }
                    }
                });

                thread.start();
            } catch (Throwable e) {
                EventBus.getDefault().post(new ErrorEvent(e));
            }
        }
    };

    private void loadFrame(final FrameInfo frameInfo) {
        try {
            // The old frame is unhooked from the view and recycled before the new one is decoded,
            // so two full frames are never held at once.
            if (selectedBitmap != null) {
                selectedFrameView.setImageBitmap(null);
                selectedBitmap.recycle();
                selectedBitmap = null;
            }

            // Load new frame
            selectedBitmap = BitmapLoader.decodeFileScaled(frameInfo.getFramePath(), screenWidth, screenHeight);
            selectedFrameView.setImageBitmap(selectedBitmap);
        } catch (Exception e) {
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    private void hideFrameList(){
        // This returns early when the list is missing or not visible, so repeated calls do not
        // push extra toolbar states.
        if (frameList == null || frameList.getVisibility() != View.VISIBLE) return;

        if (findViewById(ResourceIds.Id.BtnShowFrames) != null){
            findViewById(ResourceIds.Id.BtnShowFrames).setSelected(false);
        }

        frameList.setVisibility(View.INVISIBLE);
        ViewAnimator.startAnimationResource(this, ResourceIds.Anim.fade_out, frameList, 500, null, new ViewAnimator.Callback() {
            @Override
            public void onAnimationEnd() {
                frameList.setVisibility(View.INVISIBLE);
            }
        });

        boolean visibleAfterAnim = true;

        int yVal = 0;

        // This mirrors showFrameList, sliding the toolbar right by the list width. It stays
        // lowered and invisible when no object is selected.
        if (objectsView.getSelectedObjectIdx() < 0){
            yVal = photoToolbar.getMeasuredHeight();
            visibleAfterAnim = false;

        }

        toolbarStates.push(visibleAfterAnim);

        animateToolbar(0, frameList.getMeasuredWidth(), yVal, yVal, visibleAfterAnim);
    }

    private void editSelectedObject(){
        DrawableObject drawableObject = objectsView.getObjects().get(objectsView.getSelectedObjectIdx());

        // Only text and balloon objects have edit dialogs; other object types, such as stamps, are
        // left unchanged.
        if (drawableObject.getType() == DrawableObject.ObjectType.Text){
            showTextDialog((TextObject) drawableObject, false);
        }else if (drawableObject.getType() == DrawableObject.ObjectType.Balloon){
            showBalloonDialog((BalloonModel)drawableObject, false);
        }
    }

    public void deleteSelectedObject() {
        DialogUtils.showConfirm(this, getString(ResourceIds.Strings.msg_confirm_remove_obj),
                getString(ResourceIds.Strings.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                        // The selected index is read when Yes is tapped, not when the dialog
                        // opens, so the object removed is whatever is selected at that moment.
                        objectsView.removeObject(objectsView.getSelectedObjectIdx());
                        objectsView.deselect();
                    }
                }, getString(ResourceIds.Strings.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
    }

    private void moveObjectUp(){
        // Both move buttons do nothing unless an object is selected, since they change the
        // selected object's drawing order.
        if (objectsView.getSelectedObjectIdx() >= 0) {
            objectsView.bringSelectedForward();
        }
    }

    private void moveObjectDown(){
        if (objectsView.getSelectedObjectIdx() >= 0) {
            objectsView.sendSelectedBackward();
        }
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            // 12: the rendered image has been saved
            case 12:
                Log.d("CameraActivity", "Finished saving...file name = " + msg.obj);
                // msg.obj is the file name returned by renderToFile. The result screen starts
                // first, then this activity closes, and finish clears the frame bitmap.
                openResultActivity((String) msg.obj);
                finish();
                break;

            default: break;
        }
    }

    public void openResultActivity(String imageUri) {
        Intent intent = new Intent(this, BaseResultActivity.class);
        // The result activity receives the saved file name under the extra key IMAGE_DATA.
        intent.putExtra("IMAGE_DATA", imageUri);
        startActivity(intent);
    }

    @Override
    public void onObjectSelected(int index) {
          // A negative index means the selection was cleared, so the object toolbar slides away.
          // Any valid index brings it back.
          if (index < 0){
              hideToolbar();
          }else {
              showToolbar();
          }
    }

}
