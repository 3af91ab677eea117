/*
 * Wraps MediaStore queries through a ContentResolver and turns each audio row into an Item.
 * getSongs is the base query; groupSongs and getPlaylistSongs call it again and work on its result
 * in memory. getList maps a library state and group position back to the list the pages showed, so
 * pages and service agree on positions only while the media library stays unchanged between
 * queries.
 */
package com.test.hope.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.musicplayer3d.player3d.music3d.Main_openSL;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads the device's music from MediaStore: all songs in title order, the songs grouped by folder,
 * album or artist in name order, and the playlists with their songs in play order.
 */
public class MusicRetriever {
	private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
	ContentResolver mContentResolver;

	public MusicRetriever(ContentResolver cr) {
		mContentResolver = cr;
	}

	/**
	 * All songs, or those whose title contains titleFilter when it is not empty.
	 */
	public List<Item> getSongs(CharSequence titleFilter) {
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String[] args = null;
		if (titleFilter != null && titleFilter.length() > 0) {
			selection += " AND " + MediaStore.Audio.Media.TITLE + " LIKE ?";
			// The filter is a bound argument wrapped in %, so "mm" matches Gamma; a % or _ in the
			// typed text still acts as a LIKE wildcard.
			args = new String[] { "%" + titleFilter + "%" };
		}
		List<Item> items = new ArrayList<Item>();
		// The projection fixes the indexes read below (0 id, 1 title, 2 artist, 3 album, 4 album
		// id, 5 duration, 6 path), and rows come sorted by title.
		Cursor cur = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
						MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
						MediaStore.Audio.Media.DATA },
				selection, args, MediaStore.Audio.Media.TITLE);
		if (cur == null) {
			return items;
		}
		while (cur.moveToNext()) {
			items.add(new Item(cur.getLong(0), cur.getString(1), cur.getString(2),
					cur.getString(3), cur.getLong(4), cur.getLong(5), cur.getString(6)));
		}
		cur.close();
		return items;
	}

	/**
	 * Songs grouped by their file's folder (fromFolder), album (fromAlbum) or artist (fromAtist),
	 * keyed and ordered by that name.
	 */
	public TreeMap<String, List<Item>> groupSongs(Main_openSL.LibState by) {
		TreeMap<String, List<Item>> groups = new TreeMap<String, List<Item>>();
		for (Item item : getSongs(null)) {
			// /music/rock/alpha.mp3 gives the folder key /music/rock; any state besides fromFolder
			// and fromAlbum, fromAllSongs included, groups by artist. TreeMap orders keys by
			// String.compareTo, so upper-case names sort before lower-case ones.
			String key = by == Main_openSL.LibState.fromFolder ? new File(item.path).getParent()
					: by == Main_openSL.LibState.fromAlbum ? item.album : item.artist;
			if (!groups.containsKey(key)) {
				groups.put(key, new ArrayList<Item>());
			}
			groups.get(key).add(item);
		}
		return groups;
	}

	/**
	 * Playlist ids and names, in name order.
	 */
	public LinkedHashMap<Long, String> getPlaylists() {
		// The LinkedHashMap keeps the cursor's name order, which PlayList_Frag and getList rely on
		// to turn a row position into a playlist id.
		LinkedHashMap<Long, String> playlists = new LinkedHashMap<Long, String>();
		Cursor cur = mContentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME },
				null, null, MediaStore.Audio.Playlists.NAME);
		if (cur != null) {
			while (cur.moveToNext()) {
				playlists.put(cur.getLong(0), cur.getString(1));
			}
			cur.close();
		}
		return playlists;
	}

	public List<Item> getPlaylistSongs(long playlistId) {
		List<Item> songs = getSongs(null);
		List<Item> items = new ArrayList<Item>();
		Cursor cur = mContentResolver.query(
				MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
				new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID }, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER);
		if (cur == null) {
			return items;
		}
		// Members come in play order and each is matched against every song, so a song listed
		// twice, like Gamma in Mix, is added twice; a member missing from getSongs' music rows is
		// dropped.
		while (cur.moveToNext()) {
			for (Item item : songs) {
				if (item.getId() == cur.getLong(0)) {
					items.add(item);
				}
			}
		}
		cur.close();
		return items;
	}

	public void removeFromPlaylist(long playlistId, long songId) {
		// Deletes every member row with that audio id, so a song listed twice leaves the playlist
		// completely.
		mContentResolver.delete(
				MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
				MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ?",
				new String[] { String.valueOf(songId) });
	}

	/**
	 * The songs of the list that the library chose: those of the folder, playlist, album or artist
	 * at groupPosition, or all songs.
	 */
	public List<Item> getList(Main_openSL.LibState state, int groupPosition) {
		if (state == Main_openSL.LibState.fromPlaylist) {
			// groupPosition indexes the playlists in name order, the order PlayList_Frag lists
			// them in.
			return getPlaylistSongs(new ArrayList<Long>(getPlaylists().keySet()).get(groupPosition));
		}
		if (state == null || state == Main_openSL.LibState.fromAllSongs) {
			return getSongs(null);
		}
		// The TreeMap's values are copied in key order, so position 1 of the folders [/music/jazz,
		// /music/rock] gives rock's songs.
		return new ArrayList<List<Item>>(groupSongs(state).values()).get(groupPosition);
	}

	public static class Item {
		long id;
		String title, artist, album, path;
		long albumId, duration;

		public Item(long id, String title, String artist, String album, long albumId,
				long duration, String path) {
			this.id = id;
			this.title = title;
			this.artist = artist;
			this.album = album;
			this.albumId = albumId;
			this.duration = duration;
			this.path = path;
		}

		public long getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getArtist() {
			return artist;
		}

		/**
		 * Minutes and seconds, e.g. 185000 ms is "3:05".
		 */
		public String getDuration() {
			long seconds = duration / 1000;
			return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
		}

		public Uri getURI() {
			return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
		}

		public Uri getAlbumArtUri() {
			return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
		}
	}
}
