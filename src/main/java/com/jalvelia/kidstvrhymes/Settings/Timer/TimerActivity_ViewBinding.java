/*
 * Connects TimerActivity's two number pickers to its fields, and its create and close buttons to
 * setTimer and closeButton; unbind reverses each link. The fields view7f0a0061 and view7f0a0060
 * keep the buttons so their listeners can be removed.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class TimerActivity_ViewBinding implements Unbinder {
    private TimerActivity target;

    private View view7f0a0061;

    private View view7f0a0060;

    @UiThread
    public TimerActivity_ViewBinding(TimerActivity target) {
        // Uses the decor view, so binding must happen after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimerActivity_ViewBinding(final TimerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a NumberPicker.
        target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", NumberPicker.class);
        target.numberPicker2 = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'numberPicker2'", NumberPicker.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'setTimer'");
        view7f0a0061 = view;
        // The debouncing listener filters rapid repeat taps before calling setTimer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTimer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeButton'");
        view7f0a0060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        TimerActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPicker1 = null;
        target.numberPicker2 = null;

        view7f0a0061.setOnClickListener(null);
        view7f0a0061 = null;
        view7f0a0060.setOnClickListener(null);
        view7f0a0060 = null;
    }
}
