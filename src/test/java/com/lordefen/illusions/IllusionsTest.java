/*
 * Drives the app under Robolectric from MainActivity. Each test taps rows to capture the intent
 * that would be started, then builds Show_gif from that intent to check the view, banner, share
 * and save paths. The expected names, descriptions and ids come from the bundled illusions
 * database, so the tests break if its rows change. The interstitial sits in a static field of
 * MainActivity, so a load started by main is what Show_gif later shows.
 */
package com.lordefen.illusions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The app's jobs, each from MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class IllusionsTest {
	/**
	 * A field initializer, so JUnit builds a new MainActivity, and starts a new interstitial load,
	 * for every test.
	 */
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	private Intent tap(int position) {
		// Goes through the same click listener a real tap would.
		shadowOf((ListView) main.findViewById(R.id.list)).performItemClick(position);
		// The intent startActivity recorded instead of launching; null if nothing was started.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens Show_gif from the intent that a tap on the first row, cafe_wall, makes. */
	private Show_gif show() {
		return Robolectric.buildActivity(Show_gif.class, tap(0)).setup().get();
	}

	private byte[] gif() throws Exception {
		// The raw bytes of the bundled GIF, used as the reference for the shared and saved files.
		try (InputStream in = main.getResources().openRawResource(R.drawable.cafe_wall)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void browseListsIllusionsInIdOrderAndATapOpensThatRow() {
		ListAdapter rows = ((ListView) main.findViewById(R.id.list)).getAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("cafe_wall", rows.getItem(0));
		assertEquals("hermann_grid", rows.getItem(1));
		assertEquals("rotating_snakes", rows.getItem(2));

		// Position 1 maps to id 2, so positions are zero-based while ids in this data start at 1.
		Intent intent = tap(1);
		assertEquals(Show_gif.class.getName(), intent.getComponent().getClassName());
		assertEquals("hermann_grid", intent.getStringExtra("name"));
		assertEquals("Hermann grid: grey spots seem to appear where the white lines cross.",
				intent.getStringExtra("desc"));
		// Default 0 makes a missing id extra fail the check.
		assertEquals(2, intent.getIntExtra("id", 0));
	}

	@Test
	public void viewShowsTheGifAndTheDescriptionAndOpensWithNoDrawable() {
		Show_gif show = show();
		assertEquals("Cafe wall: the rows of tiles are parallel, yet they seem to slope.",
				((TextView) show.findViewById(R.id.detail)).getText().toString());
		// The background must be built from the drawable whose resource name equals the name
		// extra.
		assertEquals(R.drawable.cafe_wall,
				shadowOf(show.findViewById(R.id.imgLogo).getBackground()).getCreatedFromResId());

		// No drawable matches this name and no desc is given; the screen must still open, just
		// without a background.
		Intent noDrawable = new Intent(main, Show_gif.class).putExtra("name", "no_such_illusion");
		show = Robolectric.buildActivity(Show_gif.class, noDrawable).setup().get();
		assertNull(show.findViewById(R.id.imgLogo).getBackground());
	}

	@Test
	public void bannerRowShowsOnceTheAdHasLoaded() {
		Show_gif show = show();
		assertEquals(View.VISIBLE, show.l_ad.getVisibility());
		// The banner must be added to the container exactly once after its load reports success.
		assertEquals(1, ((ViewGroup) show.findViewById(R.id.ad_view_container)).getChildCount());
	}

	@Test
	public void shareSendsTheGifAndTheText() throws Exception {
		Show_gif show = show();
		show.findViewById(R.id.share).performClick();
		// Share starts a chooser, so the actual send intent is nested in EXTRA_INTENT.
		Intent send = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " image/gif", send.getAction() + " " + send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text is the description followed by a store link that ends with this app's package
		// id.
		assertTrue(text.startsWith("Cafe wall: ") && text.endsWith("details?id=com.lordefen.illusions"));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri must open through the content resolver and hold exactly the GIF's bytes.
		try (InputStream in = main.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(gif(), in.readAllBytes());
		}
	}

	@Test
	public void saveAsksForThePermissionThenWritesTheGifAndShowsTheInterstitial() throws Exception {
		// Storage is set to mounted before Show_gif is built, so the save path can write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Show_gif show = show();
		show.findViewById(R.id.save).performClick();
		PermissionsRequest asked = shadowOf(show).getLastRequestedPermission();
		String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		assertArrayEquals(storage, asked.requestedPermissions);
		// -1 is PERMISSION_DENIED: only a toast appears and nothing is written.
		show.onRequestPermissionsResult(asked.requestCode, storage, new int[] {-1});
		assertEquals("Please ALLOW us to Save this file", ShadowToast.getTextOfLatestToast());

		// The file name ends in 1, the id of the cafe_wall row.
		File saved = new File(Environment.getExternalStorageDirectory(), "Illusions/Illusion 1.gif");
		// 0 is PERMISSION_GRANTED; answering the same request code performs the save.
		show.onRequestPermissionsResult(asked.requestCode, storage, new int[] {0});
		assertArrayEquals(gif(), Files.readAllBytes(saved.toPath()));
		assertEquals("Picture Saved to Gallery", ShadowToast.getTextOfLatestToast());

		// Deleted so the next click can be seen to write the file again.
		saved.delete();
		// With the permission already granted, a click saves without asking.
		shadowOf(show.getApplication()).grantPermissions(storage);
		assertTrue(MainActivity.mInterstitialAd.isLoaded());
		show.findViewById(R.id.save).performClick();
		assertTrue(saved.exists());
		// Showing the interstitial after the save uses the loaded ad up, so isLoaded turns false.
		assertFalse(MainActivity.mInterstitialAd.isLoaded());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With storage unmounted, the click only has to return without throwing; nothing is
		// checked.
		show.findViewById(R.id.save).performClick();
	}
}
