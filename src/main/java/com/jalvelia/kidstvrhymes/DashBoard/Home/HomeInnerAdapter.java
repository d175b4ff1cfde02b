/*
 * Shows each video as a row with a thumbnail, title and formatted length. A tap plays a short
 * selection sound and opens PlayerActivity with the whole list and the tapped position; a long
 * press opens the add-to-favorites dialog for that video. The sound player is created with the
 * adapter and released once the adapter is detached from its RecyclerView.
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

class HomeInnerAdapter extends RecyclerView.Adapter<HomeInnerAdapter.ViewHolder> {
    /**
     * The same list is bound to the rows and handed to the player, so its order defines the
     * position sent on a tap.
     */
    private final ArrayList<ModelVideoData> data;
    private LayoutInflater layoutInflater;
    private final Context context;
    private DatabaseUtils query;

    /**
     * One player shared by all rows; MediaPlayer.create returns null if the sound cannot be
     * prepared, hence the null check before each start.
     */
    private MediaPlayer mp;




    HomeInnerAdapter(Context context, ArrayList<ModelVideoData> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
        this.query = Constants.DatabaseQuery(context);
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
        return new ViewHolder(layoutInflater.inflate(R.layout.home_inner, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ModelVideoData model = data.get(position);

        holder.title.setText(model.title);
        // Both branches set the length label's visibility because a recycled holder keeps the
        // state of the row it last showed.
        if (model.length.isEmpty()) {
            holder.length.setVisibility(View.GONE);
        } else {
            holder.length.setText(Constants.formatTime(model.length));
            holder.length.setVisibility(View.VISIBLE);
        }
        // A null or empty URL shows the placeholder directly without calling Glide.
        if (model.video_image_url == null || model.video_image_url.equals("")) {
            holder.image.setImageResource(R.drawable.place_holder);
        } else {
            // Glide requests a fixed 180x100 size, fits the image inside it and shows the platform
            // error icon if loading fails; dontAnimate skips the fade-in.
            Glide.with(context).load(model.video_image_url)
                    .placeholder(R.drawable.place_holder)
                    .error(android.R.drawable.stat_notify_error)
                    .fitCenter()
                    .override(180, 100)
                    .dontAnimate()
                    .into(holder.image);
        }
        // set click listener and trigger an event when clicking on item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp != null) {
                    mp.start();
                }
                Intent intent = new Intent(context, PlayerActivity.class);
                // SINGLE_TOP reuses a PlayerActivity that is already at the top of the task
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("intent_type", "featured_videos");
                // Read at click time, so the position reflects where the holder sits when tapped,
                // not when it was bound.
                intent.putExtra("position", holder.getAdapterPosition());
                intent.putParcelableArrayListExtra("featured_videos_data", data);
                context.startActivity(intent);

            }
        });

        // set long click listener to show the add to favorites dialog
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast requires the adapter's context to be an Activity.
                Constants.showAddFavoriteDialog((Activity) context, model);

                // Returning true consumes the long click, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Holds one row's views, which ButterKnife binds from the home_inner layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.video_text)
        TextView title;
        @BindView(R.id.length)
        TextView length;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
