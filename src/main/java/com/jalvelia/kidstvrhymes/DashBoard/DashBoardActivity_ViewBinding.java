/*
 * Binds DashBoardActivity's view fields by id and routes clicks on the search view to
 * showSearchDialog. unbind nulls those fields and detaches the listener; a second unbind throws.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a second unbind be detected.
   */
  private DashBoardActivity target;

  /**
   * Keeps the search view so unbind can remove its click listener.
   */
  private View view7f0a0198;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Uses the decor view as the root, so the content view must already be set when the binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or has the wrong type, instead of leaving the
    // field null.
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.downloads = Utils.findRequiredViewAsType(source, R.id.downloads, "field 'downloads'", ImageView.class);
    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", ImageView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageView.class);
    // The search view is looked up once and then serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'showSearchDialog'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RelativeLayout.class);
    view7f0a0198 = view;
    // The debouncing listener drops a rapid repeat click, so one tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchDialog();
      }
    });
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", AppCompatImageView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timerView'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.downloads = null;
    target.playlist = null;
    target.fav = null;
    target.search = null;
    target.actionBtn = null;
    target.timerView = null;
    target.progressbar = null;
    target.mTime = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the activity.
    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
  }
}
