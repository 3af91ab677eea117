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
		super(Main_openSL.LibState.fromAlbum);
	}

	@Override
	ListAdapter groupAdapter() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> counts = new ArrayList<String>();
		ArrayList<Uri> art = new ArrayList<Uri>();
		for (Map.Entry<String, List<MusicRetriever.Item>> album : retriever.groupSongs(libState)
				.entrySet()) {
			names.add(album.getKey());
			counts.add(String.valueOf(album.getValue().size()));
			art.add(album.getValue().get(0).getAlbumArtUri());
		}
		return new Sticker_Adapter_list_Album(getActivity(), R.layout.row_album,
				new Integer[names.size()], names, counts, art);
	}
}
