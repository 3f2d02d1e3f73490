/*
 * Follows ranking records through RankingModel and ExchangeModel against the ServerRule server.
 * exchange() logs a user in, gives coins and activity, and exchanges them for a reward, which
 * queues a record. Helpers move that record up until it can be claimed once, or a shifted server
 * clock ages it into an old record that pays the coins back once. The private helpers each wrap
 * one asynchronous model call and block on ServerRule.await until its callback has filled an
 * atomic reference, so every assertion reads the server's state at that point.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritania.cache.score.SpScore;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** An exchange queues in the ranking; helps move it up to a reward claimed once, or it expires into an old record. */
@RunWith(RobolectricTestRunner.class)
public class RankingModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aRecordHelpedToTheTopPaysItsRewardOnce() {
        // Returns the id of the newly queued record, used by the help and claim calls below.
        int id = exchange("owner");
        // The queued record has not reached the top yet, so the server gives its reason.
        assertEquals("暂无待领取的奖励", towerCount());
        TowerPopEntity pop = towerPop();
        assertEquals("10点券", pop.getName());
        // A fresh record starts at position 30.
        assertEquals(30, pop.getPosition());

        AtomicReference<HelpInfoBean> owner = new AtomicReference<>();
        RankingModel.getInstance().getHelpInfo(null, id, new HelpInfoCallBack() {
            @Override
            public void OnHelpInfo(HelpInfoBean bean) {
                owner.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> owner.get() != null);
        assertEquals("owner", owner.get().getName());

        // Each helper must log in separately; the help call is answered for whichever user is
        // logged in at that moment.
        for (String helper : new String[]{"helper1", "helper2", "helper3"}) { // 30 -> 20 -> 10 -> 1
            server.login(helper);
            assertEquals(1, server.call("ranking/help", "id", String.valueOf(id)).getResultCode());
        }
        // Logs back in as the owner, because the claim and tower checks below read the logged-in
        // user's records.
        server.login("owner");
        // null means a record now waits to be claimed.
        assertNull(towerCount());
        // Status 2 marks a record that has reached the top and not yet been claimed.
        assertEquals(2, exchangeList().getList().get(0).getStatus());
        // Once the record is claimable the pop-up has no entry, so the callback receives null.
        assertNull(towerPop());

        AtomicReference<RankingResultBean> paid = new AtomicReference<>();
        AtomicBoolean refused = new AtomicBoolean();
        RankingResultCallBack claim = new RankingResultCallBack() {
            @Override
            public void onCallBack(RankingResultBean bean) {
                paid.set(bean);
            }

            @Override
            public void onError() {
                refused.set(true);
            }
        };
        // The same callback is used for both claims; the first call sets paid and the second sets
        // refused.
        RankingModel.getInstance().receiveReward(null, String.valueOf(id), "1", claim);
        ServerRule.await(() -> paid.get() != null);
        assertEquals(200, paid.get().getGetIntegral(), 0);
        assertEquals(900, SpScore.getScore(), 0); // 200 + 1000 - 500 + 200

        // A second claim for the same record is refused, and the model shows the server's message
        // as a toast.
        RankingModel.getInstance().receiveReward(null, String.valueOf(id), "1", claim);
        ServerRule.await(refused::get);
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        // Status 3 marks a record whose reward has been claimed.
        assertEquals(3, exchangeList().getList().get(0).getStatus());
    }

    @Test
    public void aRecordQueuedPastAWeekBecomesAnOldRecordPaidBackOnce() {
        // The record id is not needed here, because the old record is found again through the
        // history list.
        exchange("late");
        // Eight days moves the server clock past the week a record may stay queued.
        server.server.shiftTime(8 * 24 * 3600_000L);
        assertTrue(hasOldRecord());

        AtomicReference<ExchangeHistoryBean> history = new AtomicReference<>();
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean bean) {
                history.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> history.get() != null);
        // The aged record appears in the history with status 1, and the queue below is empty.
        assertEquals(1, history.get().getList().get(0).getStatus());
        assertTrue(exchangeList().getList().isEmpty());

        AtomicReference<RankingResultBean> paid = new AtomicReference<>();
        RankingModel.getInstance().receiveOlderReward(null, String.valueOf(history.get().getList().get(0).getId()), new RankingResultCallBack() {
            @Override
            public void onCallBack(RankingResultBean bean) {
                paid.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> paid.get() != null);
        // The 500 coins spent on the exchange are paid back in full.
        assertEquals(500, paid.get().getGetIntegral(), 0);
        // 200 start + 1000 given - 500 spent + 500 paid back = 1200.
        assertEquals(1200, paid.get().getIntegral(), 0);
        assertFalse(hasOldRecord());
    }

    /** Logs in as a new user who exchanges coins for "10点券" (500 coins, 10 activity needed); returns the record id. */
    private int exchange(String wxId) {
        // Each call below runs as this user; score id 4 and type 1 add 1000 coins to the 200 the
        // user starts with.
        server.login(wxId);
        server.call("score/addScore", "id", "4", "score", "1000", "type", "1");
        server.call("active/addActive", "type", "1", "active", "10");
        assertEquals(1, server.call(HttpAPI.MINI_EXCHANGE_GOODS, "pid", "302", "gameId", "g1", "type", "1").getResultCode());
        // The new record is at the head of the list, which is empty before the exchange.
        return exchangeList().getList().get(0).getId();
    }

    /**
     * Reads the logged-in user's queued records through ExchangeModel.
     */
    private MyExchangeBean exchangeList() {
        AtomicReference<MyExchangeBean> list = new AtomicReference<>();
        ExchangeModel.getInstance().getExchangeList(null, false, new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean bean) {
                list.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> list.get() != null);
        return list.get();
    }

    /** null when a record waits to be claimed, else the server's reason. */
    private String towerCount() {
        // onCall stores an empty string rather than null, because null is what the wait below
        // treats as no answer yet.
        AtomicReference<String> answer = new AtomicReference<>();
        ExchangeModel.getInstance().hasTowerCount(new NormalCallBack() {
            @Override
            public void onCall() {
                answer.set("");
            }

            @Override
            public void onError(String msg) {
                answer.set(msg);
            }
        });
        ServerRule.await(() -> answer.get() != null);
        // The empty string stands for success and is turned back into null for callers.
        return answer.get().isEmpty() ? null : answer.get();
    }

    private TowerPopEntity towerPop() {
        AtomicReference<TowerPopEntity> pop = new AtomicReference<>();
        // A separate flag is needed because the callback may deliver null, which the reference
        // alone could not tell apart from no answer yet.
        AtomicBoolean answered = new AtomicBoolean();
        RankingModel.getInstance().getTowerPop(null, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity bean) {
                pop.set(bean);
                answered.set(true);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(answered::get);
        return pop.get();
    }

    /**
     * Asks the server whether the user has an aged record that can still be paid back.
     */
    private boolean hasOldRecord() {
        AtomicReference<OldRecordBean> answer = new AtomicReference<>();
        RankingModel.getInstance().getHasOldRecord(null, new OldRankingRecordCallBack() {
            @Override
            public void onOldRankingRecord(OldRecordBean bean) {
                answer.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        ServerRule.await(() -> answer.get() != null);
        return answer.get().getHasOldRecord();
    }
}
