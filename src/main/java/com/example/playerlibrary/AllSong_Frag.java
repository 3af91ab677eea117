package com.example.playerlibrary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * All songs in one list, with a search box that filters them by title.
 */
public class AllSong_Frag extends Library_Frag {
	List<MusicRetriever.Item> allSongs;
	Sticker_Adaper_SongsBitmap adapter;

	public AllSong_Frag() {
		super(Main_openSL.LibState.fromAllSongs);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// AllSongs_Filter finds the list by this id
		lv.setId(R.id.lv_allSongs);
		EditText search = (EditText) v.findViewById(R.id.et_search);
		search.setVisibility(View.VISIBLE);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				adapter.getFilter().filter(s);
			}
		});
		return v;
	}

	/**
	 * The one list of this page is open from the start.
	 */
	@Override
	ListAdapter groupAdapter() {
		groupPosition = 0;
		allSongs = retriever.getSongs(null);
		ArrayList<String> titles = new ArrayList<String>();
		for (MusicRetriever.Item item : allSongs) {
			titles.add(item.getTitle());
		}
		adapter = new Sticker_Adaper_SongsBitmap(getActivity(), R.layout.row_song, titles, allSongs);
		return adapter;
	}

	/**
	 * A song of the filtered list plays from its place among all songs.
	 */
	@Override
	void play(int position) {
		long id = adapter.mItems.get(position).getId();
		for (int i = 0; i < allSongs.size(); i++) {
			if (allSongs.get(i).getId() == id) {
				super.play(i);
			}
		}
	}
}
