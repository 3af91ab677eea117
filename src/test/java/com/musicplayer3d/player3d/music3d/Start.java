/*
 * Renders the main screen, the tone page and Settings as one test under native graphics on a fixed
 * 480x800 mdpi screen, so the pictures have real pixel sizes. Each capture idles the main looper
 * first, and Settings is built from the intent the main screen's button started, as a user tap
 * would.
 */
package com.musicplayer3d.player3d.music3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.setting.Settings_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): launches Main_openSL in the Robolectric host with the media-library
 * stand-in fed with a few songs, taps through to the tone page and Settings, and draws each screen
 * to a PNG file under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		MediaStoreStandIn media = MediaStoreStandIn.install();
		// The ids of the first two songs are kept so the playlist can list River Song before
		// Morning Light.
		long first = media.addSong("Morning Light", "Ann Lee", "Blue Hours", "/music/pop/morning.mp3", 185000);
		long second = media.addSong("River Song", "Bo Grant", "Open Road", "/music/folk/river.mp3", 242000);
		media.addSong("Night Drive", "Ann Lee", "Blue Hours", "/music/pop/night.mp3", 201000);
		media.addPlaylist("Favourites", second, first);
		Main_openSL main = Robolectric.buildActivity(Main_openSL.class).setup().get();
		draw(main, "main");
		main.findViewById(R.id.b_effects).performClick();
		// Twenty rounds of a 50 ms sleep and a looper idle give the tone page wall-clock time and
		// run its posted work before it is drawn.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		draw(main, "tone");
		main.findViewById(R.id.b_settings).performClick();
		draw(Robolectric.buildActivity(Settings_Activity.class,
				shadowOf(main).getNextStartedActivity()).setup().get(), "settings");
	}

	/**
	 * Lays out the decor view at exactly 480x800, matching the configured screen, and draws it
	 * into an ARGB bitmap. It then writes target/screens/<name>.png, creating the folder if needed
	 * and overwriting any earlier file; PNG is lossless, so the quality of 100 has no effect.
	 */
	private static void draw(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screens/" + name + ".png");
		out.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		System.out.println("drawn: " + out.getAbsolutePath());
	}
}
