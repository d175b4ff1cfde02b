/*
 * Wires LockScreen's three pickers, its code label, its three digit-word texts and its close
 * button to the layout, and tears them down again. Each lookup is by resource id and fails at once
 * when a required view is absent or has another type, so the layout must contain all eight views.
 * The close button's view is kept in a field so that unbind can remove its debounced listener.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class LockScreen_ViewBinding implements Unbinder {
  private LockScreen target;

  private View view7f0a0060;

  @UiThread
  public LockScreen_ViewBinding(LockScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreen_ViewBinding(final LockScreen target, View source) {
    this.target = target;

    View view;
    target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", NumberPicker.class);
    target.numberPicker2 = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'numberPicker2'", NumberPicker.class);
    target.numberPicker3 = Utils.findRequiredViewAsType(source, R.id.numberPicker3, "field 'numberPicker3'", NumberPicker.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'lockText'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    view7f0a0060 = view;
    // Clicks that arrive in quick succession are debounced, so onClose runs once per burst of
    // taps.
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
    LockScreen target = this.target;
    // The target is cleared first, so a second call throws. After unbind, every bound field on the
    // LockScreen is null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker1 = null;
    target.numberPicker2 = null;
    target.numberPicker3 = null;
    target.lockText = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;

    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
  }
}
