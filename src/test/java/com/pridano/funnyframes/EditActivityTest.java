/*
 * Drives the photo editor under Robolectric, opened through the menu's photo button. Tests act
 * through the real widgets: frame strip clicks, popup and dialog buttons, synthetic multi-touch
 * events sent through the view tree, and activity results for gallery, camera and crop requests.
 * They then read the editor's frame, photos and matrices, or render the editor into an off-screen
 * bitmap to check pixels. save() clicks Save, waits until the editor finishes, and returns the
 * file path given to the result screen, which the tests decode. started() must run again after any
 * recreate, because the activity and editor views are new objects.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldador.common.effects.Effect;
import com.nd.photoframes.ResourceIds;
import com.nd.photoframes.activity.AppConfig;
import com.nd.photoframes.shape.PhotoItem;
import com.nd.photoframes.view.EditorSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The Frame-with-Photo editor, opened from the menu on a catalog whose frames 0-2 are on disk. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	private ActivityController<EditActivity> controller;
	private EditActivity edit;
	private EditorSurfaceView editor;
	/**
	 * Two test photos on external storage, written again in setUp: A is 200x240 red and B is
	 * 100x160 blue.
	 */
	private final String photoA = Environment.getExternalStorageDirectory() + "/DCIM/a.jpg";
	private final String photoB = Environment.getExternalStorageDirectory() + "/DCIM/b.jpg";

	@Before
	public void setUp() throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		menu.findViewById(R.id.BtnFrameWithPhoto).performClick();
		controller = Robolectric.buildActivity(EditActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		// Shared with the rotation test, which calls it after recreate to pick up the new activity
		// and editor.
		started();
		TestFrames.writePhoto(photoA, 200, 240, Color.RED);
		TestFrames.writePhoto(photoB, 100, 160, Color.BLUE);
	}

	@After
	public void tearDown() throws Exception {
		TestFrames.resetBus();
	}

	private void started() throws Exception {
		TestFrames.idle(300);
		edit = controller.get();
		// Looked up again after each start, because recreate builds a new view tree.
		editor = (EditorSurfaceView) edit.findViewById(ResourceIds.Id.editorView);
	}

	private void click(int id) throws Exception {
		edit.findViewById(id).performClick();
		TestFrames.idle(10);
	}

	private void pickFrame(int pos) throws Exception {
		AdapterView<?> strip = (AdapterView<?>) edit.findViewById(ResourceIds.Id.ListThumbs);
		strip.performItemClick(null, pos, pos);
		TestFrames.idle(10);
	}

	private String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void answer(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		TestFrames.idle(10);
	}

	private static MotionEvent touch(int action, float... xy) {
		// xy holds one x, y pair per pointer, so (80, 140, 180, 140) makes two pointers with ids 0
		// and 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Arguments after the coordinates are meta state, button state, x and y precision, device
		// id, edge flags, source and flags. For POINTER_DOWN, the caller puts the pointer index
		// into the action bits above ACTION_POINTER_INDEX_SHIFT.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A touch on the editor area, where the objects layer lies over the photos. */
	private void press(MotionEvent event) {
		((View) editor.getParent()).dispatchTouchEvent(event);
	}

	private int[] shot(int... xy) {
		// Renders the editor at its current size into an off-screen bitmap, then reads one pixel
		// for each x, y pair.
		Bitmap bitmap = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
		editor.draw(new Canvas(bitmap));
		int[] pixels = new int[xy.length / 2];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = bitmap.getPixel(xy[2 * i], xy[2 * i + 1]);
		}
		return pixels;
	}

	/** Picks the background colour in the colour picker: a swatch, then OK. */
	private void pickBackground(int swatch) throws Exception {
		click(ResourceIds.Id.BtnBackground);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The picker's swatches are the second child of its view; the index depends on that
		// layout.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
		swatches.getChildAt(swatch).performClick();
		answer(picker, AlertDialog.BUTTON_POSITIVE);
	}

	/** Saves, waits for the render and returns the path handed to the result screen. */
	private String save() throws Exception {
		click(ResourceIds.Id.BtnSave);
		// Polls in 20 ms idles, at most 100 of them, until the editor finishes.
		for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
			TestFrames.idle(20);
		}
		Intent result = shadowOf(edit).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		return result.getStringExtra("IMAGE_DATA");
	}

	private static float[] values(PhotoItem photo) {
		float[] v = new float[9];
		// The nine values are read in the order given by Matrix's index constants, such as
		// MTRANS_X.
		photo.getMatrix().getValues(v);
		return v;
	}

	@Test
	public void frameStripShowsTheCatalogAndPicksFrames() throws Exception {
		AdapterView<?> strip = (AdapterView<?>) edit.findViewById(ResourceIds.Id.ListThumbs);
		// Unlike the camera screen, the strip shows all four catalog frames, including the
		// multi-region one.
		assertEquals(4, strip.getCount());
		View row = strip.getSelectedView();
		ImageView image = (ImageView) row.findViewById(ResourceIds.Id.image);
		// the 120x80 thumbnail, fitted to the 80 px item
		assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// in portrait it is turned a quarter, and stays so when the row is bound again
		strip.getAdapter().getView(0, row, strip);
		// Checked after the row is bound again through getView with the same row view.
		float[] m = new float[9];
		image.getImageMatrix().getValues(m);
		// A quarter turn has cos 0 and sin 1, so the MSKEW_X slot, which holds minus sin, is -1.
		assertEquals(-1f, m[Matrix.MSKEW_X], 0.001f);

		pickFrame(0);
		assertEquals("0", editor.getFrame().frame);
		assertTrue(editor.getFrameItem().getBitmap() != null);

		pickFrame(1);
		assertEquals(edit.getString(ResourceIds.Strings.msg_select_pro_frame), message());
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.pridano.loveframespro",
				shadowOf(edit).getNextStartedActivity().getDataString());
		// Answering the pro dialog leaves the earlier frame in place.
		assertEquals("0", editor.getFrame().frame);

		pickFrame(3);
		assertEquals(edit.getString(ResourceIds.Strings.msg_frame_downloading), message());
	}

	private void choosePhotoSource(int item) throws Exception {
		click(ResourceIds.Id.BtnAddPhoto);
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Two sources: gallery at index 0 and camera at index 1.
		assertEquals(2, menu.getChildCount());
		assertEquals(edit.getString(ResourceIds.Strings.action_add_from_gallery), ((TextView) menu.getChildAt(0)).getText());
		menu.getChildAt(item).performClick();
	}

	private Intent nextRequest(String action) {
		// Each call takes the next recorded request, so requests are checked in the order they
		// were made.
		Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(action, intent.getAction());
		return intent;
	}

	@Test
	public void addPhotoFromGalleryOrCamera() throws Exception {
		// gallery, no crop activity: the photo loads as it is
		choosePhotoSource(0);
		Intent pick = nextRequest(Intent.ACTION_OPEN_DOCUMENT);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoA))));
		assertEquals(photoA, editor.getPhoto(0).getFilePath());

		// camera: the capture goes to a temp file that loads the same way
		choosePhotoSource(1);
		Intent capture = nextRequest(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture target is a temp file. The test writes the photo there itself, as the camera
		// app would before returning.
		String shot = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertTrue(shot.startsWith(AppConfig.tempPath));
		TestFrames.writePhoto(shot, 100, 80, Color.GREEN);
		shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(shot, editor.getPhoto(1).getFilePath());

		// gallery, with a crop activity: the cropped file loads
		ComponentName cropper = new ComponentName("com.example.crop", "com.example.crop.Crop");
		// Registering an activity that handles the crop action, with an image data type, makes the
		// editor send picked photos to be cropped before loading them.
		shadowOf(edit.getPackageManager()).addActivityIfNotPresent(cropper);
		IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		shadowOf(edit.getPackageManager()).addIntentFilterForActivity(cropper, filter);
		choosePhotoSource(0);
		pick = nextRequest(Intent.ACTION_OPEN_DOCUMENT);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoB))));
		Intent crop = nextRequest("com.android.camera.action.CROP");
		assertEquals(photoB, crop.getData().getPath());
		String cropped = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		TestFrames.writePhoto(cropped, 60, 60, Color.YELLOW);
		// No photo is added until the crop result arrives.
		assertEquals(2, editor.getPhotos().size());
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(cropped, editor.getPhoto(2).getFilePath());
	}

	@Test
	public void touchSelectsMovesZoomsRotatesOrdersAndDeletes() throws Throwable {
		pickFrame(0);
		editor.addPhoto(photoA);
		editor.addPhoto(photoB);
		PhotoItem a = editor.getPhoto(0), b = editor.getPhoto(1);
		// (2, 2): frame border over both photos; (150, 120): photo A alone in the frame's window
		int[] before = shot(2, 2, 150, 120);
		// ORing in full alpha makes the comparison ignore alpha and check for exact red.
		assertEquals(Color.RED, before[0] | 0xFF000000);
		assertTrue(Color.green(before[1]) < 30);

		press(touch(MotionEvent.ACTION_DOWN, 50, 120));
		// Both photos cover (50, 120); index 1, photo B added last, is the one selected.
		assertEquals(1, editor.getSelectedShapeIdx());
		int[] after = shot(2, 2, 150, 120);
		assertTrue("frame fades", Color.blue(after[0]) > 150);
		assertTrue("others dim", Color.green(after[1]) > 100);

		// Dragging from (50, 120) to (80, 140) moves B by (30, 20).
		press(touch(MotionEvent.ACTION_MOVE, 80, 140));
		assertEquals(30f, values(b)[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, values(b)[Matrix.MTRANS_Y], 0.01f);
		// The second finger goes down at (180, 140), 100 px from the first, with midpoint (130,
		// 140).
		press(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 140, 180, 140));
		press(touch(MotionEvent.ACTION_MOVE, 80, 140, 180, 140));
		// The second finger moves to (80, 340), 200 px straight below the first: the span doubles
		// for scale 2 and turns from 0° to 90°.
		press(touch(MotionEvent.ACTION_MOVE, 80, 140, 80, 340));
		float[] v = values(b);
		// Scale is the length of the matrix's first column and the angle is atan2 of its skew and
		// scale parts.
		assertEquals(2f, (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 0.01f);
		assertEquals(90f, (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.01f);
		// it turned about the fingers' first midpoint (130, 140): the photo's point there stays
		float[] under = {100, 120};
		// Before the zoom, the drag by (30, 20) put B's point (100, 120) at (130, 140), so that
		// point must map to the midpoint afterwards.
		b.getMatrix().mapPoints(under);
		assertEquals(130f, under[0], 0.01f);
		assertEquals(140f, under[1], 0.01f);
		press(touch(MotionEvent.ACTION_UP, 80, 340));

		// Move Down swaps the selected B under A; Move Up swaps it back.
		click(ResourceIds.Id.BtnMoveDown);
		assertEquals(b, editor.getPhoto(0));
		click(ResourceIds.Id.BtnMoveUp);
		assertEquals(b, editor.getPhoto(1));

		click(ResourceIds.Id.BtnDelete);
		assertEquals(edit.getString(ResourceIds.Strings.msg_confirm_remove_photo), message());
		// Confirming removes the selected B, leaving A alone at index 0.
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, editor.getPhotos().size());
		assertEquals(a, editor.getPhoto(0));
	}

	private void applyEffect(int choice) throws Exception {
		click(ResourceIds.Id.BtnEffect);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((AdapterView<?>) dialog.findViewById(ResourceIds.Id.EffectList)).performItemClick(null, choice, choice);
		dialog.findViewById(ResourceIds.Id.BtnOK).performClick();
		// The longer idle gives the effect time to render onto the photo's bitmap.
		TestFrames.idle(300);
	}

	@Test
	public void effectAppliesToTheSelectedPhotoAndNoEffectRemovesIt() throws Throwable {
		editor.addPhoto(photoA);
		PhotoItem photo = editor.getPhoto(0);
		// A down and up at (50, 120), inside photo A, select the only photo.
		press(touch(MotionEvent.ACTION_DOWN, 50, 120));
		press(touch(MotionEvent.ACTION_UP, 50, 120));

		applyEffect(1);
		assertEquals(Effect.EffectType.GRAYSCALE, photo.getEffect().type);
		int gray = photo.getBitmap().getPixel(10, 10);
		// Grayscale makes red equal blue on every pixel.
		assertEquals(Color.red(gray), Color.blue(gray));

		applyEffect(0);
		assertNull(photo.getEffect());
		// Choosing entry 0 clears the effect and brings back the original red pixels.
		assertTrue(Color.red(photo.getBitmap().getPixel(10, 10)) > 200);
	}

	@Test
	public void backgroundColourPaintsTheEditorAndTheSavedImage() throws Throwable {
		pickBackground(7);
		assertEquals(Color.BLUE, editor.getBgColor());
		// The bottom-right corner has no frame or photo over it, so it shows the background colour
		// exactly.
		assertEquals(Color.BLUE, shot(editor.getWidth() - 1, editor.getHeight() - 1)[0]);

		pickFrame(0);
		editor.addPhoto(photoB);
		assertBlueCentre(save());
	}

	private static void assertBlueCentre(String path) {
		Bitmap saved = BitmapFactory.decodeFile(path);
		int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
		assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void saveNeedsFrameAndPhotoThenWritesTheImage() throws Throwable {
		click(ResourceIds.Id.BtnSave);
		// Save checks for a frame first and then for a photo; neither error starts a render.
		assertEquals(edit.getString(ResourceIds.Strings.msg_error_select_a_frame), message());
		pickFrame(0);
		click(ResourceIds.Id.BtnSave);
		assertEquals(edit.getString(ResourceIds.Strings.msg_error_add_a_photo), message());

		editor.addPhoto(photoA);
		String path = save();
		assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/FunnyFrames/"));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// the frame file's size, turned as the portrait editor shows it
		assertEquals(TestFrames.FRAME_HEIGHT, saved.getWidth());
		assertEquals(TestFrames.FRAME_WIDTH, saved.getHeight());
		// the editor shows the frame about twice its file size: the 200x240 photo comes out half
		assertTrue(Color.green(saved.getPixel(50, 100)) < 50);
		assertTrue(Color.green(saved.getPixel(150, 180)) > 200);
		// the temp folder stays for the camera's next shot
		assertTrue(new File(AppConfig.tempPath).isDirectory());
	}

	@Test
	public void aWideFrameSavesALargePhotoAtTheFramesScale() throws Throwable {
		// Frame 0's file is replaced by a wide 800x400 frame before it is picked.
		TestFrames.writeFrame(TestFrames.appFolder() + "frames/0.frm", 800, 400);
		pickFrame(0);
		// on screen the frame is 470 px tall, the 640x480 photo 320x240
		assertEquals(470, editor.getFrameItem().getBitmap().getWidth());
		TestFrames.writePhoto(photoA, 640, 480, Color.BLUE);
		editor.addPhoto(photoA);
		Bitmap saved = BitmapFactory.decodeFile(save());
		// times 800/470, the photo's bottom edge at 408
		assertTrue(Color.red(saved.getPixel(200, 400)) < 50);
		assertTrue(Color.red(saved.getPixel(200, 416)) > 200);
	}

	@Test
	public void topButtonsShowWholeWords() {
		for (int id : new int[] {ResourceIds.Id.BtnShowFrames, ResourceIds.Id.BtnAddPhoto, ResourceIds.Id.BtnAddObject,
				ResourceIds.Id.BtnBackground, ResourceIds.Id.BtnSave}) {
			// A line count of 1 means the label fits without wrapping.
			assertEquals(1, ((TextView) edit.findViewById(id)).getLineCount());
		}
	}

	@Test
	public void rotationKeepsFramePhotosAndBackground() throws Throwable {
		pickFrame(0);
		pickBackground(7);
		editor.addPhoto(photoB);
		PhotoItem photo = editor.getPhoto(0);
		// Moving, scaling and turning the photo gives it a matrix that is not the identity, so the
		// comparison after recreate checks something real.
		photo.translate(20, 10);
		photo.scale(1.2f, 0, 0);
		photo.rotate(10, 0, 0);
		float[] before = values(photo);

		// Adds the landscape qualifier, so recreate inflates the landscape layout.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		started();

		// In landscape the frame strip is a vertical ListView.
		assertTrue(edit.findViewById(ResourceIds.Id.ListThumbs) instanceof android.widget.ListView);
		assertEquals("0", editor.getFrame().frame);
		assertEquals(1, editor.getPhotos().size());
		float[] after = values(editor.getPhoto(0));
		// All nine matrix values must survive the recreate to within 0.001.
		for (int i = 0; i < 9; i++) {
			assertEquals(before[i], after[i], 0.001f);
		}
		assertEquals(Color.BLUE, editor.getBgColor());
		assertBlueCentre(save());
	}
}
