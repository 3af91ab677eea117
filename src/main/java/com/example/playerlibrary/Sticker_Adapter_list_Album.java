/*
 * Fills list rows for albums, each with one circular cover image, a bold title and a song count.
 * The ArrayAdapter base sizes the list from the Integer array, and getView reads the title, count
 * text and cover Uri at the same position from three parallel lists. Covers load through Glide,
 * and the row of the album that is playing is tinted while the library is in album mode. The
 * Scrollable methods give a quick-scroll bar the title's first letter.
 */
package com.example.playerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;

public class Sticker_Adapter_list_Album extends ArrayAdapter<Integer> implements Scrollable {


	/**
	 * Field initializers run after super(), so getContext() already holds the constructor's
	 * context.
	 */
	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Context for parent activity.
	Context context;

	// Resource id of layout.
	int layoutResourceId;

	TextView tv;

	ArrayList<String> arlMainTitle = null;

	ArrayList<String> arlSecondryTitle = null;

	Typeface typefaceB;
	Typeface typeface;

	/**
	 * One cover Uri per row, read at the row's position.
	 */
	ArrayList<Uri> arlId_uri = null;

	/**
	 * getCount() is the length of the third argument; mainTitle, secondryTitle and uri need
	 * entries for every position up to it.
	 */
	public Sticker_Adapter_list_Album(Context context, int layoutResourceId, Integer[] test, ArrayList<String> mainTitle, ArrayList<String> secondryTitle, ArrayList<Uri> uri) {
		super(context, layoutResourceId, test);

		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.arlMainTitle = mainTitle;
		this.arlSecondryTitle = secondryTitle;
		this.arlId_uri = uri;

		typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
		typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if(v == null) {
			v = inflater.inflate(layoutResourceId, null);
		}

		final ImageView iv = (ImageView) v.findViewById(R.id.album_AlbumArt);
		final TextView tv = (TextView) v.findViewById(R.id.albumName);
		final TextView tv2 = (TextView) v.findViewById(R.id.album_songCount);
		try
		{
			// Center-crops the cover, shows a tenth-size thumbnail first, then hands the bitmap to
			// the target below, which makes it circular.
			Glide.with(context).load(arlId_uri.get(position)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv.setImageDrawable(circularBitmapDrawable);
				}
			});

		}

		catch (Exception e)
		{
		}

		tv.setTypeface(typefaceB);
		tv2.setTypeface(typeface);
		tv.setText(arlMainTitle.get(position));

		// The count arrives as text; trimming only affects the test, so " 1" matches as one song
		// but is displayed untrimmed as " 1 Song".
		if (arlSecondryTitle.get(position).trim().equals("1")){
			tv2.setText(arlSecondryTitle.get(position).toString()+" Song");
		}else{
			tv2.setText(arlSecondryTitle.get(position).toString()+" Songs");
		}

		// The highlight needs both album mode and a matching play position; the else branch clears
		// it from recycled rows.
		if(Main_openSL.lState == Main_openSL.LibState.fromAlbum && PlayerConstants.currentFolderPlayPosition == position)
		{
			tv.setTextColor(context.getResources().getColor(R.color.theme_color));
			tv2.setTextColor(context.getResources().getColor(R.color.theme_color));

		}
		else
		{
			tv.setTextColor(context.getResources().getColor(R.color.white_color));
			tv2.setTextColor(context.getResources().getColor(R.color.white_color));
		}
		
		v.setTag(arlMainTitle.get(position));


		return v;

	}
	
	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {

		// Uses the title's first character, e.g. "Abbey" gives "A"; an empty title makes charAt(0)
		// throw.
		return Character.toString(arlMainTitle.get(childposition).charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {

		// The list has no groups, so each child position maps straight to its scroll position.
		return childposition;
	}

}
