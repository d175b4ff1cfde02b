/*
 * Shows a list of ModelVideoData as thumbnail cards in a RecyclerView and reports taps to the
 * hosting Context through sendVideoId. Items whose type is "1" render as header cards, stretched
 * vertically and showing only the header and thumbnail. Other typed items show the title and
 * formatted length, and untyped items only get their thumbnail set. The adapter keeps the list
 * object it was given rather than a copy, and reads its size both for the item count and for each
 * tap.
 */
package com.jalvelia.kidstvrhymes.Player;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

    private final Context context;
    private LayoutInflater layoutInflater;
    private final List<ModelVideoData> data;
    /**
     * Stays null when the context does not implement sendVideoId, because the ClassCastException
     * from the cast is caught and only printed.
     */
    private sendVideoId mCallback;

    VideosAdapter(Context context, List<ModelVideoData> videoData) {
        this.context = context;
        this.data = videoData;
        layoutInflater = LayoutInflater.from(this.context);
        try {
            mCallback = ((sendVideoId) context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw; that is caught, so the count stays 0 and nothing is
        // shown.
        int count = 0;
        try {
            count = data.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideosAdapter.ViewHolder holder, int position) {

        final ModelVideoData model = data.get(position);
        holder.mTitle.setText(model.title);
        // The same font is applied to the title and the header on every bind, whichever branch
        // runs below.
        Typeface font = ResourcesCompat.getFont(context, R.font.wicked_mouse_demo);
        holder.mTitle.setTypeface(font);
        holder.mHeader.setTypeface(font);

        if (model.type != null) {
            if (model.type.equalsIgnoreCase("1")) {

                // Holders are recycled, so each typed branch sets scale and every visibility
                // explicitly: header cards stretch to 1.1 vertically, and the other branch resets
                // this to 1.0.
                holder.container.animate().scaleX(1.0f).scaleY(1.1f);
                holder.mHeader.setVisibility(View.VISIBLE);
                holder.mTitle.setVisibility(View.INVISIBLE);
                holder.length.setVisibility(View.INVISIBLE);

                // A null or empty URL skips Glide and shows the placeholder directly.
                if (model.video_image_url != null && !model.video_image_url.equals("")) {
                    // Glide shows the placeholder while loading, the platform error icon if the
                    // load fails, and decodes the image at 180 by 150 pixels without a fade.
                    Glide
                            .with(context)
                            .load(model.video_image_url)
                            .placeholder(R.drawable.place_holder)
                            .error(android.R.drawable.stat_notify_error)
                            .override(180, 150)
                            .dontAnimate()
                            .into(holder.thumbnail);
                } else {
                    holder.thumbnail.setImageResource(R.drawable.place_holder);
                }

            } else {

                // A null length makes isEmpty throw; the catch then skips the rest of this branch,
                // leaving title visibility, scale and thumbnail as the recycled holder had them.
                try {
                    if (model.length.isEmpty()) {
                        holder.length.setVisibility(View.GONE);
                    } else {
                        // A non-empty length is shown through Constants.formatTime; an empty one
                        // removes the view from layout with GONE instead of leaving a gap.
                        holder.length.setText(Constants.formatTime(model.length));
                        holder.length.setVisibility(View.VISIBLE);
                    }
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.container.animate().scaleX(1.0f).scaleY(1.0f);
                    holder.mHeader.setVisibility(View.INVISIBLE);

                    if (model.video_image_url != null && !model.video_image_url.equals("")) {
                        Glide
                                .with(context)
                                .load(model.video_image_url)
                                .placeholder(R.drawable.place_holder)
                                .error(android.R.drawable.stat_notify_error)
                                .override(180, 150)
                                .dontAnimate()
                                .into(holder.thumbnail);
                    } else {
                        holder.thumbnail.setImageResource(R.drawable.place_holder);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Untyped items change neither visibility nor scale, so they keep whatever a recycled
            // holder last showed.
            if (model.video_image_url != null && !model.video_image_url.equals("")) {
                Glide
                        .with(context)
                        .load(model.video_image_url)
                        .placeholder(R.drawable.place_holder)
                        .error(android.R.drawable.stat_notify_error)
                        .override(180, 150)
                        .dontAnimate()
                        .into(holder.thumbnail);
            } else {
                holder.thumbnail.setImageResource(R.drawable.place_holder);
            }
        }

        // The listener is replaced on every bind. getAdapterPosition is read at tap time, so the
        // position is current even after the list shifts, and the size argument is the last index:
        // with 5 items it is 4.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.playVideo(model, holder.getAdapterPosition(), data.size() - 1);
            }
        });
    }

    @NonNull
    @Override
    public VideosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = layoutInflater.inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Implemented by the hosting Context and called with the tapped model, its position and the
     * list's last index.
     */
    interface sendVideoId {
        void playVideo(ModelVideoData data, int position, int size);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.header)
        TextView mHeader;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.length)
        TextView length;
        @BindView(R.id.mainView)
        ConstraintLayout container;

        ViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
