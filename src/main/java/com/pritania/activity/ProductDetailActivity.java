/*
 * Reads a Product from the intent and shows its cover, name, coin price and optional description
 * as a list header, with one row below for each picture URL in its imgs string. The pay button
 * runs exchange, which checks coins first and then activity points. Only when both suffice does it
 * ask for confirmation and open the skin form or the physical-goods form, chosen by IS_SKIN,
 * always with type 1.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.CourseDetailPictureAdapter;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Product;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.cache.active.SpActive;

import java.util.Arrays;

/**
 * A product with a picture set (KEY_PRODUCT): its pictures and description, and the exchange with the list's checks.
 */
public class ProductDetailActivity extends BaseActivity {
    public static final String KEY_PRODUCT = "KEY_PRODUCT";
    private Product mProduct;

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initLayout() {
        // Callers must put a Product under KEY_PRODUCT, because the following lines use mProduct
        // directly.
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        initToolBar("详情", "", null);
        View head = getLayoutInflater().inflate(R.layout.head_course_detail, null, false);
        ImageUtils.loadImgByUrl(head.findViewById(R.id.iv_logo), mProduct.getImg());
        ((TextView) head.findViewById(R.id.tv_title)).setText(mProduct.getName());
        ((TextView) head.findViewById(R.id.tv_need_score)).setText(mProduct.getAmount() + "金币");
        ((TextView) head.findViewById(R.id.tv_gods_desc)).setText(mProduct.getDesc1());
        // The description block is hidden when desc1 is null or empty.
        head.findViewById(R.id.ll_gods_desc).setVisibility(TextUtils.isEmpty(mProduct.getDesc1()) ? View.GONE : View.VISIBLE);
        CourseDetailPictureAdapter adapter = new CourseDetailPictureAdapter();
        RecyclerView rvPicture = findViewById(R.id.rv_picture);
        rvPicture.setLayoutManager(new LinearLayoutManager(this));
        rvPicture.setAdapter(adapter);
        adapter.addHeaderView(head);
        // imgs is split on commas into picture URLs, so "a.jpg,b.jpg" gives two rows, and an empty
        // string gives a single empty entry.
        adapter.setNewData(Arrays.asList(mProduct.getImgs().split(",")));
        ((TextView) findViewById(R.id.tv_score)).setText("我的金币：" + ScoreManager.getInstance().getScoreStr());
        findViewById(R.id.btn_pay).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        String pid = String.valueOf(mProduct.getPid());
        // Coins are checked before activity points, so a user short of both sees only the coin
        // dialog.
        if (ScoreManager.getInstance().getScore() < mProduct.getAmount()) {
            // With ads on, the dialog receives the pid and offers an ad for coins. Otherwise a
            // plain notice closes without any action.
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog(this, "金币不足，赶紧看广告赚金币", pid);
            } else {
                DialogUtil.showFreeDialog(this, "金币不足，赶紧赚金币", "知道了", o -> {
                });
            }
        } else if (SpActive.getActive() < SpConfig.getNeedActive()) {
            // The shortfall shown to the user. For example, 30 needed with 12 held gives 18.
            int lack = SpConfig.getNeedActive() - SpActive.getActive();
            DialogUtil.showGetActiveDialog(this, pid, ConfigManager.getInstance().getIS_SKIN()
                    ? "活跃度不足哟～<br/>该稀有福利还需要" + lack + "活跃度" : "还差" + lack + "活跃度包邮送到家");
        } else {
            DialogUtil.showExchangeTipDialog(this, mProduct.getImg(), mProduct.getName(), mProduct.getAmount() + " 兑换", o -> {
                // IS_SKIN chooses between the skin exchange form and the physical-goods form. Both
                // get type 1, the coin-priced type.
                if (ConfigManager.getInstance().getIS_SKIN()) {
                    SkinExchangeInfoActivity.start(this, 1, mProduct, "");
                } else {
                    EntityExchangeInfoActivity.Companion.start(this, 1, mProduct, "");
                }
            });
        }
    }
}
