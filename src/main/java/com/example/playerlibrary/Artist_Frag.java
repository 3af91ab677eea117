/*
 * Shows the songs grouped by artist, reusing Album_Frag's grouping loop with a different row
 * adapter.
 */
package com.example.playerlibrary;

import android.net.Uri;
import android.widget.ListAdapter;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;

import java.util.ArrayList;

/**
 * The artists, listed like the albums; an artist opens their songs.
 */
public class Artist_Frag extends Album_Frag {

	public Artist_Frag() {
		// groupSongs keys on the artist name for any state other than fromFolder and fromAlbum, so
		// this state groups by artist.
		super(Main_openSL.LibState.fromAtist);
	}

	@Override
	ListAdapter entryAdapter(ArrayList<String> names, ArrayList<String> counts, ArrayList<Uri> art) {
		return new Sticker_Adapter_list_Artist(getActivity(), R.layout.row_album,
				new Integer[names.size()], names, counts, art);
	}
}
