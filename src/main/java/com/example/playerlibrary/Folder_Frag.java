/*
 * Lists the folders that hold songs as grid rows, each with the folder's last name part, its song
 * count and up to four album art thumbnails; opening a folder and playing are left to
 * Library_Frag.
 */
package com.example.playerlibrary;

import android.widget.ListAdapter;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The folders that hold songs; a folder opens its songs.
 */
public class Folder_Frag extends Library_Frag {

	public Folder_Frag() {
		super(Main_openSL.LibState.fromFolder);
	}

	@Override
	ListAdapter groupAdapter() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> counts = new ArrayList<Integer>();
		ArrayList<Object> thumbs = new ArrayList<Object>();
		for (Map.Entry<String, List<MusicRetriever.Item>> folder : retriever.groupSongs(libState)
				.entrySet()) {
			// groupSongs keys by the full parent path, such as /music/rock, so two folders like
			// /a/rock and /b/rock both show "rock" but stay separate rows.
			names.add(new File(folder.getKey()).getName());
			counts.add(folder.getValue().size());
			thumbs.add(artUris(folder.getValue(), 4));
		}
		return new Sticker_Adapter_grid(getActivity(), R.layout.row_grid,
				new Integer[names.size()], names, counts, thumbs);
	}
}
