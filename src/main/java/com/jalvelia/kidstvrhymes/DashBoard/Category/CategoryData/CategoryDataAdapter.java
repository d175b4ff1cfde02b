/*
 * Fills a RecyclerView with the videos of one category and turns a tap on a row into playback.
 * Each row shows the title, the formatted length and a Glide thumbnail. A tap plays a click sound
 * from a MediaPlayer created with the adapter and runs an 800 ms Tada animation on the row;
 * PlayerActivity is started with the tapped ModelVideoData only when that animation ends. A long
 * press opens the add-to-favourites dialog instead, and the click sound is released when the
 * adapter is detached from its list.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import android.animation.Animator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

@SuppressWarnings("ALL")
class CategoryDataAdapter extends RecyclerView.Adapter<CategoryDataAdapter.ViewHolder> {

    private final List<ModelVideoData> list;
    private final LayoutInflater inflater;
    private final CategoryDataActivity context;
    /**
     * Click sound shared by every row; it is created once in the constructor and released in
     * onDetachedFromRecyclerView.
     */
    private MediaPlayer mp;
    private String cat_id;
    private DatabaseUtils query;

    /**
     * The list is stored by reference, so later changes to it show up only after the adapter is
     * notified.
     */
    CategoryDataAdapter(CategoryDataActivity context, List<ModelVideoData> list, String cat_id) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.cat_id=cat_id;
        mp = MediaPlayer.create(context, R.raw.selection);
        query = Constants.DatabaseQuery(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * lets go of the click sound when the list drops this adapter for a new one
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // MediaPlayer.create returns null when the sound can't be prepared, hence this check and
        // the one before each start.
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        final ModelVideoData model = list.get(pos);

        holder.title.setText(model.title);

        // Views are recycled, so a length hidden here is made visible again for a later item.
        if (model.length.isEmpty()){

            holder.length.setVisibility(View.GONE);

        }else {

            holder.length.setText(Constants.formatTime(model.length));
            holder.length.setVisibility(View.VISIBLE);

        }

        // A null or empty URL skips Glide and shows the placeholder directly; setting it
        // explicitly also replaces any image a recycled row still shows.
        if (model.video_image_url != null && !model.video_image_url.equals("")){

            Glide.with(context).load(model.video_image_url)
                    .placeholder(R.drawable.place_holder)
                    .error(android.R.drawable.stat_notify_error)
                    .override(180,100)
                    .dontAnimate().into(holder.thumbnail);
        }else {

            holder.thumbnail.setImageResource(R.drawable.place_holder);
        }


        // A new listener is set on every bind so that it captures this position's model and
        // holder, replacing the listener from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mp != null) {
                    mp.start();
                }
                YoYo.with(Techniques.Tada)
                        .duration(800)
                        .repeat(0)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Building the intent in onAnimationEnd lets the Tada animation
                                // finish before the screen changes. The extras mark the source as
                                // a category and carry the whole model, which putExtra accepts
                                // only as a Serializable or Parcelable.
                                Intent intent = new Intent(context, PlayerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("intent_type","category");
                                intent.putExtra("category_id", model.category_id);
                                intent.putExtra("id", model.video_id);
                                intent.putExtra("model", model);
                                // getAdapterPosition is read when the animation ends, not at bind
                                // time, so it reflects the row's current place; it is
                                // RecyclerView.NO_POSITION (-1) if the row was removed in the
                                // meantime.
                                intent.putExtra("position", holder.getAdapterPosition());
                                context.startActivity(intent);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .playOn(holder.itemView);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Constants.showAddFavoriteDialog(context,model);
                // Returning true consumes the long press, so no click follows the dialog.
                return true;
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies its layout params.
        return new ViewHolder(inflater.inflate(R.layout.category_data_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.video_text)
        TextView title;

        @BindView(R.id.length)
        TextView length;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
