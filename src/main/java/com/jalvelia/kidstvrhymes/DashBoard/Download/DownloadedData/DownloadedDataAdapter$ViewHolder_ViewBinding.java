/*
 * Binds the four view fields of a downloaded-video row holder to views found by id in the row, and
 * clears them again. The constructor looks up each view and casts it to its widget type. `unbind`
 * nulls the holder fields and its own target reference, so a second `unbind` throws.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class DownloadedDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadedDataAdapter.ViewHolder target;

  @UiThread
  public DownloadedDataAdapter$ViewHolder_ViewBinding(DownloadedDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's `Utils` throws if the id is absent from `source`. The
    // quoted field name is used in that error message.
    target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // The `title` field is bound to the `video_text` id, not an id named title.
    target.title = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'title'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first is what makes the null check above reject a repeated call.
    this.target = null;

    target.cross = null;
    target.thumbnail = null;
    target.title = null;
    target.length = null;
  }
}
