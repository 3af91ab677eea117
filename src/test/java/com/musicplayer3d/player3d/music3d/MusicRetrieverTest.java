package com.musicplayer3d.player3d.music3d;

import static org.junit.Assert.assertEquals;

import com.test.hope.service.MusicRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicRetrieverTest {
	private MediaStoreStandIn media;
	private MusicRetriever retriever;

	@Before
	public void setUp() {
		// A fresh install per test keeps ids and groups from leaking between tests.
		media = MediaStoreStandIn.install();
		retriever = new MusicRetriever(RuntimeEnvironment.getApplication().getContentResolver());
	}

	/**
	 * Collects titles in list order, so order itself is compared.
	 */
	private static List<String> titles(List<MusicRetriever.Item> items) {
		List<String> titles = new ArrayList<String>();
		for (MusicRetriever.Item item : items) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void songsAreGroupedByFolderPathAlbumAndArtistInNameAndTitleOrder() {
		media.addSong("Zulu", "Ann", "Blue", "/sd/b/rock/zulu.mp3", 9000);
		media.addSong("Echo", "Bob", "Blue", "/sd/a/rock/echo.mp3", 600000);
		media.addSong("Delta", "Ann", "Red", "/sd/b/rock/delta.mp3", 61000);

		// folders of one name in two places stay apart
		assertEquals(Arrays.asList("/sd/a/rock", "/sd/b/rock"),
				new ArrayList<String>(retriever.groupSongs(Main_openSL.LibState.fromFolder).keySet()));
		// Index 1 of the sorted folder keys is /sd/b/rock, whose songs come in title order: Delta,
		// then Zulu.
		assertEquals(Arrays.asList("Delta", "Zulu"),
				titles(retriever.getList(Main_openSL.LibState.fromFolder, 1)));
		// Album index 0 is Blue, ahead of Red, and holds Echo and Zulu. Artist index 1 is Bob,
		// with only Echo.
		assertEquals(Arrays.asList("Echo", "Zulu"),
				titles(retriever.getList(Main_openSL.LibState.fromAlbum, 0)));
		assertEquals(Arrays.asList("Echo"), titles(retriever.getList(Main_openSL.LibState.fromAtist, 1)));
		// A null state lists every song by title.
		assertEquals(Arrays.asList("Delta", "Echo", "Zulu"), titles(retriever.getList(null, 0)));
		// the title search ignores case
		assertEquals(Arrays.asList("Delta", "Zulu"), titles(retriever.getSongs("L")));
		// 9000 ms gives 0:09, 600000 gives 10:00 and 61000 gives 1:01: seconds are padded to two
		// digits, minutes are not.
		assertEquals(Arrays.asList("0:09", "10:00", "1:01"), Arrays.asList(
				retriever.getSongs("zulu").get(0).getDuration(),
				retriever.getSongs("echo").get(0).getDuration(),
				retriever.getSongs("delta").get(0).getDuration()));
	}

	@Test
	public void playlistsKeepTheirOrderAndLoseOnlyTheRemovedMember() {
		long a = media.addSong("Alpha", "Ann", "Blue", "/sd/alpha.mp3", 1000);
		long b = media.addSong("Beta", "Ann", "Blue", "/sd/beta.mp3", 1000);
		long road = media.addPlaylist("Road", b, a);
		long home = media.addPlaylist("Home", a);

		// Home is expected before Road even though Road was added first, so playlists come in name
		// order.
		assertEquals(Arrays.asList("Home", "Road"), new ArrayList<String>(retriever.getPlaylists().values()));
		// Index 1 is Road, after Home, and its songs follow play order: b, then a.
		assertEquals(Arrays.asList("Beta", "Alpha"),
				titles(retriever.getList(Main_openSL.LibState.fromPlaylist, 1)));
		// Song a leaves only Road and stays in Home, so the delete must be limited to the playlist
		// in the members URI.
		retriever.removeFromPlaylist(road, a);
		assertEquals(Arrays.asList("Beta"), titles(retriever.getPlaylistSongs(road)));
		assertEquals(Arrays.asList("Alpha"), titles(retriever.getPlaylistSongs(home)));
	}
}
