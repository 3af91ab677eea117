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
 * The artists; an artist opens their songs.
 */
public class Artist_Frag extends Library_Frag {

	public Artist_Frag() {
		super(Main_openSL.LibState.fromAtist);
	}

	@Override
	ListAdapter groupAdapter() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> counts = new ArrayList<String>();
		ArrayList<Uri> art = new ArrayList<Uri>();
		for (Map.Entry<String, List<MusicRetriever.Item>> artist : retriever.groupSongs(libState)
				.entrySet()) {
			names.add(artist.getKey());
			counts.add(String.valueOf(artist.getValue().size()));
			art.add(artist.getValue().get(0).getAlbumArtUri());
		}
		return new Sticker_Adapter_list_Artist(getActivity(), R.layout.row_album,
				new Integer[names.size()], names, counts, art);
	}
}
