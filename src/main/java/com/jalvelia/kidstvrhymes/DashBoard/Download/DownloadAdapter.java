/*
 * Lists videos that can be downloaded and controls who may download them and how often. Each bound
 * row shows its title, length and thumbnail, plus a check or a download icon depending on whether
 * the database already holds the video; rows that are already downloaded are disabled. A tap plays
 * a click sound and a Tada animation. When the animation ends, a paid user passes a per-video
 * counter kept through DatabaseUtils before DownloadListener.downloadVideo is called, while any
 * other user is sent to SubscriptionActivity.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData.ModelDownloadCounter;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Subscription.SubscriptionActivity;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Viewholder> {

    private List<ModelVideoData> list;
    private Context context;
    private DownloadListener listener;
    private MediaPlayer mp;
    private DatabaseUtils utils;
    /**
     * Read in the constructor and read again on every tap, so a purchase made after the list was
     * built still takes effect.
     */
    private String paymentStatus;
    /**
     * isExist and count are shared by all rows and overwritten on each tap, so they hold only the
     * values from the latest tap.
     */
    private boolean isExist = false;
    private String count = "0";

    /**
     * A failure while creating the sound, the database helper or the paid flag is only printed,
     * and every field not yet assigned stays null.
     */
    DownloadAdapter(Context context, List<ModelVideoData> list, DownloadListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;

        try {
            mp = MediaPlayer.create(context, R.raw.selection);
            utils = Constants.DatabaseQuery(context);
            paymentStatus = Constants.getPrefs(context).getString("paidUser","");
            Log.e("paymentStatus",paymentStatus);


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Records a video's first download as a counter row with count "1". The database call's result
     * is returned as is, and callers treat a value above 0 as success.
     */
    private long insertCountInDatabase(ModelVideoData model) {

        ModelDownloadCounter modelDownloadCounter = new ModelDownloadCounter();
        modelDownloadCounter.video_id = model.video_id;
        modelDownloadCounter.video_count = "1";

        return utils.insertDownloadCount(modelDownloadCounter);
    }

    /**
     * Shows an untitled dialog with a transparent window background and the limit-exceeded text.
     * Because setCancelable(false) blocks back presses and outside taps, only its yes button
     * closes it.
     */
    private void limitOverDialog(Activity context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.limt_over_dialog);
        TextView message = dialog.findViewById(R.id.message);

            message.setText(R.string.limit_exceed);

            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


        dialog.show();


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, int position) {

        ModelVideoData model = list.get(position);

        holder.video.setText(model.title);

        if (model.length.isEmpty()) {

            holder.length.setVisibility(View.GONE);
        } else {
            holder.length.setText(Constants.formatTime(model.length));
            holder.length.setVisibility(View.VISIBLE);
        }

        // The database, not the model, decides the icon. An already downloaded row is disabled so
        // that its click listener doesn't fire.
        boolean downloadStatus = utils.checkInDownLoads(model.video_id);

        if (downloadStatus){
            holder.itemView.setEnabled(false);
            holder.download.setImageResource(R.mipmap.check);
        }else {
            holder.itemView.setEnabled(true);
            holder.download.setImageResource(R.mipmap.download);
        }

        if (model.video_image_url != null && !model.video_image_url.equals("")) {

            Glide.with(context).load(model.video_image_url)
                    .placeholder(R.drawable.place_holder)
                    .error(android.R.drawable.stat_notify_error)
                    .override(180, 100)
                    .dontAnimate().into(holder.thumbnail);
        } else {

            holder.thumbnail.setImageResource(R.drawable.place_holder);
        }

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

                                // The paid flag is read again here so the check uses the current
                                // preference; it must equal "true", ignoring case.
                                paymentStatus = Constants.getPrefs(context).getString("paidUser","");

                                Constants.getAnalytics(context,model.title,"downloaded_videos_click");

                                if (paymentStatus.equalsIgnoreCase("true")){

                                    // Trace of the counter for a paid user: the first tap inserts
                                    // "1" and downloads; a later tap finds the row, sees "1",
                                    // stores "2" and downloads again; any tap after that finds "2"
                                    // and shows the limit dialog.
                                    isExist = utils.checkInDownLoadCount(model.video_id);

                                    if (isExist){

                                        count = utils.selectDownLoadCount(model.video_id);

                                        // a video may be downloaded at most twice
                                        if (count.equalsIgnoreCase("2")) {


                                            // The cast needs the adapter to have been built with
                                            // an Activity context; any other Context type throws
                                            // ClassCastException here.
                                            limitOverDialog((Activity) context);


                                        } else {


                                            // Any stored value other than "2" is replaced by "2",
                                            // not incremented.
                                            count="2";

                                            long updateCounter = utils.updateDownLoadCount(model.video_id, count);

                                            if (updateCounter > 0) {

                                                Animation starting_anim = AnimationUtils.loadAnimation(context, R.anim.scale);
                                                holder.download.startAnimation(starting_anim);

                                                // The item is fetched by the holder's current
                                                // adapter position rather than through the captured
                                                // model, so a row that moved since binding downloads
                                                // the item now at that position.
                                                listener.downloadVideo(list.get(holder.getAdapterPosition()));


                                            } else {

                                                // An update that reports no changed rows shows a
                                                // toast and starts no download.
                                                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }else {


                                        long isInserted = insertCountInDatabase(model);

                                        if (isInserted > 0 ){

                                            Animation starting_anim = AnimationUtils.loadAnimation(context, R.anim.scale);
                                            holder.download.startAnimation(starting_anim);

                                            listener.downloadVideo(list.get(holder.getAdapterPosition()));
                                            // Only the first download disables the row at once;
                                            // after the second, the row stays enabled until a
                                            // later bind finds the video among the downloads.
                                            holder.itemView.setEnabled(false);


                                        } else {

                                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                                        }

                                    }


                                }else {

                                    // Users who aren't paid get no download. SINGLE_TOP reuses
                                    // SubscriptionActivity if it is already at the top of the
                                    // task.
                                    Intent intent = new Intent(context, SubscriptionActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(intent);

                                }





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

    }


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.download_list, parent, false);

        return new Viewholder(view);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are null until it
     * runs.
     */
    class Viewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_text)
        TextView video;

        @BindView(R.id.waterMark)
        ImageView download;

        @BindView(R.id.length)
        TextView length;

        @BindView(R.id.image)
        ImageView thumbnail;

        Viewholder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
