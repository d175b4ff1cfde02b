/*
 * A Fragment that lists the stored playlists vertically. On every onResume it reads all playlists
 * through DatabaseUtils, shows or hides the no-data label and sets a new adapter, so a playlist
 * made in CreatePlaylistDialog appears when that screen closes. Tapping a row opens
 * PlayListDataActivity with the playlist as the "model" extra. A long press asks for confirmation,
 * deletes the playlist's entries and then the playlist itself, and reloads.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog.CreatePlaylistDialog;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData.PlayListDataActivity;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

/**
 * The Playlist tab: lists the playlists, creates one, opens one, and deletes one on a long press.
 */
public class PlayListActivity extends Fragment implements PlaylistView {

    /**
     * Both views are found in onCreateView and used by loadPlayLists and the PlaylistView methods.
     */
    private RecyclerView recyclerView;
    private TextView noData;
    /**
     * Created in onCreateView. onResume comes after onCreateView, so loadPlayLists always finds it
     * set.
     */
    private DatabaseUtils utils;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_playlist, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        noData = v.findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils = Constants.DatabaseQuery(getActivity());
        v.findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CreatePlaylistDialog runs as an activity. The list is not refreshed here; it is
                // refreshed in onResume when this fragment comes back.
                startActivity(new Intent(getActivity(), CreatePlaylistDialog.class));
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload also runs on the first resume, right after the view is made.
        loadPlayLists();
    }

    private void loadPlayLists() {
        List<ModelPlayList> list = utils.getPlayLists();
        // An empty list still gets an adapter below, so the last row disappears when the last
        // playlist is deleted.
        if (list.isEmpty()) {
            showNoDataView();
        } else {
            hideNoDataView();
        }
        setPlayList(list);
    }

    @Override
    public void setPlayList(List<ModelPlayList> list) {
        // A new adapter is set on every load instead of notifying the old one, so the old list is
        // simply dropped.
        recyclerView.setAdapter(new PlayListsAdapter(list));
    }

    @Override
    public void showNoDataView() {
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        noData.setVisibility(View.GONE);
    }

    private void showDeleteDialog(final ModelPlayList model) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and taps outside do not close the dialog; only yes or no does.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.delete_playlist);
        Button yes = dialog.findViewById(R.id.btn_yes);
        Button no = dialog.findViewById(R.id.btn_No);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist's entries are removed first, then the playlist row with the same
                // id. The reload then removes the row from the screen.
                utils.deletePlayListData(model.id);
                utils.deletePlayList(model.id);
                dialog.dismiss();
                loadPlayLists();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private class PlayListsAdapter extends RecyclerView.Adapter<PlayListsAdapter.ViewHolder> {
        /**
         * Backgrounds cycle by position: rows 0, 1 and 2 get red, yellow and purple, and row 3 is
         * red again because 3 % 3 = 0.
         */
        private final int[] backGround = {R.drawable.ic_play_bg_red, R.drawable.ic_play_bg_yellow, R.drawable.ic_play_bg_purple};
        private final List<ModelPlayList> data;

        PlayListsAdapter(List<ModelPlayList> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.play_list_title, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ModelPlayList model = data.get(position);
            holder.title.setText(model.title);
            holder.itemView.setBackgroundResource(backGround[position % backGround.length]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PlayListDataActivity.class);
                    // The whole playlist travels as a Parcelable, so the receiver gets a copy
                    // rebuilt through CREATOR.
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteDialog(model);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
            }
        }
    }
}
