/*
 * Looks up the winner-list screen's views by id and stores them into the activity's fields, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the root it is given. Every lookup is required, so a
 * layout without one of these ids fails as soon as the binding is made.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity_ViewBinding implements Unbinder {
  private WinnerListActivity target;

  @UiThread
  public WinnerListActivity_ViewBinding(WinnerListActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinnerListActivity_ViewBinding(WinnerListActivity target, View source) {
    this.target = target;

    target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
    target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
    target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
    target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
    target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerListActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWinFirstPrizePeople = null;
    target.mTvWinFirstPrizePeople = null;
    target.mTvWinFirstPrize = null;
    target.mRvSecondPrize = null;
    target.mTvWinSecondPrize = null;
    target.mTvTitleName = null;
    target.mToolbar = null;
  }
}
