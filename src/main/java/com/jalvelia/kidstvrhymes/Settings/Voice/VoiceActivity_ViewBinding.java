/*
 * Connects VoiceActivity's male and female radio buttons to its fields and the close button to
 * closeButton; unbind clears those fields and the listener.
 */
package com.jalvelia.kidstvrhymes.Settings.Voice;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class VoiceActivity_ViewBinding implements Unbinder {
    private VoiceActivity target;

    private View view7f0a0060;

    @UiThread
    public VoiceActivity_ViewBinding(VoiceActivity target) {
        // Looks in the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
        this.target = target;

        View view;
        // Throws if either id is missing or is not a RadioButton; the radio buttons get no click
        // binding here, since VoiceActivity adds its own check listeners.
        target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
        target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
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
        VoiceActivity target = this.target;
        // Guards against a second unbind; the activity's fields are nulled after this.target, so
        // they stay reachable through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.male = null;
        target.female = null;

        view7f0a0060.setOnClickListener(null);
        view7f0a0060 = null;
    }
}
