/*
 * Binds PastLuckDrawActivity's title, toolbar and list fields to required views found under the
 * given root, which is the window's decor view by default. unbind() nulls them again and throws if
 * it is called twice. No listeners are set here; the activity wires load-more and item clicks
 * itself.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class PastLuckDrawActivity_ViewBinding implements Unbinder {
  private PastLuckDrawActivity target;

  @UiThread
  public PastLuckDrawActivity_ViewBinding(PastLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastLuckDrawActivity_ViewBinding(PastLuckDrawActivity target, View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing recycler_view id or a view of another type throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastLuckDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
