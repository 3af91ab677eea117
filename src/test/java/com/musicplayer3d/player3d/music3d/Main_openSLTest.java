/*
 * Launches the main screen under Robolectric after seeding one equalizer effect descriptor, one
 * saved check-box state and a saved language choice. It then checks what the launch recorded in
 * PlayerConstants and the locale it applied. The effects button must show a tone page that back
 * removes, and the settings button must start Settings_Activity.
 */
package com.musicplayer3d.player3d.music3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.view.ViewGroup;

import com.example.playereffects.Tone_Fragment;
import com.example.setting.LocaleChange;
import com.example.setting.Settings_Activity;
import com.test.hope.util.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioEffect;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class Main_openSLTest {

	@Test
	public void launchReadsTheDeviceAndSavedStateThenOpensTonePageAndSettings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Only an equalizer descriptor is registered with ShadowAudioEffect, so the launch is
		// expected to set hasEQ true and hasBassBoost false.
		ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(
				AudioEffect.EFFECT_TYPE_EQUALIZER.toString(),
				AudioEffect.EFFECT_TYPE_EQUALIZER.toString(), "", "eq", ""));
		// The key "chkstate_3 1" holds group 3, child 1, so the launch must surface it as the
		// second entry of arlIsChecked.get(3).
		app.getSharedPreferences("chkbx_preference", Context.MODE_PRIVATE).edit()
				.putBoolean("chkstate_3 1", true).commit();
		// Language index 7 must resolve to "de", as asserted below.
		new LocaleChange(app).updatePreferenceLanguage((short) 7);

		Main_openSL main = Host.launch();

		// timeini is read as a millisecond timestamp set during the launch, so it must fall within
		// the last minute.
		assertTrue(new Date().getTime() - Main_openSL.timeini < 60000);
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, PlayerConstants.displayWidth);
		assertEquals(main.getResources().getDisplayMetrics().heightPixels, PlayerConstants.displayHeight);
		assertTrue(PlayerConstants.hasEQ);
		assertFalse(PlayerConstants.hasBassBoost);
		assertEquals(5, PlayerConstants.arlIsChecked.size());
		// Group 3 holds four flags, and only the one seeded above is true.
		assertEquals(Arrays.asList(false, true, false, false), PlayerConstants.arlIsChecked.get(3));
		assertEquals(6, ((java.util.List<?>) PlayerConstants.arlIsChecked.get(4)).size());
		assertEquals("de", main.getResources().getConfiguration().locale.getLanguage());
		assertEquals(5, ((ViewGroup) main.findViewById(R.id.tabs)).getChildCount());

		main.findViewById(R.id.b_effects).performClick();
		// Gives the tap time to put the tone page in its container before it is read.
		Host.idle(500);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tone_container) instanceof Tone_Fragment);
		assertNotNull(main.findViewById(R.id.volume));
		// Back must pop the tone page, and after idling its volume knob is gone from the view
		// tree.
		main.onBackPressed();
		Host.idle(0);
		assertNull(main.findViewById(R.id.volume));

		main.findViewById(R.id.b_settings).performClick();
		assertEquals(Settings_Activity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
