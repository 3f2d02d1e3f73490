/*
 * Shows nickname templates loaded from the asset wing_nickname.json in a two-column grid. Tapping
 * a template puts the user's typed text in place of the placeholder "昵称", shows the result and
 * copies it to the clipboard. initLayout sets up the toolbar, the clear button, the list and, when
 * ads are enabled, the ads.
 */
package com.pritania.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pritania.util.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.GameNicknameAdapter;
import com.lanrotro.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.decoration.LuckDrawItemDecoration;
import com.pritania.entity.GameNicknameWrapperBean;
import com.pritania.util.AssetUtils;
import com.lanrotro.advertisement.config.AdConfig;

/**
 * 游戏昵称
 */
public class GameNicknameActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.tv_final_nickname)
    TextView mTvFinalNickname;
    @BindView(R.id.rv_nickname)
    RecyclerView mRvNickname;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    /**
     * The trimmed input text, read again on each item click rather than kept in sync while the
     * user types.
     */
    String mNickName;

    @Override
    protected void initLayout() {
        initToolbar();

        mTvClear.setOnClickListener(v -> {
            mEtNickname.setText("");
            mTvFinalNickname.setText("");
        });

        // The parsed wrapperBean fills the adapter and is also read by position in the click
        // listener. The list passed to the adapter and the one indexed on click must therefore
        // stay in the same order.
        String json = AssetUtils.getJson("wing_nickname.json");
        GameNicknameWrapperBean wrapperBean = new Gson().fromJson(json, GameNicknameWrapperBean.class);

        GameNicknameAdapter gameNicknameAdapter = new GameNicknameAdapter();
        mRvNickname.setLayoutManager(new GridLayoutManager(this, 2));
        final LuckDrawItemDecoration itemDecoration = new LuckDrawItemDecoration(this);
        mRvNickname.removeItemDecoration(itemDecoration);
        mRvNickname.addItemDecoration(itemDecoration);
        mRvNickname.setAdapter(gameNicknameAdapter);

        gameNicknameAdapter.setNewData(wrapperBean.getGameNickname());
        gameNicknameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // String.replace swaps every occurrence of the placeholder. For example, input "Sky"
            // with template "昵称之翼" gives "Sky之翼". With empty input, the template is shown and
            // copied unchanged, placeholder included.
            mNickName = mEtNickname.getText().toString().trim();
            String itemNickName = wrapperBean.getGameNickname().get(position).getName();
            if (!TextUtils.isEmpty(mNickName)) {
                itemNickName = itemNickName.replace("昵称", mNickName);
            }
            mTvFinalNickname.setText(itemNickName);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label. The text set here is the same string just shown in
            // mTvFinalNickname.
            ClipData clip = ClipData.newPlainText(null, itemNickName);
            clipboard.setPrimaryClip(clip);
            ToastUtil.show("已复制到粘贴板");
        });

        // Both the interstitial and the in-list ad are shown only when AdConfig.OPEN_AD is true.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            InfoFlowAdHelper.initAd(this, mFlAd);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_nick_name;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameNicknameActivity.class));
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("翅膀昵称");
    }

}
