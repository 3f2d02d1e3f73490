/*
 * Binds WelfareFragment's views by id, routes clicks on four of them to its onclick, and undoes
 * both on unbind. Each clickable view is kept in its own field so unbind can remove its listener
 * after the fragment's fields are nulled; tv_reload gets a listener but no field in the fragment.
 */
package com.pritania.fragment;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  /**
   * These view fields exist only so unbind can detach the click listeners.
   */
  private View tvMarqueeView;

  private View flSearchView;

  private View ivClockInView;

  private View tvReloadView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.mViewStatusbar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusbar'");
    // The description names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    // castView checks that the view found is a TextView before it is assigned.
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    tvMarqueeView = view;
    // DebouncingOnClickListener filters repeated clicks before onclick runs, and onclick then
    // applies its own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    ivClockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    // tv_reload is bound only for its click handler and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.vpPic = null;
    target.mViewStatusbar = null;
    target.mTvMarquee = null;
    target.mFlSearch = null;
    target.mIvClockIn = null;
    target.mLl404 = null;

    // Removing the listeners stops the views from calling the fragment after unbind.
    tvMarqueeView.setOnClickListener(null);
    tvMarqueeView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    ivClockInView.setOnClickListener(null);
    ivClockInView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
