/*
 * Launches the app as the launcher does: it looks up the package's launch intent, builds whatever
 * activity that intent names, prints every row of its list and draws the window to a PNG. It
 * assumes the launch activity has a ListView with id list.
 */
package com.lordefen.illusions;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does (run it with mvn -q test -Dtest=Start): prints the rows the
 * list shows and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Read from the manifest rather than naming MainActivity, so a change of launcher activity
		// is followed.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ListView list = activity.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(list.getAdapter().getItem(i));
		}
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws if either size is zero, so this relies on setup() having laid the
		// window out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels need the NATIVE graphics mode set on the class.
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
