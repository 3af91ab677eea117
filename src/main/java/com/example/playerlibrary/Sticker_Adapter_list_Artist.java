/*
 * Binds one row per list position for the artist list: a circular art image loaded by Glide from a
 * Uri, the name in a bold face, and a song-count line in the regular face. The row count comes
 * from the Integer array given to the ArrayAdapter, while the three parallel lists supply each
 * row's content, so each list needs at least that many entries. The row matching the static player
 * state is tinted with the theme color. As a Scrollable, it gives the quick-scroll bar the first
 * letter of each name.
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

public class Sticker_Adapter_list_Artist extends ArrayAdapter<Integer> implements Scrollable {
    Context context;
    int layoutResourceId;
    /**
     * Field initializers run after the ArrayAdapter constructor has stored the context, so
     * getContext() already returns it here.
     */
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    ArrayList<String> arlMainTitle = null;
    ArrayList<String> arlSecondryTitle = null;
    ArrayList<Uri> arlId_bmp = null;
    Typeface typeface,typefaceB;
    TextView tv;
    /**
     * The two typefaces are created once here and shared by every row, rather than read from
     * assets on each getView call.
     */
    public Sticker_Adapter_list_Artist(Context context, int layoutResourceId,
                                       Integer[] test, ArrayList<String> arlMainTitle, ArrayList<String> arlSecondryTitle
            , ArrayList<Uri> arlId_bmp) {
        super(context, layoutResourceId, test);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.arlMainTitle = arlMainTitle;
        this.arlSecondryTitle = arlSecondryTitle;
        this.arlId_bmp = arlId_bmp;
        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // A recycled row is reused as is and only a missing one is inflated; every view below
            // is rebound either way.
            v = inflater.inflate(layoutResourceId, null);
        }
        final ImageView iv = (ImageView) v.findViewById(R.id.album_AlbumArt);
        TextView tv =(TextView) v.findViewById(R.id.albumName);
        TextView tv2 =(TextView) v.findViewById(R.id.album_songCount);
        // Any exception while building the image request is caught and ignored, so the name and
        // count are still bound for that row.
        try {
            // The placeholder shows until loading ends; thumbnail(0.1f) also requests a copy at a
            // tenth of the size, which can appear first.
            Glide.with(context)
                    .load(arlId_bmp.get(position))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.default_icon)
                    .thumbnail(0.1f)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the decoded bitmap so it is drawn as a circle instead of the
                            // plain bitmap the default target would set.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        catch (Exception e){

        }

        tv.setTypeface(typefaceB);
        tv2.setTypeface(typeface);
        tv.setText(arlMainTitle.get(position));
        // Chooses the noun by count: "1" gives "1 Song" and "12" gives "12 Songs"; trimming lets "
        // 1" count as one too, though the untrimmed text is what is shown.
        if(arlSecondryTitle.get(position).trim().equals("1"))
            tv2.setText(arlSecondryTitle.get(position).toString() + " Song");
        else
            tv2.setText(arlSecondryTitle.get(position).toString() + " Songs");

        // Both branches set a color because a recycled row keeps the color of the row it showed
        // before; only the position playing from the artist list is tinted.
        if(Main_openSL.lState == Main_openSL.LibState.fromAtist && PlayerConstants.currentFolderPlayPosition == position) {
            tv.setTextColor(context.getResources().getColor(
                    R.color.theme_color));
            tv2.setTextColor(context.getResources().getColor(
                    R.color.theme_color));
        }
        else {
            tv.setTextColor(context.getResources().getColor(
                    R.color.white_color));
            tv2.setTextColor(context.getResources().getColor(
                    R.color.white_color));
        }
        v.setTag(arlMainTitle.get(position));
        return v;
    }

    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {
        // The quick-scroll indicator is the first character of the name at that position, e.g.
        // "Adele" gives "A".
        return Character.toString(arlMainTitle.get(childposition).charAt(0));
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // Rows form a flat list, so the child position is already the position to scroll to.
        return childposition;
    }
}
