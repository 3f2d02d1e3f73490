/*
 * Binds HelpFriendsChopAKnifeActivity's annotated fields and click handler to views in its layout,
 * following ButterKnife's generated-binding pattern. The constructor looks up each id under a root
 * view, assigns the typed view to the activity's field, and sends clicks on the two buttons to
 * onViewClicked. unbind undoes all of this: it clears the fields and detaches the listeners, and
 * it can run only once.
 */
package com.pritania.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.R;
import com.pritania.widget.ImageViewCorner3s;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity plus the clickable views, so unbind can later detach their listeners.
 */
public class HelpFriendsChopAKnifeActivity_ViewBinding implements Unbinder {
    private HelpFriendsChopAKnifeActivity target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set.
     */
    private View viewBtnHelpForFriends;
    private View viewBtnCritForFriends;

    @UiThread
    public HelpFriendsChopAKnifeActivity_ViewBinding(HelpFriendsChopAKnifeActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpFriendsChopAKnifeActivity_ViewBinding(final HelpFriendsChopAKnifeActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type; the quoted text names the field in that error.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'mTvNowMoney'", TextView.class);
        target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a FrameLayout.
        View view = Utils.findRequiredView(source, R.id.btn_help_for_friends, "field 'mBtnHelpForFriends' and method 'onViewClicked'");
        target.mBtnHelpForFriends = Utils.castView(view, R.id.btn_help_for_friends, "field 'mBtnHelpForFriends'", FrameLayout.class);
        viewBtnHelpForFriends = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been dispatched. It is a separate guard from FastClickUtil in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a plain View, so no type cast is checked here.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
        target.mLlKnifeRecord = Utils.findRequiredViewAsType(source, R.id.ll_knife_record, "field 'mLlKnifeRecord'", FrameLayout.class);
        target.mRvKnifeRecord = Utils.findRequiredViewAsType(source, R.id.rv_knife_record, "field 'mRvKnifeRecord'", RecyclerView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
        target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
        target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'mTvTips3'", TextView.class);
        target.mTvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'mTvActiveName'", TextView.class);
        target.mIvKnifeCash = Utils.findRequiredViewAsType(source, R.id.iv_knife_cash, "field 'mIvKnifeCash'", ImageViewCorner3s.class);
        // This button has no field in the activity; only its click listener is bound, and the view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_crit_for_friends, "method 'onViewClicked'");
        viewBtnCritForFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        HelpFriendsChopAKnifeActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later call hit the check above.
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvNowMoney = null;
        target.mTvNeedMoney = null;
        target.mProgress = null;
        target.mBtnHelpForFriends = null;
        target.mViewLine = null;
        target.mMarqueeView = null;
        target.mLlKnifeRecord = null;
        target.mRvKnifeRecord = null;
        target.mTvTime = null;
        target.mTvTips1 = null;
        target.mTvTips2 = null;
        target.mTvTips3 = null;
        target.mTvActiveName = null;
        target.mIvKnifeCash = null;

        // Removing the listeners drops the anonymous classes that refer to target, so the views no
        // longer hold the activity.
        viewBtnHelpForFriends.setOnClickListener(null);
        viewBtnHelpForFriends = null;
        viewBtnCritForFriends.setOnClickListener(null);
        viewBtnCritForFriends = null;
    }
}
