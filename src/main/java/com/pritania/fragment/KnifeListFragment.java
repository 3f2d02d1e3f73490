/*
 * Lists bargaining activities and runs a marquee of users who are taking part. The marquee data is
 * fetched once when the layout is built. The activity list is fetched on every resume, with the
 * user's token when logged in and without it otherwise, and both paths are handled the same way.
 * Tapping the rule view, which is wired through the binding class, opens a dialog with fixed rule
 * text. The marquee flips only between onStart and onStop.
 */
package com.pritania.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.KnifeListAdapter;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 砍价列表
 */
public class KnifeListFragment extends BaseFragment {


    RecyclerView mRecyclerView;
    MarqueeView mMarqueeView;

    /**
     * The adapter gets the activity and the fragment manager so that its items can open screens
     * and dialogs themselves.
     */
    private KnifeListAdapter mKnifeListAdapter;
    /**
     * This field holds the body of the last successful activities response and is replaced on each
     * success.
     */
    private KnifeListBean mKnifeListBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_knife_list;
    }

    /**
     * The factory takes no arguments, so the fragment carries no bundle state.
     */
    public static KnifeListFragment newInstance() {
        return new KnifeListFragment();
    }

    @Override
    protected void initLayout() {
        mKnifeListAdapter = new KnifeListAdapter(getActivity(), getFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mKnifeListAdapter);
        // Only the marquee is loaded here, while the activity list is loaded from onResume so it
        // refreshes each time the page returns.
        querySharePeople();
    }

    /**
     * 规则详情
     */
    public void onViewClicked() {
        // The dialog uses the host activity's support fragment manager, so this must only be
        // called while the fragment is attached.
        showRuleDialog(getActivity().getSupportFragmentManager());
    }

    private void showRuleDialog(FragmentManager fragmentManager) {
        // The rule text is four numbered paragraphs, each separated by a blank line.
        String con = "1.砍价活动不需要支付任何费用，邀请好友帮忙砍价成功即可免费拿走。" +
                "\n\n2.在规定时间内邀请好友砍价到0金币（元）即为成功，请务必填写兑换奖品领取消息，否则不予发放。" +
                "\n\n3.所有奖品7个工作日内发放完毕，如有疑问请联系客服。" +
                "\n\n4.用户通过作弊、反编译等不正常砍价行为获得奖品，平台将不予发放且封禁账号。";
        DialogUtil.showRuleDialog(fragmentManager, con);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryActivitiesList();
    }

    /**
     * 查询砍价用户，用于跑马灯展示
     */
    private void querySharePeople() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.post("app/getSharePeoples", params).execute(new ClassCallBack<Result<KnifePeopleBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<KnifePeopleBean> response, int id) {
                // A result code of 1 means success. Any other code and any network error are
                // ignored here, so the marquee simply stays empty.
                if (response.getResultCode() == 1) {
                    KnifeMarqueeAdapter knifeMarqueeAdapter = new KnifeMarqueeAdapter(getActivity());
                    KnifePeopleBean resultBody = response.getResultBody();
                    knifeMarqueeAdapter.setData(resultBody.getUsers());
                    // The field is checked because the response can arrive after unbind has set
                    // the view to null.
                    if (mMarqueeView != null) {
                        mMarqueeView.setMarqueeFactory(knifeMarqueeAdapter);
                        mMarqueeView.startFlipping();
                    }
                }
            }
        });
    }

    /**
     * 查询砍价活动列表
     */
    private void queryActivitiesList() {
        HashMap<String, String> params = new HashMap<>();
        // The login check chooses between a token-carrying post and a plain post to the same
        // endpoint. The two callbacks are identical.
        if (SpUser.checkLogin()) {
            MyHttpUtil.postWithToken("app/getActivities", params).execute(new ClassCallBack<Result<KnifeListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<KnifeListBean> response, int id) {
                    if (response.getResultCode() == 1) {
                        mKnifeListBean = response.getResultBody();
                        mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                    } else {
                        // A non-success code shows the server's message and keeps the previously
                        // shown list.
                        ToastUtil.show(response.getResultMsg());
                    }
                }
            });
        } else {
            MyHttpUtil.post("app/getActivities", params).execute(new ClassCallBack<Result<KnifeListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<KnifeListBean> response, int id) {
                    if (response.getResultCode() == 1) {
                        mKnifeListBean = response.getResultBody();
                        mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                    } else {
                        ToastUtil.show(response.getResultMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping restarts whenever the fragment becomes visible again, and it relies on the view
        // still being bound.
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flipping is paused while the fragment is not visible.
        mMarqueeView.stopFlipping();
    }

}
