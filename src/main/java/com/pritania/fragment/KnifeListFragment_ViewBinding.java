/*
 * Binds KnifeListFragment's list and marquee views by id and routes taps on the rule view to
 * onViewClicked. The click listener is Butter Knife's debouncing listener, which drops rapid
 * repeated taps. unbind clears the fields and detaches the listener.
 */
package com.pritania.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.R;

public class KnifeListFragment_ViewBinding implements Unbinder {
  private KnifeListFragment target;

  /**
   * The rule view is kept in a field only so that unbind can remove its click listener.
   */
  private View tvRule;

  public KnifeListFragment_ViewBinding(final KnifeListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    // The rule view has no field in the fragment, so only its click is bound and not its
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KnifeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMarqueeView = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    tvRule.setOnClickListener(null);
    tvRule = null;
  }
}
