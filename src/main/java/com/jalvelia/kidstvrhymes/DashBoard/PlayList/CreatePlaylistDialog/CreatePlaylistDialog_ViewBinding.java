/*
 * Connects CreatePlaylistDialog's name field and its close and create buttons to the layout, and
 * removes that link again on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each required view, so a missing id or wrong type fails at
 * bind time, and it wraps each button tap in a DebouncingOnClickListener that calls the matching
 * activity method. The button views are kept in fields so that unbind can remove their listeners.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class CreatePlaylistDialog_ViewBinding implements Unbinder {
  private CreatePlaylistDialog target;

  private View view2131361888;

  private View view2131361889;

  @UiThread
  public CreatePlaylistDialog_ViewBinding(CreatePlaylistDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePlaylistDialog_ViewBinding(final CreatePlaylistDialog target, View source) {
    this.target = target;

    View view;
    target.mPlaylistName = Utils.findRequiredViewAsType(source, R.id.playlist_name, "field 'mPlaylistName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateClick'");
    view2131361889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlaylistDialog target = this.target;
    // A second unbind throws because the first one set target to null; clearing the field and both
    // listeners stops these views from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaylistName = null;

    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131361889.setOnClickListener(null);
    view2131361889 = null;
  }
}
