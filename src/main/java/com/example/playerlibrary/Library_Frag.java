/*
 * Base of the library pages: one ListView switches between the subclass's group list and the songs
 * of one opened group. groupPosition tells the two modes apart, so a tap opens a group in the
 * first mode and plays a song in the second; the header returns to the groups. A local broadcast
 * from the music service makes the current adapter redraw, so its highlight follows the playing
 * song.
 */
package com.example.playerlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;
import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A library page: a list of folders, playlists, albums or artists whose entry opens its songs. The
 * header above the songs leads back to the entries; tapping a song plays it.
 */
abstract class Library_Frag extends Fragment {
	/**
	 * Passed to MusicRetriever to group songs and to fetch an opened group's songs, and passed on
	 * when a song is played.
	 */
	final Main_openSL.LibState libState;
	ListView lv;
	TextView header;
	MusicRetriever retriever;
	// the opened entry, -1 while the entries are shown
	int groupPosition = -1;

	// the music service tells when a song starts: the highlight follows it
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
	};

	Library_Frag(Main_openSL.LibState libState) {
		this.libState = libState;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.library_page, container, false);
		lv = (ListView) v.findViewById(R.id.lv_library);
		header = (TextView) v.findViewById(R.id.tv_lib_header);
		// The retriever must exist before the showGroups call at the end of this method, because
		// every groupAdapter uses it.
		retriever = new MusicRetriever(getActivity().getContentResolver());
		((QuickScroll) v.findViewById(R.id.quickscroll)).init(lv);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showGroups();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (groupPosition < 0) {
					// The header title comes from the tapped row view's tag, so the group row
					// adapter must tag each row with the group's name.
					openGroup(position, (String) view.getTag());
				} else {
					play(position);
				}
			}
		});
		// Registered each time the view is created and unregistered in onDestroyView, so the
		// receiver only touches lv while the view exists.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
				new IntentFilter("com.test.hope.backend.REQUEST_PROCESSED"));
		showGroups();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
	}

	void showGroups() {
		// Resetting to -1 before swapping the adapter makes the next tap open a group instead of
		// playing.
		groupPosition = -1;
		header.setVisibility(View.GONE);
		lv.setAdapter(groupAdapter());
	}

	abstract ListAdapter groupAdapter();

	void openGroup(int position, String name) {
		groupPosition = position;
		header.setText("< " + name);
		header.setVisibility(View.VISIBLE);
		// position is the row index in the group list, and getList indexes the same ordered
		// groups, so a row matches its group only while the media library stays unchanged between
		// the two queries.
		lv.setAdapter(songAdapter(retriever.getList(libState, position)));
	}

	ListAdapter songAdapter(List<MusicRetriever.Item> items) {
		ArrayList<Songs> songs = new ArrayList<Songs>();
		for (MusicRetriever.Item item : items) {
			songs.add(new Songs(item));
		}
		return new Sticker_Adaper_SongsPath(getActivity(), R.layout.row_song,
				new Integer[songs.size()], songs);
	}

	void play(int position) {
		// The music service rebuilds the list from this position with getList, so it is stored
		// before the play request.
		PlayerConstants.currentFolderPlayPosition = groupPosition;
		new TabView_Library_Activity().playSong(libState, position, getActivity());
	}

	/**
	 * The album art of up to max of the songs.
	 */
	static ArrayList<Uri> artUris(List<MusicRetriever.Item> items, int max) {
		// Stops at max or at the list's end, whichever comes first: 3 songs with max 4 give 3
		// URIs, and 10 songs give 4.
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < items.size() && i < max; i++) {
			uris.add(items.get(i).getAlbumArtUri());
		}
		return uris;
	}
}
