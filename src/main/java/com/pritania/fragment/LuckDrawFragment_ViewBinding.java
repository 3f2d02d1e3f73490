/*
 * Assigns LuckDrawFragment's RecyclerView and SwipeRefreshLayout from the source view, and
 * releases both on unbind.
 */
package com.pritania.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class LuckDrawFragment_ViewBinding implements Unbinder {
  private LuckDrawFragment target;

  @UiThread
  public LuckDrawFragment_ViewBinding(LuckDrawFragment target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field if the layout lacks the id or the
    // view is of another class.
    target.mRvLuckDraw = Utils.findRequiredViewAsType(source, R.id.rv_luck_draw, "field 'mRvLuckDraw'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.mRvLuckDraw = null;
    target.mRefreshLayout = null;
  }
}
