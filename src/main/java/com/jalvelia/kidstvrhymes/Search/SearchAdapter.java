/*
 * Shows search results as grid cards with a title, a formatted length and a thumbnail. The list it
 * receives is held by reference, so SearchActivity adds to it or clears it and then notifies the
 * adapter. A tap plays the selection sound and opens PlayerActivity with the full list and the
 * tapped position. A long press offers to add the video to favorites.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * The same list object as SearchActivity's all_data.
     */
    private final List<ModelVideoData> data;
    private final SearchActivity context;
    private MediaPlayer mp;
    private DatabaseUtils query;

    SearchAdapter(SearchActivity context, List<ModelVideoData> data) {
        this.context = context;
        this.data = data;
        mp = MediaPlayer.create(context,R.raw.selection);
        query = Constants.DatabaseQuery(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * lets go of the click sound when the list drops this adapter for a new one
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position


    ) {
        final ModelVideoData model =data.get(position);
        holder.video_text.setText(model.title);
        holder.length.setText(Constants.formatTime(model.length));
        // Glide loads only a non-null, non-empty URL: it shows the placeholder while loading, the
        // system error icon on failure, and sizes the image to 180 by 100. Otherwise the
        // placeholder is set directly, so a recycled row does not keep an earlier thumbnail.
        if (model.video_image_url != null && !model.video_image_url.equals("")) {
            Glide.with(context).load(model.video_image_url).placeholder(R.drawable.place_holder).error(android.R.drawable.stat_notify_error).override(180, 100).dontAnimate().into(holder.video_image);
        } else {
            holder.video_image.setImageResource(R.drawable.place_holder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp!=null){
                    mp.start();
                }
                Intent mIntent  = new Intent(context, PlayerActivity.class);
                // SINGLE_TOP reuses a PlayerActivity that is already at the top of the stack
                // instead of stacking another one.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.putExtra("intent_type","search");
                // The position is read at tap time, so it gives the row's current place after list
                // changes rather than the position it was bound with.
                mIntent.putExtra("position",holder.getAdapterPosition());
                // The cast needs data to be an ArrayList whose items are Parcelable; otherwise the
                // tap throws ClassCastException.
                mIntent.putParcelableArrayListExtra("search_data", (ArrayList<? extends Parcelable>) data);
                context.startActivity(mIntent);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Constants.showAddFavoriteDialog(context,model);
                // Returning true keeps the normal click from also firing after a long press.
                return true;
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.search_list, parent, false);
        return new ViewHolder(v);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.length)
        TextView length;
        @BindView(R.id.thumbnail)
        ImageView video_image;
        @BindView(R.id.video_title)
        TextView video_text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
