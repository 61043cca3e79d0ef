/*
 * Checks the gallery and result screens against images written into the app's folder on external
 * storage. Appodeal.requests records which ad requests were made; it is cleared before each test.
 * The gallery test reorders files by modification time and reloads through pause and resume. The
 * result tests build the screen from an IMAGE_DATA extra and check sharing, going home, and what
 * changes for a premium user.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndResultTest {

	private String saved(String name) {
		// Saved images live in a folder named after AppConstants.APP_NAME on external storage.
		return Environment.getExternalStorageDirectory() + "/" + AppConstants.APP_NAME + "/" + name;
	}

	@Before
	public void setUp() {
		// The list is shared and static, so it is cleared here so that each test sees only its own
		// requests.
		Appodeal.requests.clear();
	}

	@After
	public void tearDown() throws Exception {
		TestFrames.resetBus();
	}

	@Test
	public void theGalleryListsSavedImagesNewestFirstAndReloadsOnReturn() throws Exception {
		ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
		GridView grid = (GridView) controller.get().findViewById(R.id.Gridview);
		assertEquals(0, grid.getAdapter().getCount());

		TestFrames.writePhoto(saved("old.jpeg"), 40, 30, Color.BLUE);
		TestFrames.writePhoto(saved("new.jpeg"), 40, 30, Color.GREEN);
		// Moving the old file's modification time far back makes it sort after the new one,
		// whatever order they were written in.
		new File(saved("old.jpeg")).setLastModified(1000000000000L);
		// Pausing and resuming makes the gallery read the folder again.
		controller.pause().resume();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(saved("new.jpeg"), grid.getAdapter().getItem(0));

		// Position 1 is the older image, because the list is newest first.
		shadowOf(grid).performItemClick(1);
		Intent open = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(saved("old.jpeg"), open.getStringExtra("IMAGE_DATA"));
		assertTrue(Appodeal.requests.contains(8));
	}

	@Test
	public void thumbnailsShowOnTheFirstOpen() throws Exception {
		TestFrames.writePhoto(saved("photo.jpeg"), 40, 30, Color.GREEN);
		GridView grid = (GridView) Robolectric.buildActivity(GalleryActivity.class).setup().get().findViewById(R.id.Gridview);
		// Thumbnails load after the screen opens, so the test idles before reading the cell.
		TestFrames.idle(300);
		ImageView cell = (ImageView) grid.getChildAt(0).findViewById(R.id.GalleryItem);
		// The cell is a third of the default 320 px screen width, 106 px after integer division.
		assertEquals(320 / 3, cell.getWidth());
		assertTrue(Color.green(((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0)) > 200);
	}

	@Test
	public void theResultShowsSharesAndGoesHome() throws Exception {
		TestFrames.writePhoto(saved("photo.jpeg"), 40, 30, Color.GREEN);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("IMAGE_DATA", saved("photo.jpeg"));
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) result.findViewById(R.id.ResultImage)).getDrawable();
		// The result shows the file at its own 40 px width.
		assertEquals(40, shown.getBitmap().getWidth());
		assertTrue(Appodeal.requests.contains(Appodeal.BANNER_TOP));
		assertTrue(Appodeal.requests.contains(Appodeal.INTERSTITIAL));

		result.findViewById(R.id.BtnShare).performClick();
		// Sharing goes through a chooser; the actual SEND intent sits in its EXTRA_INTENT.
		Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals(Uri.fromFile(new File(saved("photo.jpeg"))), share.getParcelableExtra(Intent.EXTRA_STREAM));

		result.findViewById(R.id.BtnHome).performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Home starts the menu and closes the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void aPremiumUserGetsTheRateQuestionInsteadOfAds() throws Exception {
		// commit writes the flag at once, so the result screen reads it when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("PREMIUM_UPGRADED", true).commit();
		TestFrames.writePhoto(saved("photo.jpeg"), 40, 30, Color.GREEN);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("IMAGE_DATA", saved("photo.jpeg"));
		Robolectric.buildActivity(ResultActivity.class, intent).setup();
		// A premium user gets no ad requests, and the rate question is shown in their place.
		assertTrue(Appodeal.requests.isEmpty());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
