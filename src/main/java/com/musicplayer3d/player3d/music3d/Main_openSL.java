/*
 * Sets up the app: it records the start time and screen size, notes whether the device offers
 * equalizer and bass boost effects, loads the saved settings check states and applies the saved
 * language, then shows the library pager with its tab strip. LibState and lState name the list a
 * song is played from, and the library pages and the music service share them.
 */
package com.musicplayer3d.player3d.music3d;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.example.playereffects.Tone_Fragment;
import com.example.playerlibrary.SampleFragmentPagerAdapter;
import com.example.setting.LocaleChange;
import com.example.setting.Settings_Activity;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;
import java.util.Date;

/**
 * The start: the music library in five tabs, with buttons that open the effects (tone) page and
 * the settings.
 */
public class Main_openSL extends FragmentActivity {

	/**
	 * The list that a song is played from.
	 */
	public enum LibState {
		fromAllSongs, fromFolder, fromPlaylist, fromAlbum, fromAtist
	}

	/**
	 * The music service reads this to rebuild the list a song is played from; getList treats null
	 * as all songs.
	 */
	public static LibState lState;
	// start time in ms
	public static long timeini;
	// the number of children of each settings group, in SetStandardGroups' order
	private static final int[] SETTINGS_CHILD_COUNTS = { 2, 0, 1, 4, 6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timeini = new Date().getTime();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		PlayerConstants.displayWidth = metrics.widthPixels;
		PlayerConstants.displayHeight = metrics.heightPixels;
		for (AudioEffect.Descriptor effect : AudioEffect.queryEffects()) {
			// With |= a flag stays true once any effect of that type is found; these flags are
			// never cleared here, so a true value lasts for the whole process.
			PlayerConstants.hasEQ |= effect.type.equals(AudioEffect.EFFECT_TYPE_EQUALIZER);
			PlayerConstants.hasBassBoost |= effect.type.equals(AudioEffect.EFFECT_TYPE_BASS_BOOST);
		}
		readCheckStates();
		LocaleChange localeChange = new LocaleChange(getApplicationContext());
		// The locale is applied before setContentView, so resources loaded while inflating use the
		// chosen language.
		getResources().updateConfiguration(
				localeChange.getLocle(localeChange.getPreferenceLanguage()), metrics);

		setContentView(R.layout.main_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), this));
		((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);

		findViewById(R.id.b_effects).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap adds a new Tone_Fragment over the pager on the back stack, so Back
				// removes it again.
				getSupportFragmentManager().beginTransaction()
						.add(R.id.tone_container, new Tone_Fragment()).addToBackStack(null).commit();
			}
		});
		findViewById(R.id.b_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main_openSL.this, Settings_Activity.class));
			}
		});
	}

	/**
	 * Reads back the check-box states that Settings_Activity saves as "chkstate_<group> <child>".
	 */
	private void readCheckStates() {
		SharedPreferences sharedPref = getSharedPreferences(
				getString(R.string.chkbx_preference), MODE_PRIVATE);
		// A fresh list replaces the old one on each creation, so states are not appended twice.
		PlayerConstants.arlIsChecked = new ArrayList<Object>();
		for (int i = 0; i < SETTINGS_CHILD_COUNTS.length; i++) {
			ArrayList<Boolean> b = new ArrayList<Boolean>();
			// With counts {2, 0, 1, 4, 6} this reads 13 keys, for example "chkstate_3 1" for group
			// 3 child 1; group 1 gets an empty list, and a missing key reads as false.
			for (int s = 0; s < SETTINGS_CHILD_COUNTS[i]; s++) {
				b.add(sharedPref.getBoolean("chkstate_" + i + " " + s, false));
			}
			PlayerConstants.arlIsChecked.add(b);
		}
	}
}
