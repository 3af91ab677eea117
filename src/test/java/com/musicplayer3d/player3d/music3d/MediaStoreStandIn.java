/*
 * Registers a content provider under the "media" authority, backed by three tables of an in-memory
 * SQLite database. Tests write rows through addSong and addPlaylist, while the app's resolver
 * reads and deletes go through query and delete, which map the URI path to a table. One instance
 * is kept at a time: each install closes the previous database and starts with empty tables.
 */
package com.musicplayer3d.player3d.music3d;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for the device's media library, which the Robolectric host lacks: the "media"
 * authority's songs, playlists and playlist members, kept in an in-memory SQLite database and
 * fed with the songs a test or the start makes. Each song can also be played by MediaPlayer.
 */
public class MediaStoreStandIn extends ContentProvider {
	/**
	 * The provider from the latest install, whose database the next install closes.
	 */
	private static MediaStoreStandIn installed;
	private SQLiteDatabase db;

	/**
	 * Each call builds and creates a fresh provider for the "media" authority, so ids and rows
	 * never carry over from earlier calls.
	 */
	public static MediaStoreStandIn install() {
		if (installed != null) {
			installed.db.close();
		}
		installed = Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media").get();
		return installed;
	}

	@Override
	public boolean onCreate() {
		// A null path makes the database live in memory only, so it is lost when closed.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
				+ " album TEXT, album_id INTEGER, duration INTEGER, _data TEXT, is_music INTEGER)");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
				+ " audio_id INTEGER, play_order INTEGER)");
		return true;
	}

	public long addSong(String title, String artist, String album, String path, long duration) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("artist", artist);
		values.put("album", album);
		// album_id keeps only the low 16 bits of the album name's hash, giving 0 to 65535. Equal
		// names always share an id, so songs of one album group together, but different names can
		// collide.
		values.put("album_id", album.hashCode() & 0xffff);
		values.put("duration", duration);
		values.put("_data", path);
		values.put("is_music", 1);
		long id = db.insert("media", null, values);
		// Registers the song's content URI (the external audio URI plus the row id) with
		// ShadowMediaPlayer, so a MediaPlayer given that URI can prepare with this duration,
		// narrowed to int.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)),
				new ShadowMediaPlayer.MediaInfo((int) duration, 0));
		return id;
	}

	public long addPlaylist(String name, long... songIds) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		long id = db.insert("playlists", null, values);
		// play_order follows argument order from 0, so addPlaylist("Road", b, a) puts b first.
		for (int i = 0; i < songIds.length; i++) {
			values = new ContentValues();
			values.put("playlist_id", id);
			values.put("audio_id", songIds[i]);
			values.put("play_order", i);
			db.insert("members", null, values);
		}
		return id;
	}

	// .../audio/media, .../audio/playlists or .../audio/playlists/<id>/members
	private String table(Uri uri) {
		return uri.getLastPathSegment().equals("members") ? "members" : uri.getPathSegments().get(2);
	}

	/**
	 * For members, the caller's selection is ANDed with "playlist_id = ?". A null selection yields
	 * just that clause.
	 */
	private String where(Uri uri, String selection) {
		return table(uri).equals("members")
				? DatabaseUtils.concatenateWhere(selection, "playlist_id = ?") : selection;
	}

	/**
	 * The playlist id from segment 3 (external/audio/playlists/<id>/members) is appended after the
	 * caller's args, matching the placeholder that where() appends last.
	 */
	private String[] args(Uri uri, String[] selectionArgs) {
		return table(uri).equals("members") ? DatabaseUtils.appendSelectionArgs(selectionArgs,
				new String[] { uri.getPathSegments().get(3) }) : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// No grouping or having clause is applied; the sort order passes straight through.
		return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
				null, null, sortOrder);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Rows written through the resolver are not stored: insert returns null and update reports 0
	 * rows, so only addSong and addPlaylist fill the tables.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
