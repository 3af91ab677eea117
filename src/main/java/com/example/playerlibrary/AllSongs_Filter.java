/*
 * Runs a title search against MediaStore and puts the result into the all-songs list's adapter.
 * publishResults finds that list by R.id.lv_allSongs in the activity, so the context must be that
 * activity, and AllSong_Frag must already have given the list that id.
 */
package com.example.playerlibrary;

import android.app.Activity;
import android.content.Context;
import android.widget.Filter;
import android.widget.ListView;

import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.util.List;

/**
 * Filters the all-songs list by title and shows the songs found in that list; an empty search
 * shows all songs.
 */
public class AllSongs_Filter extends Filter {
	Context context;

	public AllSongs_Filter(Context context) {
		this.context = context;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// getSongs treats an empty or null constraint as no filter, so clearing the box brings
		// back every song.
		List<MusicRetriever.Item> items = new MusicRetriever(context.getContentResolver())
				.getSongs(constraint);
		results.values = items;
		results.count = items.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		ListView lv = (ListView) ((Activity) context).findViewById(R.id.lv_allSongs);
		Sticker_Adaper_SongsBitmap adapter = (Sticker_Adaper_SongsBitmap) lv.getAdapter();
		adapter.mItems = (List<MusicRetriever.Item>) results.values;
		// The titles are rebuilt from the new mItems, so both lists keep the same length and
		// order.
		adapter.test.clear();
		for (MusicRetriever.Item item : adapter.mItems) {
			adapter.test.add(item.getTitle());
		}
		adapter.notifyDataSetChanged();
	}
}
