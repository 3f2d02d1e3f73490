/*
 * Shows one picture entry passed in the launching intent: its title in the toolbar and header, its
 * image, and its text rendered as HTML in a web view, plus an optional share button and ads.
 * initLayout reads the extras and runs init, which fills the views through initParam, then applies
 * the ad and channel rules, then reports a read to the server. A completed share can grant a
 * random score reward, capped per day by a counter kept in shared preferences. The static
 * Constant.OPEN_SHARE flag is overwritten from each launch intent and decides whether the share
 * button stays visible.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.entity.Picture;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.HtmlHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.util.ViewUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class PictureDetailActivity extends BaseActivity {
    @BindView(R.id.tvPicDetailSubject)
    TextView tvPicDetailSubject;
    @BindView(R.id.ivPicDetail)
    ImageView ivPicDetail;
    @BindView(R.id.webviewPic)
    WebView webView;
    @BindView(R.id.express_container)
    FrameLayout bannerContainerPic;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    /**
     * Set in initLayout from the "picture" extra; every later step dereferences it, so the launch
     * must include that extra, as start does.
     */
    private Picture pic;

    /**
     * Only the picture is passed; the OPEN_SHARE extra is not set here, so a launch through this
     * method reads false and hides the share button.
     */
    public static void start(Context context, Picture data) {
        context.startActivity(new Intent(context, PictureDetailActivity.class).putExtra("picture", data));
    }

    @Override
    protected void initLayout() {
        pic = (Picture) getIntent().getSerializableExtra("picture");
        // Must run before init, because initParam reads this flag to decide whether the share
        // button stays visible.
        Constant.OPEN_SHARE = getIntent().getBooleanExtra("OPEN_SHARE", false);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_detail;
    }

    private void init() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        initParam();
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            AdManage.getInstance().showBannerAd(this, AdConfigManager.getInstance().getGroMoreSmallBanner(), bannerContainerPic, AdManage.BANNER_BIG_HEIGHT, null);
        }
        // Runs after initParam, so for this channel the share button is hidden even when
        // OPEN_SHARE would have kept it visible.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(this))) {
            mTvTitleRight.setVisibility(View.GONE);
        }
        uploadCount();
    }

    private void initParam() {
        mTvTitleName.setText(pic.getTitle());
        tvPicDetailSubject.setText(pic.getTitle());
        ImageUtils.loadImgByUrl(ivPicDetail, pic.getImgurl());
        // The wrapped HTML is loaded as UTF-8 text with a null base URL.
        webView.loadDataWithBaseURL(null, HtmlHelper.getHtmlData(pic.getText()), "text/html", "utf-8", null);
        //分享
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("分享");
        ViewUtils.setDrawLeft(this, R.mipmap.ic_share_white, mTvTitleRight);
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        // The button is first made visible and given its listener, then hidden again when sharing
        // is off, so the listener is attached either way.
        if (!Constant.OPEN_SHARE) {
            mTvTitleRight.setVisibility(View.GONE);
        }

    }

    private void shareApp() {
        UmSharePlug.getInstance().share(this, new UmShareListener(this) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                //获取金币
                if (AdConfig.OPEN_AD) {
                    // The key ends with today's date as yyyyMMdd, giving one counter per calendar
                    // day; counts 0 through 4 pass, so at most five shares a day earn a reward and
                    // the sixth returns here.
                    long count = (long) SPUtils.get(PictureDetailActivity.this, "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), 0L);
                    if (count > 4) {
                        return;
                    }
                    SPUtils.put(PictureDetailActivity.this, "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), count + 1);
                    // nextInt(20) yields 0 to 19, so the reward sent is 1 to 20.
                    int addScore = new Random().nextInt(20) + 1;
                    // The reward dialog opens only in the callback, showing the score the server
                    // reports back rather than the number sent.
                    new ScoreModel().addScore(PictureDetailActivity.this,
                            ScoreModel.ID_ADD_SCORE_5,
                            String.valueOf(addScore),
                            ScoreModel.TYPE_SCORE_11,
                            bean -> DialogUtil.showLoopDialog(PictureDetailActivity.this, getSupportFragmentManager(), bean.getRewardScore()));
                }
                super.onResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                super.onError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        });
    }

    /**
     * Sends the picture id to the read-count endpoint; both callbacks are empty, so a failed
     * request changes nothing on screen.
     */
    private void uploadCount() {
        int id = pic.getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        MyHttpUtil.post("news/add_read_count", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Result<Object> response, int id) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy; the null check covers a view that was
        // never bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
