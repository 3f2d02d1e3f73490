/*
 * Connects a DollMachineFragment to its inflated views. The constructor looks up three views by id
 * into the fragment's fields and attaches a debouncing click listener to four buttons, each
 * forwarding to onViewClicked. unbind undoes all of this, nulling the fields and listeners, and
 * may succeed only once per instance.
 */
package com.pritania.core.doll_machine;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class DollMachineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind call is detected.
   */
  private DollMachineFragment target;

  /**
   * Button references are kept only so unbind can detach their listeners.
   */
  private View tvStartView;

  private View tvGetDollTimesView;

  private View tvLeftView;

  private View tvRightView;

  public DollMachineFragment_ViewBinding(final DollMachineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout.
    target.mSvgaPlayer = Utils.findRequiredViewAsType(source, R.id.svga_player, "field 'mSvgaPlayer'", SVGAImageView.class);
    target.mTvDollTimes = Utils.findRequiredViewAsType(source, R.id.tv_doll_times, "field 'mTvDollTimes'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    // The debouncing listener suppresses repeat clicks in quick succession. This adds to the
    // fragment's own FastClickUtil checks on the start and get-times ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_doll_times, "method 'onViewClicked'");
    tvGetDollTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DollMachineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references its views.
    target.mSvgaPlayer = null;
    target.mTvDollTimes = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped so the buttons stop calling into the
    // fragment.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvGetDollTimesView.setOnClickListener(null);
    tvGetDollTimesView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
