/*
 * Checks small screens reached from the Mine pages by building each activity with Robolectric and
 * reading its toasts, views or caches: feedback, settings sign-out, the H5 page, wish editing, and
 * the quiz and one-line titles. Feedback goes through the ServerRule backend and is read back with
 * server.call.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.wish_list.SpWishList;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.testing.ServerRule;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The small screens reached from the Mine pages. */
@RunWith(RobolectricTestRunner.class)
public class MineSmallScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * An empty submit only raises a toast. With text filled in, the screen finishes, and the
     * server's feedback list holds the new entry.
     */
    @Test
    public void feedbackNeedsTextThenReachesTheServer() {
        server.login("feedback_user");
        FeedbackActivity screen = Robolectric.setupActivity(FeedbackActivity.class);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_content)).setText("兑换太慢");
        ((EditText) screen.findViewById(R.id.et_contact)).setText("qq 10001");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the server answers, so that is awaited before the toast
        // is read.
        ServerRule.await(screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The new entry is expected at index 0 of the server's list.
        assertEquals("兑换太慢", server.call("app/getFeedbackList").getResultBody().getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void feedbackWhenLoggedOutShowsTheServersAnswer() {
        // With no server.login, the server refuses the submit, its answer is shown as a toast, and
        // the screen stays open.
        FeedbackActivity screen = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) screen.findViewById(R.id.et_content)).setText("兑换太慢");
        screen.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void settingsSignOutForgetsTheUser() {
        server.login("setting_user");
        // A saved score of 200 shows that signing out also resets the score cache to 0, not just
        // the user.
        SpScore.saveScore(200);
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("当前版本 v1.8.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        screen.findViewById(R.id.tv_logout).performClick();
        assertFalse(SpUser.checkLogin());
        assertEquals(0, SpScore.getScore(), 0);
        assertTrue(screen.isFinishing());
        // A newly opened settings screen hides the sign-out item once no user is logged in.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void h5ShowsItsUrl() {
        // Only the last URL loaded into the WebView is checked, not the page's content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra(H5Activity.KEY_URL, "http://127.0.0.1/rule.html");
        H5Activity screen = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/rule.html", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aWishLeavesItsRewardPending() {
        // No login is needed: the wish is recorded in SpWishList, and today's flag becomes true
        // only after a non-empty wish is submitted.
        EditWishActivity screen = Robolectric.setupActivity(EditWishActivity.class);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请写下你的心愿", ShadowToast.getTextOfLatestToast());
        assertFalse(SpWishList.getTodayWish());

        ((EditText) screen.findViewById(R.id.et_wish)).setText("抽中皮肤");
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(SpWishList.getTodayWish());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quizAndOneLineOpenWithTheirTitles() {
        // Only the title each screen shows is checked.
        assertEquals("答题", ((TextView) Robolectric.setupActivity(AnswerActivity.class).findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("一笔画", ((TextView) Robolectric.setupActivity(OneLineActivity.class).findViewById(R.id.tv_title_name)).getText().toString());
    }
}
