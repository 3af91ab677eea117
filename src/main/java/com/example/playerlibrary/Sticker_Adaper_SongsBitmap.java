/*
 * Binds one row per song: title, artist and duration text, a circular album image loaded by Glide,
 * and the song id stored as the tag on two child views. The ArrayAdapter is backed by the string
 * list test, which sets the row count, while each row's content is read from mItems at the same
 * position, so mItems must hold at least as many entries. Rows reuse a ViewHolder kept in the
 * view's tag, and the row whose id equals PlayerConstants.currentPlayingSongID is drawn in the
 * theme color. getFilter hands out one lazily created filter, and the Scrollable methods give a
 * quick-scroll indicator each title's first letter.
 */
package com.example.playerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

public class Sticker_Adaper_SongsBitmap extends ArrayAdapter<String> implements
		Scrollable, Filterable {
	Context context;
	int layoutResourceId;
    Typeface typefaceB;
    Typeface typeface;
	LayoutInflater inflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	int lastPosition = -1;
	Animation animation = AnimationUtils.loadAnimation(getContext(),
			R.anim.slide_in_from_right);
	Animation animation2 = AnimationUtils.loadAnimation(getContext(),
			R.anim.slide_in_from_right);
	ArrayList<String> test;
	List<MusicRetriever.Item> mItems;

	public Sticker_Adaper_SongsBitmap(Context context, int resource,
			ArrayList<String> test, List<MusicRetriever.Item> mItems) {
		super(context, resource, test);

		this.context = context;
		layoutResourceId = resource;
		this.mItems = mItems;
		typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));

		this.test = test;

	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated, not on
	 * every rebind during scrolling.
	 */
	static class ViewHolder {
		public ImageView iv,ivm;
		public TextView tv, tv2,tv3;

        public View ivtv;
	}

	AllSongs_Filter allSongs_Filter;

	@Override
	public Filter getFilter() {
		// Created on first request and then reused, so every caller gets the same filter instance.
		if (allSongs_Filter == null) {
			allSongs_Filter = new AllSongs_Filter(context);
		}
		return allSongs_Filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Only a freshly inflated row gets a holder and its typefaces; a recycled convertView
		// already carries both from its first pass.
		if (v == null) {
			v = inflater.inflate(layoutResourceId, null);

			ViewHolder holder = new ViewHolder();
			holder.iv = (ImageView) v.findViewById(R.id.song_Art);
			holder.ivm = (ImageView) v.findViewById(R.id.quickActionIV);
			holder.ivtv = v.findViewById(R.id.song_ArtView);
			holder.tv = (TextView) v.findViewById(R.id.songTitle);
            holder.tv2 = (TextView) v.findViewById(R.id.artistName);
            holder.tv3 = (TextView) v.findViewById(R.id.allSongDurationtv);
            holder.tv.setTypeface(typefaceB);
            holder.tv2.setTypeface(typeface);
            holder.tv3.setTypeface(typefaceB);
			v.setTag(holder);

		}
		final ViewHolder holder = (ViewHolder) v.getTag();
		try {
			holder.tv.setText(mItems.get(position).getTitle());
			holder.tv2.setText(mItems.get(position).getArtist());
			holder.tv3.setText(mItems.get(position).getDuration());
			// load the album art as a circular image
			Glide.with(context).load(mItems.get(position).getAlbumArtUri().toString()).asBitmap().centerCrop().placeholder(R.drawable.default_icon) .thumbnail(0.1f)
					.into(new BitmapImageViewTarget(holder.iv) {
						@Override
						protected void setResource(Bitmap resource) {
							// Glide delivers the decoded bitmap here; wrapping it in a
							// RoundedBitmapDrawable with setCircular(true) clips it to a circle
							// before it reaches the ImageView.
							RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
							circularBitmapDrawable.setCircular(true);
							holder.iv.setImageDrawable(circularBitmapDrawable);
                        }
					});
			
				holder.ivm.setTag(mItems.get(position).getId());
                holder.ivtv.setTag(mItems.get(position).getId());

			// Both branches set all three colors because recycled rows keep their previous color;
			// without the white branch, a row reused from the playing song would stay highlighted.
			// With currentPlayingSongID at 42, only the row whose item id is 42 turns
			// theme-colored.
			if(PlayerConstants.currentPlayingSongID == mItems.get(position).getId()){
				holder.tv.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.tv2.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.tv3.setTextColor(context.getResources().getColor(R.color.theme_color));
			}else{
				holder.tv.setTextColor(context.getResources().getColor(R.color.white_color));
                holder.tv2.setTextColor(context.getResources().getColor(R.color.white_color));
                holder.tv3.setTextColor(context.getResources().getColor(R.color.white_color));
			}
			
			Log.e("", "mItems " + mItems.size());
			Log.e("", "test " + test.size());
		} catch (Exception one) {
			// If any step above throws, for example toString on a null album-art URI, the tags are
			// still set here so the row keeps its song id even with partial content.
			holder.ivtv.setTag(mItems.get(position).getId());
			holder.ivm.setTag(mItems.get(position).getId());
		}

		return v;
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// Returns the title's first character as the scroll indicator, so "Yesterday" gives "Y";
		// an empty title makes charAt(0) throw.
		return Character.toString(mItems.get(childposition).getTitle().charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// The quick-scroll position is the row index itself; groupposition plays no part because
		// the list is flat.
		return childposition;
	}
}
