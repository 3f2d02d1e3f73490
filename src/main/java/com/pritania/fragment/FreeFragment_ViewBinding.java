/*
 * Binds FreeFragment's views by resource id into its fields and routes clicks on thirteen views to
 * target.onViewClicked. The constructor does all binding at once, and unbind reverses it. It nulls
 * all 22 target fields, removes every click listener, and refuses to run twice. Each clickable
 * view is also kept in a field of this class, so unbind can detach its listener even after the
 * target's fields are cleared.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class FreeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FreeFragment target;

  /**
   * This and the other View fields exist only to let unbind remove the click listeners.
   */
  private View llWatchVideo1View;

  private View llSignInView;

  private View llWatchVideo2View;

  private View llWatchVideo5View;

  private View llWatchVideo3View;

  private View llWatchVideo4View;

  private View llShareView;

  private View tvClickReceiveView;

  private View ivRefreshBallView;

  private View tvExplainView;

  private View tvActiveExchangeScoreView;

  private View tvScoreExchangeActiveView;

  private View clGoChoujiangView;

  /**
   * findRequiredView throws if an id is missing from source, using the quoted description in its
   * message, so any layout change that drops one of these ids fails here.
   */
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvActiveCat = Utils.findRequiredViewAsType(source, R.id.tv_active_cat, "field 'mTvActiveCat'", TextView.class);
    target.mTvWatchVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video1, "field 'mTvWatchVideo1'", TextView.class);
    // The view is looked up once and then cast, so the same instance becomes the target field and
    // carries the listener; castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.ll_watch_video1, "field 'mLlWatchVideo1' and method 'onViewClicked'");
    target.mLlWatchVideo1 = Utils.castView(view, R.id.ll_watch_video1, "field 'mLlWatchVideo1'", LinearLayout.class);
    llWatchVideo1View = view;
    // DebouncingOnClickListener ignores repeated clicks arriving before the first is handled, and
    // every clickable view shares the single onViewClicked, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video2, "field 'mTvWatchVideo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video2, "field 'mLlWatchVideo2' and method 'onViewClicked'");
    target.mLlWatchVideo2 = Utils.castView(view, R.id.ll_watch_video2, "field 'mLlWatchVideo2'", LinearLayout.class);
    llWatchVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo5 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video5, "field 'mTvWatchVideo5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video5, "field 'mLlWatchVideo5' and method 'onViewClicked'");
    target.mLlWatchVideo5 = Utils.castView(view, R.id.ll_watch_video5, "field 'mLlWatchVideo5'", LinearLayout.class);
    llWatchVideo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo3 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video3, "field 'mTvWatchVideo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video3, "field 'mLlWatchVideo3' and method 'onViewClicked'");
    target.mLlWatchVideo3 = Utils.castView(view, R.id.ll_watch_video3, "field 'mLlWatchVideo3'", LinearLayout.class);
    llWatchVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo4 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video4, "field 'mTvWatchVideo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video4, "field 'mLlWatchVideo4' and method 'onViewClicked'");
    target.mLlWatchVideo4 = Utils.castView(view, R.id.ll_watch_video4, "field 'mLlWatchVideo4'", LinearLayout.class);
    llWatchVideo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click handler use findRequiredViewAsType in one step and get no field
    // here.
    target.mLlCurrentActive = Utils.findRequiredViewAsType(source, R.id.ll_current_active, "field 'mLlCurrentActive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_receive, "field 'mTvClickReceive' and method 'onViewClicked'");
    target.mTvClickReceive = Utils.castView(view, R.id.tv_click_receive, "field 'mTvClickReceive'", TextView.class);
    tvClickReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'mLlCat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh_ball, "field 'mIvRefreshBall' and method 'onViewClicked'");
    target.mIvRefreshBall = Utils.castView(view, R.id.iv_refresh_ball, "field 'mIvRefreshBall'", ImageView.class);
    ivRefreshBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MyMarqueeView.class);
    // From here on the views are click targets only, so no target field is set, and only the local
    // field keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active_exchange_score, "method 'onViewClicked'");
    tvActiveExchangeScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_exchange_active, "method 'onViewClicked'");
    tvScoreExchangeActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the thirteen clickable views bound here.
    view = Utils.findRequiredView(source, R.id.cl_go_choujiang, "method 'onViewClicked'");
    clGoChoujiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeFragment target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is rejected even if a later step throws.
    this.target = null;

    target.mTvScore = null;
    target.mTvActive = null;
    target.mTvActiveCat = null;
    target.mTvWatchVideo1 = null;
    target.mLlWatchVideo1 = null;
    target.mTvSignIn = null;
    target.mLlSignIn = null;
    target.mTvWatchVideo2 = null;
    target.mLlWatchVideo2 = null;
    target.mTvWatchVideo5 = null;
    target.mLlWatchVideo5 = null;
    target.mTvWatchVideo3 = null;
    target.mLlWatchVideo3 = null;
    target.mTvWatchVideo4 = null;
    target.mLlWatchVideo4 = null;
    target.mTvShare = null;
    target.mLlShare = null;
    target.mLlCurrentActive = null;
    target.mTvClickReceive = null;
    target.mLlCat = null;
    target.mIvRefreshBall = null;
    target.mMarqueeView = null;

    // Removing each listener drops the anonymous class's reference to the target, so the views no
    // longer hold the fragment.
    llWatchVideo1View.setOnClickListener(null);
    llWatchVideo1View = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    llWatchVideo2View.setOnClickListener(null);
    llWatchVideo2View = null;
    llWatchVideo5View.setOnClickListener(null);
    llWatchVideo5View = null;
    llWatchVideo3View.setOnClickListener(null);
    llWatchVideo3View = null;
    llWatchVideo4View.setOnClickListener(null);
    llWatchVideo4View = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvClickReceiveView.setOnClickListener(null);
    tvClickReceiveView = null;
    ivRefreshBallView.setOnClickListener(null);
    ivRefreshBallView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvActiveExchangeScoreView.setOnClickListener(null);
    tvActiveExchangeScoreView = null;
    tvScoreExchangeActiveView.setOnClickListener(null);
    tvScoreExchangeActiveView = null;
    // clGoChoujiangView is unbound last, in the same order the views were bound.
    clGoChoujiangView.setOnClickListener(null);
    clGoChoujiangView = null;
  }
}
