/*
 * Binds one playlist row's thumbnail, title and length views to fields of
 * PlayListVideosAdapter.ViewHolder. Each view is looked up under the given row view, and the
 * lookup fails with the field name when an id is absent or has the wrong type. It sets no
 * listeners, because the adapter attaches row clicks itself; unbind throws on a second call and
 * otherwise clears the three fields.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class PlayListVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayListVideosAdapter.ViewHolder target;

  @UiThread
  public PlayListVideosAdapter$ViewHolder_ViewBinding(PlayListVideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'title'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListVideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.length = null;
  }
}
