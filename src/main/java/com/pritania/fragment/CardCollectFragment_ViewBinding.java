/*
 * Connects the views of a card-collecting fragment's layout to that fragment's fields and sends
 * every click on twelve of them to the fragment's single onclick method. The constructor looks up
 * each view by id in the given root and casts it to the declared type. It also keeps each
 * clickable view in a field of its own. unbind later clears both the fragment's fields and those
 * listeners. Construction must run on the UI thread against a fully inflated layout, and unbind
 * may be called only once.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class CardCollectFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CardCollectFragment target;

    /**
     * Each clickable view is kept here so unbind can remove all twelve listeners; three of these
     * views (tv_select, iv_charge_power, iv_lucky_bag) have no field in the fragment at all.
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
    private View ivChargePowerView;
    private View ivLuckyBagView;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * and the quoted description goes into the message. A layout change that drops or retypes a
     * view therefore fails here at binding time rather than later.
     */
    @UiThread
    public CardCollectFragment_ViewBinding(CardCollectFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", ScrollView.class);
        // A reused scratch reference for views that get a click listener, whether or not they also
        // get a field.
        View view;
        // The view is first found as a plain View so the same object can be cast into the field
        // and also given the listener.
        view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tv_my_card' and method 'onclick'");
        target.tv_my_card = Utils.castView(view, R.id.tv_my_card, "field 'tv_my_card'", TextView.class);
        tvMyCardView = view;
        // Butter Knife's debouncing listener ignores further clicks on any debounced view until a
        // re-enable message it posts to the main thread has run, so a fast double tap produces one
        // onclick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view to the same onclick, so the fragment must
                // tell the views apart by the view itself, for example by its id.
                target.onclick(p0);
            }
        });
        target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
        // The four tip images follow the same pattern: field, stored view and listener.
        view = Utils.findRequiredView(source, R.id.iv_tip_1, "field 'iv_tip_1' and method 'onclick'");
        target.iv_tip_1 = Utils.castView(view, R.id.iv_tip_1, "field 'iv_tip_1'", ImageView.class);
        ivTip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_2, "field 'iv_tip_2' and method 'onclick'");
        target.iv_tip_2 = Utils.castView(view, R.id.iv_tip_2, "field 'iv_tip_2'", ImageView.class);
        ivTip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_3, "field 'iv_tip_3' and method 'onclick'");
        target.iv_tip_3 = Utils.castView(view, R.id.iv_tip_3, "field 'iv_tip_3'", ImageView.class);
        ivTip3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_4, "field 'iv_tip_4' and method 'onclick'");
        target.iv_tip_4 = Utils.castView(view, R.id.iv_tip_4, "field 'iv_tip_4'", ImageView.class);
        ivTip4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rl_my_card = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'rl_my_card'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Nine image and text pairs numbered 1 to 9, bound without listeners.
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
        // MarqueeView comes from the com.sunfusheng.marqueeview library, and the lookup still
        // checks for that exact type.
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
        // Here the field name differs from the id (tv_title_name goes into mTvTitle), so search by
        // id, not by field name, when editing the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        // ll_video is cast to RelativeLayout despite the prefix of its id; changing that view's
        // type in the layout makes this cast throw.
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
        target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
        target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
        llSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // tv_select, iv_charge_power and iv_lucky_bag only get a listener, so the stored view is
        // the only reference to them.
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_charge_power, "method 'onclick'");
        ivChargePowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lucky_bag, "method 'onclick'");
        ivLuckyBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardCollectFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views, so the old view tree
        // can be collected after the view is destroyed.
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
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mRlVideo = null;
        target.mRlSignIn = null;
        target.mLlShare = null;

        // Each anonymous listener holds the fragment, so each one is removed before the view
        // reference is dropped; otherwise a view that outlives the binding would keep the fragment
        // reachable.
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
        ivChargePowerView.setOnClickListener(null);
        ivChargePowerView = null;
        ivLuckyBagView.setOnClickListener(null);
        ivLuckyBagView = null;
    }
}
