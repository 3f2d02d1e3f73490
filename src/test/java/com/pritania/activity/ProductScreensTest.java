/*
 * Robolectric tests that open each product-related screen the way its callers do: fragments
 * through Screen.host, activities with the intent extras they expect, and the exchange form
 * through its companion start. Coin balances are read back from the server with coins(server), and
 * give(server, …) tops them up beforehand. Waits go through ServerRule.await, because list
 * contents and button labels change only after server replies arrive. The checks cover the
 * catalogue lists, coin-gated purchases with their tips, read counting, the snap-up
 * once-per-session rule, bidding, and the exchange and address forms.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.count;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.give;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.open;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.startedName;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.core.exchange.NewExchangeActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.Picture;
import com.pritania.entity.Product;
import com.pritania.fragment.MiaoShaFragment;
import com.pritania.fragment.ShoppingWelfareFragment;
import com.pritania.fragment.VideoFragment;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The other product screens, each from the way its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    /**
     * Each test gets a fresh backend, so coin balances and records do not carry over between
     * tests.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theAssetPagesListTheirCatalogues() {
        Screen.Host shop = host(new ShoppingWelfareFragment());
        RecyclerView goods = shop.findViewById(R.id.rv_welfare);
        // The shop lists the four catalogue goods from the server's seed data.
        assertEquals(4, count(goods));
        // The third goods costs more than a new user holds, so tapping it shows the shortage tip
        // instead of starting an exchange.
        tap(row(goods, 2));
        assertEquals("金币不足，赶紧赚金币吧", text(dialog(shop, SimpleTipDialog.class).getView(), R.id.tv_content));

        Screen.Host videos = host(VideoFragment.newInstance());
        assertEquals(3, count(videos.findViewById(R.id.rv_video)));
        assertEquals("新手也能拍出好照片", text(row(videos.findViewById(R.id.rv_video), 1), R.id.tvVideoTitle));
    }

    @Test
    public void aCourseIsBoughtOnceWithCoinsThenOpensDirectly() {
        login(server, "learner");
        // imgs is a comma-separated list, so 'a.png,b.png' yields the two picture rows checked
        // below; the amount is 150 coins.
        Product course = new Gson().fromJson("{pid:9001,name:'摄影课',img:'',imgs:'a.png,b.png',amount:150,toType:9,url:'http://127.0.0.1:1/course'}", Product.class);
        CourseDetailActivity screen = open(CourseDetailActivity.class, new Intent().putExtra(CourseDetailActivity.KEY_PRODUCT, course));
        assertEquals(2, count(screen.findViewById(R.id.rv_picture)));
        tap(screen, R.id.btn_pay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)); // "确定花150金币兑换摄影课吗?"
        // Paying takes 150 of the learner's coins and leaves 50, so the starting balance was 200;
        // the button then switches to 前往 and opens H5Activity.
        ServerRule.await(() -> text(screen, R.id.btn_pay).equals("前往"));
        assertEquals(50, coins(server));
        assertEquals(H5Activity.class.getName(), startedName(screen));

        tap(screen, R.id.btn_pay); // bought: straight to the page, no coins taken
        assertEquals(H5Activity.class.getName(), startedName(screen));
        assertEquals(50, coins(server));

        // 900 coins are far more than the 50 left, so the second course is refused with the
        // shortage tip.
        Product dear = new Gson().fromJson("{pid:9002,name:'剪辑课',imgs:'',amount:900,toType:9}", Product.class);
        CourseDetailActivity second = open(CourseDetailActivity.class, new Intent().putExtra(CourseDetailActivity.KEY_PRODUCT, dear));
        tap(second, R.id.btn_pay);
        assertEquals("金币不足，赶紧赚金币吧", text(dialog(second, SimpleTipDialog.class).getView(), R.id.tv_content));
    }

    @Test
    public void anArticleCountsItsReads() {
        Picture article = new Gson().fromJson("{id:7,title:'省钱攻略',imgurl:'',text:'<p>正文</p>'}", Picture.class);
        PictureDetailActivity screen = open(PictureDetailActivity.class, new Intent().putExtra("picture", article));
        assertEquals("省钱攻略", text(screen, R.id.tvPicDetailSubject));
        Screen.pause(1000); // the page's own count reaches the server
        // This call adds a read of its own, so a result of 2 shows that the screen counted exactly
        // one read when it opened.
        assertEquals(2, server.call("news/add_read_count", "id", "7").getResultBody().getAsJsonObject().get("readCount").getAsInt());
    }

    @Test
    public void aSnapUpGoodsIsBoughtOncePerSession() {
        login(server, "fast_hand");
        MiaoshaActivity screen = open(MiaoshaActivity.class, new Intent().putExtra("id", 1));
        ViewPager pages = screen.findViewById(R.id.vp_miaosha);
        // The two goods pages of session 1 arrive asynchronously, so the test waits for the
        // adapter before building any page.
        ServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // instantiateItem followed by finishUpdate creates and commits the first page's fragment,
        // so its view exists before the test reads it.
        MiaoShaFragment first = (MiaoShaFragment) pages.getAdapter().instantiateItem(pages, 0);
        pages.getAdapter().finishUpdate(pages);
        assertEquals("剩余5件", text(first.getView(), R.id.tv_goods_stock));
        tap(first.getView().findViewById(R.id.tv_buy));
        // A successful buy lowers the shown stock from 5 to 4, and coins are charged on the
        // server.
        ServerRule.await(() -> text(first.getView(), R.id.tv_goods_stock).equals("剩余4件"));
        assertEquals(100, coins(server));
        // A second buy in the same session is refused by a toast, and the countdown label stays on
        // the session's end.
        tap(first.getView().findViewById(R.id.tv_buy));
        ServerRule.await(() -> "本场您已抢购过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(screen, R.id.tv_count_down).startsWith("距本场结束"));
    }

    @Test
    public void aBidTakesTheLeadForItsCostAndTheRecordsShowIt() {
        login(server, "bidder");
        give(server, 325, 20);
        // As its comment works out, the exchange leaves 525 − 500 = 25 coins; the first bid then
        // costs 10, leaving the 15 checked below.
        server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1"); // 525 - 500
        ZeroBiddingActivity bidding = open(ZeroBiddingActivity.class, new Intent());
        RecyclerView goods = bidding.findViewById(R.id.rv_bidding);
        ServerRule.await(() -> count(goods) == 2);
        tap(row(goods, 0).findViewById(R.id.tv_bid));
        ServerRule.await(() -> text(row(goods, 0), R.id.tv_leader).equals("您已领先"));
        assertEquals("当前价 1金币", text(row(goods, 0), R.id.tv_price));
        assertEquals(15, coins(server));
        assertEquals("15", text(bidding, R.id.tv_score));

        // The second goods asks 20 coins while 15 are held, so only a toast appears.
        tap(row(goods, 1).findViewById(R.id.tv_bid)); // 20 coins asked, fewer held
        ServerRule.await(() -> "金币不足，赶紧赚金币吧".equals(ShadowToast.getTextOfLatestToast()));

        // The records screen lists the exchange in its first tab and the bid, with status 领先, in
        // its second.
        NewExchangeActivity records = open(NewExchangeActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rv_exchange);
        ServerRule.await(() -> count(list) == 1);
        assertEquals("10点券", text(row(list, 0), R.id.tv_name));
        TabLayout tabs = records.findViewById(R.id.tab_layout);
        tabs.selectTab(tabs.getTabAt(1));
        ServerRule.await(() -> count(list) == 1);
        assertEquals("领先", text(row(list, 0), R.id.tv_status));
    }

    @Test
    public void theLatestExchangesOfAllUsersAreListed() {
        // Two users each exchange 10点券, and both exchanges should head the shared list, newest
        // first.
        for (String user : new String[]{"zhangsan", "lisi"}) {
            login(server, user);
            give(server, 600, 20);
            server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1");
        }
        ExchangeDetailActivity screen = open(ExchangeDetailActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_exchange_detail);
        ServerRule.await(() -> count(list) >= 2); // newest first, after them those of the seed
        assertTrue(text(row(list, 0), R.id.tv_name).endsWith("成功兑换 10点券"));
        assertTrue(text(row(list, 1), R.id.tv_name).endsWith("成功兑换 10点券"));
    }

    @Test
    public void aProductWithPicturesShowsThemAndChecksCoinsBeforeTheTip() {
        login(server, "looker");
        // 20000 coins are out of reach, and this screen's tip asks the user to watch ads, unlike
        // the course screen's text.
        Product headset = new Gson().fromJson("{pid:401,name:'蓝牙耳机',img:'',imgs:'a.png,b.png',amount:20000,desc1:'无线',toType:1}", Product.class);
        ProductDetailActivity screen = open(ProductDetailActivity.class, new Intent().putExtra(ProductDetailActivity.KEY_PRODUCT, headset));
        assertEquals(2, count(screen.findViewById(R.id.rv_picture)));
        tap(screen, R.id.btn_pay);
        assertEquals("金币不足，赶紧看广告赚金币", text(dialog(screen, SimpleTipDialog.class).getView(), R.id.tv_content));
    }

    @Test
    public void aPhysicalProductAsksForAReachableAddress() {
        login(server, "receiver");
        // The stand costs 1500, and after the exchange the balance ends at 200.
        give(server, 1500, 20);
        Product stand = new Gson().fromJson("{pid:402,name:'手机支架',img:'',amount:1500,toType:1}", Product.class);
        Screen.Host from = host(new Fragment());
        EntityExchangeInfoActivity.Companion.start(from, 1, stand, "");
        EntityExchangeInfoActivity form = started(from, EntityExchangeInfoActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("12345");
        // A five-digit phone number is rejected before any exchange is sent.
        tap(form, R.id.tv_confirm);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市朝阳区");
        tap(form, R.id.tv_confirm);
        // Confirms the success tip and returns its text; only after the tip does the form open the
        // exchange records screen.
        assertEquals("可在\"我的\"->\"兑换记录\"查看兑换记录", Screen.confirm(form, SimpleTipDialog.class));
        assertEquals(200, coins(server));
        started(form, ExchangeRecordActivity.class);
    }

    @Test
    public void theSignInMoneyRewardOffersTheVouchersForTheFreeForm() {
        login(server, "signer");
        MoneyExchangeInfoActivity screen = open(MoneyExchangeInfoActivity.class, new Intent());
        // Confirming before any prize is chosen only raises a toast.
        tap(screen, R.id.tv_confirm);
        assertEquals("请选择一种奖品", ShadowToast.getTextOfLatestToast());
        // The voucher list arrives later, so the test waits until both choices are shown before
        // picking the second one.
        ServerRule.await(() -> screen.findViewById(R.id.rv_skin_choice) != null && count(screen.findViewById(R.id.rv_skin_choice)) == 2);
        tap(row(screen.findViewById(R.id.rv_skin_choice), 1));
        tap(screen, R.id.tv_confirm);
        SkinExchangeInfoActivity form = started(screen, SkinExchangeInfoActivity.class);
        assertEquals("10点券", text(form, R.id.tv_info_goods_name));
        // The chosen 10点券 voucher reaches the free form with a count of 0.
        assertEquals("0", text(form, R.id.tv_info_goods_num));
    }
}
