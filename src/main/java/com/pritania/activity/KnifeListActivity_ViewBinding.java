/*
 * Connects a KnifeListActivity to its layout. The constructor looks up the toolbar, the recycler
 * view, the title text and the marquee view by id and stores each in the activity's field. It also
 * sends taps on the apply-for image to the activity's onViewClicked. unbind undoes all of this and
 * may run only once per binding.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.R;

public class KnifeListActivity_ViewBinding implements Unbinder {
  private KnifeListActivity target;

  private View ivKnifeApplyForView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public KnifeListActivity_ViewBinding(KnifeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnifeListActivity_ViewBinding(final KnifeListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    // Only the view is kept here, not an activity field, so unbind can detach its listener later.
    ivKnifeApplyForView = Utils.findRequiredView(source, R.id.iv_knife_apply_for, "method 'onViewClicked'");
    ivKnifeApplyForView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KnifeListActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvTitleName = null;
    target.mMarqueeView = null;

    ivKnifeApplyForView.setOnClickListener(null);
    ivKnifeApplyForView = null;
  }
}
