/*
 * Shows a product list read from the bundled food.json asset, styled according to
 * ConfigManager.app. initLayout parses the asset with Gson into a ShoppingWelfareBean, picks an
 * item layout and a layout manager for the current app variant, attaches the adapter and then
 * fills it from getFood(). Tapping any item opens the same free dialog with a fixed message and an
 * empty callback, whatever item was tapped.
 */
package com.pritania.fragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanrotro.advertisement.config.APP;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ShoppingWelfareAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.decoration.LuckDrawItemDecoration;
import com.pritania.entity.ShoppingWelfareBean;
import com.pritania.plugs.CallBack;
import com.pritania.util.AssetUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.DpAndPx;

/**
 * 商品福利界面
 */
public class ShoppingWelfareFragment extends BaseFragment {

    /**
     * Assigned by ShoppingWelfareFragment_ViewBinding from the inflated layout; these fields are
     * null before binding and again after unbind.
     */
    @BindView(R.id.rv_welfare)
    RecyclerView mRvWelfare;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.view_status_bar)
    View mViewStatusbar;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shopping_welfare;
    }

    @Override
    protected void initLayout() {
        String namesJson = AssetUtils.getJson("food.json");
        ShoppingWelfareBean shoppingWelfareBean = new Gson().fromJson(namesJson, ShoppingWelfareBean.class);
        // CallForHappy and V10Player get the grid item layout, which matches the two-column
        // GridLayoutManager set below; every other variant gets the large item layout.
        int layoutId = ConfigManager.app == APP.CallForHappy || ConfigManager.app == APP.V10Player
                ? R.layout.item_product_grid : R.layout.item_product_large;
        ShoppingWelfareAdapter shoppingWelfareAdapter = new ShoppingWelfareAdapter(layoutId);
        // WelfareSauce and the final else both use a single-column LinearLayoutManager, so only
        // the two grid variants take a different path.
        if (ConfigManager.app == APP.WelfareSauce) {
            mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
        } else if (ConfigManager.app == APP.CallForHappy || ConfigManager.app == APP.V10Player) {
            //设置列表外边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Sets a 10dp margin on the left, top and right and none at the bottom; because these
            // are LinearLayout.LayoutParams, the margins apply only if the RecyclerView's parent
            // is a LinearLayout.
            params.setMargins(DpAndPx.dip2px(10), DpAndPx.dip2px(10), DpAndPx.dip2px(10), 0);
            mRvWelfare.setLayoutParams(params);
            mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 2));
            LuckDrawItemDecoration decoration = new LuckDrawItemDecoration(getActivity());
            mRvWelfare.removeItemDecoration(decoration);
            mRvWelfare.addItemDecoration(decoration);
            // The title is made visible only for the grid variants; other variants keep the
            // visibility set in the layout.
            mTvTitle.setVisibility(View.VISIBLE);
            mViewStatusbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        } else {
            mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRvWelfare.setAdapter(shoppingWelfareAdapter);
        // The adapter is attached first and then given the parsed food list.
        shoppingWelfareAdapter.setNewData(shoppingWelfareBean.getFood());
        // The listener ignores position, so every item gives the same outcome.
        shoppingWelfareAdapter.setOnItemClickListener((adapter, view, position) -> DialogUtil.showFreeDialog(getContext(), "金币不足，赶紧赚金币吧", "知道了",
                new CallBack() {
                    @Override
                    public void call(Object object) {

                    }
                }));
    }
}
