/*
 * Opens the tone page from the main screen and drives its three circular knobs by touch. Stereo
 * sets equalizer bands, the virtualizer and surroundCount; mono sets the player's left and right
 * volume; volume sets the music stream and broadcasts on release. Each test seeds PlayerConstants,
 * MusicServices_yo.mPlayer and the audio manager in a hook run after launch and before the effects
 * tap, so the page reads those values as it opens. Knob sizing, bold labels, the headset hint and
 * the WhatsApp share are checked too.
 */
package com.musicplayer3d.player3d.music3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.example.playereffects.Tone_Fragment;
import com.test.hope.service.MusicServices_yo;
import com.test.hope.util.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Tone_FragmentTest {

	/**
	 * Set by open and read by the helpers and tests.
	 */
	private Main_openSL main;

	/** Opens the tone page the way the user does; setup runs after launch, before the tap. */
	private Tone_Fragment open(Runnable setup) throws Exception {
		main = Host.launch();
		setup.run();
		main.findViewById(R.id.b_effects).performClick();
		Host.idle(600);
		// The page is taken from tone_container after the tap and a wait.
		return (Tone_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.tone_container);
	}

	/**
	 * The bar must be laid out, since press places its touch from the width.
	 */
	private CircularSeekBar bar(int id) {
		CircularSeekBar bar = (CircularSeekBar) main.findViewById(id);
		assertTrue(bar.getWidth() > 0);
		return bar;
	}

	/** Touches the bar at the angle that stands for value/max, clockwise from the bottom. */
	private static void press(CircularSeekBar bar, double value, double max) {
		// value/max becomes an angle and r is half the width. Value 0 touches bottom centre (x =
		// r, y = h/2 + r), 1/4 of max touches the left middle (x = 0, y = h/2), and 1/2 touches
		// the top.
		double a = Math.toRadians(360 * value / max), r = bar.getWidth() / 2.0;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(float) (r - r * Math.sin(a)), (float) (bar.getHeight() / 2.0 + r * Math.cos(a)), 0));
	}

	private static void release(CircularSeekBar bar) {
		// A lift with no press position ends the current gesture.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static AudioManager audio(Context c) {
		return (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Setup that only gives the service a player.
	 */
	private static Runnable player() {
		return () -> MusicServices_yo.mPlayer = new MediaPlayer();
	}

	// E1
	@Test
	public void openSizesKnobsFromDisplayAndRestoresLevels() throws Exception {
		open(() -> {
			PlayerConstants.displayWidth = 1080;
			PlayerConstants.displayHeight = 1920;
			PlayerConstants.surroundCount = 300;
			PlayerConstants.isFragReady = false;
			MusicServices_yo.mPlayer = new MediaPlayer();
			audio(main).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		});
		// The expected knob sizes follow from the 1080x1920 display seeded above.
		assertEquals(540, main.findViewById(R.id.magical_tone_upperfirst).getLayoutParams().width);
		assertEquals(771, main.findViewById(R.id.magical_tone_lowerfirst).getLayoutParams().width);
		assertEquals(720, main.findViewById(R.id.magical_tone_upperfirst).getLayoutParams().height);
		assertEquals(720, main.findViewById(R.id.magical_tone_lowerfirst).getLayoutParams().height);
		// Knob progress is four times the stream volume, so volume 7 reads 28.
		assertEquals(28, bar(R.id.volume).getProgress());
		assertEquals(300, bar(R.id.stereo).getProgress());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_plughandsfree).getVisibility());
		for (int id : new int[] { R.id.tv_effec_tone_stereo, R.id.tv_effect_effect_mono,
				R.id.tv_effec_tone_volume, R.id.tv_plughandsfree }) {
			Typeface t = ((TextView) main.findViewById(id)).getTypeface();
			assertTrue(t.isBold() || ((ShadowTypeface) Shadow.extract(t)).getFontDescription()
					.getFamilyName().equals(main.getString(R.string.text_typeface_bold)));
		}
		// Opening the page must set isFragReady.
		assertTrue(PlayerConstants.isFragReady);
	}

	// E1: the headset hint needs a player and no wired headset
	@Test
	public void headsetHintHiddenWithoutPlayerOrWithWiredHeadset() throws Exception {
		// No player hides the hint, and so does a player with a wired headset.
		open(() -> {});
		assertEquals(View.GONE, main.findViewById(R.id.tv_plughandsfree).getVisibility());
		open(() -> {
			MusicServices_yo.mPlayer = new MediaPlayer();
			audio(main).setWiredHeadsetOn(true);
		});
		assertEquals(View.GONE, main.findViewById(R.id.tv_plughandsfree).getVisibility());
	}

	// E2
	@Test
	public void stereoKnobDrivesEqualizerAndVirtualizerAndReleaseAtZeroDisables() throws Exception {
		Tone_Fragment f = open(() -> {
			// Both device flags are on, so the stereo knob may create effects.
			PlayerConstants.hasEQ = PlayerConstants.hasBassBoost = true;
			MusicServices_yo.mPlayer = new MediaPlayer();
		});
		CircularSeekBar stereo = bar(R.id.stereo);
		// A half turn must give 500 to bands 1 and 3, the virtualizer strength and surroundCount,
		// and enable both effects.
		press(stereo, 1, 2);
		release(stereo);
		Equalizer eq = f.equalizer;
		assertNotNull(eq);
		assertNotNull(PlayerConstants.virtualizer);
		assertEquals(500, eq.getBandLevel((short) 1));
		assertEquals(500, eq.getBandLevel((short) 3));
		assertEquals(500, PlayerConstants.virtualizer.getRoundedStrength());
		assertEquals(500, PlayerConstants.surroundCount);
		assertTrue(eq.getEnabled() && PlayerConstants.virtualizer.getEnabled());
		// Releasing at zero must set everything to 0 and disable both effects.
		press(stereo, 0, 1);
		release(stereo);
		// hasControl() is false under Robolectric, so each first touch makes new effects
		assertEquals(0, f.equalizer.getBandLevel((short) 3));
		assertEquals(0, PlayerConstants.virtualizer.getRoundedStrength());
		assertEquals(0, PlayerConstants.surroundCount);
		assertFalse(f.equalizer.getEnabled() || PlayerConstants.virtualizer.getEnabled());
	}

	// E2: no effects without hasEQ / hasBassBoost, and the level is not saved
	@Test
	public void stereoKnobWithoutDeviceEffectsMakesNone() throws Exception {
		// Both device flags keep their default false, so no effect is made and surroundCount stays
		// 0.
		Tone_Fragment f = open(player());
		CircularSeekBar stereo = bar(R.id.stereo);
		press(stereo, 1, 2);
		release(stereo);
		assertNull(f.equalizer);
		assertNull(PlayerConstants.virtualizer);
		assertEquals(0, PlayerConstants.surroundCount);
	}

	// E3
	@Test
	public void monoKnobSetsBalanceAndSnapsBackNearCentre() throws Exception {
		open(player());
		CircularSeekBar mono = bar(R.id.mono);
		// A quarter turn gives 250: left stays 1 and right is 250/500 = 0.5.
		press(mono, 1, 4);
		assertEquals(250, mono.getProgress());
		assertEquals(1f, shadowOf(MusicServices_yo.mPlayer).getLeftVolume(), 1e-4);
		assertEquals(0.5f, shadowOf(MusicServices_yo.mPlayer).getRightVolume(), 1e-4);
		// 2/5 gives 400, inside the snap window, so release sets 501. Left is then (1000 -
		// 501)/500 = 0.998 and right is 1.
		press(mono, 2, 5);
		release(mono);
		assertEquals(501, mono.getProgress());
		assertEquals(0.998f, shadowOf(MusicServices_yo.mPlayer).getLeftVolume(), 1e-4);
		assertEquals(1f, shadowOf(MusicServices_yo.mPlayer).getRightVolume(), 1e-4);
	}

	// E3: above 500 the left channel drops; no snap at or outside 300 and 700
	@Test
	public void monoKnobRightSideAndSnapWindowEdges() throws Exception {
		open(player());
		CircularSeekBar mono = bar(R.id.mono);
		// Three quarters gives 750, so left is (1000 - 750)/500 = 0.5 and right stays 1.
		press(mono, 3, 4);
		assertEquals(0.5f, shadowOf(MusicServices_yo.mPlayer).getLeftVolume(), 1e-4);
		assertEquals(1f, shadowOf(MusicServices_yo.mPlayer).getRightVolume(), 1e-4);
		// 250, 300, 700 and 750 all hold after release: the snap needs progress strictly between
		// 300 and 700.
		for (int p : new int[] { 250, 300, 700, 750 }) {
			press(mono, p, 1000);
			release(mono);
			assertEquals(p, mono.getProgress());
		}
	}

	// E4
	@Test
	public void volumeKnobSetsStreamClampedAndBroadcastsOnRelease() throws Exception {
		open(() -> {});
		AudioManager am = audio(main);
		final List<String> got = new ArrayList<>();
		// Collects the message of each request-processed broadcast, to prove none is sent until
		// release.
		LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.add(i.getStringExtra("com.test.hope.backend.COPA_MSG"));
			}
		}, new IntentFilter("com.test.hope.backend.REQUEST_PROCESSED"));
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		CircularSeekBar volume = bar(R.id.volume);
		// Three quarters gives progress max*3, so the knob spans max*4 and the stream gets max*3/4
		// in integer division.
		press(volume, 3, 4);
		Host.idle(0);
		assertEquals(max * 3, volume.getProgress());
		assertEquals(max * 3 / 4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(got.isEmpty());
		release(volume);
		Host.idle(0);
		assertEquals(1, got.size());
		assertEquals("VOLUME_SEEK_UPDATE", got.get(0));
		// A press just short of a full turn must still give the maximum stream volume.
		press(volume, 0.999, 1);
		assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	// E5
	@Test
	public void whatsappImageSharesThroughChooser() throws Exception {
		open(() -> {});
		// The WhatsApp image must start a chooser around a SEND addressed to com.whatsapp, with
		// text naming this package.
		main.findViewById(R.id.share_whatsapp).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));
	}
}
