/*
 * Connects a DownloadAdapter.Viewholder to its download row. The constructor looks up the title,
 * length, thumbnail and status-icon views and stores them in the holder, and unbind sets those
 * fields to null.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class DownloadAdapter$Viewholder_ViewBinding implements Unbinder {
  private DownloadAdapter.Viewholder target;

  @UiThread
  public DownloadAdapter$Viewholder_ViewBinding(DownloadAdapter.Viewholder target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'video'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnail'", ImageView.class);
    // The download field is bound to the view with id waterMark, so that id must exist in the row
    // layout or the lookup fails.
    target.download = Utils.findRequiredViewAsType(source, R.id.waterMark, "field 'download'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.Viewholder target = this.target;
    // Throws when called twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.length = null;
    target.thumbnail = null;
    target.download = null;
  }
}
