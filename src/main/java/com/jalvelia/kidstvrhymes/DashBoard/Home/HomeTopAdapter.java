/*
 * Shows a horizontal run of featured video cards, each with a cropped thumbnail, title and
 * formatted length. A tap plays the selection sound and opens PlayerActivity with the full list
 * and the tapped position; a long press opens the add-to-favorites dialog. The sound player lives
 * from construction until the adapter is detached from its RecyclerView.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import java.util.ArrayList;

class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.ViewHolder> {
    /**
     * HomeFragment passes the featured section's own video list here; that same list goes to the
     * player on a tap.
     */
    private final ArrayList<ModelVideoData> data;
    private LayoutInflater inflater;

    private final Context context;
    private DatabaseUtils query;


    /**
     * Selection sound; MediaPlayer.create returns null when the sound cannot be prepared, which
     * the click handler checks.
     */
    private MediaPlayer mp;

    HomeTopAdapter(Context context, ArrayList<ModelVideoData> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        mp = MediaPlayer.create(context, R.raw.selection);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * lets go of the click sound when the list drops this adapter for a new one
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.home_top_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ModelVideoData model = data.get(position);

        holder.text.setText(model.title);
        // Visibility is set in both branches because a recycled holder keeps the last card's
        // state.
        if (model.length.isEmpty()) {
            holder.length.setVisibility(View.GONE);
        } else {
            holder.length.setText(Constants.formatTime(model.length));
            holder.length.setVisibility(View.VISIBLE);
        }

        // load image from url using Glide image library
        if (model.video_image_url == null || model.video_image_url.equals("")) {
            // With no URL the app launcher icon is shown; the Glide placeholder applies only while
            // a URL is loading.
            holder.image.setImageResource(R.mipmap.ic_launcher);
        } else {
            // Thumbnails are requested at 300x180 and cropped to fill the view; a failed load
            // shows the platform error icon.
            Glide.with(context).load(model.video_image_url)
                    .placeholder(R.drawable.place_holder)
                    .error(android.R.drawable.stat_notify_error)
                    .override(300, 180)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.image);
        }
        // set click listener on item and trigger player when the item is clicked
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp!=null){
                    mp.start();
                }
                Intent intent = new Intent(context, PlayerActivity.class);
                // The extras are the same as in the inner adapter: type featured_videos, the
                // tapped position and the whole list.
                intent.putExtra("intent_type", "featured_videos");
                // Read at click time, so it reflects the holder's current place in the adapter.
                intent.putExtra("position", holder.getAdapterPosition());
                intent.putParcelableArrayListExtra("featured_videos_data", data);

                context.startActivity(intent);
            }
        });
        // set long click listener to show the add to favorites dialog
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                query = Constants.DatabaseQuery(context);
                // The cast requires the adapter to have been built with an Activity context.
                Constants.showAddFavoriteDialog((Activity) context, model);
                // True consumes the long click, so the click listener does not fire as well.
                return true;
            }
        });
    }

    /**
     * Caches one card's views after ButterKnife binds them from home_top_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.length)
        TextView length;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
