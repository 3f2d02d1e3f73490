/*
 * Looks up every view MainActivity needs from one root view, stores each in the matching activity
 * field, and sends clicks on six guide panels to MainActivity.onViewClicked. The constructor has
 * to run after the activity's content is in place, because every lookup is required. unbind()
 * reverses both steps and can run only once for each binding.
 */
package com.pritania.core.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

/**
 * Binds MainActivity's views by id and wires six guide panels to onViewClicked; unbind() releases
 * them. Each clGuide...View field keeps a clicked view so unbind() can detach its listener.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats a null here as a second call.
   */
  private MainActivity target;

  private View clGuide2View;

  private View clGuide3View;

  private View clGuideExchangeView;

  private View clGuideMyView;

  private View clGuideExchangeBiddingView;

  private View clGuideMyBiddingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, rather than leaving the field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvMainCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_main_coin_num, "field 'tvMainCoinNum'", TextView.class);
    View view;
    // The panel is looked up once as a plain View, so the same object is cast into the activity
    // field and also kept here for unbind().
    view = Utils.findRequiredView(source, R.id.cl_guide2, "field 'clGuide2' and method 'onViewClicked'");
    target.clGuide2 = Utils.castView(view, R.id.cl_guide2, "field 'clGuide2'", ConstraintLayout.class);
    clGuide2View = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap calls
    // onViewClicked once. The clicked view is passed on so the activity can tell the six panels
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide3, "field 'clGuide3' and method 'onViewClicked'");
    target.clGuide3 = Utils.castView(view, R.id.cl_guide3, "field 'clGuide3'", ConstraintLayout.class);
    clGuide3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_record, "field 'clGuideExchange' and method 'onViewClicked'");
    target.clGuideExchange = Utils.castView(view, R.id.cl_guide_exchange_record, "field 'clGuideExchange'", ConstraintLayout.class);
    clGuideExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_my, "field 'clGuideMy' and method 'onViewClicked'");
    target.clGuideMy = Utils.castView(view, R.id.cl_guide_my, "field 'clGuideMy'", ConstraintLayout.class);
    clGuideMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding' and method 'onViewClicked'");
    target.clGuideExchangeBidding = Utils.castView(view, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding'", ConstraintLayout.class);
    clGuideExchangeBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding' and method 'onViewClicked'");
    target.clGuideMyBidding = Utils.castView(view, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding'", ConstraintLayout.class);
    clGuideMyBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCurrentPrice3 is bound to the view with id tv_price. It has no click listener, so no view
    // is kept for it.
    target.tvCurrentPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCurrentPrice3'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    // Nulling the activity's fields lets the views be released with the layout even while the
    // activity object lives on.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvRedPoint = null;
    target.tvMainCoinNum = null;
    target.clGuide2 = null;
    target.clGuide3 = null;
    target.clGuideExchange = null;
    target.clGuideMy = null;
    target.clGuideExchangeBidding = null;
    target.clGuideMyBidding = null;
    target.tvCurrentPrice3 = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // target they captured.
    clGuide2View.setOnClickListener(null);
    clGuide2View = null;
    clGuide3View.setOnClickListener(null);
    clGuide3View = null;
    clGuideExchangeView.setOnClickListener(null);
    clGuideExchangeView = null;
    clGuideMyView.setOnClickListener(null);
    clGuideMyView = null;
    clGuideExchangeBiddingView.setOnClickListener(null);
    clGuideExchangeBiddingView = null;
    clGuideMyBiddingView.setOnClickListener(null);
    clGuideMyBiddingView = null;
  }
}
