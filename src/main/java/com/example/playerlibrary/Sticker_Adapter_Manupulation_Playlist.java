/*
 * Binds playlist rows that each show a song's title, artist and duration from the songs list, a
 * circular album image, and a separate image view tagged with the song id. The ArrayAdapter is
 * backed by the string list arl, which fixes the row count and the row ids, while the visible
 * content comes from songs at the same position. Item ids are the hash codes of those strings and
 * hasStableIds returns true, so the list identifies rows by their strings rather than their
 * indices. Only the title is colored to mark the song matching
 * PlayerConstants.currentPlayingSongID.
 */
package com.example.playerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;

public class Sticker_Adapter_Manupulation_Playlist extends ArrayAdapter<String> {
    TableLayout.LayoutParams layoutParams;
    ArrayList<Songs> songs;
    private final Context mContext;

    ArrayList<String> arl;
    int layoutResourceId;
    LayoutInflater inflater;
    private Typeface typefaceB;
    private Typeface typeface;
    Sticker_Adapter_Manupulation_Playlist(Context context, int resource,
                                          ArrayList<String> objects, ArrayList<Songs> songs) {
        super(context, resource, objects);
        mContext = context;
        layoutResourceId = resource;
        arl = objects;
        this.songs = songs;
        // The inflater is fetched once here and reused for every row that has to be inflated.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hash of the string at that position, so it follows the string rather
        // than the index: "a" gives 97 wherever it sits, and equal strings share one id.
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;


        // Child views are looked up on every bind, because no holder is cached on the row.
        if (v == null) {
            v = inflater.inflate(layoutResourceId, null);

        }
        ImageView iv = (ImageView) v.findViewById(R.id.song_Art_m);
        ImageView iv_delet = (ImageView) v.findViewById(R.id.abc_list_divider_mtrl_alpha);
        TextView tv = (TextView) v.findViewById(R.id.songTitle_m);
        TextView tv2 = (TextView) v.findViewById(R.id.artistName_m);
        TextView tv3 = (TextView) v.findViewById(R.id.allSongDurationtv_m);

        try {
            tv.setText(songs.get(position).getSong());
            tv2.setText(songs.get(position).getSongArtist());
            tv3.setText(songs.get(position).getSongDur());
            tv.setTypeface(typefaceB);
            tv2.setTypeface(typeface);
            tv3.setTypeface(typefaceB);
            // Only the title gets the highlight. The else branch resets it to white so a recycled
            // row does not keep the theme color.
            if(songs.get(position).getSongId().longValue() == PlayerConstants.currentPlayingSongID){
                tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }else{
                tv.setTextColor(mContext.getResources().getColor(R.color.white_color));
            }
            // No thumbnail request here, so only the placeholder shows until the full bitmap is
            // ready.
            Glide.with(mContext).load(songs.get(position).getSongArtUri().toString()).asBitmap().centerCrop().placeholder(R.drawable.default_icon)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Clips the delivered bitmap to a circle before setting it on the
                            // row's image.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } catch (Exception one) {
        }
        // Runs outside the try so both tags are set even if text or image setup failed; the same
        // id goes on the row and on the image view at R.id.abc_list_divider_mtrl_alpha.
        iv_delet.setTag(songs.get(position).getSongId());
        v.setTag(songs.get(position).getSongId());
        return v;
    }
}
