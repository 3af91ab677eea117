/*
 * Binds song rows for a playlist from mItems, while the ArrayAdapter is backed by an Integer array
 * that only sets the row count, so mItems must hold an item for every index of that array. Each
 * getView call looks up the child views again, applies the bold and regular typefaces, fills
 * title, artist and duration, and starts a Glide load that shows the album art as a circle. It
 * then stores the song id as the row view's tag. The Scrollable methods give a quick-scroll bar
 * each title's first letter and use the row index as the scroll position.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicRetriever;

import java.util.List;

public class Sticker_Adaper_SongsBitmap_Playlist extends ArrayAdapter<Integer> implements
        Scrollable {
    Context context;
    int layoutResourceId;
    Typeface typefaceB;
    Typeface typeface;
    LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    Animation animation = AnimationUtils.loadAnimation(getContext(),
            R.anim.slide_in_from_right);
    Animation animation2 = AnimationUtils.loadAnimation(getContext(),
            R.anim.slide_in_from_right);

    List<MusicRetriever.Item> mItems;

    public Sticker_Adaper_SongsBitmap_Playlist(Context context, int resource,
                                               Integer[] test, List<MusicRetriever.Item> mItems) {
        super(context, resource, test);

        this.context = context;
        layoutResourceId = resource;
        this.mItems = mItems;

        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Only inflation is conditional. The child lookups below run on every call because no
        // holder is kept; the row's tag holds the song id instead.
        if (v == null) {
            v = inflater.inflate(layoutResourceId, null);

        }
        ImageView iv = (ImageView) v.findViewById(R.id.song_Art);
        TextView tv = (TextView) v.findViewById(R.id.songTitle);
        TextView tv2 = (TextView) v.findViewById(R.id.artistName);
        TextView tv3 = (TextView) v.findViewById(R.id.allSongDurationtv);
        // Typefaces are reapplied on every bind, since recycled and new rows take the same path.
        tv.setTypeface(typefaceB);
        tv2.setTypeface(typeface);
        tv3.setTypeface(typefaceB);
        // These reads sit outside the try, so a position past the end of mItems throws out of
        // getView rather than being swallowed.
        tv.setText(mItems.get(position).getTitle());
        tv2.setText(mItems.get(position).getArtist());
        tv3.setText(mItems.get(position).getDuration());

        // A failure while starting the image load, such as a null art URI, is ignored, and the
        // ImageView keeps whatever it last showed.
        try {
            Glide.with(context).load(mItems.get(position).getAlbumArtUri().toString()).asBitmap().centerCrop().placeholder(R.drawable.default_icon).thumbnail(0.1f)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Clips the loaded bitmap to a circle. The 0.1 thumbnail request shows
                            // a tenth-size version first, and the placeholder shows until either
                            // arrives.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } catch (Exception one) {
        }
        // The song id replaces any earlier tag on a recycled row, so the tag matches the song at
        // the row's current position.
        v.setTag(mItems.get(position).getId());

        return v;
    }

    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {
        // Uses the first character of the title, so "Hello" yields "H"; an empty title makes
        // charAt(0) throw.
        return Character.toString(mItems.get(childposition).getTitle().charAt(0));
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        return childposition;
    }
}
