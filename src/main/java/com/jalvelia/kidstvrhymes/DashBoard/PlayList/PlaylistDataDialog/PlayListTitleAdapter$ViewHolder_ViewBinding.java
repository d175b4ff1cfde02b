/*
 * Finds the title text and the root ConstraintLayout in a playlist row and assigns them to the
 * adapter's row holder. unbind clears both fields and may be called only once; a second call
 * throws.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class PlayListTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayListTitleAdapter.ViewHolder target;

  @UiThread
  public PlayListTitleAdapter$ViewHolder_ViewBinding(PlayListTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a row layout that lacks either id, or holds another view type there,
    // throws at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.main, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout = null;
  }
}
