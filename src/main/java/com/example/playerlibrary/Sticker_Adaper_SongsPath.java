/*
 * Binds rows from a list of Songs objects, while the Integer array passed to ArrayAdapter sets
 * only the row count, so songs needs an entry for each index of that array. Each bind looks up the
 * row's children, applies typefaces and colors the text by comparing the song id with
 * PlayerConstants.currentPlayingSongID. It then fills title, artist and duration and loads
 * circular album art through Glide. After the guarded block, the song id is set as the tag on the
 * row and on two child views, whatever failed inside that block. The Scrollable methods return a
 * title initial for the quick-scroll indicator and the row index as the scroll position.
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
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;

public class Sticker_Adaper_SongsPath extends ArrayAdapter<Integer> implements
        Scrollable {

    Context context;
    int layoutResourceId;
    Typeface typefaceB;
    Typeface typeface;
    LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ArrayList<Songs> songs;
    public Sticker_Adaper_SongsPath(Context context, int resource,
                                    Integer[] test, ArrayList<Songs> songs) {
        super(context, resource, test);

        this.context = context;
        layoutResourceId = resource;
        this.songs = songs;


        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(layoutResourceId, null);
        }

        // Looked up on every bind since no holder is cached; the row's own tag holds the song id.
        ImageView iv = (ImageView) v.findViewById(R.id.song_Art);
        ImageView iv_side = (ImageView) v.findViewById(R.id.quickActionIV);

        View ivtv = v.findViewById(R.id.song_ArtView);
        TextView tv = (TextView) v.findViewById(R.id.songTitle);
        TextView tv2 = (TextView) v.findViewById(R.id.artistName);
        TextView tv3 = (TextView) v.findViewById(R.id.allSongDurationtv);
        tv.setTypeface(typefaceB);
        tv2.setTypeface(typeface);
        tv3.setTypeface(typefaceB);
        try {
            // The boxed id is unboxed with longValue() so the comparison is numeric. Both branches
            // set all colors because a recycled row keeps its old color otherwise.
            if(PlayerConstants.currentPlayingSongID == songs.get(position).getSongId().longValue()){
                tv.setTextColor(context.getResources().getColor(R.color.theme_color));
                tv2.setTextColor(context.getResources().getColor(R.color.theme_color));
                tv3.setTextColor(context.getResources().getColor(R.color.theme_color));
            }else{
                tv.setTextColor(context.getResources().getColor(R.color.white_color));
                tv2.setTextColor(context.getResources().getColor(R.color.white_color));
                tv3.setTextColor(context.getResources().getColor(R.color.white_color));
            }
            tv.setText(songs.get(position).getSong());
            tv2.setText(songs.get(position).getSongArtist());
            tv3.setText(songs.get(position).getSongDur());
            // The text is already set by this point, so a null art URI throwing at toString only
            // skips the image. The placeholder shows, then a tenth-size thumbnail, until the full
            // bitmap arrives.
            Glide.with(context).load(songs.get(position).getSongArtUri().toString()).asBitmap().centerCrop().placeholder(R.drawable.default_icon).thumbnail(0.1f)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Clips the loaded bitmap to a circle before it is shown.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } catch (Exception one) {
        }
        // These run outside the try, so every row gets its song id tagged even when the text or
        // image steps failed; a position beyond the end of songs throws here.
        iv_side.setTag(songs.get(position).getSongId());
        v.setTag(songs.get(position).getSongId());
        ivtv.setTag(songs.get(position).getSongId());
        return v;
    }

    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {
        String value;
        // An empty list yields an empty indicator instead of an index error; with songs present, a
        // title of "Moon" yields "M".
        if (songs.size() != 0) {
            value = Character.toString(songs.get(childposition).getSong().charAt(0));
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // Scroll position is the flat row index, so no mapping from the indicator is needed.
        return childposition;
    }
}
