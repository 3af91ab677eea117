/*
 * Robolectric tests that drive the app as a user does: they launch Main_openSL through Host,
 * switch tabs, tap rows and run the services the app started. They then check row texts, the
 * player's data source, the shared playing-song id and the highlight colour. Alpha and Gamma share
 * artist Ann and album First under /music/rock, Beta is alone in /music/jazz, and playlist Mix
 * holds Gamma, Alpha, Gamma.
 */
package com.musicplayer3d.player3d.music3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playerlibrary.AllSong_Frag;
import com.example.playerlibrary.Album_Frag;
import com.example.playerlibrary.Artist_Frag;
import com.example.playerlibrary.Folder_Frag;
import com.example.playerlibrary.PlayList_Frag;
import com.test.hope.service.MusicRetriever;
import com.test.hope.service.MusicServices_yo;
import com.test.hope.util.PlayerConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private MediaStoreStandIn media;
	private long alpha, beta, gamma;
	private Main_openSL main;

	@Before
	public void setUp() {
		media = MediaStoreStandIn.install();
		alpha = media.addSong("Alpha", "Ann", "First", "/music/rock/alpha.mp3", 185000);
		beta = media.addSong("Beta", "Bob", "Second", "/music/jazz/beta.mp3", 65000);
		gamma = media.addSong("Gamma", "Ann", "First", "/music/rock/gamma.mp3", 200000);
		// Gamma is listed twice so the playlist tests can check duplicate members.
		media.addPlaylist("Mix", gamma, alpha, gamma);
		// The rows are added before launch, so the pages' first queries already see them.
		main = Host.launch();
	}

	private ListView page(int tab) throws Exception {
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(tab).performClick();
		Host.idle(0);
		View page = main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
		// AllSong_Frag gives tab 0's list the id lv_allSongs, and the other pages keep lv_library.
		return (ListView) page.findViewById(tab == 0 ? R.id.lv_allSongs : R.id.lv_library);
	}

	private List<String> texts(ListView lv, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			texts.add(((TextView) lv.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private void tap(ListView lv, int position) throws Exception {
		// This calls the list's item click listener with the row view, whose tag the library pages
		// read as the group name.
		lv.performItemClick(lv.getChildAt(position), position, position);
		Host.idle(0);
	}

	// taps a song, lets the service play it, and checks that it plays and its row is highlighted
	private void assertPlays(ListView lv, int position, long songId, int titleId) throws Exception {
		tap(lv, position);
		// A tap only requests play; the service intents the app started are handed to
		// MusicServices_yo here, before the player is checked.
		Host.runServices();
		assertTrue(MusicServices_yo.mPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(main, ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)),
				shadowOf(MusicServices_yo.mPlayer).getDataSource());
		assertEquals(songId, PlayerConstants.currentPlayingSongID);
		// This idle lets the refresh broadcast redraw the rows before the colour check.
		Host.idle(0);
		// A titleId of 0 skips the highlight check for lists whose song rows show no highlight.
		if (titleId != 0) {
			assertHighlighted(lv, position, titleId);
		}
	}

	private void assertHighlighted(ListView lv, int position, int textId) {
		assertEquals(main.getResources().getColor(R.color.theme_color),
				((TextView) lv.getChildAt(position).findViewById(textId)).getCurrentTextColor());
	}

	@Test
	public void tabsShowIconAndLabelAndSwitchPages() throws Exception {
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
		assertEquals(5, tabs.getChildCount());
		assertEquals("Albums", ((TextView) tabs.getChildAt(3).findViewById(R.id.textTab_Lib)).getText());
		assertTrue(tabs.getChildAt(3).findViewById(R.id.imageTab_Lib).getBackground() != null);
		Class<?>[] pages = { AllSong_Frag.class, Folder_Frag.class, PlayList_Frag.class,
				Album_Frag.class, Artist_Frag.class };
		for (int tab = 4; tab >= 0; tab--) {
			page(tab);
			assertEquals(tab, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
			assertTrue(tabs.getChildAt(tab).isSelected());
			assertEquals(pages[tab], main.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getClass());
		}
	}

	@Test
	public void allSongsSearchQuickScrollAndPlay() throws Exception {
		ListView lv = page(0);
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), texts(lv, R.id.songTitle));
		assertEquals(Arrays.asList("3:05", "1:05", "3:20"), texts(lv, R.id.allSongDurationtv));

		TextView quickScroll = (TextView) ((View) lv.getParent()).findViewById(R.id.quickscroll);
		// A touch at the bottom of the quick-scroll bar jumps to the last section, "G" for Gamma,
		// and selects row 2.
		quickScroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5,
				quickScroll.getHeight() - 1, 0));
		assertEquals("G", quickScroll.getText().toString());
		assertEquals(2, lv.getSelectedItemPosition());

		EditText search = (EditText) main.findViewById(R.id.et_search);
		search.setText("zz");
		// Filtering runs on a worker thread, so the looper runs for 200 ms before the list is
		// read.
		Host.idle(200);
		assertEquals(0, lv.getCount());
		search.setText("mm");
		Host.idle(200);
		assertEquals(Arrays.asList("Gamma"), texts(lv, R.id.songTitle));
		// the one song found plays from its place among all songs
		assertPlays(lv, 0, gamma, R.id.songTitle);
		assertEquals(Main_openSL.LibState.fromAllSongs, Main_openSL.lState);
		// The filtered list's position 0 maps back to Gamma's index 2 among all songs, through
		// AllSong_Frag.play.
		assertEquals(2, PlayerConstants.toPlayPosition);
		search.setText("");
		Host.idle(200);
		assertEquals(3, lv.getCount());
	}

	@Test
	public void folderOpensItsSongsAndPlaysTheTappedOne() throws Exception {
		ListView lv = page(1);
		// Folders are sorted by full path, so /music/jazz comes before /music/rock, and each shows
		// only its last name part.
		assertEquals(Arrays.asList("jazz", "rock"), texts(lv, R.id.tv_lib_folder_name));
		assertEquals(Arrays.asList("1 Song", "2 Songs"), texts(lv, R.id.tv_lib_folder_song_count));
		tap(lv, 1);
		assertEquals(Arrays.asList("Alpha", "Gamma"), texts(lv, R.id.songTitle));
		assertPlays(lv, 1, gamma, R.id.songTitle);
		// rock is row 1 of the folders, so the service rebuilds the list from group 1.
		assertEquals(1, PlayerConstants.currentFolderPlayPosition);
		// the header leads back to the folders, where the playing one is highlighted
		TextView header = (TextView) ((View) lv.getParent().getParent()).findViewById(R.id.tv_lib_header);
		assertEquals("< rock", header.getText().toString());
		header.performClick();
		Host.idle(0);
		assertHighlighted(lv, 1, R.id.tv_lib_folder_name);
	}

	private static Bitmap secondThumbnail(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.secondBlock)).getDrawable()).getBitmap();
	}

	// a row that was loading a folder's or playlist's thumbnails, reused for one with fewer songs
	@Test
	public void aReusedGridRowKeepsTheDefaultIconWhereItsGroupHasNoThumbnail() throws Exception {
		// With Solo added, the playlist tab has a group of three songs and one of one, as the
		// folder tab has rock with two and jazz with one.
		media.addPlaylist("Solo", beta);
		String[] fuller = { "rock", "Mix" };
		for (int tab = 1; tab <= 2; tab++) {
			ListView lv = page(tab);
			// more is the row of the fuller group; with just two rows, 1 - more is the other row.
			int more = texts(lv, R.id.tv_lib_folder_name).indexOf(fuller[tab - 1]), fewer = 1 - more;
			ListAdapter adapter = lv.getAdapter();
			// The row built for the fuller group is passed as convertView for the other one, so
			// the adapter must drop what it began loading for the old group.
			View reused = adapter.getView(fewer, adapter.getView(more, null, lv), lv);
			// Gives background thumbnail work time to finish, so a late result for the old group
			// would appear.
			Host.idle(300);
			assertSame(secondThumbnail(lv.getChildAt(fewer)), secondThumbnail(reused));
		}
	}

	@Test
	public void playlistOpensPlaysAndItsEditorRemovesASong() throws Exception {
		ListView lv = page(2);
		// Mix counts three songs because both of Gamma's members count.
		assertEquals(Arrays.asList("3 Songs"), texts(lv, R.id.tv_lib_folder_song_count));
		tap(lv, 0);
		assertEquals(Arrays.asList("Gamma", "Alpha", "Gamma"), texts(lv, R.id.songTitle));
		// its rows have no highlight: the playlist has it
		assertPlays(lv, 1, alpha, 0);
		((View) lv.getParent().getParent()).findViewById(R.id.tv_lib_header).performClick();
		Host.idle(0);
		assertHighlighted(lv, 0, R.id.tv_lib_folder_name);
		// Calls the long-press listener directly on row 0, Mix, which opens the playlist editor.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		Host.idle(0);
		assertEquals(Arrays.asList("Gamma", "Alpha", "Gamma"), texts(lv, R.id.songTitle_m));
		// Gamma stands twice: removing it drops both its rows, as the library drops both members
		lv.getChildAt(0).findViewById(R.id.abc_list_divider_mtrl_alpha).performClick();
		Host.idle(0);
		assertEquals(Arrays.asList("Alpha"), texts(lv, R.id.songTitle_m));
		MusicRetriever retriever = new MusicRetriever(main.getContentResolver());
		// Removing Gamma dropped both its members from the library too, so only Alpha is left in
		// Mix.
		assertEquals(1, retriever.getPlaylistSongs(retriever.getPlaylists().keySet().iterator().next()).size());
		// Editor rows still play: position 0 is Alpha, taken from the playlist as it is after the
		// removal.
		assertPlays(lv, 0, alpha, 0);
	}

	@Test
	public void albumOpensItsSongsAndPlaysTheTappedOne() throws Exception {
		ListView lv = page(3);
		// Albums sort by name, and First holds two songs, Alpha and Gamma.
		assertEquals(Arrays.asList("First", "Second"), texts(lv, R.id.albumName));
		assertEquals(Arrays.asList("2 Songs", "1 Song"), texts(lv, R.id.album_songCount));
		tap(lv, 0);
		assertEquals(Arrays.asList("Alpha", "Gamma"), texts(lv, R.id.songTitle));
		assertPlays(lv, 0, alpha, R.id.songTitle);
	}

	@Test
	public void artistOpensTheirSongsAndPlaysTheTappedOne() throws Exception {
		ListView lv = page(4);
		assertEquals(Arrays.asList("Ann", "Bob"), texts(lv, R.id.albumName));
		tap(lv, 1);
		assertEquals(Arrays.asList("Beta"), texts(lv, R.id.songTitle));
		assertPlays(lv, 0, beta, R.id.songTitle);
		// Playing from the artist page leaves the shared list state at fromAtist, which the
		// service used to rebuild the list.
		assertEquals(Main_openSL.LibState.fromAtist, Main_openSL.lState);
	}
}
