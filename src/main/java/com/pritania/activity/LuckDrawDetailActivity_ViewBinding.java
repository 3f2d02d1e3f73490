/*
 * Connects a LuckDrawDetailActivity to its layout. The constructor looks up each view by id, casts
 * it to the field's declared type and stores it on the activity. It also hooks four clickable
 * views to the activity's single onViewClicked(View), which branches on the view id. Those
 * clickable views are kept in this object as well, so unbind can remove their listeners after
 * clearing the activity's fields; unbind may run only once.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewTopCorner6s;

public class LuckDrawDetailActivity_ViewBinding implements Unbinder {
  private LuckDrawDetailActivity target;

  private View btnLuckDrawView;

  private View btnInviteFriendView;

  private View tvMoreLuckDrawView;

  private View tvShowAllPeopleView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be attached or the
   * required lookups throw.
   */
  public LuckDrawDetailActivity_ViewBinding(LuckDrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawDetailActivity_ViewBinding(final LuckDrawDetailActivity target, View source) {
    this.target = target;

    // Reused holder for the views that are click targets, so each can be cast into a field where
    // needed and kept for unbind.
    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewTopCorner6s.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPartakeNum = Utils.findRequiredViewAsType(source, R.id.tv_partake_num, "field 'mTvPartakeNum'", TextView.class);
    // The description string names the field and method in the exception that findRequiredView
    // raises if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_luck_draw, "field 'mBtnLuckDraw' and method 'onViewClicked'");
    target.mBtnLuckDraw = Utils.castView(view, R.id.btn_luck_draw, "field 'mBtnLuckDraw'", Button.class);
    btnLuckDrawView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled, in addition to the activity's own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRvHelpPeople = Utils.findRequiredViewAsType(source, R.id.rv_help_people, "field 'mRvHelpPeople'", RecyclerView.class);
    target.mTvHelpNum = Utils.findRequiredViewAsType(source, R.id.tv_help_num, "field 'mTvHelpNum'", TextView.class);
    target.mRlInviteFriend = Utils.findRequiredViewAsType(source, R.id.rl_invite_friend, "field 'mRlInviteFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'mBtnInviteFriend' and method 'onViewClicked'");
    target.mBtnInviteFriend = Utils.castView(view, R.id.btn_invite_friend, "field 'mBtnInviteFriend'", TextView.class);
    btnInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no activity field; they exist only here so their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_more_luck_draw, "method 'onViewClicked'");
    tvMoreLuckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all_people, "method 'onViewClicked'");
    tvShowAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawDetailActivity target = this.target;
    // A second unbind call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPartakeNum = null;
    target.mBtnLuckDraw = null;
    target.mRvPeople = null;
    target.mRvHelpPeople = null;
    target.mTvHelpNum = null;
    target.mRlInviteFriend = null;
    target.mBtnInviteFriend = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured.
    btnLuckDrawView.setOnClickListener(null);
    btnLuckDrawView = null;
    btnInviteFriendView.setOnClickListener(null);
    btnInviteFriendView = null;
    tvMoreLuckDrawView.setOnClickListener(null);
    tvMoreLuckDrawView = null;
    tvShowAllPeopleView.setOnClickListener(null);
    tvShowAllPeopleView = null;
  }
}
