/*
 * Binds PlayListDataActivity's title, grid, no-data label, timer and action button to the layout.
 * It also routes taps on the close button and the search area to onClose and
 * onFloatingButtonClick. The single-argument constructor uses the window's decor view as the
 * search root, so the activity's content must already be set. Each required lookup fails at once,
 * with a message naming the field or method, when the id is absent or the view type does not
 * match.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class PlayListDataActivity_ViewBinding implements Unbinder {
  private PlayListDataActivity target;

  /**
   * Views that carry listeners are kept here so that unbind can detach their click listeners.
   */
  private View view2131361888;

  private View view2131362201;

  @UiThread
  public PlayListDataActivity_ViewBinding(PlayListDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListDataActivity_ViewBinding(final PlayListDataActivity target, View source) {
    this.target = target;

    View view;
    target.mListName = Utils.findRequiredViewAsType(source, R.id.listName, "field 'mListName'", TextView.class);
    target.mVideosList = Utils.findRequiredViewAsType(source, R.id.videoItems, "field 'mVideosList'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataView'", TextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    view2131361888 = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted reset runs, so a fast
    // double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onFloatingButtonClick'");
    view2131362201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListDataActivity target = this.target;
    // Unbinding twice throws; the first call clears target and then sets every bound field and
    // listener to null, so the views no longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListName = null;
    target.mVideosList = null;
    target.mNoDataView = null;
    target.mTimer = null;
    target.actionBtn = null;

    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131362201.setOnClickListener(null);
    view2131362201 = null;
  }
}
