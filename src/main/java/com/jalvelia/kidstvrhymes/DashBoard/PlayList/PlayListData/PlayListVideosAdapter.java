/*
 * Fills the playlist grid with one row per video and handles taps on those rows. Each bound row
 * loads its thumbnail with Glide, shows the title and the formatted length, and gets two
 * listeners. A tap plays a selection sound and opens PlayerActivity with the whole list and the
 * tapped position. A long press asks for confirmation, then deletes the video from the playlist in
 * the database and from the shared list, and tells the owning activity through UpdateUI when the
 * last video is gone.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import java.util.ArrayList;
import java.util.List;

class PlayListVideosAdapter extends RecyclerView.Adapter<PlayListVideosAdapter.ViewHolder> {
    /**
     * The same list object the activity passed in; deletions remove from it directly, and the
     * player intent receives it whole.
     */
    private final List<ModelVideoData> videos;
    private final Context context;
    private final LayoutInflater inflater;
    private UpdateUI update;
    private MediaPlayer mp;
    private DatabaseUtils mUtils;

    PlayListVideosAdapter(PlayListDataActivity context, List<ModelVideoData> videos) {
        this.context = context;
        this.videos = videos;
        inflater = LayoutInflater.from(context);
        mUtils=new DatabaseUtils(context);

        // The constructor takes a PlayListDataActivity, which already implements UpdateUI.
        update = context;

        // One sound player for the adapter's lifetime, started on every row tap; create may return
        // null, hence the check before start.
        mp = MediaPlayer.create(context,R.raw.selection);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.video_title)
        TextView title;
        @BindView(R.id.length)
        TextView length;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.playlist_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ModelVideoData model = videos.get(position);
        // With no image URL the placeholder is shown, so a recycled row never keeps the previous
        // image.
        if (model.video_image_url != null && !model.video_image_url.equals("")) {
            Glide.with(context)
                    .load(model.video_image_url)
                    .placeholder(R.drawable.place_holder)
                    .error(android.R.drawable.stat_notify_error)
                    .override(180, 100)
                    .dontAnimate()
                    .into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(R.drawable.place_holder);
        }
        holder.title.setText(model.title);
        // Throws if length is null; an empty length clears the text of a recycled row.
        if (!model.length.isEmpty()) {
            holder.length.setText(Constants.formatTime(model.length));
        } else {
            holder.length.setText("");
        }
        // Playlist items are always played as type "0"
        model.type = "0";
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp != null) {
                    mp.start();
                }
                // Open play-list viewer and start play list
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("intent_type", "playlist");
                // getAdapterPosition is read at tap time, so it reflects deletions made since the
                // row was bound.
                intent.putExtra("position", holder.getAdapterPosition());
                // The cast holds only if the list handed in is an ArrayList at runtime; otherwise
                // the tap throws ClassCastException.
                intent.putParcelableArrayListExtra("playlist_data", (ArrayList<? extends Parcelable>) videos);
                context.startActivity(intent);

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged after each
                // delete rebinds every row, which refreshes it.
                showDeleteDialog((Activity) context,position,model);
                return true;
            }
        });

        
    }
    
    private void showDeleteDialog(Activity mActivity, int position,ModelVideoData model){

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its yes or no button.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        TextView textView;
        Button no_btn, yes_btn;
        textView = dialog.findViewById(R.id.message);
        textView.setText(R.string.delete_video);
        yes_btn = dialog.findViewById(R.id.btn_yes);
        no_btn = dialog.findViewById(R.id.btn_No);

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by the pair of playlist id and video id; a row count of zero or less
                // leaves the list unchanged and shows an error toast.
                long rows = mUtils.deletePlayListData(model.playlist_id, model.video_id);
                if (rows > 0) {
                    videos.remove(position);
                    notifyDataSetChanged();
                    // For example, deleting the only remaining video leaves size 0, which calls
                    // closeActivity(true) on the activity.
                    if (videos.size() == 0) {
                        update.closeActivity(true);
                    }
                } else {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
