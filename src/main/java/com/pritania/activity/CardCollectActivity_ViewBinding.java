/*
 * Binds views from a card-collection layout into fields of a CardCollectActivity and sends clicks
 * on twelve of those views to the activity's one onclick(View) method, using ButterKnife's Utils
 * lookups. The constructor finds each id under a root view, casts it to the field's type, and
 * keeps each clickable view in a private field so its listener can be removed later. unbind undoes
 * all of this in one pass. It nulls the activity fields, detaches every listener and clears
 * target, so it must be called exactly once after construction.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * The activity keeps this object as an Unbinder and calls unbind when its views should be
 * released.
 */
public class CardCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards. unbind relies on that null to
   * detect a second call.
   */
  private CardCollectActivity target;

  /**
   * These fields hold only the views that get a click listener. unbind needs them after the
   * activity fields are nulled, and for tv_select, iv_lucky_bag and iv_charge_power they are the
   * only reference kept.
   */
  private View tvMyCardView;
  private View ivTip1View;
  private View ivTip2View;
  private View ivTip3View;
  private View ivTip4View;
  private View tvFinishView;
  private View llVideoView;
  private View llSignView;
  private View llShareView;
  private View tvSelectView;
  private View ivLuckyBagView;
  private View ivChargePowerView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. It must run after the content view is set, or the required lookups throw for ids that
   * are not yet in the hierarchy.
   */
  public CardCollectActivity_ViewBinding(CardCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains every id below. A single missing id, or a view of the
   * wrong class, makes construction throw, and then nothing is bound.
   */
  public CardCollectActivity_ViewBinding(final CardCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted text only describes the
    // field in the exception message when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", ScrollView.class);
    // One local is reused for every clickable view, because each needs the raw View for both the
    // field cast and the listener.
    View view;
    // Clickable views take two steps: first find the raw View, then cast it. The description names
    // both the field and the method so a failure message covers both.
    view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tv_my_card' and method 'onclick'");
    target.tv_my_card = Utils.castView(view, R.id.tv_my_card, "field 'tv_my_card'", TextView.class);
    tvMyCardView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its enabled flag
    // is reset on the main thread. As a result, a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the tapped view. onclick
        // therefore has to tell the sources apart from v alone.
        target.onclick(v);
      }
    });
    // Bound for display only. Taps on rl_tip are not routed to onclick.
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tip_1, "field 'iv_tip_1' and method 'onclick'");
    target.iv_tip_1 = Utils.castView(view, R.id.iv_tip_1, "field 'iv_tip_1'", ImageView.class);
    ivTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_2, "field 'iv_tip_2' and method 'onclick'");
    target.iv_tip_2 = Utils.castView(view, R.id.iv_tip_2, "field 'iv_tip_2'", ImageView.class);
    ivTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_3, "field 'iv_tip_3' and method 'onclick'");
    target.iv_tip_3 = Utils.castView(view, R.id.iv_tip_3, "field 'iv_tip_3'", ImageView.class);
    ivTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_4, "field 'iv_tip_4' and method 'onclick'");
    target.iv_tip_4 = Utils.castView(view, R.id.iv_tip_4, "field 'iv_tip_4'", ImageView.class);
    ivTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.rl_my_card = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'rl_my_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The nine iv_logo/tv_logo pairs are bound without listeners. Each index n from 1 to 9 needs
    // both R.id.iv_logo_n and R.id.tv_logo_n in the layout.
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
    target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
    target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
    target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
    target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
    target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
    target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
    target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
    target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
    target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
    target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
    target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
    target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
    target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
    target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
    target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
    target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);
    target.tv_power_sum = Utils.findRequiredViewAsType(source, R.id.tv_power_sum, "field 'tv_power_sum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
    target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
    target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
    target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
    target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);
    // The field name differs from the id here: R.id.marqueeView fills mMarqueeView, which must be
    // a MarqueeView from the sunfusheng library.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    // The id ll_video is cast to RelativeLayout for the field mRlVideo. If the layout element is
    // changed to another class, castView throws.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
    target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This follows the same id-to-field pattern: R.id.ll_sign fills mRlSignIn and must be a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
    target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // R.id.ll_share fills mLlShare. Despite the field's prefix, the cast is also to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This view and the next two have only a click binding and no activity field. The lookup still
    // requires the id, but any View class is accepted because no cast is made.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This has the same listener-only binding as tv_select. iv_lucky_bag is reachable only through
    // ivLuckyBagView.
    view = Utils.findRequiredView(source, R.id.iv_lucky_bag, "method 'onclick'");
    ivLuckyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This is the last listener-only binding. iv_charge_power is reachable only through
    // ivChargePowerView.
    view = Utils.findRequiredView(source, R.id.iv_charge_power, "method 'onclick'");
    ivChargePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first, so the nulling below can still reach the activity
    // after this.target is cleared.
    CardCollectActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on the already-nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call is detected even if a later step
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views. Code in the
    // activity must not read these fields after unbind.
    target.recyclerView = null;
    target.ll_select = null;
    target.ll_detail = null;
    target.tv_my_card = null;
    target.rl_tip = null;
    target.iv_tip_1 = null;
    target.iv_tip_2 = null;
    target.iv_tip_3 = null;
    target.iv_tip_4 = null;
    target.rl_my_card = null;
    target.tv_finish = null;
    target.iv_logo_1 = null;
    target.tv_logo_1 = null;
    target.iv_logo_2 = null;
    target.tv_logo_2 = null;
    target.iv_logo_3 = null;
    target.tv_logo_3 = null;
    target.iv_logo_4 = null;
    target.tv_logo_4 = null;
    target.iv_logo_5 = null;
    target.tv_logo_5 = null;
    target.iv_logo_6 = null;
    target.tv_logo_6 = null;
    target.iv_logo_7 = null;
    target.tv_logo_7 = null;
    target.iv_logo_8 = null;
    target.tv_logo_8 = null;
    target.iv_logo_9 = null;
    target.tv_logo_9 = null;
    target.tv_tip = null;
    target.tv_compose = null;
    target.tv_power_sum = null;
    target.tv_time = null;
    target.tv_title_sign = null;
    target.tv_title_share = null;
    target.tv_goto_share = null;
    target.tv_goto_sign = null;
    target.tv_title_video = null;
    target.tv_goto_video = null;
    target.mMarqueeView = null;
    target.mRlVideo = null;
    target.mRlSignIn = null;
    target.mLlShare = null;

    // All twelve view fields are non-null at this point, because the constructor either assigned
    // every one or threw. Removing the listeners stops later taps from reaching onclick on an
    // activity whose fields are now null.
    tvMyCardView.setOnClickListener(null);
    tvMyCardView = null;
    ivTip1View.setOnClickListener(null);
    ivTip1View = null;
    ivTip2View.setOnClickListener(null);
    ivTip2View = null;
    ivTip3View.setOnClickListener(null);
    ivTip3View = null;
    ivTip4View.setOnClickListener(null);
    ivTip4View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivLuckyBagView.setOnClickListener(null);
    ivLuckyBagView = null;
    // This is the last listener removal. After it, this object holds no references to views or to
    // the activity.
    ivChargePowerView.setOnClickListener(null);
    ivChargePowerView = null;
  }
}
