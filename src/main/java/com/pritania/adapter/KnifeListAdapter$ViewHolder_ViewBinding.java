/*
 * Looks up the views of one bargain-list row by id inside the given row view, stores them into the
 * holder's fields, and clears them on unbind. Each lookup is required, so a layout that lacks one
 * of these ids, or holds it as another view type, fails as soon as the binding is made.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewCorner6s;

public class KnifeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KnifeListAdapter.ViewHolder target;

  /**
   * There is no window fallback here: the caller must pass the row's own root view as source.
   */
  public KnifeListAdapter$ViewHolder_ViewBinding(KnifeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewCorner6s.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mBtnKnife = Utils.findRequiredViewAsType(source, R.id.btn_knife, "field 'mBtnKnife'", Button.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KnifeListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPercent = null;
    target.mBtnKnife = null;
    target.mProgress = null;
  }
}
