/*
 * Wires CategoryDataActivity to its layout. Each bound field is looked up by id and cast to its
 * declared type, and taps on the close button and the search layout are forwarded to onClose and
 * onFloatingButtonClick. unbind reverses this by nulling the fields and detaching both listeners,
 * and it may run only once. Every lookup here is a required one, so the layout must contain each
 * id used.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class CategoryDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what rejects a second call.
     */
    private CategoryDataActivity target;
    private View view7f0a0060;
    private View view7f0a0199;

    @UiThread
    public CategoryDataActivity_ViewBinding(CategoryDataActivity target) {
        // With no explicit root, the activity's whole window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryDataActivity_ViewBinding(final CategoryDataActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.listName = Utils.findRequiredViewAsType(source, R.id.listName, "field 'listName'", TextView.class);
        target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
        // The close button is both stored in a field and given a click handler, so it is found
        // once and cast separately.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        // Kept so unbind can detach the listener later.
        view7f0a0060 = view;
        // The debouncing listener ignores further taps that arrive before the current one has been
        // handled, so one quick double tap closes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.center_loader = Utils.findRequiredViewAsType(source, R.id.center_loader, "field 'center_loader'", RelativeLayout.class);
        target.bottom_loader = Utils.findRequiredViewAsType(source, R.id.bottom_loader, "field 'bottom_loader'", RelativeLayout.class);
        target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", AppCompatImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The search layout gets a click handler but no field.
        view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onFloatingButtonClick'");
        view7f0a0199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFloatingButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryDataActivity target = this.target;
        // Calling unbind twice fails here instead of acting on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.listName = null;
        target.mTimer = null;
        target.btnClose = null;
        target.center_loader = null;
        target.bottom_loader = null;
        target.actionBtn = null;
        target.swipeRefreshLayout = null;

        // The listeners are removed before the references are dropped, so the views stop holding
        // the activity through them.
        view7f0a0060.setOnClickListener(null);
        view7f0a0060 = null;
        view7f0a0199.setOnClickListener(null);
        view7f0a0199 = null;
    }
}
