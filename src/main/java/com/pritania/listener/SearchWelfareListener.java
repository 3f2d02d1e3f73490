/*
 * Handles taps on search-result product items by passing them through gates in a fixed order: a
 * debounce check, a logged-in user, enough score, enough activity value, and then the exchange
 * confirmation. Each gate that fails shows its own dialog and ends the tap. Confirming the
 * exchange opens one of two info-entry screens, chosen by the skin-mode config flag. The held
 * Context must be a BaseActivity, because the dialog and login calls cast it.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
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
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.lanrotro.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.pritania.cache.user.SpUser;

import java.util.List;

public class SearchWelfareListener implements OnItemClickListener {

    private Context mContext;

    public SearchWelfareListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps that FastClickUtil reports for the same view id are dropped before any
        // state is read.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // The adapter must be a WelfareAdapter for this cast.
        List<Product> items = ((WelfareAdapter) adapter).getData();
        if (items == null || items.size() == 0) return;
        Product product = items.get(position);
        //获取当前可用积分
        double score = ScoreManager.getInstance().getScore();
        // Score is checked before activity, so a user short on both sees only the score prompt.
        // For example, a score of 50 against an amount of 80 shows the coin prompt.
        // AdConfig.OPEN_AD chooses between the ad prompt, which gets the product id, and a plain
        // notice whose callback does nothing.
        if (score < product.getAmount()) {
            //显示积分不足弹框
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币吧", String.valueOf(product.getPid()));
            } else {
                DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币吧", "知道了", new CallBack() {
                    @Override
                    public void call(Object var) {

                    }
                });
            }
        } else if (SpActive.getActive() < SpConfig.getNeedActive()) {
            //需要补充激活值
            if (ConfigManager.getInstance().getIS_SKIN()) {
                // The shortfall is need minus current: with need 10 and active 7, the message says
                // 3. Skin mode uses a text containing <br/> markup.
                showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度");
            } else {
                showActiveDialog(String.valueOf(product.getPid()), "还差" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度包邮送到家");
            }
        } else {
            //弹出兑换框
            showExchangeSkinDialog(product);
        }
    }

    private void showActiveDialog(String id, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, id, content);
    }

    /**
     * The confirm callback reads IS_SKIN again when it runs, not when the dialog opens. Both start
     * calls pass 1 and an empty string.
     */
    private void showExchangeSkinDialog(Product product) {
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object var) {
                //填写信息页面
                if (ConfigManager.getInstance().getIS_SKIN()) {
                    // 皮肤资源版
                    SkinExchangeInfoActivity.start(mContext, 1, product, "");
                } else {
                    EntityExchangeInfoActivity.Companion.start(mContext, 1, product, "");
                }
            }
        });
    }

    /**
     * Casting a null context gives null, so the method returns quietly in that case. Otherwise it
     * opens LoginActivity, whose callback only posts a LoginStatusEvent; the tapped item is not
     * processed again here.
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
