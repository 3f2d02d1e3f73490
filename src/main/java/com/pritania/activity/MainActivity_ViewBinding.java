/*
 * Connects MainActivity's four bottom buttons and its view pager to their fields, and sends every
 * button click to onViewClicked. The two-argument constructor looks up each view under the given
 * root, casts it and stores it both in the field and here. unbind can later clear the fields and
 * detach the listeners; the one-argument form uses the window's decor view as root. unbind may run
 * only once.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View btnPicView;
  private View btnVideoView;
  private View btnMineView;
  private View btnWelfareView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing under the root, so
    // binding fails at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnPic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btnPic, "field 'btnPic'", MainButton.class);
    btnPicView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", MainButton.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", MainButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWelfare, "field 'btnWelfare' and method 'onViewClicked'");
    target.btnWelfare = Utils.castView(view, R.id.btnWelfare, "field 'btnWelfare'", MainButton.class);
    btnWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound only as a field; it gets no click listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPic = null;
    target.btnVideo = null;
    target.btnMine = null;
    target.btnWelfare = null;
    target.mViewPager = null;

    btnPicView.setOnClickListener(null);
    btnPicView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    btnWelfareView.setOnClickListener(null);
    btnWelfareView = null;
  }
}
