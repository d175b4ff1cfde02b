/*
 * Connects SearchActivity's fields and close button to the inflated layout through ButterKnife.
 * The constructor looks up each required view by id, assigns it to the activity and then wires the
 * close button to onCancelClick. unbind reverses this by clearing every field and the click
 * listener, and it may run only once.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnCloseView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the ids are looked up in the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if its id is missing from the layout or
    // holds a different view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.popularItems = Utils.findRequiredViewAsType(source, R.id.popularItems, "field 'popularItems'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.bottom_loader = Utils.findRequiredViewAsType(source, R.id.bottom_loader, "field 'bottom_loader'", RelativeLayout.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    // viewBottom only has its visibility changed, so it is kept as a plain View.
    target.viewBottom = Utils.findRequiredView(source, R.id.view1, "field 'viewBottom'");
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'noDataView'", TextView.class);
    target.noDataHeading = Utils.findRequiredViewAsType(source, R.id.noDataHeading, "field 'noDataHeading'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCancelClick'");
    // Kept so that unbind can detach the listener from the button.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.popularItems = null;
    target.progressBar = null;
    target.bottom_loader = null;
    target.mTimer = null;
    target.viewBottom = null;
    target.noDataView = null;
    target.noDataHeading = null;
    target.swipeRefreshLayout = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
