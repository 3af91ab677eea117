/*
 * Supplies the pages of a ViewPager and builds the custom tab view that PagerSlidingTabStrip shows
 * for each page. The constructor loads the tab titles from a string array resource and a bold
 * typeface from assets once. getPageView then pairs the title and icon at the same index. The
 * pager calls getCount for the page total, getItem for each page's fragment and getPageView for
 * each tab, so all three must agree on positions 0 through 4.
 */
package com.example.playerlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.musicplayer3d.player3d.music3d.R;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter implements
		PagerSlidingTabStrip.ViewTabProvider {
	Context context;
	LayoutInflater li;

	String[] lib_text_tabs;
    Typeface typefaceB;

	/**
	 * Fixed page count that must match the five icons and the five fragment branches in getItem.
	 */
	final int PAGE_COUNT = 5;

	public SampleFragmentPagerAdapter(FragmentManager fm, Context c) {
		super(fm);
		this.context = c;
		li = LayoutInflater.from(context);
		// The title array needs an entry for every position below PAGE_COUNT, because getPageView
		// indexes it directly.
		lib_text_tabs = context.getResources().getStringArray(R.array.library_tab_array);
        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.text_typeface_bold));
	}

    private Integer[] icons = {
            R.drawable.lib_all_song_icon_hover,
            R.drawable.lib_folder_icon_hover,
            R.drawable.lib_playlist_icon_hover,
            R.drawable.lib_album_icon_hover,
            R.drawable.lib_artist_icon_hover,
    };

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f;
		// FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
		// branch builds a new instance. Any position outside 0 to 4 falls back to the same
		// fragment type as position 0.
		switch (position) {
		case 0:
			f = new AllSong_Frag();
			System.gc();
			break;
		case 1:
			f = new Folder_Frag();
			System.gc();
			break;
		case 2:
			f = new PlayList_Frag();
			System.gc();
			break;
		case 3:
			f = new Album_Frag();
			System.gc();
			break;
		case 4:
			f = new Artist_Frag();
			System.gc();
			break;
		default:
			f = new AllSong_Frag();
			System.gc();
			break;
		}
		return f;
	}

	@Override
	public View getPageView(int position) {
		View v = li.inflate(R.layout.tab_grid_image, null);
		ImageView iv = (ImageView) v.findViewById(R.id.imageTab_Lib);
		TextView tv = (TextView) v.findViewById(R.id.textTab_Lib);
        tv.setText(lib_text_tabs[position]);
        tv.setTypeface(typefaceB);

        // Icon and title share the index, so position 2 shows icons[2] beside lib_text_tabs[2].
        iv.setBackgroundResource(icons[position]);
        return v;
	}
}
