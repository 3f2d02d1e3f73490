/*
 * Connects MineFragment to its view: fifteen views go into fields, and sixteen ids get a click
 * listener that forwards to onViewClicked. unbind undoes both, nulling every field and removing
 * every listener, and it may run only once.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Adding an id here routes its taps to onViewClicked. The layout must contain that id, or
   * binding throws.
   */
  private static final int[] CLICK_IDS = {R.id.iv_head, R.id.tv_name, R.id.ll_get_score, R.id.ll_sign_in, R.id.ll_mine_score,
      R.id.ll_mine_active, R.id.rl_watch_video, R.id.rl_share_app, R.id.rl_strategy, R.id.tv_exchange_record,
      R.id.iv_feedback, R.id.iv_setting, R.id.rl_wish_list, R.id.ll_exchange_code, R.id.ll_luck_people, R.id.ll_customer_service};

  private MineFragment target;

  /**
   * Holds the views that were given listeners, so unbind can detach them. The listeners capture
   * target, so leaving them attached would keep the fragment reachable from those views.
   */
  private final List<View> clickViews = new ArrayList<>();

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Field binding runs before any listener is attached, so a missing view fails before a
    // listener is set.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mLlSignIn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    target.mRlWatchVideo = Utils.findRequiredViewAsType(source, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
    target.mRlShareApp = Utils.findRequiredViewAsType(source, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
    target.mTvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'mTvStrategy'", TextView.class);
    target.mRlStrategy = Utils.findRequiredViewAsType(source, R.id.rl_strategy, "field 'mRlStrategy'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.ivBindingAccount = Utils.findRequiredViewAsType(source, R.id.iv_binding_account, "field 'ivBindingAccount'", ImageView.class);
    target.tvBindingTip = Utils.findRequiredViewAsType(source, R.id.tv_binding_tip, "field 'tvBindingTip'", TextView.class);
    // findRequiredView throws if an id is absent, naming the method the view was meant for.
    for (int id : CLICK_IDS) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      // The debouncing listener ignores taps on any debounced view until the main thread runs the
      // re-enable it posted after the previous tap, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      clickViews.add(view);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mLlSignIn = null;
    target.mRlWatchVideo = null;
    target.mRlShareApp = null;
    target.mTvStrategy = null;
    target.mRlStrategy = null;
    target.mBanner = null;
    target.mFlBanner = null;
    target.mTvActive = null;
    target.mTvDoTask = null;
    target.tvRedPoint = null;
    target.ivBindingAccount = null;
    target.tvBindingTip = null;

    // Removing the listeners drops their captured target, and clearing the list keeps it from
    // holding views after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
