/*
 * Connects OutDrawInfoActivity's @BindView fields and its onViewClicked handler to views in the
 * activity's layout, and undoes all of it in unbind(). Every lookup is required, so a missing id
 * or a view of the wrong type throws while binding. The exchange button and the check-all link
 * both get debouncing listeners that forward to onViewClicked. Their View references are kept so
 * that unbind() can detach those listeners after clearing the fields.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OutDrawInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); unbind() sets it back to null and checks it for null
   * to detect a second unbind.
   */
  private OutDrawInfoActivity target;

  /**
   * Kept for one purpose: unbind() uses it to remove the click listener set in the constructor.
   */
  private View btnExchangeView;

  /**
   * Kept because tv_check_all has no field on the activity, and unbind() needs it to remove the
   * listener.
   */
  private View tvCheckAllView;

  @UiThread
  public OutDrawInfoActivity_ViewBinding(OutDrawInfoActivity target) {
    // Binds from the window's decor view, so every id in the content view is in reach; this must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDrawInfoActivity_ViewBinding(final OutDrawInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPrizeStatus = Utils.findRequiredViewAsType(source, R.id.tv_prize_status, "field 'mTvPrizeStatus'", TextView.class);
    target.mTvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
    target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
    target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
    target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
    target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
    target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
    target.mTvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_exchange_status, "field 'mTvExchangeStatus'", TextView.class);
    // Fetched as a plain View because the same view fills mBtnExchange and gets the click
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onViewClicked'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    btnExchangeView = view;
    // Each tap goes through DebouncingOnClickListener before onViewClicked, which then applies its
    // own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'mLlExchange'", LinearLayout.class);
    target.mLlSecondPrize = Utils.findRequiredViewAsType(source, R.id.ll_second_prize, "field 'mLlSecondPrize'", LinearLayout.class);
    // Only a listener is wired here, since the activity declares no field for tv_check_all.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDrawInfoActivity target = this.target;
    // A second unbind() throws rather than passing quietly, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPrizeStatus = null;
    target.mTvPrize = null;
    target.mTvWinFirstPrize = null;
    target.mIvWinFirstPrizePeople = null;
    target.mTvWinFirstPrizePeople = null;
    target.mTvWinSecondPrize = null;
    target.mRvSecondPrize = null;
    target.mTvExchangeStatus = null;
    target.mBtnExchange = null;
    target.mLlExchange = null;
    target.mLlSecondPrize = null;

    // The listeners are removed after the fields are cleared, so the views no longer call into the
    // activity.
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
  }
}
