/*
 * Handles taps on two child views inside welfare list rows, chosen by view id. The collect icon
 * asks CollectCenterModel to change the item's collect state, then flips the local flag and
 * refreshes only that icon. The watch-video button runs the same redemption gates as the
 * whole-item listeners: score first, then activity, then the exchange confirmation, which opens
 * the skin or entity info screen. Every tap is first debounced and requires a logged-in user. The
 * Context must be a BaseActivity for the dialog and login casts.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.welfare.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.CollectCenterModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.lanrotro.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.pritania.cache.user.SpUser;

import java.util.List;

public class WelfareListenerItem implements OnItemChildClickListener {

    private Context mContext;
    /**
     * Stored by the constructor; nothing in this class reads it.
     */
    private int pagerPosition;

    public Context getmContext() {
        return mContext;
    }


    public WelfareListenerItem(Context mContext, int pagerPosition) {
        this.mContext = mContext;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that FastClickUtil reports for the same view id are dropped; the same id then
        // selects the case below.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // pid and isCollect are read from the row at position before the switch, so both cases
        // read the list first. The empty-list check exists only in the watch-video case.
        WelfareAdapter welfareAdapter = ((WelfareAdapter) adapter);
        int pid = welfareAdapter.getData().get(position).getPid();
        Boolean isCollect = welfareAdapter.getData().get(position).isCollect();

        switch (view.getId()) {
            case R.id.iv_collect:
                // isCollect is the state from before the call, and the callback stores its
                // inverse. The header adds one row to adapter positions, so data index 3 refreshes
                // adapter row 4. The iv_collect payload limits the rebind to that icon.
                CollectCenterModel.getInstance().getCollectState(getmContext(), pid, isCollect, data -> {
                    welfareAdapter.getData().get(position).setCollect(!isCollect);
                    if (welfareAdapter.getHeaderLayout() != null) {
                        welfareAdapter.notifyItemChanged(position + 1, R.id.iv_collect);
                    } else {
                        welfareAdapter.notifyItemChanged(position, R.id.iv_collect);
                    }
                });
                break;
            case R.id.tv_watch_video:
                List<Product> items = ((WelfareAdapter) adapter).getData();
                // An empty list ends the tap with no dialog.
                if (items == null || items.size() == 0) return;
                Product product = items.get(position);
                //获取当前可用积分
                double score = ScoreManager.getInstance().getScore();
                // Score is checked before activity. For example, a score of 50 against an amount
                // of 80 gives the coin prompt. OPEN_AD selects the ad prompt with the product id
                // or a plain notice.
                if (score < product.getAmount()) {
                    //显示积分不足弹框
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(product.getPid()));
                    } else {
                        DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币", "知道了", new CallBack() {
                            @Override
                            public void call(Object var) {
                                // 不做处理
                            }
                        });
                    }
                } else if (SpActive.getActive() < SpConfig.getNeedActive()) {
                    //需要补充激活值
                    if (ConfigManager.getInstance().getIS_SKIN()) {
                        showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度");
                    } else {
                        showActiveDialog(String.valueOf(product.getPid()), "还差" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度包邮送到家");
                    }
                } else {
                    //弹出兑换框
                    showExchangeSkinDialog(product);
                }
                break;
            // Clicks on any other child view are ignored.
            default:
                break;
        }
    }

    private void showActiveDialog(String id, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, id, content);
    }

    /**
     * The confirm callback reads IS_SKIN again when it runs and starts the matching info screen,
     * passing 1 and an empty string.
     */
    private void showExchangeSkinDialog(Product product) {
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(),
                product.getAmount() + " 兑换", new CallBack() {
                    @Override
                    public void call(Object var) {
                        //填写信息页面
                        if (ConfigManager.getInstance().getIS_SKIN()) {
                            // 皮肤资源版
                            SkinExchangeInfoActivity.start(getmContext(), 1, product, "");
                        } else {
                            EntityExchangeInfoActivity.Companion.start(getmContext(), 1, product, "");
                        }
                    }
                });
    }

    /**
     * A null context casts to null and the method returns. Otherwise it opens LoginActivity, whose
     * callback posts a LoginStatusEvent; the tapped child view is not handled again.
     */
    private void showLoginDialog() {
        BaseActivity activity = (BaseActivity) mContext;
        if (activity == null) {
            return;
        }

        LoginActivity.start(activity, () -> {
            EventBusHelper.post(new LoginStatusEvent());
        });
    }

}
