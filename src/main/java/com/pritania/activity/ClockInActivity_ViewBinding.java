/*
 * Wires a ClockInActivity's views into its fields and sends clicks on fourteen views to the
 * activity's single onViewClicked(View) handler. The constructor looks up each view by id under a
 * root view and assigns the typed ones to the activity's fields. For each clickable view it also
 * keeps a private reference, so unbind can later detach that view's listener. unbind reverses the
 * work: it nulls every assigned activity field and every stored view, and it may run only once per
 * instance.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds the activity plus one View reference per click target; the activity fields themselves live
 * on the target, not here.
 */
public class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to tell that the bindings are
   * already cleared.
   */
  private ClockInActivity target;

  /**
   * This field and the other View fields below exist only so unbind can reach each clicked view
   * and remove its listener.
   */
  private View viewClockIn1;

  private View viewClockIn2;

  private View viewClockIn3;

  private View viewClockIn4;

  private View viewClockIn5;

  private View viewClockIn6;

  private View viewClockIn7;

  private View viewClockIn8;

  private View viewClockIn9;

  private View viewClockIn10;

  /**
   * Restart, back and get-it-now have no matching field on the activity, so these references are
   * the only handles to them after construction.
   */
  private View viewRestart;

  private View viewWatchVideo;

  private View viewBack;

  private View viewGetItNow;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's layout must already be set, or the required lookups below throw.
   */
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id makes the call throw instead of leaving a field
   * null. The quoted description passed with each call is what that error message names.
   */
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so it can be cast into a field, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step, throwing if the id is absent
    // or the view is not the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    // findRequiredView is split from castView so that the same View object is both assigned to
    // mFlClockIn1 and given the listener. Its description names both the field and the method, so
    // a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.include_clock_in_1, "field 'mFlClockIn1' and method 'onViewClicked'");
    target.mFlClockIn1 = Utils.castView(view, R.id.include_clock_in_1, "field 'mFlClockIn1'", FrameLayout.class);
    viewClockIn1 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same method with the clicked view, so the activity must
        // tell the targets apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Slots 2 to 10 repeat slot 1 exactly, each with its own include id, FrameLayout field and
    // stored view.
    view = Utils.findRequiredView(source, R.id.include_clock_in_2, "field 'mFlClockIn2' and method 'onViewClicked'");
    target.mFlClockIn2 = Utils.castView(view, R.id.include_clock_in_2, "field 'mFlClockIn2'", FrameLayout.class);
    viewClockIn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_3, "field 'mFlClockIn3' and method 'onViewClicked'");
    target.mFlClockIn3 = Utils.castView(view, R.id.include_clock_in_3, "field 'mFlClockIn3'", FrameLayout.class);
    viewClockIn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_4, "field 'mFlClockIn4' and method 'onViewClicked'");
    target.mFlClockIn4 = Utils.castView(view, R.id.include_clock_in_4, "field 'mFlClockIn4'", FrameLayout.class);
    viewClockIn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_5, "field 'mFlClockIn5' and method 'onViewClicked'");
    target.mFlClockIn5 = Utils.castView(view, R.id.include_clock_in_5, "field 'mFlClockIn5'", FrameLayout.class);
    viewClockIn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_6, "field 'mFlClockIn6' and method 'onViewClicked'");
    target.mFlClockIn6 = Utils.castView(view, R.id.include_clock_in_6, "field 'mFlClockIn6'", FrameLayout.class);
    viewClockIn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_7, "field 'mFlClockIn7' and method 'onViewClicked'");
    target.mFlClockIn7 = Utils.castView(view, R.id.include_clock_in_7, "field 'mFlClockIn7'", FrameLayout.class);
    viewClockIn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_8, "field 'mFlClockIn8' and method 'onViewClicked'");
    target.mFlClockIn8 = Utils.castView(view, R.id.include_clock_in_8, "field 'mFlClockIn8'", FrameLayout.class);
    viewClockIn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_9, "field 'mFlClockIn9' and method 'onViewClicked'");
    target.mFlClockIn9 = Utils.castView(view, R.id.include_clock_in_9, "field 'mFlClockIn9'", FrameLayout.class);
    viewClockIn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tenth and last slot; there are ten clock-in FrameLayouts in all.
    view = Utils.findRequiredView(source, R.id.include_clock_in_10, "field 'mFlClockIn10' and method 'onViewClicked'");
    target.mFlClockIn10 = Utils.castView(view, R.id.include_clock_in_10, "field 'mFlClockIn10'", FrameLayout.class);
    viewClockIn10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to mLlClockIn the views are bound to fields only, with no click handling attached.
    target.mLlClockInList = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_list, "field 'mLlClockInList'", LinearLayout.class);
    target.mLlClockInIng = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_ing, "field 'mLlClockInIng'", LinearLayout.class);
    target.mTvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'mTvSkinName'", TextView.class);
    target.mIvCurrentSkin = Utils.findRequiredViewAsType(source, R.id.iv_current_skin, "field 'mIvCurrentSkin'", ImageView.class);
    target.mTvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'mTvTimeInfo'", TextView.class);
    target.mTvClockInDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_days, "field 'mTvClockInDays'", TextView.class);
    // Twelve progress ImageViews follow, ids 1 to 12, which is two more than the ten clock-in
    // slots.
    target.mIvProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_1, "field 'mIvProgress1'", ImageView.class);
    target.mIvProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'mIvProgress2'", ImageView.class);
    target.mIvProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_3, "field 'mIvProgress3'", ImageView.class);
    target.mIvProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_4, "field 'mIvProgress4'", ImageView.class);
    target.mIvProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress_5, "field 'mIvProgress5'", ImageView.class);
    target.mIvProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress_6, "field 'mIvProgress6'", ImageView.class);
    target.mIvProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress_7, "field 'mIvProgress7'", ImageView.class);
    target.mIvProgress8 = Utils.findRequiredViewAsType(source, R.id.iv_progress_8, "field 'mIvProgress8'", ImageView.class);
    target.mIvProgress9 = Utils.findRequiredViewAsType(source, R.id.iv_progress_9, "field 'mIvProgress9'", ImageView.class);
    target.mIvProgress10 = Utils.findRequiredViewAsType(source, R.id.iv_progress_10, "field 'mIvProgress10'", ImageView.class);
    target.mIvProgress11 = Utils.findRequiredViewAsType(source, R.id.iv_progress_11, "field 'mIvProgress11'", ImageView.class);
    target.mIvProgress12 = Utils.findRequiredViewAsType(source, R.id.iv_progress_12, "field 'mIvProgress12'", ImageView.class);
    target.mLlClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'mLlClockIn'", LinearLayout.class);
    // Like the clock-in slots, the watch-video image is both an activity field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_watch_video, "field 'mIvWatchVideo' and method 'onViewClicked'");
    target.mIvWatchVideo = Utils.castView(view, R.id.iv_watch_video, "field 'mIvWatchVideo'", ImageView.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound here; no activity field receives this view, so viewRestart is the
    // sole reference kept.
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound the same way as restart: listener only, no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click target, also bound for the click only.
    view = Utils.findRequiredView(source, R.id.iv_get_it_now, "method 'onViewClicked'");
    viewGetItNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run after a successful constructor and at most once. Every stored view is dereferenced
   * without a null check.
   */
  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the rest of the method can still reach the
    // activity's fields.
    ClockInActivity target = this.target;
    // A second unbind finds null here and throws IllegalStateException("Bindings already
    // cleared.").
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so even if a later step throws, the instance already
    // counts as unbound.
    this.target = null;

    // Nulls every activity field the constructor assigned, all thirty-two, so the activity stops
    // referencing these views.
    target.mTvTitle = null;
    target.mMarqueeView = null;
    target.mFlClockIn1 = null;
    target.mFlClockIn2 = null;
    target.mFlClockIn3 = null;
    target.mFlClockIn4 = null;
    target.mFlClockIn5 = null;
    target.mFlClockIn6 = null;
    target.mFlClockIn7 = null;
    target.mFlClockIn8 = null;
    target.mFlClockIn9 = null;
    target.mFlClockIn10 = null;
    target.mLlClockInList = null;
    target.mLlClockInIng = null;
    target.mTvSkinName = null;
    target.mIvCurrentSkin = null;
    target.mTvTimeInfo = null;
    target.mTvClockInDays = null;
    target.mIvProgress1 = null;
    target.mIvProgress2 = null;
    target.mIvProgress3 = null;
    target.mIvProgress4 = null;
    target.mIvProgress5 = null;
    target.mIvProgress6 = null;
    target.mIvProgress7 = null;
    target.mIvProgress8 = null;
    target.mIvProgress9 = null;
    target.mIvProgress10 = null;
    target.mIvProgress11 = null;
    target.mIvProgress12 = null;
    target.mLlClockIn = null;
    target.mIvWatchVideo = null;

    // Each anonymous listener captures target, so removing it drops the view's path back to the
    // activity. Nulling the stored reference then releases the view from this object.
    viewClockIn1.setOnClickListener(null);
    viewClockIn1 = null;
    viewClockIn2.setOnClickListener(null);
    viewClockIn2 = null;
    viewClockIn3.setOnClickListener(null);
    viewClockIn3 = null;
    viewClockIn4.setOnClickListener(null);
    viewClockIn4 = null;
    viewClockIn5.setOnClickListener(null);
    viewClockIn5 = null;
    viewClockIn6.setOnClickListener(null);
    viewClockIn6 = null;
    viewClockIn7.setOnClickListener(null);
    viewClockIn7 = null;
    viewClockIn8.setOnClickListener(null);
    viewClockIn8 = null;
    viewClockIn9.setOnClickListener(null);
    viewClockIn9 = null;
    viewClockIn10.setOnClickListener(null);
    viewClockIn10 = null;
    // The four click targets outside the clock-in slots are detached last, in the same way;
    // restart, back and get-it-now need no activity field cleared above.
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetItNow.setOnClickListener(null);
    viewGetItNow = null;
  }
}
