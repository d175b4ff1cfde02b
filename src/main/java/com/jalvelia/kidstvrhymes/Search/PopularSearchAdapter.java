package com.jalvelia.kidstvrhymes.Search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelia.kidstvrhymes.R;

import java.util.List;

/**
 * Shows a list of suggested search strings; tapping one plays the selection sound and hands the
 * trimmed string to the hosting context.
 */
class PopularSearchAdapter extends RecyclerView.Adapter<PopularSearchAdapter.ViewHolder>  {
    private final List<String> data;
    private final Context context;
    private searchItem mSearchItem;
    private MediaPlayer mp;
    interface searchItem{
        void searchPopularTerm(String search_key);
    }

    PopularSearchAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        // The cast fails when the context does not implement searchItem; the exception is only
        // printed, so mSearchItem stays null and a later tap throws.
        try {
            mSearchItem = (searchItem) context;
        }catch (Exception exc){
            exc.printStackTrace();
        }
        // MediaPlayer.create returns null when the sound cannot be prepared; the click handler
        // checks for that.
        mp = MediaPlayer.create(context,R.raw.selection);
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
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position

    ) {
        final String term = data.get(position);
        // The text is trimmed, so entries split from a comma list show without stray spaces.
        holder.item.setText(term.trim());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp!=null){
                    mp.start();
                }
                // Passes the entry trimmed, as it is shown.
                mSearchItem.searchPopularTerm(data.get(position).trim());
            }
        });
    }
    @NonNull
    @Override
    public PopularSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.popular_search_list, parent, false);
        return new PopularSearchAdapter.ViewHolder(v);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        TextView item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
