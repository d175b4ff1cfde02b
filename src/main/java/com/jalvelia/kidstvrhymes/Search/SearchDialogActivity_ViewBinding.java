/*
 * Connects SearchDialogActivity to its layout through ButterKnife. The constructor finds the
 * search EditText and wires the main view to onCloseClick and the create button to onCreateClick.
 * It keeps both views so that unbind can remove their listeners and clear the field.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.kidstvrhymes.R;

public class SearchDialogActivity_ViewBinding implements Unbinder {
  private SearchDialogActivity target;

  private View mainView;

  private View btnCreateView;

  @UiThread
  public SearchDialogActivity_ViewBinding(SearchDialogActivity target) {
    // With no root given, the ids are looked up in the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDialogActivity_ViewBinding(final SearchDialogActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming mSearch if the id is missing or is not an EditText.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    // view is reused for each button, while the saved fields keep the separate references.
    view = Utils.findRequiredView(source, R.id.main, "method 'onCloseClick'");
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateClick'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;

    mainView.setOnClickListener(null);
    mainView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
