/*
 * Binds the player screen's views into fields of a PlayerActivity and routes taps on five image
 * buttons to that activity's handler methods. The one-argument constructor searches the window's
 * decor view, and the two-argument constructor does every lookup and listener setup. The five
 * clickable views are kept in fields so that unbind can detach their listeners. unbind clears
 * every field it set and may run once; a second call throws.
 */
package com.jalvelia.kidstvrhymes.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jalvelia.kidstvrhymes.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  private PlayerActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the four fields below
   * serve the same purpose.
   */
  private View favClickView;

  private View prevClickView;

  private View addClickView;

  private View nextClickView;

  private View backClickView;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the id is absent or
    // the view has another class, so a layout change shows up here, at bind time.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", StyledPlayerView.class);
    target.playerLay = Utils.findRequiredViewAsType(source, R.id.player_lay, "field 'playerLay'", ConstraintLayout.class);
    // This view needs both a typed field and a click listener, so it is looked up once, then cast,
    // and the same reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.ic_fav, "field 'mFavVideo' and method 'onFavClick'");
    target.mFavVideo = Utils.castView(view, R.id.ic_fav, "field 'mFavVideo'", ImageView.class);
    favClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick, which forwards
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPrevVideo' and method 'onPreviousVideo'");
    target.mPrevVideo = Utils.castView(view, R.id.previous, "field 'mPrevVideo'", ImageView.class);
    prevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAddButton' and method 'onAddButtonClick'");
    target.mAddButton = Utils.castView(view, R.id.add, "field 'mAddButton'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextVideo' and method 'onNextVideo'");
    target.mNextVideo = Utils.castView(view, R.id.next, "field 'mNextVideo'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The progress bars and the control layout only get fields and no listeners, so unbind has no
    // listener to remove for them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_video, "field 'progressBar'", ProgressBar.class);
    target.progressBarAd = Utils.findRequiredViewAsType(source, R.id.progressBarAd, "field 'progressBarAd'", ProgressBar.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind hits the exception instead of clearing twice.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.playerView = null;
    target.playerLay = null;
    target.mFavVideo = null;
    target.mPrevVideo = null;
    target.mAddButton = null;
    target.mNextVideo = null;
    target.back = null;
    target.progressBar = null;
    target.progressBarAd = null;
    target.bar = null;
    target.layoutControl = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it after unbind.
    favClickView.setOnClickListener(null);
    favClickView = null;
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
