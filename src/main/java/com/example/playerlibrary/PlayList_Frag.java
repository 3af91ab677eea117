/*
 * Lists the playlists as grid rows with name, song count and up to four album art thumbnails, and
 * opens one to its songs like the other pages. A long press first opens the playlist the normal
 * way, which sets groupPosition and the header, then replaces the adapter with an editor whose row
 * icons remove a song from the playlist in MediaStore and from the rows.
 */
package com.example.playerlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The playlists; a playlist opens its songs. A long press opens it for editing, where a song's
 * delete icon removes it from the playlist.
 */
public class PlayList_Frag extends Library_Frag {

	public PlayList_Frag() {
		super(Main_openSL.LibState.fromPlaylist);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the playlist list reacts to a long press; inside an opened playlist,
				// returning false leaves the event unhandled.
				if (groupPosition >= 0) {
					return false;
				}
				openGroup(position, (String) view.getTag());
				// getPlaylists keeps name order, the same order groupAdapter listed, so the row
				// position picks the matching playlist id.
				showEditor(new ArrayList<Long>(retriever.getPlaylists().keySet()).get(position));
				return true;
			}
		});
		return v;
	}

	@Override
	ListAdapter groupAdapter() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> counts = new ArrayList<Integer>();
		ArrayList<Object> thumbs = new ArrayList<Object>();
		// Each playlist costs a full song query plus a member query, through getPlaylistSongs.
		for (Map.Entry<Long, String> playlist : retriever.getPlaylists().entrySet()) {
			List<MusicRetriever.Item> items = retriever.getPlaylistSongs(playlist.getKey());
			names.add(playlist.getValue());
			counts.add(items.size());
			thumbs.add(artUris(items, 4));
		}
		return new Sticker_Adapter_grid_playlist(getActivity(), R.layout.row_grid,
				new Integer[names.size()], names, counts, thumbs);
	}

	@Override
	ListAdapter songAdapter(List<MusicRetriever.Item> items) {
		return new Sticker_Adaper_SongsBitmap_Playlist(getActivity(), R.layout.row_song,
				new Integer[items.size()], items);
	}

	void showEditor(final long playlistId) {
		final ArrayList<String> ids = new ArrayList<String>();
		final ArrayList<Songs> songs = new ArrayList<Songs>();
		for (MusicRetriever.Item item : retriever.getPlaylistSongs(playlistId)) {
			ids.add(String.valueOf(item.getId()));
			songs.add(new Songs(item));
		}
		lv.setAdapter(new Sticker_Adapter_Manupulation_Playlist(getActivity(),
				R.layout.row_song_edit, ids, songs) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				v.findViewById(R.id.abc_list_divider_mtrl_alpha).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View icon) {
								// The row adapter must tag the icon with the song's id as a Long.
								Long songId = (Long) icon.getTag();
								retriever.removeFromPlaylist(playlistId, songId);
								// the library drops every member with that song id: so do the rows
								int index;
								// The loop ends only once no entry in ids matches, so remove must
								// take the id out of ids; songs is cut first at the same index,
								// while ids still holds it, so the two lists stay aligned.
								while ((index = ids.indexOf(songId.toString())) >= 0) {
									songs.remove(index);
									remove(ids.get(index));
								}
							}
						});
				return v;
			}
		});
	}
}
