/*
 * Shows the detail page for one redeemable item and lets the user spend coins to unlock it. The
 * item is either a Picture or a Product, passed as an intent extra. initLayout picks the item
 * kind, fills a list header with its logo, title, cost and description, and feeds its
 * comma-separated image URLs to the adapter. A boolean in SPUtils, stored under the item's id,
 * records whether the item was already redeemed; it decides both the button label and what
 * onViewClicked does. A click either opens the unlocked content, or runs checkScore and then an
 * exchange dialog whose success callback saves that flag and opens the content.
 */
package com.pritania.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.adapter.CourseDetailPictureAdapter;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Picture;
import com.pritania.entity.Product;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.IntentUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Description: 课程详情
 */
public class CourseDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. A caller passes a Picture under KEY_PICTURE or a Product under
     * KEY_PRODUCT, and a non-null Picture takes priority.
     */
    public static String KEY_PRODUCT = "KEY_PRODUCT";
    public static String KEY_PICTURE = "KEY_PICTURE";


    /**
     * mRvPicture, mTvTitleName, mToolbar, mTvScore and mBtnPay are assigned by
     * CourseDetailActivity_ViewBinding; the other view fields are looked up in the list header
     * inflated in initLayout.
     */
    RecyclerView mRvPicture;
    TextView mTvTitleName;
    Toolbar mToolbar;
    TextView mTvScore;
    LinearLayout mLlGodsDesc;
    TextView mTvGodsDesc;
    TextView mTvTitle;
    TextView mTvNeedScore;
    Button mBtnPay;
    ImageView mIvLogo;
    /**
     * 是否是图片课程
     */
    boolean isPicture;

    /**
     * Only one of mPicture and mProduct is used: onViewClicked and checkScore read whichever one
     * isPicture selects.
     */
    private Picture mPicture;

    private Product mProduct;
    private CourseDetailPictureAdapter mAdapter;

    @Override
    protected void initLayout() {
        // Both extras are read, but isPicture is true only when a Picture was passed. With both
        // present the Product is ignored, and with neither the Product branch below is taken.
        mPicture = (Picture) getIntent().getSerializableExtra(KEY_PICTURE);
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        if (mPicture != null) {
            isPicture = true;
        } else {
            isPicture = false;
        }
        initToolbar();
        // The score view shows the current coin string and is handed to BaseApplication, the same
        // class whose updateScore is called after a successful exchange.
        mTvScore.setText(ScoreManager.getInstance().getScoreStr());
        BaseApplication.setCourseDetailScoreTv(mTvScore);
        // The header is inflated without a parent and added to the adapter as a header view, so
        // the logo, title, cost and description scroll above the image list.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.head_course_detail, null, false);
        mIvLogo = view.findViewById(R.id.iv_logo);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvNeedScore = view.findViewById(R.id.tv_need_score);
        mTvGodsDesc = view.findViewById(R.id.tv_gods_desc);
        mLlGodsDesc = view.findViewById(R.id.ll_gods_desc);
        mAdapter = new CourseDetailPictureAdapter();
        mRvPicture.setLayoutManager(new LinearLayoutManager(this));
        mRvPicture.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
        // Picture and Product expose the same data under different getters: integral versus amount
        // for the cost, imgurl versus img for the logo, and getId versus getPid for the
        // redeemed-flag key.
        if (isPicture) {
            ImageUtils.loadImgByUrl(mIvLogo, mPicture.getImgurl());
            mTvTitle.setText(mPicture.getTitle());
            mTvNeedScore.setText(String.valueOf(mPicture.getIntegral()));
            if (!TextUtils.isEmpty(mPicture.getDesc1())) {
                mLlGodsDesc.setVisibility(View.VISIBLE);
                mTvGodsDesc.setText(mPicture.getDesc1());
            } else {
                mLlGodsDesc.setVisibility(View.GONE);
            }
            // The image list is set only when the string is non-empty; otherwise the adapter keeps
            // its initial data.
            if (!TextUtils.isEmpty(mPicture.getImgs())) {
                mAdapter.setNewData(strToList(mPicture.getImgs()));
            }
            //是否兑换过
            if ((Boolean) SPUtils.get(this, String.valueOf(mPicture.getId()), false)) {
                mBtnPay.setText("前往");
            } else {
                mBtnPay.setText("兑换");
            }
        } else {
            ImageUtils.loadImgByUrl(mIvLogo, mProduct.getImg());
            mTvTitle.setText(mProduct.getName());
            mTvNeedScore.setText(String.valueOf(mProduct.getAmount()));
            if (!TextUtils.isEmpty(mProduct.getDesc1())) {
                mLlGodsDesc.setVisibility(View.VISIBLE);
                mTvGodsDesc.setText(mProduct.getDesc1());
            } else {
                mLlGodsDesc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mProduct.getImgs())) {
                mAdapter.setNewData(strToList(mProduct.getImgs()));
            }

            if ((Boolean) SPUtils.get(this, String.valueOf(mProduct.getPid()), false)) {
                mBtnPay.setText("前往");
            } else {
                mBtnPay.setText("兑换");
            }
        }

    }

    /**
     * Splits on commas with StringTokenizer, which drops empty pieces: "a.jpg,,b.jpg," gives
     * [a.jpg, b.jpg]. The token count is taken once before the loop, so nextToken is called
     * exactly that many times.
     */
    public List<String> strToList(String str) {
        List<String> list = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(str, ",");
        int length = st.countTokens();
        for (int i = 0; i < length; i++) {
            list.add(st.nextToken());
        }
        return list;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }


    private void initToolbar() {
        // The navigation icon closes the activity.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("详情");
    }

    /**
     * Bound to the pay button by the view binding, and a repeat tap caught by FastClickUtil for
     * the same view id is dropped. Redeemed items open their content by type code; unredeemed ones
     * must pass checkScore before the exchange dialog opens.
     */
    public void onViewClicked(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (isPicture) {
            //是否兑换过
            if ((Boolean) SPUtils.get(CourseDetailActivity.this, String.valueOf(mPicture.getId()), false)) {
                // Picture type codes: 11 opens the in-app web page, 12 goes through openBaiDuYun,
                // and any other code does nothing.
                if (mPicture.getType() == 11) {
                    //跳转内部网页
                    startInnerWeb(mPicture.getToUrl());
                } else if (mPicture.getType() == 12) {
                    //跳转百度云
                    openBaiDuYun(mPicture.getToUrl());
                }
            } else {
                if (!checkScore(mPicture.getIntegral())) return;
                showExchangeDialog(mPicture);
            }
        } else {
            //是否兑换过
            if ((Boolean) SPUtils.get(CourseDetailActivity.this, String.valueOf(mProduct.getPid()), false)) {
                // Product codes are mapped differently from Picture codes: 8 goes through
                // openBaiDuYun, 9 opens the in-app web page, and other codes do nothing.
                if (mProduct.getToType() == 8) {
                    //跳转百度云
                    openBaiDuYun(mProduct.getUrl());
                } else if (mProduct.getToType() == 9) {
                    //跳转内部网页
                    startInnerWeb(mProduct.getUrl());
                }
            } else {
                if (!checkScore(mProduct.getAmount())) return;
                showExchangeDialog(mProduct);
            }
        }
    }

    /**
     * 积分检查
     */
    private boolean checkScore(float score) {
        // Returns true when the balance covers the cost. For example, a balance of 50 against a
        // cost of 80 fails, so the user is prompted and false is returned. With ads enabled the
        // prompt is a dialog that also receives the item's id; otherwise it is a toast.
        if (ScoreManager.getInstance().getScore() < score) {
            if (AdConfig.OPEN_AD) {
                String id = isPicture ? String.valueOf(mPicture.getId()) : String.valueOf(mProduct.getPid());
                DialogUtil.showGetScoreDialog(CourseDetailActivity.this, "金币不足，赶紧赚金币吧", id);
            } else {
                ToastUtil.show("金币不足，赶紧赚金币吧");
            }
            return false;
        }
        return true;
    }

    /**
     * 内购弹窗
     */
    public void showExchangeDialog(Product product) {
        // The dialog uses its own cancel and confirm buttons. autoDismiss(false) means it closes
        // only through dialog.dismiss(), and cancelable(false) blocks the back key, while a tap
        // outside still closes it.
        @SuppressLint("InflateParams") View inflate = View.inflate(this, R.layout.layout_exchange, null);
        TextView tvTip = inflate.findViewById(R.id.tvTip);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        tvTip.setText(Html.fromHtml("确定花<font color=\"#FF4342\">" + product.getAmount() + "金币</font>兑换" + product.getName() + "吗?"));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(inflate, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        builder.autoDismiss(false);
        MaterialDialog dialog = builder.show();
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // The balance is checked again on confirm because it can change between opening the
            // dialog and pressing the button.
            if (ScoreManager.getInstance().getScore() < product.getAmount()) {
                ToastUtil.show("账户金币不足，无法兑换");
                return;
            }
            // Inside the consumeScore callback, the button label switches to "go", the score is
            // refreshed, the redeemed flag is saved under the pid and the dialog closes. The
            // content then opens with the same 8/9 mapping as onViewClicked.
            new ScoreModel().consumeScore(CourseDetailActivity.this, String.valueOf(product.getPid()), String.valueOf(product.getAmount()), scoreBean -> {
                ToastUtil.show("恭喜您兑换成功^_^");
                mBtnPay.setText("前往");

                BaseApplication.updateScore();
                //是否兑换过
                SPUtils.put(CourseDetailActivity.this, String.valueOf(product.getPid()), true);
                dialog.dismiss();
                if (product.getToType() == 8) {
                    openBaiDuYun(product.getUrl());
                } else if (product.getToType() == 9) {
                    startInnerWeb(product.getUrl());
                }
            });
        });
    }

    /**
     * 内购弹窗
     */
    public void showExchangeDialog(Picture picture) {
        // Same flow as the Product overload, but keyed by getId, costed by getIntegral, and
        // opening content with the 11/12 mapping.
        @SuppressLint("InflateParams") View inflate = View.inflate(this, R.layout.layout_exchange, null);
        TextView tvTip = inflate.findViewById(R.id.tvTip);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        tvTip.setText(Html.fromHtml("确定花<font color=\"#FF4342\">" + picture.getIntegral() + "金币</font>兑换" + picture.getTitle() + "吗?"));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(inflate, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        builder.autoDismiss(false);
        MaterialDialog dialog = builder.show();
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            if (ScoreManager.getInstance().getScore() < picture.getIntegral()) {
                ToastUtil.show("账户金币不足，无法兑换");
                return;
            }
            // The redeemed flag must be saved under the same key that onViewClicked and initLayout
            // read, the picture id as a string, or the item will ask for coins again.
            new ScoreModel().consumeScore(CourseDetailActivity.this, String.valueOf(picture.getId()), String.valueOf(picture.getIntegral()), scoreBean -> {
                ToastUtil.show("恭喜您兑换成功^_^");
                mBtnPay.setText("前往");

                BaseApplication.updateScore();
                //是否兑换过
                SPUtils.put(CourseDetailActivity.this, String.valueOf(picture.getId()), true);
                dialog.dismiss();
                if (picture.getType() == 11) {
                    startInnerWeb(picture.getToUrl());
                } else if (picture.getType() == 12) {
                    openBaiDuYun(picture.getToUrl());
                }
            });
        });
    }

    /**
     * 跳转内部网址
     */
    private void startInnerWeb(String url) {
        // Opens H5Activity with the URL passed under its KEY_URL extra.
        Intent startIntent = new Intent(CourseDetailActivity.this, H5Activity.class);
        startIntent.putExtra(H5Activity.KEY_URL, url);
        startActivity(startIntent);
    }

    /**
     * The URL is copied to the clipboard before the launch, so it stays available whether or not
     * the external app starts. Any exception from looking up or starting that app falls back to an
     * install prompt.
     */
    private void openBaiDuYun(String url) {
        copyToClipboard(url);
        try {
            startActivity(IntentUtil.getIntentByPackageName(this, "com.baidu.netdisk"));
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadBaiDuYunDialog(this);
        }
    }

    /**
     * 复制内容到剪切板
     */
    private void copyToClipboard(String copyStr) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
    }

    /**
     * Confirming opens a fixed download link through openUrl; cancelling just closes the dialog.
     */
    private void showDownloadBaiDuYunDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.tip)
                .content("您还没有安装百度网盘哦~~~\n点击确认可前往安装")
                .positiveText(R.string.choose_confirm_label)
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> {
                    openUrl("http://gdown.baidu.com/data/wisegame/6d8009f12acd6ac0/0a476d8009f12acd6ac03e05ca29ac25.apk");
                }).show();
    }

    /**
     * Null or empty URLs are ignored. Otherwise a generic view intent, using the same action
     * string as Intent.ACTION_VIEW, lets the system pick a handler.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
