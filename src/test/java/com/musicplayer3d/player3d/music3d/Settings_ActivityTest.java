/*
 * Drives Settings_Activity as opened from the main screen's settings button, through its
 * five-group expandable list. It checks header styling, how expanding recolours headers, check
 * boxes held in PlayerConstants and saved on destroy, store and site links, share and mail
 * choosers, the language and rating dialogs, and the ways to close the screen. Helpers address
 * rows by group and child, click them and idle the main looper so posted work runs before any
 * check. The no-handler test registers a single browser answer per URL and turns on activity
 * checking, so unresolved intents fail instead of being recorded.
 */
package com.musicplayer3d.player3d.music3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.setting.LocaleChange;
import com.example.setting.Settings_Activity;
import com.test.hope.util.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Settings_ActivityTest {

	/**
	 * One application serves the preferences, the package manager and the started-intent queue.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the program and opens Settings the way the main screen does. */
	private static ActivityController<Settings_Activity> open() {
		Main_openSL main = Host.launch();
		main.findViewById(R.id.b_settings).performClick();
		// The intent the settings button started is replayed, so Settings gets exactly what the
		// main screen sends; setup runs create, start and resume.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(Settings_Activity.class, intent).setup();
	}

	private static ExpandableListView list(Activity a) {
		return (ExpandableListView) a.findViewById(R.id.exp_list);
	}

	/**
	 * Collapsed children have no flat position, so the group is expanded first. The click then
	 * goes through the list's child-click path, and idle runs what it posts.
	 */
	private static void click(Activity a, int g, int c) {
		ExpandableListView exp = list(a);
		if (!exp.isGroupExpanded(g)) exp.expandGroup(g);
		// The packed position becomes a flat index. For example, with group 0 expanded, child 0 of
		// group 0 is flat 1, right after its header.
		exp.performItemClick(null, exp.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the most recently started activity intent, or null when none was started.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Builds a fresh header view for the group's current expanded state, so the colour reflects
	 * what the adapter gives that state.
	 */
	private static int headerColor(ExpandableListView exp, int g) {
		View v = exp.getExpandableListAdapter().getGroupView(g, exp.isGroupExpanded(g), null, exp);
		return ((TextView) v.findViewById(R.id.tv_group_name)).getCurrentTextColor();
	}

	/** The check box of the row that the list shows for child c of group g. */
	private static CheckBox box(ExpandableListView exp, int g, int c) {
		if (!exp.isGroupExpanded(g)) exp.expandGroup(g);
		// Scrolling the child into view lets getChildAt find it. ListView holds only on-screen
		// rows, hence the offset by the first visible position.
		exp.setSelectedChild(g, c, false);
		idle();
		int flat = exp.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
		return (CheckBox) exp.getChildAt(flat - exp.getFirstVisiblePosition()).findViewById(R.id.chkbx_setting);
	}

	/** Checks that the latest started activity is a chooser and returns the intent it offers. */
	private Intent chosen() {
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private void registerOnly(String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "browser";
		info.activityInfo.name = "browser.Web";
		// One browser activity answers a VIEW of this exact URL, and checkActivities(true) makes
		// starting anything unresolved throw instead of succeeding.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
		shadowOf(app).checkActivities(true);
	}

	@Test
	public void s1_opensWithBoldHeaderPaddingFiveGroupsAboutExpanded_andRecoloursHeaders() {
		Settings_Activity s = open().get();
		TextView header = (TextView) s.findViewById(R.id.tv_setting_header);
		// The header typeface family must equal the bold-typeface string resource.
		assertEquals(s.getString(R.string.text_typeface_bold),
				shadowOf(header.getTypeface()).getFontDescription().getFamilyName());
		// The platform status-bar height must be positive and equal the top padding of the main
		// layout.
		int bar = s.getResources().getDimensionPixelSize(
				s.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		assertTrue(bar > 0);
		assertEquals(bar, s.findViewById(R.id.layout_settings_main).getPaddingTop());

		ExpandableListView exp = list(s);
		ExpandableListAdapter adapter = exp.getExpandableListAdapter();
		assertEquals(5, adapter.getGroupCount());
		for (int g = 0; g < 5; g++) {
			View v = adapter.getGroupView(g, false, null, exp);
			assertNotNull(v.findViewById(R.id.iv_group).getBackground());
			// Only group 4 starts expanded.
			assertEquals(g == 4, exp.isGroupExpanded(g));
		}
		int theme = s.getColor(R.color.theme_color), white = s.getColor(R.color.white_color);
		assertEquals(theme, headerColor(exp, 4));
		assertEquals(white, headerColor(exp, 0));
		// A header click toggles group 0 and switches its colour between theme and white, while
		// group 4 stays expanded and keeps the theme colour.
		exp.performItemClick(null, exp.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
		assertTrue(exp.isGroupExpanded(0));
		assertEquals(theme, headerColor(exp, 0));
		exp.performItemClick(null, exp.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
		assertFalse(exp.isGroupExpanded(0));
		assertEquals(white, headerColor(exp, 0));
		assertEquals(theme, headerColor(exp, 4));
	}

	@Test
	public void s2_checkBoxesLiveInPlayerConstants_savedOnDestroy_readBackOnNextStart() {
		ActivityController<Settings_Activity> c = open();
		ExpandableListView exp = list(c.get());
		// only Rotation (2,0), Notification (3,0) and Lock screen (3,1) carry a box
		assertEquals(View.GONE, box(exp, 0, 0).getVisibility());
		assertEquals(View.GONE, box(exp, 3, 2).getVisibility());
		assertEquals(View.GONE, box(exp, 4, 0).getVisibility());
		// Boxes default to unchecked, so these clicks set (2,0) and (3,1) to true while (3,0)
		// stays false.
		box(exp, 2, 0).performClick();
		box(exp, 3, 1).performClick();
		assertEquals(true, ((List<?>) PlayerConstants.arlIsChecked.get(2)).get(0));
		assertEquals(false, ((List<?>) PlayerConstants.arlIsChecked.get(3)).get(0));
		assertEquals(true, ((List<?>) PlayerConstants.arlIsChecked.get(3)).get(1));
		// The flags reach preferences only on destroy, under keys "chkstate_<group> <child>".
		c.pause().stop().destroy();

		SharedPreferences p = app.getSharedPreferences(app.getString(R.string.chkbx_preference), Context.MODE_PRIVATE);
		assertTrue(p.getBoolean("chkstate_2 0", false));
		assertFalse(p.getBoolean("chkstate_3 0", true));
		assertTrue(p.getBoolean("chkstate_3 1", false));

		// A second open must read the saved flags back into the boxes.
		exp = list(open().get());
		assertTrue(box(exp, 2, 0).isChecked());
		assertFalse(box(exp, 3, 0).isChecked());
		assertTrue(box(exp, 3, 1).isChecked());
	}

	/** A row reused for a child of another group leaves the box it showed before as it was. */
	@Test
	public void checkedBoxesSurviveTheirRowsBeingReusedForAboutRows() {
		ExpandableListView exp = list(open().get());
		box(exp, 3, 0).performClick();
		box(exp, 3, 1).performClick();
		// Collapsing group 3 and scrolling to the top hands its rows to other children, yet both
		// flags must stay true.
		exp.collapseGroup(3);
		exp.setSelection(0);
		idle();
		assertEquals(Arrays.asList(true, true, false, false), PlayerConstants.arlIsChecked.get(3));
	}

	@Test
	public void s3_buyNowOpensStorePageOfProVersion() {
		// Child (0,0) opens the store page of the pro app named by the pro_musicplayer string.
		click(open().get(), 0, 0);
		Intent i = next();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=" + app.getString(R.string.pro_musicplayer), i.getDataString());
	}

	@Test
	public void s4_buyFromWebInviteDialogSharesThroughChooserAndBackCloses() {
		Settings_Activity s = open().get();
		// Child (0,1) shows an AlertDialog; both its share button and its invite text must start
		// the same text chooser carrying the package name.
		click(s, 0, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof android.support.v7.app.AlertDialog && d.isShowing());
		for (int id : new int[] {R.id.b_share, R.id.tv_inviteapP}) {
			d.findViewById(id).performClick();
			Intent send = chosen();
			assertEquals("text/plain", send.getType());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(s.getPackageName()));
		}
		// The back image must dismiss the dialog.
		d.findViewById(R.id.iv_shareDBack).performClick();
		assertFalse(d.isShowing());
	}

	private static ListView languages(Activity s) {
		// Child (3,2) opens a dialog listing 21 languages.
		click(s, 3, 2);
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_settings_languages);
		assertEquals(21, lv.getAdapter().getCount());
		return lv;
	}

	private static boolean checked(ListView lv, int row) {
		// A row counts as checked only when the adapter map's "checked" flag and the radio button
		// of a freshly built row both agree.
		return (Boolean) ((HashMap<?, ?>) lv.getAdapter().getItem(row)).get("checked")
				&& ((RadioButton) lv.getAdapter().getView(row, null, lv).findViewById(R.id.rb_Choice)).isChecked();
	}

	@Test
	public void s5_languageChoiceIsSavedAppliedAndRestartsTheScreen() {
		Settings_Activity s = open().get();
		ListView lv = languages(s);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(checked(lv, 0));
		// Picking row 7 moves the single check off row 0. Done then saves index 7, applies "de",
		// closes the dialog, finishes and restarts Settings.
		lv.performItemClick(lv.getAdapter().getView(7, null, lv), 7, 7);
		assertTrue(checked(lv, 7));
		assertFalse(checked(lv, 0));
		d.findViewById(R.id.iv_done_langages).performClick();
		idle();

		assertEquals(7, new LocaleChange(app).getPreferenceLanguage());
		assertEquals("de", s.getResources().getConfiguration().locale.getLanguage());
		assertFalse(d.isShowing());
		assertTrue(s.isFinishing());
		Intent restart = next();
		assertEquals(Settings_Activity.class.getName(), restart.getComponent().getClassName());

		// The restarted screen must show the saved choice.
		lv = languages(Robolectric.buildActivity(Settings_Activity.class, restart).setup().get());
		assertTrue(checked(lv, 7));
		assertFalse(checked(lv, 0));
	}

	@Test
	public void s6_ourSiteOpensTheSite() {
		// Child (4,0) opens the our_site URL.
		click(open().get(), 4, 0);
		Intent i = next();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(app.getString(R.string.our_site), i.getDataString());
	}

	@Test
	public void s7_shareToFriendsSendsTextThroughChooser() {
		Settings_Activity s = open().get();
		click(s, 4, 1);
		Intent send = chosen();
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(s.getPackageName()));
	}

	private static RatingBar rate(Activity s) {
		// Child (4,2) opens the rating dialog.
		click(s, 4, 2);
		return (RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rate_bar);
	}

	@Test
	public void s8_rateUsFromThreeAndAHalfOpensStoreElseThanks_submitCloses() {
		Settings_Activity s = open().get();
		// A rating of 3.5 counts as high: it opens this app's store page with a toast asking for a
		// review. 3 starts nothing and thanks instead; either way the dialog closes.
		rate(s).setRating(3.5f);
		Dialog d = ShadowDialog.getLatestDialog();
		Intent i = next();
		assertEquals("market://details?id=" + s.getPackageName(), i.getDataString());
		assertEquals(s.getString(R.string.please_rate_us_on_play_store), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());

		rate(s).setRating(3f);
		d = ShadowDialog.getLatestDialog();
		assertNull(next());
		assertEquals(s.getString(R.string.thank_you_for_rate_us_), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());

		// With no rating set, the dialog stays open until submit.
		rate(s);
		d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.button_submitRate).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void s9_feedbacksAndContactToDevOfferAnEmailChooser() {
		Settings_Activity s = open().get();
		// Each pair holds a child of group 4 and the address resource its mail must carry.
		int[][] cases = {{4, R.string.email_feed}, {5, R.string.email_dev}};
		for (int[] k : cases) {
			click(s, 4, k[0]);
			Intent send = chosen();
			assertEquals("message/rfc822", send.getType());
			assertArrayEquals(new String[] {s.getString(k[1])}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		}
	}

	@Test
	public void s10_backArrowHeaderAndBackFinishTheScreen() {
		// 0 stands for the back key rather than a view id.
		for (int id : new int[] {R.id.iv_LibSetting_back, R.id.tv_setting_header, 0}) {
			Settings_Activity s = open().get();
			if (id == 0) s.onBackPressed();
			else s.findViewById(id).performClick();
			assertTrue(s.isFinishing());
		}
	}

	@Test
	public void whenNoAppAnswers_buyNowAndRateFallBackToWeb_mailShowsToast() {
		// With only browser answers registered, the store links must fall back to their http
		// pages. Mail children start nothing and show the no-client toast.
		Settings_Activity s = open().get();
		String pro = s.getString(R.string.pro_musicplayer);
		registerOnly("http://play.google.com/store/apps/details?id=" + pro);
		registerOnly("http://play.google.com/store/apps/details?id=" + s.getPackageName());
		click(s, 0, 0);
		assertEquals("http://play.google.com/store/apps/details?id=" + pro, next().getDataString());
		rate(s).setRating(5f);
		assertEquals("http://play.google.com/store/apps/details?id=" + s.getPackageName(), next().getDataString());

		for (int child : new int[] {4, 5}) {
			// Resetting ensures the toast read belongs to this click.
			ShadowToast.reset();
			click(s, 4, child);
			assertNull(next());
			assertEquals(s.getString(R.string.there_are_no_email_clients_installed_),
					ShadowToast.getTextOfLatestToast());
		}
	}
}
