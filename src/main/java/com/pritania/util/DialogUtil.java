/*
 * Each public method builds one dialog, wires the caller's callback into its listener and hands it
 * to one of two private show overloads. The Context overload acts only for a FragmentActivity and
 * forwards to the FragmentManager overload, which adds the dialog under its class's simple name.
 * Reward paths wrap the caller's action in rewardVideo, so the action runs after a rewarded ad, or
 * at once when ads are off. showRankingHelpDialog is the one method that makes a network call
 * itself.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.ChoiceWelfareDialog;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.plugs.NormalCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Opens the app's dialogs. They are added allowing state loss, since most open from network or ad callbacks;
 * a context that is gone (or no activity) shows nothing.
 */
public class DialogUtil {

    /**
     * One-button tip with a fixed title; confirm reaches callBack as call(null).
     */
    public static void showFreeDialog(Context context, String content, String confirm, CallBack callBack) {
        show(context, new SimpleTipDialog("温馨提示", null, content, confirm, "", () -> callBack.call(null)));
    }

    /**
     * The caller supplies the title and the listener; the second button gets the fixed cancel
     * text.
     */
    public static void showSimpleTipDialog(Context context, String content, String title, String confirm, SimpleTipDialog.Listener listener) {
        show(context, new SimpleTipDialog(title, null, content, confirm, "取消", listener));
    }

    public static void showSimpleAdDialog(FragmentActivity activity, String content, String title, String confirm, CallBack callBack) {
        // Confirm first plays a reward video. callBack gets null only after the reward, or
        // straight away when ads are off.
        show(activity, new SimpleTipDialog(title, null, content, confirm, "", () -> rewardVideo(activity, () -> callBack.call(null))));
    }

    /**
     * The callback hears whether a video was watched first.
     */
    public static void showSimpleAlertDialog(FragmentActivity activity, String title, int icon, String confirm, boolean video, CallBack callBack) {
        // Icon variant with empty content text.
        show(activity, new SimpleTipDialog(title, icon, "", confirm, "", () -> {
            // With video true, call(true) waits for the reward; otherwise call(false) fires
            // straight from confirm.
            if (video) {
                rewardVideo(activity, () -> callBack.call(true));
            } else {
                callBack.call(false);
            }
        }));
    }

    public static void showQuitDialog(FragmentActivity activity) {
        // Confirm finishes the activity through the method reference.
        show(activity, new SimpleTipDialog("", null, "确定要退出吗？", "退出", "再逛逛", activity::finish));
    }

    public static void showRuleDialog(FragmentManager fm, String text) {
        // The listener is null, because the rules only need dismissing. This overload takes a
        // FragmentManager, so it can be used from fragments.
        show(fm, new SimpleTipDialog("活动规则", null, text, "我知道了", "", null));
    }

    public static void showExchangeTipDialog(Context context, String img, String name, String confirm, CallBack callBack) {
        // img and name fill the image and text slots; confirm reaches callBack as call(null).
        show(context, new SimpleTipDialog("确认兑换", img, name, confirm, "取消", () -> callBack.call(null)));
    }

