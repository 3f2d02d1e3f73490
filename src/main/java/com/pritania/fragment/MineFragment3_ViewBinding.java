/*
 * Looks up views inside a root view, stores seventeen of them in fields of MineFragment3, and
 * sends clicks from fourteen views to the fragment's single onViewClicked method. The constructor
 * does every lookup and attaches every listener in one pass. It keeps each clicked view in a
 * private field of this binding. unbind must be called once afterwards: it clears the fragment's
 * fields first, then the stored listeners.
 */
package com.pritania.fragment;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment3_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MineFragment3 target;

  /**
   * Each View field here holds a clicked view only so that unbind can remove its listener later.
   * These fields stay private to the binding.
   */
  private View ivHeadView;

  private View tvNameView;

  private View rlWatchVideoView;

  private View rlShareAppView;

  private View rlStrategyView;

  private View llGetScoreView;

  private View ivSignInView;

  private View llLuckPeopleView;

  private View llFeedbackView;

  private View llCustomerServiceView;

  private View tvSettingView;

  private View rlBindPhoneView;

  private View ivWhatActiveView;

  private View tvMyDrawView;

  /**
   * A view missing from source makes its lookup throw, so construction either binds every view or
   * fails before returning. The order of the lookups has no effect on the result.
   */
  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    // castView throws if the view found under iv_head is not a CircleImageView, so the layout type
    // and the field type must agree.
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    ivHeadView = view;
    // Butterknife's DebouncingOnClickListener ignores a second click that arrives before listeners
    // are re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method and passes the clicked view, so onViewClicked has
        // to tell the fourteen views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
    // call. They get no listener, so this binding keeps no copy of them.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'mTvStrategy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
    target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
    rlWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'mRlShareApp' and method 'onViewClicked'");
    target.mRlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
    rlShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_strategy, "field 'mRlStrategy' and method 'onViewClicked'");
    target.mRlStrategy = Utils.castView(view, R.id.rl_strategy, "field 'mRlStrategy'", RelativeLayout.class);
    rlStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCvScore = Utils.findRequiredViewAsType(source, R.id.cv_score, "field 'mCvScore'", CardView.class);
    target.mTvBindPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_status, "field 'mTvBindPhoneStatus'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_score, "field 'mLlGetScore' and method 'onViewClicked'");
    target.mLlGetScore = Utils.castView(view, R.id.ll_get_score, "field 'mLlGetScore'", LinearLayout.class);
    llGetScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onViewClicked'");
    target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
    ivSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_prize, "field 'mLlBindPhonePrize'", LinearLayout.class);
    target.mTvBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_prize, "field 'mTvBindPhonePrize'", TextView.class);
    // From here on the views have only a click binding. They are found and wired but never stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_luck_people, "method 'onViewClicked'");
    llLuckPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_what_active, "method 'onViewClicked'");
    ivWhatActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_draw, "method 'onViewClicked'");
    tvMyDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so it can still be cleared after this.target is set
    // to null.
    MineFragment3 target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views from the layout being torn
    // down.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mTvStrategy = null;
    target.mRlWatchVideo = null;
    target.mTvDoTask = null;
    target.mRlShareApp = null;
    target.mRlStrategy = null;
    target.mCvScore = null;
    target.mTvBindPhoneStatus = null;
    target.mTvActive = null;
    target.mLlGetScore = null;
    target.mFlBanner = null;
    target.mBanner = null;
    target.mIvSignIn = null;
    target.mLlBindPhonePrize = null;
    target.mTvBindPhonePrize = null;

    // Each anonymous listener captures target. Clearing it stops a view that outlives the binding
    // from keeping the fragment reachable or calling into it.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlWatchVideoView.setOnClickListener(null);
    rlWatchVideoView = null;
    rlShareAppView.setOnClickListener(null);
    rlShareAppView = null;
    rlStrategyView.setOnClickListener(null);
    rlStrategyView = null;
    llGetScoreView.setOnClickListener(null);
    llGetScoreView = null;
    ivSignInView.setOnClickListener(null);
    ivSignInView = null;
    llLuckPeopleView.setOnClickListener(null);
    llLuckPeopleView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    ivWhatActiveView.setOnClickListener(null);
    ivWhatActiveView = null;
    tvMyDrawView.setOnClickListener(null);
    tvMyDrawView = null;
  }
}
