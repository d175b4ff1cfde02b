/*
 * Binds a list of categories to rows inflated from categories_item and shows each name. A tap
 * starts CategoryDataActivity with the category's id and name under "category_id" and
 * "category_name". The list is kept by reference, so whoever changes it must notify the adapter.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData.CategoryDataActivity;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData.ModelCategoryData;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

/**
 * One row per category name; a tap opens that category's videos.
 */
class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    private final Context context;
    private final List<ModelCategoryData> data;

    CategoriesAdapter(Context context, List<ModelCategoryData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.categories_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The model is final so the click listener captures the one for this bind. The listener is
        // set again on every bind, so a recycled row opens the category it now shows.
        final ModelCategoryData model = data.get(position);
        holder.name.setText(model.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryDataActivity.class);
                intent.putExtra("category_id", model.category_id);
                intent.putExtra("category_name", model.name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so it follows changes to that list.
        return data.size();
    }

    /**
     * The name view is looked up once per row, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
