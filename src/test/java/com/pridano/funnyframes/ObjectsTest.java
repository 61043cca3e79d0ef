/*
 * Drives the photo editor and camera screens through their object tools: texts, balloons and
 * stickers. Each test opens a screen the way the menu launches it, then adds, edits, drags,
 * reorders, deletes and saves objects by clicking real views and dialogs, reading back the
 * ObjectsView's list and selected index. The controller and screen fields are shared state set by
 * open and started, and every helper uses them, so open must run first. Between steps the helpers
 * idle background threads and advance the main looper a second, so dialogs lay out and animations
 * finish. One test checks BalloonModel geometry directly, with no screen.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.caldador.common.drawable.DrawableObject;
import com.caldador.common.drawable.ObjectsView;
import com.caldador.common.stamps.StampObject;
import com.caldador.common.text.TextObject;
import com.nd.ballooncommon.BalloonModel;
import com.nd.photoframes.ResourceIds;
import com.nd.photoframes.view.EditorSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Texts, balloons and stickers in both editors, opened from the menu as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

	/**
	 * Kept so a test can recreate the same activity; screen is re-read from it in started().
	 */
	private ActivityController<? extends Activity> controller;
	private Activity screen;

	@After
	public void tearDown() throws Exception {
		TestFrames.resetBus();
	}

	/**
	 * The target screen is built from the intent the menu's own button started, so it carries
	 * whatever the menu puts in it; setup() then takes it through create, start and resume.
	 */
	private void open(Class<? extends Activity> type, int menuButton) throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		menu.findViewById(menuButton).performClick();
		controller = Robolectric.buildActivity(type, shadowOf(menu).getNextStartedActivity()).setup();
		started();
	}

	/**
	 * Waits 300 ms for background loading, then re-reads the activity, since after recreate() the
	 * controller holds a new instance.
	 */
	private void started() throws Exception {
		TestFrames.idle(300);
		screen = controller.get();
		animate();
	}

	private static void animate() {
		// idleFor moves the paused main looper's clock ahead one second and runs the delayed posts
		// and animation frames due by then; a plain idle() runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(View parent, int id) throws Exception {
		parent.findViewById(id).performClick();
		// The short wait lets any background work started by the click post its results, which the
		// looper then runs.
		TestFrames.idle(10);
	}

	private List<DrawableObject> objects() {
		// The view's own list; later entries are drawn above earlier ones, as the drag test shows
		// by selecting index 1, the later sticker, where two overlap.
		return ((ObjectsView) screen.findViewById(ResourceIds.Id.ObjecsView)).getObjects();
	}

	private int selected() {
		// Returns -1 when nothing is selected, as asserted after Apply and after Delete.
		return ((ObjectsView) screen.findViewById(ResourceIds.Id.ObjecsView)).getSelectedObjectIdx();
	}

	/** Add Object, then item 0 (text), 1 (balloon) or 2 (sticker). */
	private Dialog add(int item) throws Exception {
		// Add Object opens a popup window whose content children are the menu entries in order, so
		// item picks a child by position.
		click(screen.getWindow().getDecorView(), ResourceIds.Id.BtnAddObject);
		((ViewGroup) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
		// For item 2 the sticker panel opens inside the screen rather than as a dialog, and its
		// callers ignore the returned value.
		return laidOut();
	}

	/** Lets the dialog just opened lay out, then its timers run. */
	private Dialog laidOut() throws Exception {
		animate();
		TestFrames.idle(100);
		return ShadowDialog.getLatestDialog();
	}

	private void touch(int action, float x, float y) {
		// Downtime and eventtime are both 0 and metaState 0; x and y are in ObjectsView
		// coordinates, the same ones bounds() reports.
		screen.findViewById(ResourceIds.Id.ObjecsView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Selecting an object shows the toolbar, which is only checked after the looper has moved
		// on.
		animate();
	}

	private static RectF bounds(DrawableObject object) {
		// Copied into a new RectF so later changes to the object do not alter the result; anything
		// that is neither a balloon nor a text is cast to StampObject and throws
		// ClassCastException if it is something else.
		return new RectF(object instanceof BalloonModel ? ((BalloonModel) object).getBounds()
				: object instanceof TextObject ? ((TextObject) object).getTextBounds() : ((StampObject) object).getStampBounds());
	}

	/** Selects the object (a tap on it), then Edit (the pen). */
	private Dialog edit(DrawableObject object) throws Exception {
		// Tapping the object's centre selects it only if it is the topmost object at that point.
		tap(bounds(object).centerX(), bounds(object).centerY());
		screen.findViewById(ResourceIds.Id.BtnEffect).performClick();
		return laidOut();
	}

	/** The colour picker of a colour button: swatch (0 black, 1 white, 3 red, 5 yellow, 6 green, 7 blue), then OK. */
	private void pick(Dialog dialog, int button, int swatch) throws Exception {
		// The colour button opens the picker; child 1 of the picker's view is its swatch row, so
		// swatch indexes the picker's own swatch order.
		click(dialog.getWindow().getDecorView(), button);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).getChildAt(swatch).performClick();
		// Only OK passes the colour to the dialog's listener, so without this click the choice is
		// lost.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestFrames.idle(10);
	}

	private void font(Dialog dialog, int font) {
		((AdapterView<?>) dialog.findViewById(ResourceIds.Id.FontList)).performItemClick(null, font, font);
	}

	private TextObject addText(String text) throws Exception {
		Dialog dialog = add(0);
		((EditText) dialog.findViewById(ResourceIds.Id.Text)).setText(text);
		click(dialog.getWindow().getDecorView(), ResourceIds.Id.BtnOK);
		// A new object is appended at the end of the list, so the last entry is the one just
		// added.
		return (TextObject) objects().get(objects().size() - 1);
	}

	private void textAddsAndEdits() throws Exception {
		Dialog dialog = add(0);
		// The text dialog spans the full screen width and opens with the sample text; Cancel must
		// leave no object.
		assertEquals(screen.getWindow().getDecorView().getWidth(), dialog.getWindow().getDecorView().getWidth());
		assertEquals(screen.getString(ResourceIds.Strings.sample_text), ((EditText) dialog.findViewById(ResourceIds.Id.Text)).getText().toString());
		click(dialog.getWindow().getDecorView(), ResourceIds.Id.BtnCancel);
		assertEquals(0, objects().size());

		TextObject text = addText("Hello");
		assertEquals(1, objects().size());
		// Kept to check that editing leaves the text where it was.
		float x = text.getX(), y = text.getY();
		dialog = edit(text);
		((EditText) dialog.findViewById(ResourceIds.Id.Text)).setText("Hi");
		pick(dialog, ResourceIds.Id.ImgTextColor, 3);
		pick(dialog, ResourceIds.Id.ImgStrokeColor, 5);
		((SeekBar) dialog.findViewById(ResourceIds.Id.StrokeWidthSeekBar)).setProgress(6);
		font(dialog, 2);
		click(dialog.getWindow().getDecorView(), ResourceIds.Id.BtnOK);
		// assertSame shows that editing changes the existing object rather than replacing it.
		assertSame(text, objects().get(0));
		assertEquals("Hi", text.getText());
		assertEquals(Color.RED, text.getTextColor());
		assertEquals(Color.YELLOW, text.getStrokeColor());
		assertEquals(6f, text.getStrokeWidth(), 0);
		assertEquals(x, text.getX(), 0);
		assertEquals(y, text.getY(), 0);
	}

	private Bitmap preview(Dialog dialog) {
		View view = dialog.findViewById(ResourceIds.Id.BalloonWrapper);
		// The wrapper must already be laid out, as laidOut() ensures, since createBitmap rejects a
		// zero size.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}

	/** Makes each change the balloon dialog offers, seeing each in the preview, then OK. */
	private void changeBalloon(int shape, String text, int length, int width, int angle, int font, int... swatches) throws Exception {
		// Works on the dialog already open, from add(1) or edit().
		Dialog dialog = ShadowDialog.getLatestDialog();
		Bitmap before = preview(dialog);
		// Steps 0 to 8 each change one control, and after each the new preview must differ from
		// the last one, so a control that does not repaint fails with its step number; each value
		// must also differ from what the dialog shows already.
		for (int step = 0; step < 9; step++) {
			switch (step) {
				case 0: dialog.findViewById(shape == 0 ? ResourceIds.Id.RecBalloon : ResourceIds.Id.ElipseBalloon).performClick(); break;
				case 1: ((EditText) dialog.findViewById(ResourceIds.Id.TxtBalloonText)).setText(text); break;
				// The tail length slider's progress is length - 20 and the width slider's is width
				// - 5, so a length of 150 and a width of 60 set progress 130 and 55; the rotate
				// slider takes the angle as it is.
				case 2: ((SeekBar) dialog.findViewById(ResourceIds.Id.TailLengthSlider)).setProgress(length - 20); break;
				case 3: ((SeekBar) dialog.findViewById(ResourceIds.Id.TailWidthSlider)).setProgress(width - 5); break;
				case 4: ((SeekBar) dialog.findViewById(ResourceIds.Id.TailRotateSlider)).setProgress(angle); break;
				// swatches are taken in the order stroke, background, text.
				case 5: pick(dialog, ResourceIds.Id.BtnStrokeColor, swatches[0]); break;
				case 6: pick(dialog, ResourceIds.Id.BtnBgColor, swatches[1]); break;
				case 7: pick(dialog, ResourceIds.Id.BtnTextColor, swatches[2]); break;
				default: font(dialog, font);
			}
			Bitmap after = preview(dialog);
			assertFalse("step " + step, after.sameAs(before));
			before = after;
		}
		click(dialog.getWindow().getDecorView(), ResourceIds.Id.BtnOK);
	}

	private static void assertBalloon(BalloonModel balloon, int shape, String text, int length, int width, int angle,
			String font, int... colors) {
		// colors are checked in the same order changeBalloon picks them: stroke, background, text.
		assertEquals(shape, balloon.getShape());
		assertEquals(text, balloon.getText());
		assertEquals(length, balloon.getTailLength(), 0);
		assertEquals(width, balloon.getTailWidth(), 0);
		assertEquals(angle, balloon.getTailAngle());
		assertEquals(font, balloon.getFontName());
		assertEquals(colors[0], balloon.strokeColor);
		assertEquals(colors[1], balloon.backgroundColor);
		assertEquals(colors[2], balloon.textColor);
	}

	private void balloonAddsAndEdits() throws Exception {
		add(1);
		// Shape 1 is the ellipse button; swatches 3, 5 and 7 give red, yellow and blue, and font
		// index 3 is stored as "font3.ttf".
		changeBalloon(1, "Hey you", 150, 60, 300, 3, 3, 5, 7);
		BalloonModel balloon = (BalloonModel) objects().get(objects().size() - 1);
		assertBalloon(balloon, 1, "Hey you", 150, 60, 300, "font3.ttf", Color.RED, Color.YELLOW, Color.BLUE);

		// Bounds begin at the balloon's corner, as the geometry test shows, so their left and top
		// before the edit must equal X and Y after it.
		RectF place = bounds(balloon);
		edit(balloon);
		// Back to shape 0, the rectangle button; swatches 6, 0 and 1 give green, black and white,
		// and font index 0 leaves the font name empty.
		changeBalloon(0, "Bye", 50, 10, 45, 0, 6, 0, 1);
		assertSame(balloon, objects().get(objects().size() - 1));
		assertBalloon(balloon, 0, "Bye", 50, 10, 45, "", Color.GREEN, Color.BLACK, Color.WHITE);
		assertEquals(place.left, balloon.getX(), 0);
		assertEquals(place.top, balloon.getY(), 0);
	}

	private StampObject addSticker(int item) throws Exception {
		// Item i places stamps/stamp(i+1).png, so item 1 gives stamp2 and item 3 gives stamp4.
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(ResourceIds.Id.StampGridview);
		grid.performItemClick(null, item, item);
		return (StampObject) objects().get(objects().size() - 1);
	}

	@Test
	public void balloonBoundsHoldBodyAndTailFromTheirCorner() {
		BalloonModel balloon = new BalloonModel();
		balloon.setText("Hi");
		balloon.setX(10);
		balloon.setY(20);
		balloon.setTailAngle(180);
		// With X 10, Y 20 and the tail at 180 degrees, update() places the bounds' top-left at
		// exactly (10, 20) even though the tail sticks out on that side.
		balloon.update();
		RectF left = new RectF(balloon.getBounds());
		assertEquals(10, left.left, 0);
		assertEquals(20, left.top, 0);
		// the tail runs out to the left edge, beside the body's middle, with the fill inside
		Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		balloon.draw(new Canvas(shot));
		// A pixel 2 px in from the corner is outside both body and tail, a pixel 6 px in at
		// mid-height is on the tail, and one 8 px inside the right top corner is in the white
		// fill.
		assertEquals(0, shot.getPixel(12, (int) left.top + 2));
		assertTrue(Color.alpha(shot.getPixel(16, (int) left.centerY())) > 0);
		assertEquals(Color.WHITE, shot.getPixel((int) left.right - 8, (int) left.top + 8));

		balloon.setTailLength(150);
		balloon.update();
		// With the tail pointing sideways, this longer tail adds 50 to the width and leaves the
		// height alone.
		assertEquals(left.width() + 50, balloon.getBounds().width(), 0.01f);
		assertEquals(left.height(), balloon.getBounds().height(), 0.01f);

		// the ellipse goes round the text rectangle's corners
		balloon.setShape(1);
		balloon.update();
		// An ellipse of the same proportions that passes through a rectangle's corners has axes √2
		// times the rectangle's sides, so a 100 px high body gives an ellipse about 141.42 px
		// high; the left edge stays at X.
		assertEquals(left.height() * (float) Math.sqrt(2), balloon.getBounds().height(), 0.01f);
		assertEquals(10, balloon.getBounds().left, 0);

		balloon.setTailAngle(90);
		balloon.setScale(0.5f);
		balloon.update();
		float tall = balloon.getBounds().height();
		balloon.setTailLength(50);
		balloon.update();
		// Shortening the tail by 100 takes only 50 off the height, in line with the scale of 0.5,
		// while the top stays at Y.
		assertEquals(tall - 50, balloon.getBounds().height(), 0.01f);
		assertEquals(20, balloon.getBounds().top, 0);
	}

	@Test
	public void textAddCancelAndEditInPlace() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		textAddsAndEdits();
	}

	@Test
	public void balloonDialogShowsEachChangeAndEditKeepsThePlace() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		balloonAddsAndEdits();
	}

	@Test
	public void balloonDialogKeepsOkAndCancelAtFullHeight() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		Dialog dialog = add(1);
		for (int id : new int[] {ResourceIds.Id.BtnOK, ResourceIds.Id.BtnCancel}) {
			View button = dialog.findViewById(id);
			// Each button must be at least its minimum height, so the dialog does not squeeze OK
			// and Cancel.
			assertTrue(button.getHeight() >= button.getMinimumHeight());
		}
	}

	@Test
	public void cameraAddsAndEditsTextsAndBalloons() throws Exception {
		open(CameraActivity.class, R.id.BtnFrameWithCamera);
		textAddsAndEdits();
		balloonAddsAndEdits();
		// The text and the balloon are both kept, two objects in all.
		assertEquals(2, objects().size());
	}

	@Test
	public void stickerPanelPlacesStickersAndCloses() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		add(2);
		ViewGroup panel = (ViewGroup) screen.findViewById(ResourceIds.Id.BottomPanel);
		// The sticker grid lists 4 stamps.
		assertEquals(4, ((AdapterView<?>) panel.findViewById(ResourceIds.Id.StampGridview)).getCount());
		assertEquals("stamps/stamp2.png", addSticker(1).toJson().get("path").getAsString());
		assertEquals(1, objects().size());
		click(panel, ResourceIds.Id.BtnCloseStamp);
		// Closing the panel removes its content, leaving no children.
		assertEquals(0, panel.getChildCount());
	}

	@Test
	public void touchSelectsTheTopmostDragsOrdersDeletesAndTheToolbarFollows() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		View toolbar = screen.findViewById(ResourceIds.Id.PhotoToolbar);
		add(2);
		StampObject a = addSticker(0), b = addSticker(1);
		// Placing stickers selects nothing, so the object toolbar stays invisible.
		assertEquals(View.INVISIBLE, toolbar.getVisibility());

		// b dragged onto a: b is on top there
		float x = bounds(a).centerX(), y = bounds(a).centerY();
		// The drag starts on b and ends on a's centre; b is selected, index 1, and is topmost
		// there with its centre moved onto a's.
		touch(MotionEvent.ACTION_DOWN, bounds(b).centerX(), bounds(b).centerY());
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		animate();
		assertEquals(1, selected());
		assertEquals(x, bounds(b).centerX(), 0.01f);
		assertEquals(View.VISIBLE, toolbar.getVisibility());

		// Move Down puts b at index 0, below a, so the tap at the same point then selects a.
		click(toolbar, ResourceIds.Id.BtnMoveDown);
		assertSame(b, objects().get(0));
		tap(x, y);
		assertSame(a, objects().get(selected()));
		click(toolbar, ResourceIds.Id.BtnMoveDown);
		// Down then Up returns a to index 1.
		click(toolbar, ResourceIds.Id.BtnMoveUp);
		assertSame(a, objects().get(1));

		// Apply clears the selection and hides the toolbar.
		click(toolbar, ResourceIds.Id.BtnApply);
		animate();
		assertEquals(-1, selected());
		assertEquals(View.INVISIBLE, toolbar.getVisibility());

		// a is topmost at this point again, so the tap selects it and Delete asks to confirm
		// before removing it.
		tap(x, y);
		click(toolbar, ResourceIds.Id.BtnDelete);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(ResourceIds.Strings.msg_confirm_remove_obj), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		animate();
		assertEquals(1, objects().size());
		assertSame(b, objects().get(0));
		assertEquals(-1, selected());
		assertEquals(View.INVISIBLE, toolbar.getVisibility());
	}

	@Test
	public void savedImageHoldsTheObjectsScaledToTheFrame() throws Throwable {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		EditorSurfaceView editor = (EditorSurfaceView) screen.findViewById(ResourceIds.Id.editorView);
		((AdapterView<?>) screen.findViewById(ResourceIds.Id.ListThumbs)).performItemClick(null, 0, 0);
		String photo = Environment.getExternalStorageDirectory() + "/DCIM/a.jpg";
		// A white 200x160 photo, against which the green sticker is easy to tell apart.
		TestFrames.writePhoto(photo, 200, 160, Color.WHITE);
		editor.addPhoto(photo);
		add(2);
		RectF sticker = bounds(addSticker(1));
		// the frame file over the frame as the editor shows it
		float ratio = (float) TestFrames.FRAME_WIDTH / editor.getFrameItem().getBitmap().getWidth();

		click(screen.getWindow().getDecorView(), ResourceIds.Id.BtnSave);
		// Saving finishes the screen; up to 100 polls at 20 ms each wait for that.
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			TestFrames.idle(20);
		}
		// The saved file's path comes as the IMAGE_DATA extra of the activity started on save.
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(screen).getNextStartedActivity().getStringExtra("IMAGE_DATA"));
		// the green square, from its middle to near its scaled corner
		for (float[] at : new float[][] {{sticker.centerX(), sticker.centerY()}, {sticker.right - 6, sticker.bottom - 6}}) {
			// The loose channel bounds allow for colour shifts from scaling; the second point, 6
			// px inside the sticker's bottom-right corner, falls outside the sticker unless it is
			// drawn at the same scale as the frame.
			int pixel = saved.getPixel((int) (at[0] * ratio), (int) (at[1] * ratio));
			assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 130 && Color.red(pixel) < 90 && Color.blue(pixel) < 110);
		}
	}

	@Test
	public void recreatedEditorBringsTheObjectsBack() throws Exception {
		open(EditActivity.class, R.id.BtnFrameWithPhoto);
		addText("Hello");
		add(1);
		changeBalloon(1, "Hey", 80, 40, 200, 5, 3, 5, 7);
		add(2);
		addSticker(3);
		// Three objects, one of each kind, in the order text, balloon, sticker.
		List<DrawableObject> before = objects();

		// recreate() destroys the activity and builds a new one from its saved state; started()
		// then picks up the new instance.
		controller.recreate();
		started();

		assertEquals(3, objects().size());
		for (int i = 0; i < 3; i++) {
			assertEquals(before.get(i).getType(), objects().get(i).getType());
			assertEquals(before.get(i).getX(), objects().get(i).getX(), 0);
			assertEquals(before.get(i).getY(), objects().get(i).getY(), 0);
		}
		assertEquals("Hello", ((TextObject) objects().get(0)).getText());
		// Font index 5 is stored as "font5.ttf"; swatches 3, 5 and 7 give red, yellow and blue.
		assertBalloon((BalloonModel) objects().get(1), 1, "Hey", 80, 40, 200, "font5.ttf", Color.RED, Color.YELLOW, Color.BLUE);
		assertEquals("stamps/stamp4.png", objects().get(2).toJson().get("path").getAsString());
		// the sticker keeps the size it had, the one Save draws it at
		assertEquals(bounds(before.get(2)), bounds(objects().get(2)));
	}
}
