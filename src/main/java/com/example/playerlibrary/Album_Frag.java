/*
 * Lists the songs grouped by album, one row per group with its name, song count and the first
 * song's album art; Library_Frag handles opening a group and playing. Subclasses reuse this
 * grouping loop and change only the row adapter through entryAdapter.
 */
package com.example.playerlibrary;

import android.net.Uri;
import android.widget.ListAdapter;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The albums; an album opens its songs.
 */
public class Album_Frag extends Library_Frag {

	public Album_Frag() {
		// This constructor groups by album; Artist_Frag passes its own state through the other
		// one.
		this(Main_openSL.LibState.fromAlbum);
	}

	Album_Frag(Main_openSL.LibState libState) {
		super(libState);
	}

	@Override
	ListAdapter groupAdapter() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> counts = new ArrayList<String>();
		ArrayList<Uri> art = new ArrayList<Uri>();
		for (Map.Entry<String, List<MusicRetriever.Item>> group : retriever.groupSongs(libState)
				.entrySet()) {
			names.add(group.getKey());
			counts.add(String.valueOf(group.getValue().size()));
			// get(0) always has a song, because groupSongs creates a key only when it adds a song
			// to it.
			art.add(group.getValue().get(0).getAlbumArtUri());
		}
		return entryAdapter(names, counts, art);
	}

	ListAdapter entryAdapter(ArrayList<String> names, ArrayList<String> counts, ArrayList<Uri> art) {
		return new Sticker_Adapter_list_Album(getActivity(), R.layout.row_album,
				new Integer[names.size()], names, counts, art);
	}
}
