/*
 * Shows downloaded videos in a RecyclerView, each row with a title, a formatted length and a
 * thumbnail loaded by Glide. Tapping a row plays a click sound and runs a Tada animation. When the
 * animation ends, the row updates the offline-alarm preferences and opens `PlayDownloadVideo` with
 * the row's download url. A long press or the cross icon opens a confirm dialog. On Yes, the
 * "delete_video" preference, read once in the constructor, decides whether the video is deleted
 * here or through `LockScreen`. The adapter owns the click-sound MediaPlayer and releases it when
 * detached.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadTimerReceiver;
import com.jalvelia.kidstvrhymes.DashBoard.Download.LockScreen;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

class DownloadedDataAdapter extends RecyclerView.Adapter<DownloadedDataAdapter.ViewHolder> {

    private final LayoutInflater inflater;

    private final Context context;
    private final List<ModelVideoData> list;

    private UpdateUI update;
    /**
     * `MediaPlayer.create` returns null if the sound cannot be prepared, which is why every use
     * checks for null.
     */
    private MediaPlayer mp;
    private DatabaseUtils mUtils;
    /**
     * Read only at construction, so a later change to "delete_video" is seen only by a new
     * adapter. Only the value "true", in any case, allows direct deletion.
     */
    private String hasDeleted;

    DownloadedDataAdapter(Context context, List<ModelVideoData> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        hasDeleted = Constants.getPrefs(context).getString("delete_video", "");
        mp = MediaPlayer.create(context, R.raw.selection);
        mUtils = new DatabaseUtils(context);

        // `update` is the host context seen as `UpdateUI`. If the context does not implement it,
        // the exception is printed and `update` stays null. It is used only when the list becomes
        // empty after a delete.
        try {
            update = (UpdateUI) context;
        } catch (ClassCastException e) {
            e.printStackTrace();

        }
    }

    /**
     * Offline with no countdown recorded, this stores the start time and a 7-day span and
     * schedules `DownloadTimerReceiver` for that moment. For example, a start of 1,000,000 ms plus
     * 604,800,000 ms gives an alarm at 605,800,000 ms. Online, it resets the three preferences and
     * only logs whether the broadcast is still pending.
     */
    private void checkInternetConnection() {
        boolean hasInternet = Constants.isOnline(context);

        String fired = Constants.getPrefs(context).getString("download_alarm_fired", "");

        if (!hasInternet) {
            // An empty "download_alarm_fired" means no countdown has started. Writing "false"
            // below stops repeated offline taps from rescheduling or moving the start time.
            if (fired.equalsIgnoreCase("")) {

                long days = 7;
                long milliSeconds = TimeUnit.DAYS.toMillis(days);

                // Kept as a String because all three preferences are string values; it is parsed
                // back when the alarm is set.
                String currentTime = String.valueOf(System.currentTimeMillis());

                SharedPreferences.Editor editor = Constants.getPrefs(context).edit();
                editor.putString("download_alarm_fired", "false");
                editor.putString("current_saved_time", currentTime);
                editor.putString("alarm_trigger_time", String.valueOf(milliSeconds));
                editor.apply();

                Intent alarmIntent = new Intent(context, DownloadTimerReceiver.class);
                // Request code 0 with this same intent lets the online branch find this
                // PendingIntent again.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(currentTime) + milliSeconds, pendingIntent);
            }
        } else {

            Intent alarmIntent = new Intent(context, DownloadTimerReceiver.class);

            // `FLAG_NO_CREATE` returns the existing matching PendingIntent, or null, without
            // creating one.
            boolean isWorking = (PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null);
            Log.d("isWorking", "alarm is " + (isWorking ? "" : "not") + " working...");

            SharedPreferences.Editor editor = Constants.getPrefs(context).edit();
            editor.putString("download_alarm_fired", "");
            editor.putString("current_saved_time", "0");
            editor.putString("alarm_trigger_time", "0");
            editor.apply();

        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do not close it; only Yes
     * or No does.
     */
    private void showDeleteDialog(Activity mActivity, final int position, final ModelVideoData model) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        // set the custom dialog components - text and buttons

        // set text
        TextView text = dialog.findViewById(R.id.message);
        text.setText(R.string.delete_video);

        Button dialogButtonYes = dialog.findViewById(R.id.btn_yes);
        Button dialogButtonNo = dialog.findViewById(R.id.btn_No);

        dialogButtonYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasDeleted.equalsIgnoreCase("true")) {
                    // A positive count of deleted rows counts as success. The entry at the
                    // position captured at bind time is then removed from the list.
                    if (mUtils.deleteDownloadData(model.video_id) > 0) {
                        list.remove(position);
                        // A full refresh rebinds every row, so each row's captured position
                        // matches the shortened list again.
                        notifyDataSetChanged();
                        // Deleting the last video asks the host to close with `true`.
                        if (list.size() == 0) {
                            update.closeActivity(true);
                        }
                    } else {
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without the preference, deletion is handed to `LockScreen` with the video
                    // id, and this list is left unchanged.
                    Intent pinIntent = new Intent(context, LockScreen.class);
                    pinIntent.putExtra("intent_type", "download");
                    pinIntent.putExtra("videoId", model.video_id);
                    context.startActivity(pinIntent);
                }
                // Reached in every branch, so the dialog closes whatever the outcome.
                dialog.dismiss();
            }
        });

        dialogButtonNo.setOnClickListener(new View.OnClickListener() {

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
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ModelVideoData model = list.get(position);

        holder.title.setText(model.title);
        holder.length.setText(Constants.formatTime(model.length));

        String url = model.video_image_url;

        // A null or empty url shows the placeholder directly. Setting it also replaces any image
        // left on a recycled holder.
        if (url != null && !url.equals("")) {

            // Glide shows the placeholder while loading and the system error icon on failure. It
            // resizes the image to 180×100 and skips the fade-in.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp != null) {
                    mp.start();
                }
                // The 800 ms Tada plays once, and the player opens only in `onAnimationEnd`, so
                // playback starts after the animation finishes.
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

                                // Runs on every tap, starting the offline countdown or clearing it
                                // when online.
                                checkInternetConnection();

                                Intent i = new Intent(context, PlayDownloadVideo.class);
                                // `SINGLE_TOP` reuses a `PlayDownloadVideo` already at the top of
                                // the stack instead of stacking another.
                                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                i.putExtra("uri", model.video_download_url);
                                context.startActivity(i);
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
            public boolean onLongClick(View view) {
                // The context must be an Activity, because the dialog is built on it. Returning
                // true consumes the long press, so no click and its animation follow.
                showDeleteDialog((Activity) context, position, model);
                return true;
            }
        });

        holder.cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog((Activity) context, position, model);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attaching is left to the RecyclerView, hence
        // `false`.
        View view = inflater.inflate(R.layout.download_data_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.video_text)
        TextView title;

        @BindView(R.id.cross)
        ImageView cross;

        @BindView(R.id.length)
        TextView length;

        public ViewHolder(View holder) {
            super(holder);
            // Fills the four `@BindView` fields through the matching view binding class.
            ButterKnife.bind(this, holder);
        }
    }
}
