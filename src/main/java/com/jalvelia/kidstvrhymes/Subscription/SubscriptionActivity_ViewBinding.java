/*
 * Connects SubscriptionActivity's price, pager and indicator fields to their views. It wires the
 * close and continue buttons to onCloseButtonClick and onMonthlyPlanClick through debouncing click
 * listeners. The single-argument constructor searches the activity's decor view. unbind clears the
 * fields and listeners and can succeed only once.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.jalvelia.kidstvrhymes.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Kept so that unbind can remove the close button's listener.
   */
  private View view2131361888;

  /**
   * Kept so that unbind can remove the continue button's listener.
   */
  private View view2131361920;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the error message names
    // the field.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'mPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClick'");
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onMonthlyPlanClick'");
    view2131361920 = view;
    // Debouncing suppresses repeated clicks in quick succession, so one double tap does not start
    // two purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthlyPlanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.mPager = null;
    target.viewPagerIndicator = null;

    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
  }
}
