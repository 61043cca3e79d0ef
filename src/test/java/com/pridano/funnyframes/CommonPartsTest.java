/*
 * Checks shared parts that every screen relies on: the frame catalog built when the menu starts,
 * the dialog shown for an unreadable catalog file, BitmapLoader's handling of a scale that rounds
 * to zero, and delivery of background ErrorEvents through the event bus to the activity in front.
 * Each test starts only what it needs, and the bus is reset after each one.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.caldador.common.bitmap.BitmapDefaults;
import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.events.ErrorEvent;
import com.nd.frames.framelist.FrameCatalog;
import com.nd.frames.js.FrameInfo;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

	@After
	public void tearDown() throws Exception {
		TestFrames.resetBus();
	}

	@Test
	public void theCatalogGivesSizedUrlsIdsAndTheOneRegionFrames() throws Exception {
		TestFrames.startMenu();
		List<FrameInfo> frames = FrameCatalog.getInstance().frames;
		// Four catalog frames in all; frame 2 is left out of singleRegionFrames.
		assertEquals(4, frames.size());
		FrameInfo two = frames.get(2);
		assertEquals("2", two.frame);
		// The full-size URL gets ?s plus BitmapDefaults.maxDimension appended, while the thumbnail
		// always asks for 144.
		assertEquals("http://localhost:1/f2?s" + BitmapDefaults.maxDimension, two.frameUrl);
		assertEquals("http://localhost:1/f2?s144", two.frameThumb);
		List<FrameInfo> single = FrameCatalog.getInstance().singleRegionFrames;
		assertEquals(3, single.size());
		assertTrue(!single.contains(two));
	}

	@Test
	public void aBrokenCatalogIsReportedAndOkClosesTheScreen() throws Exception {
		// A JSON array cut off mid-object is written as the catalog file, so parsing fails.
		TestFrames.writeFile(AppConstants.FRAMES_FILE_NAME, "[{\"numRegions\":".getBytes("UTF-8"));
		MenuActivity menu = TestFrames.startMenuOnDisk();
		// After the failure the catalog's list stays null instead of empty.
		assertNull(FrameCatalog.getInstance().frames);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Oops!"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the finish posted by the OK button.
		TestFrames.idle(0);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aScaleThatCannotBeMadeKeepsTheSource() {
		// 100x1 fitted into 10x10 would be 10x0
		Bitmap source = Bitmap.createBitmap(100, 1, Bitmap.Config.ARGB_8888);
		// The scale gives null and the source is not recycled, so the caller can keep using it.
		assertNull(BitmapLoader.scaleBitmap(source, 10, 10, true));
		assertTrue(!source.isRecycled());
	}

	@Test
	public void backgroundErrorsReachTheScreenInFront() throws Exception {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		// idle(0) then runs whatever the screen posted to the main looper in response.
		EventBus.getDefault().post(new ErrorEvent(new Exception("disk full")));
		TestFrames.idle(0);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("Oops!") && message.endsWith("disk full"));
		// An OutOfMemoryError carries no message text, yet it still gets its own wording in the
		// dialog.
		EventBus.getDefault().post(new ErrorEvent(new OutOfMemoryError()));
		TestFrames.idle(0);
		message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("running out of memory"));
		// Unlike the catalog failure, these error dialogs leave the screen open.
		assertTrue(!gallery.isFinishing());
	}
}
