/*
 * Connects LockActivity's annotated fields and its close handler to views in the inflated layout,
 * and undoes this on unbind. The constructor fills each field by id and wires btn_close to
 * onClose. Unbind nulls those fields, removes the listener, and may run only once per binding.
 */
package com.jalvelia.kidstvrhymes;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  private View btnCloseView;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", NumberPicker.class);
    target.numberPicker2 = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'numberPicker2'", NumberPicker.class);
    target.numberPicker3 = Utils.findRequiredViewAsType(source, R.id.numberPicker3, "field 'numberPicker3'", NumberPicker.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'lockText'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnCloseView = view;
    // The debouncing listener drops rapid repeat taps before it calls onClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker1 = null;
    target.numberPicker2 = null;
    target.numberPicker3 = null;
    target.lockText = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
