/*
 * Looks up views by id under a root view, stores seventeen of them in MineFragment2 fields, and
 * makes thirteen of them call the fragment's onViewClicked when tapped. The constructor does all
 * the lookups and attaches the listeners. unbind reverses this: it clears the fields, detaches
 * every listener and drops the fragment reference. The fragment reference doubles as the
 * bound/unbound flag, so unbind may run only once after a constructor call that finished.
 */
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
 * to its single onViewClicked method; unbind undoes both. Each *View field holds a view that
 * got a listener, so unbind can detach it later.
 */
public class MineFragment2_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views and clicks. It is set in the constructor and set to
     * null by unbind, and that null is what makes a second unbind fail.
     */
    private MineFragment2 target;

    /**
     * These thirteen fields hold exactly the views that got a listener. The constructor sets every
     * one of them or throws first, so unbind can use them without null checks.
     */
    private View ivHeadView;
    private View tvNameView;
    private View rlWatchVideoView;
    private View rlShareAppView;
    private View rlStrategyView;
    private View llGetScoreView;
    private View ivSignInView;
    private View llLuckPeopleView;
    private View llFeedbackView;
    private View llCustomerServiceView;
    private View ivSettingView;
    private View rlBindPhoneView;
    private View ivWhatActiveView;

    /**
     * source is the root searched for every id. Any missing id or wrong view type throws partway
     * through. The fragment is then left partly bound, with no Unbinder returned to undo it.
     */
    public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source. The description string names the
        // field and method that need it, so that error message says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        // castView checks the view's class and throws if it is not a CircleImageView. The same
        // object then serves as both the fragment field and the click source.
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        ivHeadView = view;
        // The debouncing listener drops a tap that arrives before an earlier one has been handled.
        // A rapid double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call this same method with the tapped view. onViewClicked
                // has to tell them apart, for example by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This call combines the lookup and the type check in one step. It is used for views that
        // need no listener, so no *View field is kept for them.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'mTvStrategy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
        target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
        rlWatchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'mTvDoTask'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'mRlShareApp' and method 'onViewClicked'");
        target.mRlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
        rlShareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_strategy, "field 'mRlStrategy' and method 'onViewClicked'");
        target.mRlStrategy = Utils.castView(view, R.id.rl_strategy, "field 'mRlStrategy'", RelativeLayout.class);
        rlStrategyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The CardView type comes from androidx. A layout using a different CardView class would
        // fail the type check here.
        target.mCvScore = Utils.findRequiredViewAsType(source, R.id.cv_score, "field 'mCvScore'", CardView.class);
        target.mTvBindPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_status, "field 'mTvBindPhoneStatus'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_get_score, "field 'mLlGetScore' and method 'onViewClicked'");
        target.mLlGetScore = Utils.castView(view, R.id.ll_get_score, "field 'mLlGetScore'", LinearLayout.class);
        llGetScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
        // The Banner is only bound here. Filling and starting it is left to the fragment.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onViewClicked'");
        target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
        ivSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_prize, "field 'mLlBindPhonePrize'", LinearLayout.class);
        target.mTvBindPhonePrize = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_prize, "field 'mTvBindPhonePrize'", TextView.class);
        // From here on the views have a listener but no field on target, so the *View field is
        // the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_luck_people, "method 'onViewClicked'");
        llLuckPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
        llCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
        rlBindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_what_active, "method 'onViewClicked'");
        ivWhatActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied into a local before it is cleared, so the nulling steps below still
        // reach the fragment.
        MineFragment2 target = this.target;
        // A second unbind, or an unbind after a failed constructor, cannot find a fragment. It
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first marks the binding as released before any view is touched.
        this.target = null;

        // Nulling these fields lets the fragment outlive its view hierarchy without keeping those
        // views reachable.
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

        // Each anonymous listener captured the fragment through the final constructor parameter.
        // Removing the listener stops the view tree from keeping the fragment reachable.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        rlWatchVideoView.setOnClickListener(null);
        rlWatchVideoView = null;
        rlShareAppView.setOnClickListener(null);
        rlShareAppView = null;
        rlStrategyView.setOnClickListener(null);
        rlStrategyView = null;
        llGetScoreView.setOnClickListener(null);
        llGetScoreView = null;
        ivSignInView.setOnClickListener(null);
        ivSignInView = null;
        // These six views have no field on the fragment. This stored reference is the only way to
        // detach their listeners.
        llLuckPeopleView.setOnClickListener(null);
        llLuckPeopleView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llCustomerServiceView.setOnClickListener(null);
        llCustomerServiceView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        rlBindPhoneView.setOnClickListener(null);
        rlBindPhoneView = null;
        ivWhatActiveView.setOnClickListener(null);
        ivWhatActiveView = null;
    }
}
