/*
 * Assigns HomeFragment's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each field by id in the source view and writes it straight into the
 * fragment's package-private fields.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
        target.recycleViewBelow = Utils.findRequiredViewAsType(source, R.id.recycleViewBelow, "field 'recycleViewBelow'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainScroll'", NestedScrollView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The first call nulls the target, so a second unbind throws here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewTop = null;
        target.recycleViewBelow = null;
        target.progressBar = null;
        target.mainScroll = null;
        target.noData = null;
    }
}
