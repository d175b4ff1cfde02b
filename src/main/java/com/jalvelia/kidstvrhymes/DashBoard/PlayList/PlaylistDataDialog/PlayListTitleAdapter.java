/*
 * Lists playlist titles for the video the dialog was opened with, and tints each row with one of
 * three backgrounds in turn. Tapping a row reads that playlist's entries from DatabaseUtils. If
 * one already holds the same video_id, ignoring case, it reports that. Otherwise it copies the
 * video's fields into a new entry tied to the playlist and inserts it. Either way it then asks the
 * hosting context, through UpdateUI, to close.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

class PlayListTitleAdapter extends RecyclerView.Adapter<PlayListTitleAdapter.ViewHolder> {
    private final List<ModelPlayList> data;
    private final LayoutInflater inflater;
    private final Context context;
    private ModelVideoData currentVideoData;
    private DatabaseUtils mUtils;
    private boolean isExist = false;
    private UpdateUI update;
    /**
     * Row backgrounds cycle through these three entries by position, so the array length and the
     * modulo in getIndex must change together.
     */
    private int[] backGround = {R.drawable.ic_play_bg_red, R.drawable.ic_play_bg_yellow, R.drawable.ic_play_bg_purple};

    PlayListTitleAdapter(Context context, List<ModelPlayList> data, ModelVideoData model) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        mUtils = new DatabaseUtils(context);
        currentVideoData = model;
        try {
            // The host context must implement UpdateUI; if it does not, the stack trace is printed
            // and update stays null.
            update = (UpdateUI) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself while parent
        // still supplies the layout params.
        return new ViewHolder(inflater.inflate(R.layout.play_list_title, parent, false));
    }

    /**
     * The last index handed out.
     */
    private int num = 0;

    /**
     * Returns the position modulo 3, e.g. positions 0,1,2,3 yield 0,1,2,0 in any bind order.
     */
    private int getIndex(int counter) {
        try {
            if (counter % 3 == 0) {
                num = 0;
                return 0;
            } else {
                num = counter % 3;
                return num;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ModelPlayList model = data.get(position);
        holder.title.setText(model.title);
        try {
            // Example: position 4 gives 4 % 3 = 1, so the fifth row uses the yellow drawable.
            holder.layout.setBackgroundResource(backGround[getIndex(position)]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist's contents are read from the database on each tap, so entries added
                // since the row was bound are included.
                for (ModelVideoData data : mUtils.getPlayListData(model.id)) {
                    if (data.video_id.equalsIgnoreCase(currentVideoData.video_id)) {
                        isExist = true;
                    }
                }
                if (isExist) {
                    Toast.makeText(context, "Already exist", Toast.LENGTH_SHORT).show();
                    update.closeActivity(true);
                } else {
                    // The new entry copies the current video's id, title, download and image URLs
                    // and length, and takes playlist_id from the tapped row.
                    ModelVideoData m = new ModelVideoData();
                    m.playlist_id = model.id;
                    m.video_id = currentVideoData.video_id;
                    m.title = currentVideoData.title;
                    m.video_download_url = currentVideoData.video_download_url;
                    m.video_image_url = currentVideoData.video_image_url;
                    m.length = currentVideoData.length;
                    mUtils.insertPlayListData(m);
                    update.closeActivity(true);
                    Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.main)
        ConstraintLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills title and layout from the inflated row so that onBindViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
