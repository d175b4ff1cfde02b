/*
 * Binds one ModelHome per row from home_below_item. Each row sets its title and fills its own
 * inner RecyclerView with a horizontal HomeInnerAdapter over that model's videos. Every bind
 * builds a new layout manager and inner adapter, so a recycled row shows the videos of its new
 * position.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.R;

import java.util.ArrayList;

/**
 * The rows under the featured strip: one per category, its title over its videos in a
 * horizontal list.
 */
class HomeBelowAdapter extends RecyclerView.Adapter<HomeBelowAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<ModelHome> data;

    HomeBelowAdapter(Context context, ArrayList<ModelHome> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_below_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelHome model = data.get(position);
        holder.title.setText(model.title);
        // A fresh horizontal layout manager replaces the one the recycled row had before.
        holder.videos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The inner adapter gets the model's own video list, not a copy.
        holder.videos.setAdapter(new HomeInnerAdapter(context, model.videos));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView videos;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            videos = itemView.findViewById(R.id.recyclerView);
        }
    }
}
