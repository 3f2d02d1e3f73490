/*
 * Looks up the title texts, toolbar, tab layout and view pager of a MyLuckDrawActivity under a
 * root view and stores them in the activity's fields; unbind clears them again. Without a given
 * root, the window's decor view is used. Each missing or mistyped view throws at once with the
 * field's name.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class MyLuckDrawActivity_ViewBinding implements Unbinder {
  private MyLuckDrawActivity target;

  @UiThread
  public MyLuckDrawActivity_ViewBinding(MyLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLuckDrawActivity_ViewBinding(MyLuckDrawActivity target, View source) {
    this.target = target;

    // These camel-case ids must exist in the activity's layout exactly as written, or the lookup
    // throws.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'mTvTitleRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLuckDrawActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
