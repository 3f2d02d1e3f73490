/*
 * Binds the views of ChopAKnifeForSelfActivity's layout to its fields and routes both button
 * clicks to onViewClicked. The constructor looks up each required view by id and casts it, and
 * unbind later clears every field and listener again. The two button views are kept in fields only
 * so unbind can detach their listeners.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.R;
import com.pritania.widget.ImageViewCorner3s;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChopAKnifeForSelfActivity_ViewBinding implements Unbinder {
  private ChopAKnifeForSelfActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View btnHelpForFriendsView;

  /**
   * The crit button has no field on the activity; this reference exists just for unbinding its
   * listener.
   */
  private View btnCritForFriendsView;

  public ChopAKnifeForSelfActivity_ViewBinding(ChopAKnifeForSelfActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ChopAKnifeForSelfActivity_ViewBinding(final ChopAKnifeForSelfActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong type, so the layout must contain all these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'mTvNowMoney'", TextView.class);
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_help_for_friends, "field 'mBtnHelpForFriends' and method 'onViewClicked'");
    target.mBtnHelpForFriends = Utils.castView(view, R.id.btn_help_for_friends, "field 'mBtnHelpForFriends'", FrameLayout.class);
    btnHelpForFriendsView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id; the
    // debouncing listener drops a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.mRvKnifeRecord = Utils.findRequiredViewAsType(source, R.id.rv_knife_record, "field 'mRvKnifeRecord'", RecyclerView.class);
    target.mLlKnifeRecord = Utils.findRequiredViewAsType(source, R.id.ll_knife_record, "field 'mLlKnifeRecord'", FrameLayout.class);
    target.mTvKnife = Utils.findRequiredViewAsType(source, R.id.tv_knife, "field 'mTvKnife'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'mTvTips3'", TextView.class);
    target.mTvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'mTvActiveName'", TextView.class);
    target.mIvKnifeCash = Utils.findRequiredViewAsType(source, R.id.iv_knife_cash, "field 'mIvKnifeCash'", ImageViewCorner3s.class);
    view = Utils.findRequiredView(source, R.id.btn_crit_for_friends, "method 'onViewClicked'");
    btnCritForFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so unbind may run only once per binding.
    ChopAKnifeForSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvNowMoney = null;
    target.mTvNeedMoney = null;
    target.mProgress = null;
    target.mBtnHelpForFriends = null;
    target.mViewLine = null;
    target.mMarqueeView = null;
    target.mRvKnifeRecord = null;
    target.mLlKnifeRecord = null;
    target.mTvKnife = null;
    target.mTvTime = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvTips3 = null;
    target.mTvActiveName = null;
    target.mIvKnifeCash = null;

    // Removing the listeners drops their references to the activity held by the still-existing
    // views.
    btnHelpForFriendsView.setOnClickListener(null);
    btnHelpForFriendsView = null;
    btnCritForFriendsView.setOnClickListener(null);
    btnCritForFriendsView = null;
  }
}
