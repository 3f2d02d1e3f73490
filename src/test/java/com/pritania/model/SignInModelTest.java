/*
 * Covers SignInModel against the ServerRule server: one sign-in per server day, the fragments that
 * sign-ins earn, and compounding those fragments into a reward that joins the ranking queue. The
 * clock is moved with shiftTime to start new days. signs() and fragmentCount() each wrap one
 * asynchronous model call and block on ServerRule.await until its callback has filled an atomic
 * reference.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.entity.MoneyFragmentBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.SignDataBean;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.CompoundedListCallBack;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Signing in (once a day), the fragments it earns, and compounding them into a queued reward. */
@RunWith(RobolectricTestRunner.class)
public class SignInModelTest {
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, used to move the server clock to the
     * next day.
     */
    private static final long DAY = 24 * 3600_000L;

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aSecondSignInOnOneDayIsRefused() {
        server.login("sign_user");
        // These sign-ins go straight to the server rather than through the model.
        assertEquals(1, server.call("sign/signIn").getResultCode());
        SignDataBean today = signs();
        assertTrue(today.getTodaySign());
        assertEquals(1, today.getSign());

        // The second try on the same day is refused, and the count stays at 1.
        assertEquals("今日已签到，明天再来吧", server.call("sign/signIn").getResultMsg());
        assertEquals(1, signs().getSign());

        // The next day clears the today flag, so a sign-in is accepted again.
        server.server.shiftTime(DAY);
        assertFalse(signs().getTodaySign());
        assertEquals(1, server.call("sign/signIn").getResultCode());
        assertEquals(2, signs().getSign());
    }

    @Test
    public void fragmentsCompoundIntoAQueuedRewardOnlyWhenThereAreEnough() {
        server.login("fragment_user");
        AtomicReference<String> failed = new AtomicReference<>();
        // Its success branch fails the test, and its error branch records the toast the model
        // showed.
        NormalCallBack refused = new NormalCallBack() {
            @Override
            public void onCallBack(String result) {
                throw new AssertionError("no fragments yet");
            }

            @Override
            public void onError() {
                failed.set(ShadowToast.getTextOfLatestToast());
            }
        };
        // Compounding with no fragments yet is refused.
        SignInModel.getInstance().toRanking(null, "1", "1", "12345", "o1", refused);
        ServerRule.await(() -> failed.get() != null);
        assertEquals("碎片数量不足，无法合成", failed.get());

        // Each pass signs in once and then moves to the next day, since a second sign-in on one
        // day would be refused.
        for (int day = 0; day < 14; day++) { // two weeks of sign-ins earn 12 of fragment 1 (10 compound)
            assertEquals(1, server.call("sign/signIn").getResultCode());
            server.server.shiftTime(DAY);
        }
        // 14 sign-ins leave 12 of fragment 1, which is enough for the 10 a compound needs.
        assertEquals(12, fragmentCount(1));

        AtomicReference<String> result = new AtomicReference<>();
        // A new order id from the refused attempt above; only the success branch is overridden
        // here.
        SignInModel.getInstance().toRanking(null, "1", "1", "12345", "o2", new NormalCallBack() {
            @Override
            public void onCallBack(String answer) {
                result.set(answer);
            }
        });
        ServerRule.await(() -> result.get() != null);
        assertEquals("success", result.get());
        // 12 - 10 used by the compound = 2 left.
        assertEquals(2, fragmentCount(1));

        AtomicReference<MyCompoundedBean> compounded = new AtomicReference<>();
        SignInModel.getInstance().getCompoundedList(null, new CompoundedListCallBack() {
            @Override
            public void OnCompoundedInfo(MyCompoundedBean bean) {
                compounded.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> compounded.get() != null);
        // The compound made one reward, which is listed by name.
        assertEquals(1, compounded.get().getList().size());
        assertEquals("60点券", compounded.get().getList().get(0).getName());

        AtomicReference<MyExchangeBean> records = new AtomicReference<>();
        RankingModel.getInstance().getExchangeList(null, new ExchangeListCallBack() {
            @Override
            public void OnExchangeInfo(MyExchangeBean bean) {
                records.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> records.get() != null);
        // The compounded reward and the head of the ranking queue share the same id, so
        // compounding queued it.
        assertEquals(compounded.get().getList().get(0).getId(), records.get().getList().get(0).getId());
        // Status 1 is a record still waiting in the queue, the same status the history showed for
        // an aged record.
        assertEquals(1, records.get().getList().get(0).getStatus());
    }

    /**
     * Reads today's sign-in state and the sign-in count from the server.
     */
    private SignDataBean signs() {
        AtomicReference<SignDataBean> data = new AtomicReference<>();
        SignInModel.getInstance().getSigns(null, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                data.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> data.get() != null);
        return data.get();
    }

    /**
     * Returns the count held of one fragment type.
     */
    private int fragmentCount(int fragmentId) {
        AtomicReference<MoneyFragmentBean> list = new AtomicReference<>();
        SignInModel.getInstance().getFragmentList(null, new MoneyFragmentDataCallBack() {
            @Override
            public void onCallBack(MoneyFragmentBean bean) {
                list.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> list.get() != null);
        // get() throws if the list has no entry for the id, which fails the test.
        return list.get().getList().stream().filter(f -> f.getFragmentId() == fragmentId).findFirst().get().getCount();
    }
}
