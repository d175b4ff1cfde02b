/*
 * Fills a HomeTopAdapter card holder's image, text and length fields from its item view and clears
 * them again on unbind.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class HomeTopAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeTopAdapter.ViewHolder target;

    @UiThread
    public HomeTopAdapter$ViewHolder_ViewBinding(HomeTopAdapter.ViewHolder target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing or the
        // view has a different type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopAdapter.ViewHolder target = this.target;
        // The first unbind nulls the target, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.text = null;
        target.length = null;
    }
}
