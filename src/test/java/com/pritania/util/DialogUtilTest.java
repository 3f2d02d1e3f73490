/*
 * Drives each dialog that DialogUtil or a dialog class opens inside a bare FragmentActivity under
 * Robolectric, and has every listener append a tag to heard, so each test compares that list with
 * the calls it expects in order. shown() settles the main looper and takes the last fragment in
 * the manager as the dialog on top, and click() presses a view on that dialog and settles again,
 * so each click acts on the newest dialog. ServerRule runs the backend for every test; the sign-in
 * and help flows wait on its await until the server's answer reaches the listener.
 */
package com.pritania.util;

import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.GetFragmentResultDialog;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.RankingFragmentResultDialog;
import com.pritania.dialog.RankingUnder20Dialog;
import com.pritania.dialog.RankingUpDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.UseRushCardDialog;
import com.pritania.entity.Product;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialogs as DialogUtil wires them: which caller method each button reaches. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Kept so the recreate test can rebuild the activity and its fragments.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * Reassigned after recreate, because the old manager belongs to the destroyed activity.
     */
    private FragmentManager fm;
    /**
     * Shared by every listener in a test; order matters, as the assertions compare whole lists.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() brings the activity to resumed, which fragment transactions and dialog shows
        // need.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
    }

    @Test
    public void confirmAndCancelReachTheRightListenerMethod() {
        ScoreChangeTipDialog.Listener doubling = new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                heard.add("double");
            }

            @Override
            public void onCancel() {
                heard.add("no double");
            }
        };
        DialogUtil.showDoubleKillDialog(fm, 25.0, doubling);
        // The double overload shows 25.0 without decimals, as "+25 金币".
        assertEquals("+25 金币", text(shown().requireView(), R.id.tv_content));
        click(R.id.tv_confirm);
        DialogUtil.showDoubleKillDialog(fm, 25, false, doubling);
        click(R.id.tv_cancel);
        // the lambda form (LuckyWheelActivity) has a confirm only; back does nothing
        DialogUtil.showDoubleKillDialog(fm, 3, false, () -> heard.add("lambda"));
        // Cancelling this one adds nothing to heard, which is why "lambda" is missing from the
        // list checked below.
        shown().getDialog().cancel();

        ExchangeSuccessCallBack exchanged = new ExchangeSuccessCallBack() {
            @Override
            public void call() {
                heard.add("records");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        };
        DialogUtil.showExchangeSuccessDialog(activity, "恭喜您获得兑换资格", "", "前往查看", exchanged);
        click(R.id.tv_confirm);
        DialogUtil.showExchangeSuccessDialog(activity, "恭喜您获得兑换资格", "", "前往查看", exchanged);
        // Backing out of the exchange dialog reaches onClose, while the confirm above reached
        // call.
        shown().getDialog().cancel();

        GiveUpSupSignInDialog.OnGiveUpListener giveUp = new GiveUpSupSignInDialog.OnGiveUpListener() {
            @Override
            public void onSupSign() {
                heard.add("sup sign");
            }

            @Override
            public void onGiveUp() {
                heard.add("give up");
            }
        };
        DialogUtil.showGiveUpSupSignInDialog(fm, giveUp);
        click(R.id.tv_confirm);
        DialogUtil.showGiveUpSupSignInDialog(fm, giveUp);
        click(R.id.tv_cancel);

        // Each confirm reaches the first method of its listener and each cancel or back the
        // second: double, no double, records, close, sup sign, give up.
        assertEquals(Arrays.asList("double", "no double", "records", "close", "sup sign", "give up"), heard);
        // Lets pending dismissals finish; without it dismissed dialogs could still be counted as
        // fragments.
        idle();
        assertTrue(fm.getFragments().isEmpty());
    }

    @Test
    public void callBackDialogsCallOnConfirmOnly() {
        DialogUtil.showFreeDialog(activity, "次数+1", "立即转起来", o -> heard.add("free"));
        // Cancelling the free dialog does not call the callback, so only the click below adds
        // "free".
        shown().getDialog().cancel();
        DialogUtil.showFreeDialog(activity, "次数+1", "立即转起来", o -> heard.add("free"));
        click(R.id.tv_confirm);
        // the video plays through the ad stand-in, then the callback hears that it was watched
        DialogUtil.showSimpleAlertDialog(activity, "大量金币", R.mipmap.ic_coin_96px, "立即获取", true, isVideo -> heard.add("video " + isVideo));
        click(R.id.tv_confirm);
        // With false the callback still runs on confirm and hears false.
        DialogUtil.showSimpleAlertDialog(activity, "大量金币", R.mipmap.ic_coin_96px, "立即获取", false, isVideo -> heard.add("video " + isVideo));
        click(R.id.tv_confirm);
        DialogUtil.showRankingResultDialog(activity, "12", 50, () -> heard.add("reload"));
        assertEquals("金币*50", text(shown().requireView(), R.id.tv_ranking_result_gold_count));
        // Checked before the click, so "reload" is proven to come only from the ranking result's
        // confirm.
        assertEquals(Arrays.asList("free", "video true", "video false"), heard);
        click(R.id.tv_ranking_result_confirm);
        assertEquals(Arrays.asList("free", "video true", "video false", "reload"), heard);
    }

    @Test
    public void signInButtonsFollowTheSignData() {
        // With the second argument true the dialog treats today as signed: the confirm is disabled
        // and relabelled, and both make-up buttons are hidden.
        DialogUtil.showSignInDialog(fm, 3, true, 0, false, signListener());
        DialogFragment dialog = shown();
        assertFalse(dialog.requireView().findViewById(R.id.tv_confirm).isEnabled());
        assertEquals("今日已签到", text(dialog.requireView(), R.id.tv_confirm));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_sup_sign).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_give_up).getVisibility());
        dialog.getDialog().cancel();

        DialogUtil.showSignInDialog(fm, 3, false, 2, false, signListener());
        dialog = shown();
        assertTrue(dialog.requireView().findViewById(R.id.tv_confirm).isEnabled());
        // The third argument, 2, shows up as the missed days in the make-up label.
        assertEquals("看视频补签（漏签2天）", text(dialog.requireView(), R.id.tv_sup_sign));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.tv_give_up).getVisibility());
        click(R.id.tv_give_up);
        // Give up reaches onClose first and then onGiveUpSup.
        assertEquals(Arrays.asList("close", "give up sup"), heard);
    }

    @Test
    public void signInOnceADayAndHelpAnswerReachTheCaller() {
        // Stores a token, which the sign-in request posted by the confirm needs.
        server.login("dialog-test");
        DialogUtil.showSignInDialog(fm, 0, false, 0, false, signListener());
        click(R.id.tv_confirm);
        // The answer comes from OkHttp's threads through the main looper, so the test waits for it
        // instead of reading heard at once.
        ServerRule.await(() -> !heard.isEmpty());
        assertEquals("sign 1", heard.get(0));

        // a stale "not signed today" lets the button through; the server refuses, the flow ends
        DialogUtil.showSignInDialog(fm, 0, false, 0, false, signListener());
        click(R.id.tv_confirm);
        ServerRule.await(() -> heard.size() == 2);
        assertEquals("close", heard.get(1));
        assertEquals("今日已签到，明天再来吧", ShadowToast.getTextOfLatestToast());

        // the help video plays through the ad stand-in; the listener hears the server's answer
        DialogUtil.showRankingHelpDialog(activity, 424242, "", "小明", "看视频为他助力", msg -> heard.add("help " + msg));
        click(R.id.tv_ranking_help_confirm);
        ServerRule.await(() -> heard.size() == 3);
        // No record has id 424242 on the fresh server, so the listener hears its refusal text.
        assertEquals("help 记录不存在", heard.get(2));
    }

    @Test
    public void recreatedDialogsShowTheirValuesAgainOrCloseWithoutTheirListener() {
        Gson gson = new Gson();
        new Critical30PrizeDialog(gson.fromJson("{\"name\":\"典藏皮肤\",\"price\":\"168\"}", Product.class)).show(fm, "prize");
        new GetFragmentResultDialog(gson.fromJson("{\"name\":\"10点券\",\"count\":3}", TakeFragmentBean.class)).show(fm, "got");
        DialogUtil.showRankingHistoryDialog(activity, 50, () -> heard.add("history"));
        RankingFragmentResultDialog result = new RankingFragmentResultDialog("第1名", 50, "金币");
        result.setOnKnowListener(() -> heard.add("result"));
        result.show(fm, "result");
        RankingUnder20Dialog under20 = new RankingUnder20Dialog("<b>第21名</b>");
        under20.setListener(new RankingUnder20Dialog.Listener() {
            public void onCancel() {
            }

            public void onConfirm() {
            }
        });
        under20.show(fm, "under20");
        idle();
        // All five dialogs are on screen before the activity is rebuilt.
        assertEquals(5, fm.getFragments().size());

        controller.recreate();
        fm = controller.get().getSupportFragmentManager();
        idle();
        // Only the two dialogs built from an entity come back; the three that depend on a listener
        // set after construction are closed instead.
        assertEquals(2, fm.getFragments().size());
        assertEquals("典藏皮肤", text(fm.findFragmentByTag("prize").requireView(), R.id.tv_name));
        // The name and the count are joined as name*count.
        assertEquals("10点券*3", text(fm.findFragmentByTag("got").requireView(), R.id.tv_get_fragment_name));
    }

    @Test
    public void animationDialogsEndOnAFailedAvatarAndPlayNothingOnceClosed() {
        UseRushCardDialog rush = new UseRushCardDialog("rush.svga", 3, 12);
        rush.setListener(() -> heard.add("rush"));
        rush.showNow(fm, "rush");
        rush.dismiss();
        fm.executePendingTransactions(); // closed before its animation is decoded
        idle();
        RankingUpDialog up = new RankingUpDialog("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "第1名", "第2名", "我", "他", "3", "4");
        up.setListener(() -> heard.add("up"));
        up.show(fm, "up");
        ServerRule.await(() -> heard.contains("up"));
        // Only "up" is heard: the rush dialog, closed before its animation was ready, never
        // reaches its listener.
        assertEquals(Arrays.asList("up"), heard);
        idle();
        // The ranking-up dialog has closed itself after its avatar failed to load.
        assertTrue(fm.getFragments().isEmpty());
    }

    /**
     * Each call gives a fresh listener; sign and make-up sign record the day count they receive.
     */
    private SignInDialog.OnSignInListener signListener() {
        return new SignInDialog.OnSignInListener() {
            @Override
            public void onSign(int userDays, SignResultBean signResultBean) {
                heard.add("sign " + userDays);
            }

            @Override
            public void onSupSign(int userDays, SignResultBean signResultBean) {
                heard.add("sup sign " + userDays);
            }

            @Override
            public void onGiveUpSup() {
                heard.add("give up sup");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        };
    }

    /**
     * Idles first so a pending show has committed; with no fragment at all the index is -1 and the
     * call throws.
     */
    private DialogFragment shown() {
        idle();
        return (DialogFragment) fm.getFragments().get(fm.getFragments().size() - 1);
    }

    /**
     * Idles after the click so dismissals and newly shown dialogs are in place for the next
     * shown().
     */
    private void click(int id) {
        shown().requireView().findViewById(id).performClick();
        idle();
    }

}
