/*
 * Connects SettingActivity's annotated fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor finds each id under the source view, casts it into the
 * activity field, and attaches a DebouncingOnClickListener that calls the matching handler. The
 * same view is also kept in its own private field so that unbind can remove the listener later.
 * unbind clears the activity fields and every listener, and may run only once.
 */
package com.jalvelia.kidstvrhymes.Settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0a00e4;

  private View view7f0a01f9;

  private View view7f0a0187;

  private View view7f0a0181;

  private View view7f0a0225;

  private View view7f0a01a9;

  private View view7f0a0066;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, the window's decor view is the search root, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this text, if the id isn't in the layout. Removing a row
    // from the layout therefore fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onFeedBackClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    view7f0a00e4 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first has been handled,
    // so a fast double tap normally fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onTimerClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", RelativeLayout.class);
    view7f0a01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onRestoreClick'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", RelativeLayout.class);
    view7f0a0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'onRateClick'");
    target.rate = Utils.castView(view, R.id.rate, "field 'rate'", RelativeLayout.class);
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'onVoiceClick'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", RelativeLayout.class);
    view7f0a0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", RelativeLayout.class);
    view7f0a01a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The progress bar is bound without a listener, while cancel below gets a listener but no
    // field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f0a0066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback = null;
    target.timer = null;
    target.restore = null;
    target.rate = null;
    target.voice = null;
    target.share = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding handlers that call into the activity
    // after unbinding.
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a0225.setOnClickListener(null);
    view7f0a0225 = null;
    view7f0a01a9.setOnClickListener(null);
    view7f0a01a9 = null;
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
  }
}
