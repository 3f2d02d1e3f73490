/*
 * Binds FreeTakeActivity's title, toolbar and right-hand link fields to their views by id and
 * nulls them on unbind. A second unbind throws, because the target reference is cleared first.
 */
package com.pritania.activity;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class FreeTakeActivity_ViewBinding implements Unbinder {
  private FreeTakeActivity target;

  @UiThread
  public FreeTakeActivity_ViewBinding(FreeTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTakeActivity_ViewBinding(FreeTakeActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the id is missing from the searched
    // root or has the wrong type.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mTvTitleRight = null;
  }
}
