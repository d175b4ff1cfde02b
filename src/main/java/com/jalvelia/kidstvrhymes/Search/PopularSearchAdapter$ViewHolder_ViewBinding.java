/*
 * Binds a popular-search row holder to its layout with ButterKnife. The constructor looks up the
 * required TextView by id and stores it in the holder, and unbind clears that reference.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class PopularSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularSearchAdapter.ViewHolder target;

  @UiThread
  public PopularSearchAdapter$ViewHolder_ViewBinding(PopularSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
