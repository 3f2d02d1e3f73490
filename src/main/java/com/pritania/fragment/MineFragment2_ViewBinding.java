package com.pritania.fragment;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects the fragment's layout views to fields on MineFragment2 and sends taps on thirteen views
 * to its single onViewClicked method; unbind undoes both. Each viewNNNN field holds a view that
 * got a listener, so unbind can detach it later.
 */
public class MineFragment2_ViewBinding implements Unbinder {
    private MineFragment2 target;

    private View view2131231071;
    private View view2131232284;
    private View view2131231961;
    private View view2131231952;
    private View view2131231958;
    private View view2131231775;
    private View view2131231129;
    private View view2131231784;
    private View view2131231773;
    private View view2131231767;
    private View view2131231127;
    private View view2131231936;
    private View view2131231169;

    /**
     * Every lookup is required: a missing id in source, or a view that is not of the declared
     * class, throws here. The quoted description names the field or method in that error, so the
     * layout must contain all these ids.
     */
    public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        view2131231071 = view;
        // All debouncing listeners share one enabled flag, so after a tap further taps on this or
        // any other bound view are dropped until the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // One handler serves every bound view, so onViewClicked must branch on v's id. The
                // listener captures target, so the view keeps the fragment reachable until unbind
                // clears it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view2131232284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have fields only and get no listener, so unbind just nulls the fields.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'mTvStrategy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
        target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
        view2131231961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'mRlShareApp' and method 'onViewClicked'");
        target.mRlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
        view2131231952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_strategy, "field 'mRlStrategy' and method 'onViewClicked'");
        target.mRlStrategy = Utils.castView(view, R.id.rl_strategy, "field 'mRlStrategy'", RelativeLayout.class);
        view2131231958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCvScore = Utils.findRequiredViewAsType(source, R.id.cv_score, "field 'mCvScore'", CardView.class);
        target.mTvBindPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_status, "field 'mTvBindPhoneStatus'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_get_score, "field 'mLlGetScore' and method 'onViewClicked'");
        target.mLlGetScore = Utils.castView(view, R.id.ll_get_score, "field 'mLlGetScore'", LinearLayout.class);
        view2131231775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onViewClicked'");
        target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
        view2131231129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_prize, "field 'mLlBindPhonePrize'", LinearLayout.class);
        target.mTvBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_prize, "field 'mTvBindPhonePrize'", TextView.class);
        // From here on the views have a listener but no field on target, so the viewNNNN field is
        // the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_luck_people, "method 'onViewClicked'");
        view2131231784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        view2131231773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
        view2131231767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
        view2131231936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_what_active, "method 'onViewClicked'");
        view2131231169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws, because target is nulled at the start of the first call. After this,
     * every bound field on the fragment is null, so view code must not touch the fields until the
     * next binding.
     */
    @Override
    public void unbind() {
        MineFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvName = null;
        target.mTvScore = null;
        target.mTvStrategy = null;
        target.mRlWatchVideo = null;
        target.mTvDoTask = null;
        target.mRlShareApp = null;
        target.mRlStrategy = null;
        target.mCvScore = null;
        target.mTvBindPhoneStatus = null;
        target.mTvActive = null;
        target.mLlGetScore = null;
        target.mFlBanner = null;
        target.mBanner = null;
        target.mIvSignIn = null;
        target.mLlBindPhonePrize = null;
        target.mTvBindPhonePrize = null;

        // Detaching the listeners drops the anonymous classes that capture target, so views that
        // outlive the fragment no longer keep it in memory. This step uses the stored views rather
        // than target's fields, which were already nulled above, and it covers the views that
        // never had a field.
        view2131231071.setOnClickListener(null);
        view2131231071 = null;
        view2131232284.setOnClickListener(null);
        view2131232284 = null;
        view2131231961.setOnClickListener(null);
        view2131231961 = null;
        view2131231952.setOnClickListener(null);
        view2131231952 = null;
        view2131231958.setOnClickListener(null);
        view2131231958 = null;
        view2131231775.setOnClickListener(null);
        view2131231775 = null;
        view2131231129.setOnClickListener(null);
        view2131231129 = null;
        view2131231784.setOnClickListener(null);
        view2131231784 = null;
        view2131231773.setOnClickListener(null);
        view2131231773 = null;
        view2131231767.setOnClickListener(null);
        view2131231767 = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        view2131231936.setOnClickListener(null);
        view2131231936 = null;
        view2131231169.setOnClickListener(null);
        view2131231169 = null;
    }
}
