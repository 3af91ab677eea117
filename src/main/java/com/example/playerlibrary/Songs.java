package com.example.playerlibrary;

import android.net.Uri;

import com.test.hope.service.MusicRetriever;

/**
 * A song as the folder, album, artist and playlist-editing lists show it.
 */
public class Songs {
	MusicRetriever.Item item;

	public Songs(MusicRetriever.Item item) {
		this.item = item;
	}

	public Long getSongId() {
		return item.getId();
	}

	public String getSong() {
		return item.getTitle();
	}

	public String getSongArtist() {
		return item.getArtist();
	}

	public String getSongDur() {
		return item.getDuration();
	}

	public Uri getSongArtUri() {
		return item.getAlbumArtUri();
	}
}
