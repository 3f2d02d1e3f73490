/*
 * Lists the bargaining activities passed in the intent and shows a scrolling marquee of recent
 * sharers. initLayout fills the adapter from the KnifeListBean extra and starts the sharer
 * request. Each later onResume reloads the list from the server, so it is up to date on return
 * from another screen. The rules button opens a dialog with fixed rule text, and the marquee flips
 * only between onStart and onStop.
 */
package com.pritania.activity;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.KnifeListAdapter;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DialogUtil;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import okhttp3.Call;

public class KnifeListActivity extends BaseActivity {

    /**
     * Holds the same "KEY_COUNT" string that HelpFriendsChopAKnifeActivity sends the list under,
     * so the bean can be found here.
     */
    public static String KEY_INFO = "KEY_COUNT";
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;

    /**
     * True until the first onResume, which skips the reload because initLayout has just filled the
     * list from the intent.
     */
    private boolean isFirst = true;

    private KnifeListBean mKnifeListBean;
    private KnifeListAdapter mKnifeListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_knife_list;
    }

    @SuppressWarnings("deprecation")
    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        mTvTitleName.setText("限时免费");
    }

    @Override
    protected void initLayout() {
        initToolbar();
        // The extra must be present; if it is missing the bean is null, and getActivities below
        // throws.
        mKnifeListBean = (KnifeListBean) getIntent().getSerializableExtra(KEY_INFO);
        // The adapter gets the support FragmentManager, which it can use to show dialogs from list
        // rows.
        mKnifeListAdapter = new KnifeListAdapter(this, getSupportFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mKnifeListAdapter);
        mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
        querySharePeople();
    }

    @OnClick(R.id.iv_knife_apply_for)
    public void onViewClicked() {
        showRuleDialog(getSupportFragmentManager());
    }

    /**
     * Shows the four bargaining rules as one string, with blank lines between the numbered items.
     */
    private void showRuleDialog(FragmentManager fragmentManager) {
        DialogUtil.showRuleDialog(fragmentManager, "1.砍价活动不需要支付任何费用，邀请好友帮忙砍价成功即可免费拿走。\n" +
                "\n 2.在规定时间内邀请好友砍价到0金币（元）即为成功，请务必填写兑换奖品领取消息，否则不予发放。\n" +
                "\n3.所有奖品7个工作日内发放完毕，如有疑问请联系客服。\n" +
                "\n4.用户通过作弊、反编译等不正常砍价行为获得奖品，平台将不予发放且封禁账号。");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume: isFirst is true, so there is no request, and it then becomes false; every
        // resume after that calls queryActivitiesList.
        if(!isFirst){
            queryActivitiesList();
        }
        isFirst = false;
    }

    private void querySharePeople(){
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other requests here, this one uses post rather than postWithToken.
        MyHttpUtil.post("app/getSharePeoples", params)
                .execute(new ClassCallBack<Result<KnifePeopleBean>>(){

                    @Override
                    public void onResponse(Result<KnifePeopleBean> response, int id) {
                        if(response.getResultCode() == 1){
                            KnifeMarqueeAdapter adapter = new KnifeMarqueeAdapter(KnifeListActivity.this);
                            adapter.setData(response.getResultBody().getUsers());
                            // The response may arrive after the binding has cleared mMarqueeView,
                            // so the update is skipped in that case.
                            if(mMarqueeView != null){
                                mMarqueeView.setMarqueeFactory(adapter);
                                mMarqueeView.startFlipping();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void queryActivitiesList(){
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getActivities", params)
                .execute(new ClassCallBack<Result<KnifeListBean>>(){
                    @Override
                    public void onResponse(Result<KnifeListBean> response, int id) {
                        if(response.getResultCode() == 1){
                            // Replaces the kept bean and the adapter's data; a failure code or an
                            // error leaves the current list shown.
                            mKnifeListBean = response.getResultBody();
                            mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts flipping each time the screen becomes visible, matching the stop in onStop.
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }
}
