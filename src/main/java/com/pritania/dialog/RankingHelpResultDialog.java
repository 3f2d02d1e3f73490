/*
 * Shows a centered dialog with an avatar, a name, a message and a confirm button. Tapping confirm
 * closes the dialog and opens the next screen, chosen from today's clock-in state, a config flag
 * and the user's card count. Values come only from the constructor, and initView hides each text
 * row whose value is empty. onStart sizes the window to 80% of the screen width, and an ad is
 * loaded into the bottom container.
 */
package com.pritania.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInEntityActivity;
import com.pritania.util.ImageUtils;

import java.util.Objects;

public class RankingHelpResultDialog extends DialogFragment {

    int id;
    //头像路径
    private String imgUrl;
    //名称
    private String name;
    //内容
    private String content;
    //确定按钮内容
    private String confirm;

    //底部广告
    private FrameLayout fl_ad;

    public RankingHelpResultDialog() {
    }

    /**
     * The values are not saved to the fragment arguments, so a recreated instance has them null
     * and hides all three text rows.
     */
    public RankingHelpResultDialog(int id, String imgUrl, String name, String content, String confirm) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除Dialog默认的背景
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_help_result_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView civ_ranking_help_icon = view.findViewById(R.id.civ_ranking_help_icon);
        TextView tv_ranking_help_name = view.findViewById(R.id.tv_ranking_help_name);
        TextView tv_ranking_help_content = view.findViewById(R.id.tv_ranking_help_content);
        TextView tv_ranking_help_confirm = view.findViewById(R.id.tv_ranking_help_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        //设置头像
        ImageUtils.loadImgByUrl(civ_ranking_help_icon, imgUrl);

        //设置人物的名称
        if (TextUtils.isEmpty(name)) {
            // An empty or null name removes the row with GONE, so it takes no space.
            tv_ranking_help_name.setVisibility(View.GONE);
        } else {
            tv_ranking_help_name.setText(name);
            tv_ranking_help_name.setVisibility(View.VISIBLE);
        }

        //设置人物说的话
        if (TextUtils.isEmpty(content)) {
            // The message row follows the same emptiness rule as the name row.
            tv_ranking_help_content.setVisibility(View.GONE);
        } else {
            tv_ranking_help_content.setText(content);
            tv_ranking_help_content.setVisibility(View.VISIBLE);
        }

        //点击确定按钮事件
        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_help_confirm.setVisibility(View.GONE);
        } else {
            tv_ranking_help_confirm.setText(confirm);
            tv_ranking_help_confirm.setVisibility(View.VISIBLE);
            // Routing order: a user not clocked in today goes to a clock-in screen. A clocked-in
            // user with no card or a count of at most 24 goes to card collection, and anyone else
            // goes to the lucky wheel. For example, a count of 24 goes to card collection and 25
            // to the wheel.
            tv_ranking_help_confirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (!SpClockIn.isClockInToday()) {
                    //是否是皮肤版本
                    if (ConfigManager.getInstance().getIS_SKIN()) {
                        getContext().startActivity(new Intent(getContext(), ClockInActivity.class));
                    } else {
                        getContext().startActivity(new Intent(getContext(), ClockInEntityActivity.class));
                    }
                } else {
                    // The null check comes first, so a user with no card data goes to card
                    // collection without reaching getCount(). The card is fetched twice, once for
                    // each test.
                    if (UserInfo.getCard() == null || UserInfo.getCard().getCount() <= 24) {
                        getContext().startActivity(new Intent(getContext(), CardCollectActivity.class));
                    } else {
                        getContext().startActivity(new Intent(getContext(), LuckyWheelActivity.class));
                    }
                }
            });
        }

        // Loads the bottom ad whether or not the button is shown.
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        //去除Dialog默认的背景
        Objects.requireNonNull(dialogWindow).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 80% of the screen width in pixels, truncated; a 1440-pixel screen gives 1152.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
