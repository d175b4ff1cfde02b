/*
 * Connects LockOneActivity's unlock button to onUnlockClick and undoes that link on unbind; the
 * target and the button are held only between construction and unbind.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class LockOneActivity_ViewBinding implements Unbinder {
    private LockOneActivity target;

    private View view7f0a0062;

    @UiThread
    public LockOneActivity_ViewBinding(LockOneActivity target) {
        // Searches the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockOneActivity_ViewBinding(final LockOneActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_unlock is absent; the text names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onUnlockClick'");
        view7f0a0062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnlockClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0062.setOnClickListener(null);
        view7f0a0062 = null;
    }
}
