/*
 * Connects a CategoryDataAdapter.ViewHolder to its item layout. The constructor looks up the
 * thumbnail, title and length views in the row and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class CategoryDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryDataAdapter.ViewHolder target;

  @UiThread
  public CategoryDataAdapter$ViewHolder_ViewBinding(CategoryDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'title'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDataAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.length = null;
  }
}
