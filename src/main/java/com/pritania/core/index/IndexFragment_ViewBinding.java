/*
 * Connects an IndexFragment's view fields to views found under a root view, and sends clicks on
 * five of those views to the fragment's single onclick method. The constructor looks up each
 * required id and casts it to the field's type. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind nulls the fragment fields and those
 * references, and it can run only once per binding.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value marks the bindings as already cleared.
     */
    private IndexFragment target;

    /**
     * These references exist only so unbind can detach the click listeners. The reload view has no
     * fragment field, so tvReloadClick is its only reference here.
     */
    private View flSearchClick;
    private View tvCoinNumClick;
    private View ivClockInClick;
    private View tvPrizeCountDownClick;
    private View tvReloadClick;

    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mTvMarquee'", MyMarqueeView.class);
        View view;
        // The view is looked up once and used for both the field cast and the listener. The
        // description names both the field and the method, so an error for a missing id mentions
        // both.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
        target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        flSearchClick = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap does not run onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler, so the fragment has to tell
                // them apart by the id of p0.
                target.onclick(p0);
            }
        });
        target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
        target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
        target.mViewSkeleton2 = Utils.findRequiredView(source, R.id.v_skeleton2, "field 'mViewSkeleton2'");
        view = Utils.findRequiredView(source, R.id.tv_now_coin_num, "field 'mTvCoinNum' and method 'onclick'");
        target.mTvCoinNum = Utils.castView(view, R.id.tv_now_coin_num, "field 'mTvCoinNum'", TextView.class);
        tvCoinNumClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
        target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
        ivClockInClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.svgaPuzzlePiece = Utils.findRequiredViewAsType(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
        target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
        target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown' and method 'onclick'");
        target.tvPrizeCountDown = Utils.castView(view, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
        tvPrizeCountDownClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The reload view is bound for its click only. Nothing is assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        tvReloadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTvMarquee = null;
        target.mFlSearch = null;
        target.mLl404 = null;
        target.mViewSkeleton = null;
        target.mViewSkeleton2 = null;
        target.mTvCoinNum = null;
        target.mIvClockIn = null;
        target.svgaPuzzlePiece = null;
        target.tvDrawFragment = null;
        target.svgaGoDraw = null;
        target.tvPrizeCountDown = null;

        // Each listener captures the fragment through target. Removing the listeners means the
        // views no longer reference the fragment after unbind.
        flSearchClick.setOnClickListener(null);
        flSearchClick = null;
        tvCoinNumClick.setOnClickListener(null);
        tvCoinNumClick = null;
        ivClockInClick.setOnClickListener(null);
        ivClockInClick = null;
        tvPrizeCountDownClick.setOnClickListener(null);
        tvPrizeCountDownClick = null;
        tvReloadClick.setOnClickListener(null);
        tvReloadClick = null;
    }
}
