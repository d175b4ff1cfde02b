/*
 * Fills a HomeInnerAdapter row holder's image, title and length fields from its item view and
 * clears them on unbind. The title field is bound to the view with id video_text.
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

public class HomeInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeInnerAdapter.ViewHolder target;

    @UiThread
    public HomeInnerAdapter$ViewHolder_ViewBinding(HomeInnerAdapter.ViewHolder target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the id is absent or the view has a
        // different type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'title'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInnerAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.length = null;
    }
}
