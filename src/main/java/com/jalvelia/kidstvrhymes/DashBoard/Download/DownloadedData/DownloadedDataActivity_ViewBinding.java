/*
 * Connects DownloadedDataActivity's annotated fields and its close button to views in the layout,
 * and later releases them. The one-argument constructor searches the window's decor view. The
 * other constructor fills each field by id and fails when a view is missing or has the wrong type.
 * unbind clears the same fields and the listener, and may be called only once.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class DownloadedDataActivity_ViewBinding implements Unbinder {
  private DownloadedDataActivity target;

  private View view7f0a0060;

  @UiThread
  public DownloadedDataActivity_ViewBinding(DownloadedDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedDataActivity_ViewBinding(final DownloadedDataActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", TextView.class);
    target.center_loader = Utils.findRequiredViewAsType(source, R.id.center_loader, "field 'center_loader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    // Kept so that unbind can detach the click listener set below.
    view7f0a0060 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so a fast double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedDataActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTimer = null;
    target.mNoData = null;
    target.center_loader = null;

    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
  }
}
