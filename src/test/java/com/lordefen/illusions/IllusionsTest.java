package com.lordefen.illusions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's jobs, each from MainActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class IllusionsTest {
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Taps row position of MainActivity's list and returns the intent that it starts. */
	private Intent tap(int position) {
		ListView list = main.findViewById(R.id.list);
		shadowOf(list).performItemClick(position);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens Show_gif from the intent that a tap on the first row, cafe_wall, makes. */
	private Show_gif show() {
		return Robolectric.buildActivity(Show_gif.class, tap(0)).setup().get();
	}

	@Test
	public void browseListsIllusionsInIdOrderAndATapOpensThatRow() {
		ListAdapter rows = ((ListView) main.findViewById(R.id.list)).getAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("cafe_wall", rows.getItem(0));
		assertEquals("hermann_grid", rows.getItem(1));
		assertEquals("rotating_snakes", rows.getItem(2));

		Intent intent = tap(1);
		assertEquals(Show_gif.class.getName(), intent.getComponent().getClassName());
		assertEquals("hermann_grid", intent.getStringExtra("name"));
		assertEquals("Hermann grid: grey spots seem to appear where the white lines cross.",
				intent.getStringExtra("desc"));
		assertEquals(2, intent.getIntExtra("id", 0));
	}

	@Test
	public void viewShowsTheGifAndTheDescriptionAndOpensWithNoDrawable() {
		Show_gif show = show();
		assertEquals("Cafe wall: the rows of tiles are parallel, yet they seem to slope.",
				((TextView) show.findViewById(R.id.detail)).getText().toString());
		assertEquals(R.drawable.cafe_wall,
				shadowOf(show.findViewById(R.id.imgLogo).getBackground()).getCreatedFromResId());

		Intent noDrawable = new Intent(main, Show_gif.class).putExtra("name", "no_such_illusion");
		show = Robolectric.buildActivity(Show_gif.class, noDrawable).setup().get();
		assertNull(show.findViewById(R.id.imgLogo).getBackground());
	}

	@Test
	public void bannerRowShowsOnceTheAdHasLoaded() {
		Show_gif show = show();
		assertEquals(View.VISIBLE, show.l_ad.getVisibility());
		assertEquals(1, ((ViewGroup) show.findViewById(R.id.ad_view_container)).getChildCount());
	}
}
