/*
 * Binds playlist entries to grid cells that show a name, a song count and up to four round
 * thumbnails. getCount() comes from the Integer array given to the ArrayAdapter base, and getView
 * looks up name, count and a list of thumbnail Uris at that same position. Each thumbnail block is
 * loaded by Glide and falls back to one shared default bitmap. The cell whose position matches the
 * shared play position is shown in the theme color only while the library is in playlist mode.
 * Unlike the folder grid, it offers no quick-scroll labels.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;

public class Sticker_Adapter_grid_playlist extends ArrayAdapter<Integer> {


	/**
	 * Runs after super(), so getContext() returns the context handed to the constructor.
	 */
	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);

	Context context;

	int layoutResourceId;

	TextView tv;

	ArrayList<String> albumName = null;

	ArrayList<Integer> songCount = null;

	/**
	 * Each element is cast to a list of Uris in getView; only its first four entries are ever
	 * shown.
	 */
	ArrayList<Object> arlThumbBitmaps = null;

	/**
	 * Default icon, decoded and scaled once, reused by every block that has no thumbnail.
	 */
	Bitmap bitmap2;

	Typeface typefaceB;
	Typeface typeface;

	/**
	 * Typefaces and the fallback bitmap are built once here, so rows reuse them rather than
	 * reading assets on each getView call.
	 */
	public Sticker_Adapter_grid_playlist(Context context, int layoutResourceId, Integer[] test, ArrayList<String> albumName, ArrayList<Integer> noOfSong, ArrayList<Object> arlThumbBitmap) {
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

		// Inflates only when there is no recycled view; a reused view still holds the previous
		// position's content until overwritten below.
		if (v == null) {
			v = inflater.inflate(layoutResourceId, null);
		}

		final ImageView iv1 = (ImageView) v.findViewById(R.id.firstBlock);
		final ImageView iv2 = (ImageView) v.findViewById(R.id.secondBlock);
		final ImageView iv3 = (ImageView) v.findViewById(R.id.thirdBlock);
		final ImageView iv4 = (ImageView) v.findViewById(R.id.fourthBlock);
		final TextView tv = (TextView) v.findViewById(R.id.tv_lib_folder_name);
		final TextView tv2 = (TextView) v.findViewById(R.id.tv_lib_folder_song_count);

		ArrayList<Uri> arlbitmap = null;

		try
		{
			// A bad index or non-list element is swallowed, leaving arlbitmap null so every block
			// below throws and takes its fallback.
			arlbitmap = (ArrayList<Uri>) arlThumbBitmaps.get(position);
		}
		catch(Exception e)
		{

		}

		tv.setTypeface(typefaceB);
		tv2.setTypeface(typeface);

		// Each block falls back to the default icon when no thumbnail exists at its index.
		try {
			// Example: an empty Uri list makes get(0) through get(3) all throw, so all four blocks
			// show the default icon.
			Glide.with(context).load(arlbitmap.get(0)).asBitmap().centerCrop()
					.placeholder(R.drawable.default_icon)
					.thumbnail(0.1f)
					.into(new BitmapImageViewTarget(iv1) {
				@Override
				protected void setResource(Bitmap resource) {
					// Replaces Glide's default bitmap handling so the loaded image is drawn as a
					// circle.
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					iv1.setImageDrawable(circularBitmapDrawable);
				}
			});
		} catch (Exception e) {
			// Cancels a load still attached to this reused view, so a late result for another
			// playlist cannot overwrite the fallback.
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
		// The singular label applies only to exactly one song; 0 gives "0 Songs".
		if(songCount.get(position) == 1)
			tv2.setText(songCount.get(position).toString() + " Song");
		else
			tv2.setText(songCount.get(position).toString() + " Songs");

		// Both colors are set in each branch because a recycled cell may still carry the highlight
		// from an earlier position.
		if(Main_openSL.lState == Main_openSL.LibState.fromPlaylist && PlayerConstants.currentFolderPlayPosition == position)
		{
			tv.setTextColor(context.getResources().getColor(R.color.theme_color));
			tv2.setTextColor(context.getResources().getColor(R.color.theme_color));

		}
		else
		{
			tv.setTextColor(context.getResources().getColor(R.color.white_color));
			tv2.setTextColor(context.getResources().getColor(R.color.white_color));


		}

		// Stores the playlist name on the view for code that handles the cell.
		v.setTag(albumName.get(position));
		return v;

	}


}
