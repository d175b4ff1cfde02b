/*
 * Wires PlayListDataDialog's list and empty-state fields to views found by id under a root view,
 * and routes clicks on the close and create buttons to the dialog's handlers. The button views are
 * kept so that unbind can detach their listeners and null every field it set. After unbind the
 * binding is spent.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class PlayListDataDialog_ViewBinding implements Unbinder {
  private PlayListDataDialog target;

  private View viewBtnClose;

  private View viewBtnCreate;

  @UiThread
  public PlayListDataDialog_ViewBinding(PlayListDataDialog target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListDataDialog_ViewBinding(final PlayListDataDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws here, with the quoted
    // field or method name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'noDataView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClick'");
    viewBtnClose = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreatePlayListClick'");
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlayListClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListDataDialog target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataView = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
  }
}
