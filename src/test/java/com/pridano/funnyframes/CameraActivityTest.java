/*
 * Drives the camera-frame screen under Robolectric, reaching it through the menu's camera button
 * so it starts from the intent the menu builds. Two camera shadows stand in for the hardware: one
 * where open gives no camera, and one that can refuse to open and that feeds a supplied JPEG to
 * the picture callback. Every helper clicks or picks and then idles, so posted work, dialogs and
 * popups exist before the asserts run. The tests cover preview wiring and the frame list, the save
 * path from missing frame through a refused camera to the rendered file, the no-camera dialog, and
 * the Add Object popup. The JpegCamera statics outlive each test and are set only by the test that
 * uses them.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldador.common.drawable.ObjectsView;
import com.caldador.common.io.FileUtils;
import com.caldador.common.stamps.StampObject;
import com.caldador.common.text.TextEditDialog;
import com.nd.ballooncommon.balloonedit.BalloonEditDialog;
import com.nd.photoframes.ResourceIds;
import com.nd.photoframes.activity.AppConfig;
import com.nd.photoframes.activity.BaseCameraActivity;
import com.nd.photoframes.activity.CameraPreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The Frame-with-Camera screen, opened from the menu on a catalog whose frames 0-2 are on disk. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	/** A device without a back camera: Camera.open() gives null. */
	@Implements(Camera.class)
	public static class NoCamera extends ShadowCamera {
		/**
		 * Replacing the static open with one that returns null sends the activity down its
		 * no-camera branch during setup.
		 */
		@Implementation
		protected static Camera open() {
			return null;
		}
	}

	/** A camera whose shot is a real JPEG (Robolectric's own hands over an empty byte[]), and that another app may hold. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Handed unchanged to the JPEG callback on every takePicture; it stays null until a test
		 * assigns it.
		 */
		static byte[] jpeg;
		/**
		 * While true, every open throws, so the activity sees a failed connection instead of a
		 * camera.
		 */
		static boolean held;

		@Implementation
		protected static Camera open() {
			// The check runs on every open, so a test sets held only around the one resume it
			// wants to fail.
			if (held) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			// Delegating keeps Robolectric's own shadow camera, so preview state, preview display
			// and release can still be read through shadowOf.
			return ShadowCamera.open();
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
			// Only the JPEG callback fires, directly inside takePicture. Shutter and raw callbacks
			// are ignored, so the save continues at once with the test's bytes.
			jpegCallback.onPictureTaken(jpeg, null);
		}
	}

	/**
	 * Kept so tests can pause and resume the same activity instance.
	 */
	private ActivityController<CameraActivity> controller;
	private CameraActivity screen;

	@Before
	public void setUp() throws Exception {
		// The screen is opened as a user would open it, so the intent carries whatever extras the
		// menu sets.
		MenuActivity menu = TestFrames.startMenu();
		menu.findViewById(R.id.BtnFrameWithCamera).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
		// Gives work posted during setup, such as loading the frame list, time to run before any
		// test reads the screen.
		TestFrames.idle(300);
		screen = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		// Clears the shared event bus, so activities left registered by this test cannot receive
		// the next test's events.
		TestFrames.resetBus();
	}

	private void click(int id) throws Exception {
		screen.findViewById(id).performClick();
		// A short idle after each click lets posted handlers run and dialogs appear before the
		// caller asserts.
		TestFrames.idle(10);
	}

	private void pickFrame(int pos) throws Exception {
		((AdapterView<?>) screen.findViewById(ResourceIds.Id.ListThumbs)).performItemClick(null, pos, pos);
		TestFrames.idle(10);
	}

	private String message() {
		// Reads whichever AlertDialog was shown last, so it checks the dialog opened by the most
		// recent action.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void answer(int button) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		TestFrames.idle(10);
	}

	private ViewGroup addObjectMenu() throws Exception {
		click(ResourceIds.Id.BtnAddObject);
		// The popup is read through the application's shadow, because a popup window is not part
		// of the activity's view tree.
		return (ViewGroup) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
	}

	private ObjectsView objects() {
		return (ObjectsView) screen.findViewById(ResourceIds.Id.ObjecsView);
	}

	/** Add Object, sticker, then the first sticker of the panel. */
	private StampObject addSticker() throws Exception {
		// Child 2 is the sticker entry; addObjectOffersTextBalloonAndSticker fixes the order as
		// text, balloon, sticker.
		addObjectMenu().getChildAt(2).performClick();
		TestFrames.idle(10);
		ViewGroup panel = (ViewGroup) screen.findViewById(ResourceIds.Id.BottomPanel);
		((AdapterView<?>) panel.findViewById(ResourceIds.Id.StampGridview)).performItemClick(null, 0, 0);
		TestFrames.idle(10);
		// New objects go to the end of the list, so the last one is the sticker just added.
		return (StampObject) objects().getObjects().get(objects().getObjects().size() - 1);
	}

	private static void assertColor(int expected, int actual) {
		// Each channel may differ by under 40, which absorbs JPEG loss and scaling blends, and
		// alpha is ignored. For example, expected 0xFFFF0000 and actual 0xFFE80A05 differ by 23,
		// 10 and 5 and pass. On failure the message is the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}

	@Test
	public void opensWithPreviewAndFrameList() throws Exception {
		// the preview is the wrapper's first child and shows the camera opened in onResume
		CameraPreview preview = (CameraPreview) ((FrameLayout) screen.findViewById(ResourceIds.Id.ImageWrapper)).getChildAt(0);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric never creates the surface on its own, so the test fires surfaceCreated on
		// each registered callback to make the preview attach the camera.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Reflection reads BaseCameraActivity's private field named camera. Renaming that field
		// breaks this test.
		Field field = BaseCameraActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(screen);
		// Checking both that the camera is previewing and which holder it uses shows the preview
		// started on this surface.
		assertTrue(shadowOf(camera).isPreviewing());
		assertSame(holder, shadowOf(camera).getPreviewDisplay());

		// the one-region frames 0, 1 (pro) and 3 (downloading)
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(ResourceIds.Id.ListThumbs);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Catalog frame 2 is missing from this list; CommonPartsTest shows it is the one frame not
		// in singleRegionFrames.
		assertEquals(3, list.getCount());

		ImageView frame = (ImageView) screen.findViewById(ResourceIds.Id.selectedFrame);
		pickFrame(0);
		assertNotNull(frame.getDrawable());

		pickFrame(1);
		// Position 1 is a pro frame, so the screen asks before going to the store.
		assertEquals(screen.getString(ResourceIds.Strings.msg_select_pro_frame), message());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.pridano.loveframespro", shadowOf(screen).getNextStartedActivity().getDataString());

		// With frame 2 left out, position 2 is catalog frame 3, the one still downloading.
		pickFrame(2);
		assertEquals(screen.getString(ResourceIds.Strings.msg_frame_downloading), message());

		controller.pause();
		// Pausing releases the camera, and onResume opens it again.
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	@Config(shadows = JpegCamera.class)
	public void saveRendersThePictureUnderTheFrame() throws Exception {
		click(ResourceIds.Id.BtnSave);
		// Saving before any frame is picked gives the select-a-frame error, checked before any
		// camera work.
		assertEquals(screen.getString(ResourceIds.Strings.msg_error_select_a_frame), message());
		answer(AlertDialog.BUTTON_POSITIVE);

		pickFrame(0);
		// the camera held by another app when the screen came back: save says so and keeps the frame
		controller.pause();
		JpegCamera.held = true;
		controller.resume();
		// Reset right after the resume, so only that one open fails and the next resume succeeds.
		JpegCamera.held = false;
		click(ResourceIds.Id.BtnSave);
		// The failed open is reported when saving, and the picked frame is still shown.
		assertEquals("Error: Unable to open camera!", ShadowToast.getTextOfLatestToast());
		assertNotNull(((ImageView) screen.findViewById(ResourceIds.Id.selectedFrame)).getDrawable());
		// Pausing and resuming with held false opens the camera again for the real save.
		controller.pause().resume();

		StampObject sticker = addSticker();
		// A copy of the sticker's bounds in view coordinates, taken before saving, used later to
		// find the sticker in the saved file.
		RectF bounds = new RectF(sticker.getStampBounds());
		// The sticker's asset path from its JSON, used to decode the art and read its expected
		// colour.
		String stamp = sticker.toJson().get("path").getAsString();
		String shot = AppConfig.tempPath + "shot.jpg";
		TestFrames.writePhoto(shot, 640, 480, Color.BLUE);
		JpegCamera.jpeg = FileUtils.readFile(shot);
		// The file is deleted once its bytes are loaded, so the empty temp-folder check after
		// saving sees only what the save leaves there.
		new File(shot).delete();

		click(ResourceIds.Id.BtnSave);
		// Polls in 20 ms idles, at most 100 of them, until the screen finishes after handing its
		// result on.
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			TestFrames.idle(20);
		}
		Intent result = shadowOf(screen).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		String path = result.getStringExtra("IMAGE_DATA");
		// Saved images go to the FunnyFrames folder on external storage.
		assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/FunnyFrames/"));

		// the picture went through the temp folder, which is empty again and stays
		assertEquals(0, new File(AppConfig.tempPath).listFiles().length);

		// at the frame file's size: red frame, blue picture in its window, the sticker where it was
		Bitmap saved = BitmapFactory.decodeFile(path);
		// The output has the frame file's pixel size, not the on-screen size.
		assertEquals(TestFrames.FRAME_WIDTH, saved.getWidth());
		assertEquals(TestFrames.FRAME_HEIGHT, saved.getHeight());
		assertColor(Color.RED, saved.getPixel(10, 10));
		assertColor(Color.BLUE, saved.getPixel(400, 260));
		// Converts view coordinates to file pixels. For example, if the frame file is 800 px wide
		// and the objects view 400 px, the ratio is 2 and a sticker centred at (100, 50) is
		// sampled at (200, 100).
		float ratio = (float) TestFrames.FRAME_WIDTH / objects().getViewWidth();
		Bitmap art = BitmapFactory.decodeStream(screen.getAssets().open(stamp));
		assertColor(art.getPixel(art.getWidth() / 2, art.getHeight() / 2),
				saved.getPixel((int) (bounds.centerX() * ratio), (int) (bounds.centerY() * ratio)));
	}

	@Test
	@Config(shadows = NoCamera.class)
	public void withoutCameraSaysSoAndCloses() throws Exception {
		// The NoCamera shadow makes the screen show this dialog while it is being set up.
		assertEquals("Error: Camera is not available on this device.", message());
		answer(AlertDialog.BUTTON_POSITIVE);
		// OK on that dialog closes the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void addObjectOffersTextBalloonAndSticker() throws Exception {
		ViewGroup menu = addObjectMenu();
		// Exactly three entries; addSticker depends on the sticker being at index 2.
		assertEquals(3, menu.getChildCount());
		assertEquals(screen.getString(ResourceIds.Strings.action_add_text), ((TextView) menu.getChildAt(0)).getText());
		assertEquals(screen.getString(ResourceIds.Strings.action_add_balloon), ((TextView) menu.getChildAt(1)).getText());
		assertEquals(screen.getString(ResourceIds.Strings.action_add_sticker), ((TextView) menu.getChildAt(2)).getText());

		menu.getChildAt(0).performClick();
		// Each dialog is dismissed so the next popup is not opened underneath it.
		assertTrue(ShadowDialog.getLatestDialog() instanceof TextEditDialog);
		ShadowDialog.getLatestDialog().dismiss();

		addObjectMenu().getChildAt(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BalloonEditDialog);
		ShadowDialog.getLatestDialog().dismiss();

		addSticker();
		// Dismissing the text and balloon dialogs adds nothing, so the sticker is the only object.
		assertEquals(1, objects().getObjects().size());
	}
}
