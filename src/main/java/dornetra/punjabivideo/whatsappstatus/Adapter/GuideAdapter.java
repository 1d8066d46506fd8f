/*
 * Fills a horizontal row of guide cards, each showing its display text on a background made from
 * its dominant colour. Tapping a card opens CategoryMainActivity with that guide's term and then
 * calls Global.setAds. The adapter reads the list it was given at bind time and does not copy it.
 */
package dornetra.punjabivideo.whatsappstatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kajal.agarwal.photos.hd.R;

import dornetra.punjabivideo.whatsappstatus.CategoryMainActivity;
import dornetra.punjabivideo.whatsappstatus.Utils.Global;
import dornetra.punjabivideo.whatsappstatus.model.Guides;

public final class GuideAdapter extends RecyclerView.Adapter {
    List<Guides> guides;
    Context context;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GuideViewHolder viewHolder = (GuideViewHolder) holder;
        viewHolder.titleView.setText(this.guides.get(position).getDisplay());
        // Color.parseColor throws IllegalArgumentException when the string is not a colour it
        // recognises, such as "#RRGGBB".
        viewHolder.cardView.setBackgroundColor(Color.parseColor(guides.get(position).getDominant_color()));
        // The listener uses the position from this bind, so it reads whichever guide sits at that
        // index when the card is tapped.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final Intent intent = new Intent(GuideAdapter.this.context, CategoryMainActivity.class);
                intent.putExtra("term", GuideAdapter.this.guides.get(position).getTerm());
                GuideAdapter.this.context.startActivity(intent);
                // Called only after startActivity, so the ad call follows every navigation.
                Global.setAds(GuideAdapter.this.context);
            }
        });
    }

    /**
     * Keeps the caller's list by reference; changes to it show up only after a notify call or a
     * rebind.
     */
    public GuideAdapter(final List<Guides> guides, final Context context) {
        super();
        this.guides = guides;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.guides.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflating with the parent but attachToRoot false applies the row's layout params without
        // adding the view twice.
        return new GuideViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_item, viewGroup, false));
    }

    public final class GuideViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CardView cardView;

        public GuideViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv);
            cardView = (CardView) itemView.findViewById(R.id.cardview);
        }
    }
}
