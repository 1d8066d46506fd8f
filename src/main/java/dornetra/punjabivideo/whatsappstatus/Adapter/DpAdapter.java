/*
 * Shows image results in a grid where every position divisible by spancount is an empty ad slot
 * and every other position shows one result. Binding maps each grid position back to a list index
 * that skips the ad slots, loads the low-resolution image with Glide, and on tap opens
 * ImageViewActivity with the original image URL. getItemViewType, onBindViewHolder and
 * getItemCount must agree on spancount. HeaderSpanSizeLookup reads the same static value to size
 * grid cells, so changing it moves both the slots and the cell widths.
 */
package dornetra.punjabivideo.whatsappstatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kajal.agarwal.photos.hd.R;

import dornetra.punjabivideo.whatsappstatus.ImageViewActivity;
import dornetra.punjabivideo.whatsappstatus.model.Results;

@Keep
public class DpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list is the one shuffled here; MainActivity
     * appends to that same list and then calls notifyDataSetChanged.
     */
    private List<Results> dpList;
    /**
     * Used only by getRandomIntInRange.
     */
    private Random mRandom;
    /**
     * Static so HeaderSpanSizeLookup can read it without an adapter instance.
     */
    public static int spancount = 5;
    /**
     * Used as switch case labels, so both view types must stay compile-time constants.
     */
    public final int SET_GRID_ITEMS = 0;
    public final int SET_AD_POSITIONS = 1;

    public DpAdapter(Context mContext, List<Results> dpList) {
        mRandom = new Random();
        this.mContext = mContext;
        this.dpList = dpList;
        // Shuffles in place, which also reorders the list the caller passed in.
        Collections.shuffle(this.dpList);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case SET_GRID_ITEMS:
                return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerview_item, null));

            // Every other value, including SET_AD_POSITIONS, builds an ad holder.
            case SET_AD_POSITIONS:
            default:
                // Nothing is bound into this holder, so the ad layout is shown exactly as
                // inflated.
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banned_startapp_ad, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        try {
        switch (getItemViewType(position)) {

            case SET_GRID_ITEMS:
                final PhotoViewHolder photov = (PhotoViewHolder) viewHolder;
                // Each ad slot before this position moves its result one place on, so no result is
                // hidden behind an ad slot.
                final Results result = dpList.get(position - position / spancount - 1);
                // The grid shows the low-resolution image; the click handler below sends the
                // original-size URL instead.
                String url = result.getImages().getlowImage().getUrl();
                RequestBuilder<Drawable> builder = Glide.with(mContext).load(url);
                // The same placeholder shows while loading and when loading fails.
                RequestOptions option = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder);

                builder.apply(option).into(photov.photoView);


                // The listener keeps the result from this bind, and binding the holder again
                // replaces the listener along with that result.
                photov.photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                        intent.putExtra("url", result.getImages().getOrig().getUrl());
                        mContext.startActivity(intent);
                    }
                });


                break;

            case SET_AD_POSITIONS:
                break;
        }


        }catch (Exception e){
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example with spancount 5: positions 0, 5 and 10 are ad slots, and positions 1 to 4 and 6
        // to 9 show results.
        if (position % spancount==0) {
            return SET_AD_POSITIONS;
        }
        return SET_GRID_ITEMS;
    }

    /**
     * Returns a uniform value from min to max, both included; for example max 5 and min 2 give
     * nextInt(4) + 2, which is 2 to 5. max must be at least min, or nextInt throws
     * IllegalArgumentException.
     */
    protected int getRandomIntInRange(int max, int min) {

        return mRandom.nextInt(max - min + 1) + min;
    }

    /**
     * Example: 8 results give 8 + 11 / 4 = 10 positions, with ads at 0 and 5. 5 results give 7
     * positions, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // One ad slot leads every spancount - 1 results.
        return dpList.size() + (dpList.size() + spancount - 2) / (spancount - 1);
    }

    /**
     * Appends to the shared list and redraws every position, because adding results also moves
     * later ad slots.
     */
    public void add(ArrayList<Results> list) {

        dpList.addAll(list);
        notifyDataSetChanged();
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {


        AdViewHolder(View itemView) {
            super(itemView);

        }
    }
}
