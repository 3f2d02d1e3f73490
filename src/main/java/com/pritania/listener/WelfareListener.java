/*
 * Handles taps on welfare list items. A tap is debounced, and a user who is not logged in is sent
 * to login. An item with a non-empty image set opens its detail page without any checks. Other
 * items go through the same score, activity and exchange gates, each showing its own dialog when
 * it fails. Confirming the exchange starts a skin or entity info-entry screen, chosen by the
 * config flag. Dialog and login calls cast the held Context to BaseActivity, so it must be one.
 */
package com.pritania.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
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

public class WelfareListener implements OnItemClickListener {

    private Context mContext;
    /**
     * Stored by the constructor; nothing in this class reads it.
     */
    private int pagerPosition;

    public WelfareListener(Context mContext, int pagerPosition) {
        this.mContext = mContext;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that FastClickUtil reports for the same view id are ignored before login or data
        // are checked.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        // A user who is not logged in is sent to login instead of seeing any product dialog.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // The adapter must list Products. Empty data ends the tap silently.
        List<Product> items = adapter.getData();
        if (items == null || items.size() == 0) return;
        Product product = items.get(position);
        //获取当前可用积分
        double score = ScoreManager.getInstance().getScore();
        // The detail branch comes first, so an item with images opens ProductDetailActivity even
        // when score or activity is too low. The Product is passed as an intent extra under
        // KEY_PRODUCT. The score read above is used only in the else branch.
        if (!TextUtils.isEmpty(product.getImgs())) {
            // 有图集时跳详情
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, product));

        } else {
            // For example, a score of 50 against an amount of 80 stops here with a coin prompt.
            // OPEN_AD picks the ad prompt, which carries the product id, or a notice whose
            // callback does nothing.
            if (score < product.getAmount()) {
                //显示积分不足弹框
                if (AdConfig.OPEN_AD) {
                    DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(product.getPid()));
                } else {
                    DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币", "知道了", new CallBack() {
                        @Override
                        public void call(Object var) {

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
        }
    }

    private void showActiveDialog(String id, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, id, content);
    }

    /**
     * The button label adds the exchange text to the amount. On confirm, IS_SKIN is read again to
     * choose the skin or entity info screen, and both are started with 1 and an empty string.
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
     * A null context casts to null and the method returns. Otherwise LoginActivity starts, and its
     * callback posts a LoginStatusEvent through EventBusHelper.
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
