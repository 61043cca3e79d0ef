/*
 * Drives the menu activity under Robolectric against a frame catalog kept in external storage. It
 * checks that loading the catalog sorts the frames and starts their downloads, that the buttons
 * launch the editor, camera, gallery and store, and how the ad-removal purchase and Back affect
 * the ad requests recorded in Appodeal.requests. Each test starts the menu through TestFrames,
 * which clears the catalog singleton first. It then pumps background threads and the main looper
 * with TestFrames.idle until a condition holds or a bound runs out. The request list is cleared
 * before each test and the event bus replaced after it, so a test sees only its own requests and
 * screens.
 */
package com.pridano.funnyframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.nd.frames.framelist.FrameCatalog;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.activity.AppConfig;
import com.pridano.billing.IabHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * Appodeal.requests is static and outlives a single test, so it is emptied here; later checks
	 * such as contains(8) then see only what this test's menu asked for.
	 */
	@Before
	public void setUp() {
		Appodeal.requests.clear();
	}

	@After
	public void tearDown() throws Exception {
		// Sets EventBus's default instance to null by reflection, so screens registered during
		// this test are not on the bus the next test gets.
		TestFrames.resetBus();
	}

	/** The start: the shipped catalog is copied out, loaded, its frames go to the downloader. */
	@Test
	public void menuOpensOnTheShippedCatalog() throws Exception {
		// Nothing is written first, so the menu starts with no catalog of its own; the six frames
		// counted below come from the catalog it copies out to datFilePath, not from the
		// four-frame TestFrames.CATALOG.
		MenuActivity menu = TestFrames.startMenuOnDisk();
		// onLoadEnd asks for the ads only once the data has loaded.
		assertTrue(Appodeal.requests.contains(8));
		assertTrue(new File(AppConfig.datFilePath).exists());
		List<FrameInfo> frames = FrameCatalog.getInstance().frames;
		assertEquals(6, frames.size());
		// singleRegionFrames holds only the frames with one photo region, here 4 of the 6, so a
		// frame with more regions is counted in frames but not in this list.
		assertEquals(4, FrameCatalog.getInstance().singleRegionFrames.size());
		// With the frame host up (the README's start), the downloads finish; a screenshot either way.
		for (int i = 0; i < 300 && frames.get(5).status != 2; i++) {
			// Polls up to 300 times at 10 ms each for the last frame to reach status 2; the loop
			// ends either way and nothing is asserted on it, so a missing frame host only leaves
			// the screenshot with frames still loading.
			TestFrames.idle(10);
		}
		View root = menu.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this relies on setup() having laid out
		// the window.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the test run's working directory, and the target folder must
		// already exist or the stream cannot be opened.
		OutputStream out = new FileOutputStream("target/menu.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void framesOnDiskAreReadyAndTheOthersDownloadFromTheFrameHost() throws Exception {
		// The handler runs on the HTTP server's own thread while the test thread reads the list,
		// hence a thread-safe list.
		final List<String> asked = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system choose a free port, which is read back through getAddress() when
		// building the URL.
		HttpServer host = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		host.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				asked.add(exchange.getRequestURI().getQuery());
				// The body is only the first four bytes of a PNG signature; the test checks the
				// status and the queries asked for, not that the bytes decode as an image.
				byte[] png = new byte[] { (byte) 0x89, 'P', 'N', 'G' };
				exchange.sendResponseHeaders(200, png.length);
				exchange.getResponseBody().write(png);
				exchange.close();
			}
		});
		host.start();
		try {
			// XXX_SIZE_IMG is left in the query as written; the asserts on "s144" and "s" +
			// maxDimension show the downloader replaces it with a size for each request it makes.
			String url = "http://localhost:" + host.getAddress().getPort() + "/f?XXX_SIZE_IMG";
			// Frame 0 is free with one region and frame 1 is not free with two regions; both point
			// at the local host.
			TestFrames.writeFile(AppConstants.FRAMES_FILE_NAME, ("[{\"numRegions\":1,\"free\":\"1\",\"frameUrl\":\"" + url
					+ "\"},{\"numRegions\":2,\"free\":\"0\",\"frameUrl\":\"" + url + "\"}]").getBytes("UTF-8"));
			// Only frame 0 gets its thumbnail and frame file on disk, so it is ready at once while
			// frame 1 has to be fetched.
			TestFrames.writeFrame(TestFrames.appFolder() + "thumbs/0.thb", 12, 8);
			TestFrames.writeFrame(TestFrames.appFolder() + "frames/0.frm", 48, 32);
			TestFrames.startMenuOnDisk();
			FrameInfo onDisk = FrameCatalog.getInstance().frames.get(0);
			FrameInfo fetched = FrameCatalog.getInstance().frames.get(1);
			// Status 2 with no wait at all shows that a frame whose files exist needs no request.
			assertEquals(2, onDisk.status);
			assertEquals("1", fetched.frame);
			// Up to 500 polls at 10 ms each for frame 1's download from the local server to
			// finish.
			for (int i = 0; i < 500 && fetched.status != 2; i++) {
				TestFrames.idle(10);
			}
			assertEquals(2, fetched.status);
			assertTrue(fetched.isDownloaded());
			assertTrue(asked.contains("s144"));
			assertTrue(asked.contains("s" + com.caldador.common.bitmap.BitmapDefaults.maxDimension));
		} finally {
			// A delay of 0 stops the server at once, without waiting for exchanges still open.
			host.stop(0);
		}
	}

	@Test
	public void aFailedDownloadLeavesTheFrameDownloading() throws Exception {
		// startMenu writes files for frames 0 to 2 only; frame 3 points at port 1 on localhost,
		// where its download fails.
		TestFrames.startMenu();
		FrameInfo missing = FrameCatalog.getInstance().frames.get(3);
		TestFrames.idle(300);
		// Status 1 after the failure, as the test's name says the frame is left downloading, and
		// it is not counted as downloaded.
		assertEquals(1, missing.status);
		assertFalse(missing.isDownloaded());
		assertTrue(Appodeal.requests.contains(8));
	}

	@Test
	public void buttonsOpenTheScreensAndTheStore() throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		Class<?>[] screens = { EditActivity.class, CameraActivity.class, GalleryActivity.class };
		int[] buttons = { R.id.BtnFrameWithPhoto, R.id.BtnFrameWithCamera, R.id.BtnMenyGallery };
		// screens and buttons are paired by index; getNextStartedActivity takes the oldest started
		// intent off the queue, so each click must start exactly one activity for the pairs to
		// line up.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.BtnMenuLike).performClick();
		Intent like = shadowOf(menu).getNextStartedActivity();
		assertEquals("market://details?id=com.pridano.funnyframes", like.getDataString());
		menu.findViewById(R.id.BtnMenuMore).performClick();
		assertEquals("market://search?q=pub:pridano", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void anUnpaidPurchaseSaysSoAndKeepsTheAds() throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		assertTrue(Appodeal.requests.contains(8));
		// Without IabHelper.approveNextPurchase beforehand, the click ends in the purchase-problem
		// dialog and PREMIUM_UPGRADED is not written.
		menu.findViewById(R.id.BtnRemoveAds).performClick();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("problem with purchasing"));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("PREMIUM_UPGRADED", false));
	}

	@Test
	public void aPaidPurchaseIsStoredAndLaterHidesTheAds() throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		// Armed before the click so that this click's purchase succeeds; the flag is stored by the
		// time the thank-you dialog shows.
		IabHelper.approveNextPurchase();
		menu.findViewById(R.id.BtnRemoveAds).performClick();
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(thanks).getMessage().toString().startsWith("Thank you"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("PREMIUM_UPGRADED", false));
		// The buttons are hidden only after the dialog's negative button is clicked and the looper
		// idles, so visibility is checked after both.
		thanks.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestFrames.idle(0);
		assertEquals(View.GONE, menu.findViewById(R.id.BtnRemoveAds).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.SelfAdsView).getVisibility());
	}

	@Test
	public void aStoredPurchaseHidesRemoveAdsAndBackClosesAtOnce() throws Exception {
		// commit() writes the flag before the menu starts, and the application's default
		// preferences are the ones the menu reads.
		PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
				.edit().putBoolean("PREMIUM_UPGRADED", true).commit();
		MenuActivity menu = TestFrames.startMenu();
		assertEquals(View.GONE, menu.findViewById(R.id.BtnRemoveAds).getVisibility());
		// With the stored purchase, request 8 is never made, and Back below finishes without
		// asking for the interstitial.
		assertFalse(Appodeal.requests.contains(8));
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		assertFalse(Appodeal.requests.contains(Appodeal.INTERSTITIAL));
	}

	@Test
	public void backAsksForTheInterstitialAndClosesWhenItFails() throws Exception {
		MenuActivity menu = TestFrames.startMenu();
		// The menu is expected to finish during this call, with the interstitial requested but not
		// shown.
		menu.onBackPressed();
		assertTrue(Appodeal.requests.contains(Appodeal.INTERSTITIAL));
		assertTrue(menu.isFinishing());
	}
}
