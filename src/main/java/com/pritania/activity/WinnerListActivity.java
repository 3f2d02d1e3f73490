/*
 * Shows the winners of a finished draw: the first-prize winner with avatar and masked name, and
 * the second-prize winners in a three-column grid. The draw details and the winner list both
 * arrive as serializable intent extras written by start and read in initLayout, which fills every
 * view in one pass and then requests an interstitial ad.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity extends BaseActivity {
    public static String KEY_WINNER_LIST = "KEY_WINNER_LIST";
    public static String KEY_DRAW_INFO = "KEY_DRAW_INFO";
    @BindView(R.id.iv_win_first_prize_people)
    CircleImageView mIvWinFirstPrizePeople;
    @BindView(R.id.tv_win_first_prize_people)
    TextView mTvWinFirstPrizePeople;
    @BindView(R.id.tv_win_first_prize)
    TextView mTvWinFirstPrize;
    @BindView(R.id.rv_second_prize)
    RecyclerView mRvSecondPrize;
    @BindView(R.id.tv_win_second_prize)
    TextView mTvWinSecondPrize;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Both are read from the intent in initLayout and dereferenced there, so launching without
     * either extra fails on first use.
     */
    private WinnerListBean mWinnerListBean;
    private OutDrawInfoBean.DrawInfoBean mDrawInfoBean;

    public static void start(BaseActivity activity, WinnerListBean winnerListBean, OutDrawInfoBean.DrawInfoBean drawInfoBean) {
        activity.startActivity(new Intent(activity, WinnerListActivity.class)
                .putExtra(KEY_WINNER_LIST, winnerListBean)
                .putExtra(KEY_DRAW_INFO, drawInfoBean)
        );
    }

    @Override
    protected void initLayout() {
        mWinnerListBean = (WinnerListBean) getIntent().getSerializableExtra(KEY_WINNER_LIST);
        mDrawInfoBean = (OutDrawInfoBean.DrawInfoBean) getIntent().getSerializableExtra(KEY_DRAW_INFO);
        initToolbar();

        // Builds the prize line from name and count, e.g. a prize named P with count 3 gives 奖品：P
        // x3名.
        mTvWinFirstPrize.setText("奖品：" + mDrawInfoBean.getFirstPrize() + " x" + mDrawInfoBean.getFirstPrizeCount() + "名");
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople, mDrawInfoBean.getFirstImg());
        // The first winner's name is passed through DesensitizationUtils.getShowName before it is
        // shown.
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(mDrawInfoBean.getFirstName()));

        mTvWinSecondPrize.setText("奖品：" + mDrawInfoBean.getSecondPrize() + " x" + mDrawInfoBean.getSecondPrizeCount() + "名");
        WinSecondPrizePeopleAdapter adapter = new WinSecondPrizePeopleAdapter();
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(WinnerListActivity.this, 3));
        mRvSecondPrize.setAdapter(adapter);
        // The winner list is handed over only after the grid layout manager and the adapter are
        // attached.
        adapter.setNewData(mWinnerListBean.getList());

        // The interstitial is requested after all content is filled, with a null listener.
        AdManage.getInstance().showInsertAd(this, null);
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("中奖者名单");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_winner_list;
    }
}
