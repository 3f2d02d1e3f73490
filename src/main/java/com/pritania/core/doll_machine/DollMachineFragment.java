/*
 * A claw-machine screen: it keeps a play count in SpDollMachineTimes and shows it in mTvDollTimes.
 * Buttons let the user earn a play through a dialog, shift the claw animation sideways, or start a
 * round. A round spends one play, randomly picks one of two SVGA outcome animations, plays it
 * once, then shows a result dialog and swaps in a looping swing animation. The isAnimRuning flag
 * is shared by the click path and the async parser callbacks, and it blocks a new round until the
 * swing animation is installed or a decode fails.
 */
package com.pritania.core.doll_machine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.util.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.doll_machine.SpDollMachineTimes;
import com.pritania.entity.ActiveBean;
import com.pritania.model.ActiveModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

public class DollMachineFragment extends BaseFragment {

    @BindView(R.id.svga_player)
    SVGAImageView mSvgaPlayer;
    @BindView(R.id.tv_doll_times)
    TextView mTvDollTimes;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * Set before the first decode starts. Cleared only when the swing animation is installed or
     * when either decode reports an error, so it covers the whole round.
     */
    boolean isAnimRuning = false;

    /**
     * 实例化
     */
    public static DollMachineFragment newInstance() {
        return new DollMachineFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_doll_machine;
    }

    @Override
    protected void initLayout() {
        // Shows the stored count as soon as the layout is ready.
        updateView();
    }

    /**
     * Reads the stored count on each call instead of caching it, so it must follow every addTimes
     * or reduceTimes to keep the label in sync.
     */
    private void updateView() {
        mTvDollTimes.setText(String.valueOf(SpDollMachineTimes.getTimes()));
    }

    @OnClick({R.id.tv_get_doll_times, R.id.tv_left, R.id.tv_right, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_doll_times://获取次数
                // The fast-click check is keyed by this button's id, so a rapid second tap cannot
                // open a second dialog.
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                DialogUtil.showFreeDialog(getContext(), "恭喜您 获得次数+1", "立即领取", new CallBack() {
                    @Override
                    public void call(Object o) {
                        // The play is granted only when the dialog's button callback fires, not
                        // when the dialog opens.
                        SpDollMachineTimes.addTimes();
                        updateView();
                    }
                });
                break;
            case R.id.tv_left://左
                // Moves in steps of 10 and stops once scrollX reaches 200. For example, from 190
                // one tap gives 200 and further taps are ignored, so the offset stays within
                // -200..200.
                if (mSvgaPlayer.getScrollX() >= 200) return;

                mSvgaPlayer.scrollTo(mSvgaPlayer.getScrollX() + 10, 0);
                break;
            case R.id.tv_right://右
                // Mirrors the left button, stopping at -200.
                if (mSvgaPlayer.getScrollX() <= -200) return;

                mSvgaPlayer.scrollTo(mSvgaPlayer.getScrollX() - 10, 0);
                break;
            case R.id.tv_start://开始
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                statDollMachine();
                break;
        }
    }

    private void statDollMachine() {
        // Rejects a start while a round is decoding, playing, or waiting for the swing animation.
        if (isAnimRuning) {
            return;
        }

        // With zero plays it shows a toast and returns before the flag or the count is touched.
        if (SpDollMachineTimes.getTimes() < 1) {
            ToastUtil.show("啊哦~当前次数不够哦~");
            return;
        }
        // The play is spent before decoding begins.
        SpDollMachineTimes.reduceTimes();
        updateView();

        final Random random = new Random();
        // nextInt(5) returns 0..4. Values 0 and 1 (2 of 5) pick the rice animation, which
        // onFinished treats as a miss. Values 2..4 (3 of 5) pick the coin animation and the
        // reward.
        int types = random.nextInt(5);
        String fileName = types <= 1 ? "doll_machine_catch_rice.svga" : "doll_machine_catch_coin.svga";
        SVGAParser parser = new SVGAParser(getContext());
        // Set before the async decode so that taps made while parsing are already rejected.
        isAnimRuning = true;
        parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaPlayer.setImageDrawable(drawable);
                // One loop with Forward fill keeps the last frame on screen until the swing
                // animation replaces it.
                mSvgaPlayer.setLoops(1);
                mSvgaPlayer.setFillMode(SVGAImageView.FillMode.Forward);
                isAnimRuning = true;
                mSvgaPlayer.startAnimation();
                // With a single loop, onFinished runs once per round.
                mSvgaPlayer.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        // Uses the same threshold as the file choice, so the dialog matches the
                        // animation that played.
                        if (types <= 1) {//没抓到
                            DialogUtil.showFreeDialog(getContext(), "啊哦~ 抓到了空空的团子哦", "知道了", new CallBack() {
                                @Override
                                public void call(Object o) {

                                }
                            });
                        } else {
                            DialogUtil.showFreeDialog(getContext(), "恭喜您 获得1活跃度", "立即领取", new CallBack() {
                                @Override
                                public void call(Object o) {
                                    // The activity point is requested only after the user taps the
                                    // dialog button. The confirmation dialog appears from
                                    // ActiveModel's callback.
                                    ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_MINE_VIDEO
                                            , 1
                                            , true
                                            , new ActiveModel.AddActiveCallback() {
                                                @Override
                                                public void call(ActiveBean activeBean) {
                                                    DialogUtil.showFreeDialog(getContext(), "活跃度+1", "知道了", new CallBack() {
                                                        @Override
                                                        public void call(Object o) {

                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                        }

                        // The swing animation is decoded right after the result dialog opens,
                        // without waiting for it to close.
                        SVGAParser parser = new SVGAParser(getContext());
                        parser.decodeFromAssets("doll_machine_paw_swing.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                mSvgaPlayer.setImageDrawable(drawable);
                                // In SVGAPlayer a loop count of 0 repeats indefinitely, so the
                                // claw keeps swinging while idle.
                                mSvgaPlayer.setLoops(0);
                                mSvgaPlayer.startAnimation();
                                // Clearing the callback keeps the looping swing from re-running
                                // the outcome logic.
                                mSvgaPlayer.setCallback(null);
                                // The only place a successful round releases the lock and allows
                                // the next start.
                                isAnimRuning = false;
                            }

                            @Override
                            public void onError() {
                                // A failed swing decode still releases the lock so the machine
                                // does not stay blocked.
                                isAnimRuning = false;
                            }
                        }, new SVGAParser.PlayCallback() {
                            @Override
                            public void onPlay(@NonNull List<? extends File> file) {

                            }
                        });
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                });
            }

            @Override
            public void onError() {
                // A failed outcome decode releases the lock. No animation or dialog follows.
                isAnimRuning = false;
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> file) {

            }
        });
    }
}
