/*
 * Fills grid cells for a folder library screen, each with a bold name, a song count and up to four
 * circular thumbnails. The ArrayAdapter base takes its item count from the Integer array, while
 * getView reads text and images at the same position from three parallel lists. Thumbnails load
 * asynchronously through Glide, and a shared default bitmap stands in for any that are missing.
 * The cell for the folder that is playing, per the static library state and play position, is
 * tinted with the theme color, and the Scrollable methods give a quick-scroll bar first-letter
 * labels.
 */
package com.example.playerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class Sticker_Adapter_grid extends ArrayAdapter<Integer> implements Scrollable {

	/**
	 * Field initializers run after the super constructor call, so getContext() already returns the
	 * context passed to the constructor.
	 */
	LayoutInflater inflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Context for parent activity.
	Context context;

	// Resource id of layout.
	int layoutResourceId;

	TextView tv;

	ArrayList<String> albumName = null;

	ArrayList<Integer> songCount = null;

	// Per-item lists of thumbnail URIs.
	ArrayList<Object> arlThumbBitmaps = null;

	/**
	 * Fallback image for any block without a thumbnail, decoded and scaled once here so every cell
	 * shares one instance.
	 */
	Bitmap bitmap2;

	Typeface typefaceB;
	Typeface typeface;

	/**
	 * The length of the third argument sets getCount(); albumName, noOfSong and arlThumbBitmap are
	 * read at the same positions, so each needs at least that many entries.
	 */
	public Sticker_Adapter_grid(Context context, int layoutResourceId, Integer[] test, ArrayList<String> albumName, ArrayList<Integer> noOfSong, ArrayList<Object> arlThumbBitmap) {
		super(context, layoutResourceId, test);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.albumName = albumName;
		this.songCount = noOfSong;
		this.arlThumbBitmaps = arlThumbBitmap;
		typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
		typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));
		bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon);
		bitmap2 = Bitmap.createScaledBitmap(bitmap2, 100, 100, true);
	}

	@SuppressWarnings("unchecked")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// A recycled cell keeps its old images, text and color, so each of them is set again below
		// on every call.
		if (v == null) {
			v = inflater.inflate(layoutResourceId, null);
		}

		final ImageView iv1 = (ImageView) v.findViewById(R.id.firstBlock);
		final ImageView iv2 = (ImageView) v.findViewById(R.id.secondBlock);
		final ImageView iv3 = (ImageView) v.findViewById(R.id.thirdBlock);
		final ImageView iv4 = (ImageView) v.findViewById(R.id.fourthBlock);
		final TextView tv = (TextView) v.findViewById(R.id.tv_lib_folder_name);
		final TextView tv2 = (TextView) v.findViewById(R.id.tv_lib_folder_song_count);

		tv.setTypeface(typefaceB);
		tv2.setTypeface(typeface);

		ArrayList<Uri> arlbitmap = null;

		try
		{
			// The element is expected to be a list of Uris; if the position is out of range or the
			// element is not an ArrayList, the exception is swallowed and arlbitmap stays null, so
			// all four blocks take the fallback path.
			arlbitmap = (ArrayList<Uri>) arlThumbBitmaps.get(position);
		}
		catch(Exception e)
		{

		}

		// Each block falls back to the default icon when no thumbnail exists at its index.
		try {
			// Example: with two Uris, blocks one and two load them, while get(2) and get(3) throw
			// IndexOutOfBoundsException and blocks three and four show bitmap2. thumbnail(0.1f)
			// first shows a tenth-size copy of the image while the full one loads.
			Glide.with(context).load(arlbitmap.get(0)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv1) {
				@Override
				protected void setResource(Bitmap resource) {
					// Wraps the center-cropped bitmap in a circular drawable so the square crop
					// shows as a circle.
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv1.setImageDrawable(circularBitmapDrawable);
				}
			});
		} catch (Exception e) {
			// Clearing cancels any request still pending on this recycled view from an earlier
			// position, so it cannot later replace the default icon.
			Glide.clear(iv1);
			iv1.setImageBitmap(bitmap2);
		}

		try
		{
			Glide.with(context).load(arlbitmap.get(1)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv2) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv2.setImageDrawable(circularBitmapDrawable);
				}
			});

		}
		catch(Exception e)
		{
			Glide.clear(iv2);
			iv2.setImageBitmap(bitmap2);

		}
		try
		{
			Glide.with(context).load(arlbitmap.get(2)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv3) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv3.setImageDrawable(circularBitmapDrawable);
				}
			});

		}
		catch(Exception e)
		{
			Glide.clear(iv3);
			iv3.setImageBitmap(bitmap2);
		}
		try
		{
			Glide.with(context).load(arlbitmap.get(3)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv4) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv4.setImageDrawable(circularBitmapDrawable);
				}
			});

		}
		catch(Exception e)
		{
			Glide.clear(iv4);
			iv4.setImageBitmap(bitmap2);
		}


		tv.setText(albumName.get(position));
		// The Integer unboxes for the comparison: a count of 1 gives "1 Song", 12 gives "12
		// Songs".
		if(songCount.get(position) == 1)
			tv2.setText(songCount.get(position).toString() + " Song");
		else
			tv2.setText(songCount.get(position).toString() + " Songs");


		// Highlights only in folder mode when this position equals the shared play position; the
		// else branch resets recycled cells that were highlighted before.
		if(Main_openSL.lState == Main_openSL.LibState.fromFolder && PlayerConstants.currentFolderPlayPosition == position)
		{
			tv.setTextColor(context.getResources().getColor(R.color.theme_color));
			tv2.setTextColor(context.getResources().getColor(R.color.theme_color));

		}
		else
		{
			tv.setTextColor(context.getResources().getColor(R.color.white_color));
			tv2.setTextColor(context.getResources().getColor(R.color.white_color));


		}
		
		v.setTag(albumName.get(position));
		return v;

		

	}
	
	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {

		// The label is the first character of the name, e.g. "Rock" gives "R"; an empty name makes
		// charAt(0) throw.
		return Character.toString(albumName.get(childposition).charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {

		// The grid is flat, so the child position is the scroll target and the group position is
		// ignored.
		return childposition;
	}

}
