/*
 * Wires the draw screen's views into FragmentDrawActivity fields and sends clicks from seven views
 * to the activity's single onViewClicked method. The constructor finds each required view by id
 * and casts it to the field's type. The views that get a click listener are also kept in private
 * fields, so unbind can detach those listeners later. unbind clears the target fields and the
 * listeners and may run only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class FragmentDrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind then sets it to null, which marks the
     * bindings as cleared.
     */
    private FragmentDrawActivity target;

    /**
     * Each of these seven references is the view that received a DebouncingOnClickListener. They
     * are kept only so unbind can remove those listeners.
     */
    private View tvLastQueueInfoClick;
    private View payCoinClick;
    private View watchVideoClick;
    private View puzzlePieceClick;
    private View backClick;
    private View drawRecordClick;
    private View ruleClick;

    public FragmentDrawActivity_ViewBinding(FragmentDrawActivity target) {
        // Uses the activity's decor view as the search root, so the activity's content must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public FragmentDrawActivity_ViewBinding(FragmentDrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The quoted text names the field in that error.
        target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_view_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
        target.svgaDrawAction = Utils.findRequiredViewAsType(source, R.id.svga_draw_action, "field 'svgaDrawAction'", SVGAImageView.class);
        target.tvFragmentDrawCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_draw_count, "field 'tvFragmentDrawCount'", TextView.class);
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.bg_svga_default, "field 'ivItem'", ImageView.class);
        View view;
        // For a view that is both a field and a click target, it is found once as a plain View,
        // cast into the field, and the uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_last_queue_info, "field 'tvLastQueueInfo' and method 'onViewClicked'");
        target.tvLastQueueInfo = Utils.castView(view, R.id.tv_last_queue_info, "field 'tvLastQueueInfo'", TextView.class);
        tvLastQueueInfoClick = view;
        // A DebouncingOnClickListener drops a click that comes too soon after another one. All
        // seven listeners call the same onViewClicked, so that method must tell the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_coin, "field 'rlPayCoin' and method 'onViewClicked'");
        target.rlPayCoin = Utils.castView(view, R.id.rl_pay_coin, "field 'rlPayCoin'", RelativeLayout.class);
        payCoinClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'rlWatchVideo' and method 'onViewClicked'");
        target.rlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'rlWatchVideo'", RelativeLayout.class);
        watchVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWatchTime = Utils.findRequiredViewAsType(source, R.id.tv_watch_time, "field 'tvWatchTime'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mTvMarquee'", MyMarqueeView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece' and method 'onViewClicked'");
        target.svgaPuzzlePiece = Utils.castView(view, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
        puzzlePieceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
        // The back, draw-record and rule views are bound only for clicks. The activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_record, "method 'onViewClicked'");
        drawRecordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        ruleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentDrawActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaGoDraw = null;
        target.svgaDrawAction = null;
        target.tvFragmentDrawCount = null;
        target.ivItem = null;
        target.tvLastQueueInfo = null;
        target.rlPayCoin = null;
        target.tvCoinCount = null;
        target.rlWatchVideo = null;
        target.tvWatchTime = null;
        target.tvNext = null;
        target.mTvMarquee = null;
        target.mFlAd = null;
        target.svgaPuzzlePiece = null;
        target.tvDrawFragment = null;

        // Each listener captures target. Removing them stops the views from keeping the activity
        // reachable after unbinding.
        tvLastQueueInfoClick.setOnClickListener(null);
        tvLastQueueInfoClick = null;
        payCoinClick.setOnClickListener(null);
        payCoinClick = null;
        watchVideoClick.setOnClickListener(null);
        watchVideoClick = null;
        puzzlePieceClick.setOnClickListener(null);
        puzzlePieceClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
        drawRecordClick.setOnClickListener(null);
        drawRecordClick = null;
        ruleClick.setOnClickListener(null);
        ruleClick = null;
    }
}
