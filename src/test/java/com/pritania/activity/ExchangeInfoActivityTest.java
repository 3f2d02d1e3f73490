/*
 * Follows products from the search list, or from a welfare choice, into the exchange form, with
 * the server's answer at the end. The tests show the order in which problems are reported: coins
 * first, then activity on the list, then the form's own fields, then the server's refusal. Coin
 * balances are checked on the server as 200 coins held at the start plus the amount given. The
 * edition is switched in @Before and set back in @After around each test. The last test points
 * HTTP at a port with nothing behind it to check what a confirm does before its choices have
 * loaded.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.awaitToast;
import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.count;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.give;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.open;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lanrotro.advertisement.config.APP;
import com.pritania.R;
import com.pritania.cache.config.SpConfig;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.ChoiceSkinDialog;
import com.pritania.dialog.ChoiceWelfareDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.Product;
import com.pritania.fragment.SkinChoiceFragment;
import com.pritania.http.HttpConfig;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A product is exchanged from the list through the checks, the tip, the form and the server; records follow. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void skinEdition() {
        ConfigManager.app = APP.CallForHappy;
    }

    @After
    public void defaultEdition() {
        // Sets the static edition back to APP.Cat after each test.
        ConfigManager.app = APP.Cat;
    }

    @Test
    public void aSearchedProductIsExchangedForCoinsAndTheRecordsOpen() {
        login(server, "buyer");
        // Adds 3000 coins to the 200 already held, and 20 activity.
        give(server, 3000, 20);
        // Opens search, runs the keyword and waits for exactly three result rows.
        SearchActivity search = search("王者荣耀", 3);
        tap(row(search.findViewById(R.id.rv_search), 0)); // 星元皮肤, 1200 coins
        assertEquals("王者荣耀·星元皮肤", confirm(search, SimpleTipDialog.class));

        // Confirming the tip opens the skin exchange form.
        SkinExchangeInfoActivity form = started(search, SkinExchangeInfoActivity.class);
        ServerRule.await(() -> text(form, R.id.tv_exchange_info_game).equals("王者荣耀"));
        // Fills the account and area and ticks the rules box, the three things the form checks
        // before sending.
        fill(form, "player1", "微信区", true);
        tap(form, R.id.tv_exchange_info_confirm);
        // A successful exchange shows a tip pointing to the records; confirming it opens
        // ExchangeRecordActivity.
        assertEquals("可在\"我的\"->\"兑换记录\"查看兑换记录", confirm(form, SimpleTipDialog.class));
        started(form, ExchangeRecordActivity.class);
        // 3000 given plus 200 held is 3200; the 1200-coin skin leaves 2000.
        assertEquals(3200 - 1200, coins(server));
    }

    @Test
    public void theChecksStopAtTheFirstThingMissing() {
        login(server, "short");
        SearchActivity search = search("王者荣耀", 3);
        // With 200 coins held, the coin check fails first and its dialog is shown.
        tap(row(search.findViewById(R.id.rv_search), 1)); // 5000 coins, 200 held
        assertEquals("金币不足，赶紧看广告赚金币吧", text(dialog(search, SimpleTipDialog.class).getView(), R.id.tv_content));

        give(server, 5000, 0); // coins enough, activity short of the 10 asked
        // Coins are now enough, so saving a needed activity of 10 makes the activity check the one
        // that fails.
        SpConfig.saveNeedActive(10);
        tap(row(search.findViewById(R.id.rv_search), 1));
        assertEquals("活跃度不足", text(dialog(search, SimpleTipDialog.class).getView(), R.id.tv_title));

        // Takes row 1's product from the adapter so the form can be opened directly, skipping the
        // list's activity check that stopped the tap above.
        Product product = ((BaseQuickAdapter<Product, ?>) ((RecyclerView) search.findViewById(R.id.rv_search)).getAdapter()).getData().get(1);
        SkinExchangeInfoActivity.start(search, 1, product, "");
        SkinExchangeInfoActivity form = started(search, SkinExchangeInfoActivity.class);
        ServerRule.await(() -> text(form, R.id.tv_exchange_info_game).equals("王者荣耀"));
        tap(form, R.id.tv_exchange_info_confirm);
        // Each tap below fixes one field and shows the next failing check: account, then area,
        // then the rules box.
        assertEquals("请输入游戏ID/名称", ShadowToast.getTextOfLatestToast());
        fill(form, "player2", "", true);
        tap(form, R.id.tv_exchange_info_confirm);
        assertEquals("请输入游戏服务区", ShadowToast.getTextOfLatestToast());
        fill(form, "player2", "QQ区", false);
        tap(form, R.id.tv_exchange_info_confirm);
        assertEquals("请先阅读并同意《兑换规则》", ShadowToast.getTextOfLatestToast());
        fill(form, "player2", "QQ区", true);
        tap(form, R.id.tv_exchange_info_confirm);
        // Every field passes, so the request reaches the server, which refuses for activity too.
        ServerRule.await(() -> "兑换失败，需要10活跃度，您的活跃度不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused exchange leaves 5000 given plus 200 held untouched.
        assertEquals(5200, coins(server));
    }

    @Test
    public void theChosenWelfareOfTheSignInRewardGoesToTheFormFree() {
        login(server, "signer");
        // A bare fragment in a host activity gives the dialog a fragment manager to be shown from.
        Screen.Host screen = host(new Fragment());
        new ChoiceWelfareDialog(3).show(screen.getSupportFragmentManager(), "ChoiceWelfareDialog");
        View choice = dialog(screen, ChoiceWelfareDialog.class).getView();
        ViewPager pages = choice.findViewById(R.id.vp_choice_skin);
        ServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4); // "热门" left out
        tap(choice.findViewById(R.id.tv_choice_skin_confirm));
        // Confirming with nothing picked is refused.
        assertEquals("请选择一种奖品", ShadowToast.getTextOfLatestToast());

        // instantiateItem followed by finishUpdate makes the adapter create and commit the first
        // page's fragment without the pager laying it out.
        SkinChoiceFragment kings = (SkinChoiceFragment) pages.getAdapter().instantiateItem(pages, 0);
        pages.getAdapter().finishUpdate(pages);
        ServerRule.await(() -> kings.getView() != null && count(kings.getView().findViewById(R.id.rv_skin_choice)) == 3);
        tap(row(kings.getView().findViewById(R.id.rv_skin_choice), 2));
        // The third row of the first page is the item picked.
        assertEquals("王者荣耀·伴生皮肤", kings.getProd().getName());
        tap(choice.findViewById(R.id.tv_choice_skin_confirm));

        SkinExchangeInfoActivity form = started(screen, SkinExchangeInfoActivity.class);
        // A reward from the welfare choice shows 0 as its coin amount.
        assertEquals("0", text(form, R.id.tv_info_goods_num));
        ServerRule.await(() -> text(form, R.id.tv_exchange_info_game).equals("王者荣耀"));
        fill(form, "player3", "QQ区", true);
        tap(form, R.id.tv_exchange_info_confirm);
        // The free exchange still goes to the server, which refuses it for too few sign-in days.
        ServerRule.await(() -> "签到满20天才可以免费兑换哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aConfirmBeforeItsChoicesHaveLoadedAsksForThem() {
        HttpConfig.BASE_URL = "http://127.0.0.1:1/"; // no game config and no prize type comes
        // The product is built from JSON because no product list can load without a server.
        Product product = new Gson().fromJson("{pid: 1, name: '星元皮肤', typeId: 1, amount: 1200}", Product.class);
        SkinExchangeInfoActivity form = open(SkinExchangeInfoActivity.class,
                new Intent().putExtra(ExchangeInfoActivity.KEY_PRODUCT, product));
        // Waits for the network-failure toast so the form's requests have failed before it is
        // filled.
        awaitToast("阿哦，网络丢失了~");
        fill(form, "player4", "", true);
        tap(form, R.id.tv_exchange_info_confirm);
        // The game field was never filled from the server, so the form asks for it first.
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());

        Screen.Host screen = host(new Fragment());
        for (DialogFragment choice : new DialogFragment[]{new ChoiceWelfareDialog(3), new ChoiceSkinDialog()}) {
            // The toast is cleared so the wait below ends only on a toast raised by this dialog's
            // own failed load.
            ShadowToast.reset();
            choice.show(screen.getSupportFragmentManager(), "choice");
            ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
            tap(choice.requireView().findViewById(R.id.tv_choice_skin_confirm));
            assertEquals("请选择一种奖品", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Opens search, types the keyword, taps search and waits until the list holds exactly the
     * expected number of rows.
     */
    private static SearchActivity search(String keyword, int results) {
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        tap(search, R.id.tv_search);
        ServerRule.await(() -> count(search.findViewById(R.id.rv_search)) == results);
        return search;
    }

    /**
     * Sets the account, area and rules box; an empty string leaves a field blank for the checks.
     */
    private static void fill(SkinExchangeInfoActivity form, String account, String area, boolean agree) {
        ((EditText) form.findViewById(R.id.et_exchange_info_user_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_exchange_info_user_area)).setText(area);
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(agree);
    }
}