    public static void showExchangeSuccessDialog(FragmentActivity activity, String title, String content, String confirm, ExchangeSuccessCallBack callBack) {
        // An anonymous listener, not a lambda, because both buttons report: confirm calls call(),
        // and the close button calls onClose().
        show(activity, new SimpleTipDialog(title, null, content, confirm, "关闭", new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                callBack.call();
            }

            @Override
            public void onCancel() {
                callBack.onClose();
            }
        }));
    }

    /**
     * Not enough activity: the tip leads to the activity page (GetActiveEvent).
     */
    public static void showGetActiveDialog(FragmentActivity activity, String pid, String content) {
        // Confirm only posts GetActiveEvent; a subscriber of that event does the navigation.
        show(activity, new SimpleTipDialog("活跃度不足", R.mipmap.ic_active_88px, content, "去赚活跃度", "",
                () -> EventBusHelper.post(new GetActiveEvent())));
    }

    public static void showGetScoreDialog(FragmentActivity activity, String msg) {
        // Delegates with an empty pid.
        showGetScoreDialog(activity, msg, "");
    }

    /**
     * A video earns random coins, shown by the loop dialog.
     */
    public static void showGetScoreDialog(FragmentActivity activity, String msg, String pid) {
        // Confirm plays a video. After the reward, the amount that ScoreManager.addRandomScore
        // returns is sent as a string to ScoreModel.addScore, with ID_ADD_SCORE_4 and
        // TYPE_SCORE_1. The loop dialog then shows the answer's getRewardScore, not the local
        // amount.
        show(activity, new SimpleTipDialog("赚金币", R.mipmap.ic_coin_96px, msg, "看视频领金币", "", () -> rewardVideo(activity, () ->
                ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(ScoreManager.getInstance().addRandomScore(activity)),
                        ScoreModel.TYPE_SCORE_1, bean -> showLoopDialog(activity, bean.getRewardScore(), false)))));
    }

    /**
     * Coins (or, with active, activity) just gained.
     */
    public static void showLoopDialog(Context context, double score, boolean active) {
        // Single button and no listener; active chooses between the coin display and the activity
        // display.
        show(context, new ScoreChangeTipDialog(score, active, "知道了", "", null));
    }

    public static void showLoopDialog(Activity activity, FragmentManager fm, double score) {
        // Same coin dialog, shown through the given FragmentManager.
        show(fm, new ScoreChangeTipDialog(score, false, "知道了", "", null));
    }

    public static void showActiveLoopDialog(Context context, int count, boolean active) {
        // count widens from int to the double score.
        showLoopDialog(context, count, active);
    }

    /**
     * Coins just gained; confirm is the caller's doubling (listener.onConfirm), cancel gives it up.
     */
    public static void showDoubleKillDialog(FragmentManager fm, double score, boolean active, ScoreChangeTipDialog.Listener listener) {
        // DialogUtil plays no video here; any doubling is up to the listener.
        show(fm, new ScoreChangeTipDialog(score, active, "看视频翻倍", "放弃翻倍", listener));
    }

    public static void showDoubleKillDialog(FragmentManager fm, double score, ScoreChangeTipDialog.Listener listener) {
        // Coin display, so active is false.
        showDoubleKillDialog(fm, score, false, listener);
    }

    /**
     * The 20-day sign-in reward: choose a welfare (exchangeStatus 3 = the 7-day reward).
     */
    public static void showChoiceWelfare(FragmentManager fm, int exchangeStatus) {
        // exchangeStatus is passed through to the dialog unchanged.
        show(fm, new ChoiceWelfareDialog(exchangeStatus));
    }

    public static void showScoreExchangeDialog(FragmentManager fm) {
        show(fm, new ScoreExchangeDialog());
    }

    public static void showSignInDialog(FragmentManager fm, int sign, boolean todaySign, int supSign, boolean sixHasExchange,
                                        SignInDialog.OnSignInListener listener) {
        // The sign-in counts and flags go to the dialog as given, and the listener hears its
        // actions.
        show(fm, new SignInDialog(sign, todaySign, supSign, sixHasExchange, listener));
    }

    public static void showSignInResultDialog(FragmentManager fm, SignResultBean bean, SimpleTipDialog.Listener onClose) {
        // Same dialog class as showSupSignInResultDialog; only the title differs.
        show(fm, new SignInResultDialog("签到成功", bean, onClose));
    }

    public static void showSupSignInResultDialog(FragmentManager fm, SignResultBean bean, SimpleTipDialog.Listener onClose) {
        show(fm, new SignInResultDialog("补签成功", bean, onClose));
    }

    public static void showGiveUpSupSignInDialog(FragmentManager fm, GiveUpSupSignInDialog.OnGiveUpListener listener) {
        show(fm, new GiveUpSupSignInDialog(listener));
    }

    public static void showComposeDialog(FragmentManager fm, String amount, ComposeDialog.OnComposeListener listener) {
        // The listener is set before show, so it is in place before the dialog's lifecycle starts.
        ComposeDialog dialog = new ComposeDialog(amount);
        dialog.setOnComposeListener(listener);
        show(fm, dialog);
    }

    /**
     * After the help video the help for record id is sent; the listener hears "success" or the reason it failed.
     */
    public static void showRankingHelpDialog(FragmentActivity activity, int id, String imgUrl, String name, String confirm,
                                             RankingHelpDialog.Listener listener) {
        RankingHelpDialog dialog = new RankingHelpDialog(id, imgUrl, name, confirm);
        // Only the boolean overload is overridden, so the dialog must make that call to trigger
        // the request.
        dialog.setNormalCallBack(new NormalCallBack() {
            @Override
            public void onCallBack(boolean result) {
                HashMap<String, String> params = new HashMap<>();
                // The record id travels as a string form value.
                params.put("id", String.valueOf(id));
                // The reply is parsed as a Result<String>; its code, body and message pick the
                // text the listener gets.
                MyHttpUtil.postWithToken("ranking/help", params).execute(new ClassCallBack<Result<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure still goes to onConfirm, with a fixed retry text
                        // instead of an error call.
                        listener.onConfirm("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result<String> response, int i) {
                        // Code 1 passes the body, for example "success"; any other code passes the
                        // server's message.
                        listener.onConfirm(response.getResultCode() == 1 ? response.getResultBody() : response.getResultMsg());
                    }
                });
            }
        });
        show(activity, dialog);
    }

    public static void showRankingHelpResultDialog(FragmentActivity activity, int id, String imgUrl, String name, String content, String confirm) {
        show(activity, new RankingHelpResultDialog(id, imgUrl, name, content, confirm));
    }

    public static void showRankingHistoryDialog(FragmentActivity activity, double gold, RankingHistoryDialog.OnKnowCallBack callBack) {
        RankingHistoryDialog dialog = new RankingHistoryDialog(gold);
        // The listener is attached before show, as with the other setters here.
        dialog.setOnKnowListener(callBack);
        show(activity, dialog);
    }

    public static void showRankingRemindDialog(FragmentActivity activity, String title, String content, String alert, String confirm,
                                               String exit, RankingRemindDialog.Listener listener) {
        RankingRemindDialog dialog = new RankingRemindDialog(title, content, alert, confirm, exit);
        dialog.setListener(listener);
        show(activity, dialog);
    }

    /**
     * onClose runs when the result dialog is gone.
     */
    public static void showRankingResultDialog(FragmentActivity activity, String ranking, double gold, SimpleTipDialog.Listener onClose) {
        // The third argument is always false from this entry point.
        RankingResultDialog dialog = new RankingResultDialog(ranking, gold, false);
        // The observer is added before show, so it sees the whole lifecycle. ON_DESTROY fires
        // however the dialog goes (button, back, or with its host), so onClose runs once per
        // dialog instance.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) onClose.onConfirm();
        });
        show(activity, dialog);
    }

    public static void showWarnRankingStrongDialog(FragmentActivity activity, TowerPopEntity bean, WarnRankingStrongDialog.Listener listener) {
        WarnRankingStrongDialog dialog = new WarnRankingStrongDialog(bean);
        dialog.setListener(listener);
        show(activity, dialog);
    }

    /**
     * Runs reward after a reward video; with ads off at once.
     */
    public static void rewardVideo(Activity activity, Runnable reward) {
        // With ads off, the reward runs synchronously on the caller's thread, before rewardVideo
        // returns.
        if (!AdConfig.OPEN_AD) {
            reward.run();
            return;
        }
        // Only onReward is overridden, so reward runs only when the ad SDK reports a reward.
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                reward.run();
            }
        });
    }

    private static void show(Context context, DialogFragment dialog) {
        // An application context, a plain Activity or null fails the instanceof test, and nothing
        // is shown.
        if (context instanceof FragmentActivity) {
            show(((FragmentActivity) context).getSupportFragmentManager(), dialog);
        }
    }

    private static void show(FragmentManager fm, DialogFragment dialog) {
        // The tag is the class's simple name, so two dialogs of one class share a tag.
        // commitAllowingStateLoss lets the add commit after state is saved without throwing,
        // though such a dialog is not kept across a restore.
        fm.beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
