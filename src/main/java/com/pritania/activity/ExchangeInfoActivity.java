/*
 * Shows a confirmation screen for redeeming one product and then submits the redemption to the
 * server. start puts the product and a type number in the intent. initLayout reads them, makes an
 * order code, fills the product views and requests the game list for the product's type. That
 * response fills the game picker and makes the first game the default selection, and the selected
 * game decides whether the server-area and login-platform rows are shown. Tapping confirm runs
 * checkDetail and, only if it passes, exchangeGoods, whose success saves the new score, posts a
 * welfare event and opens a success dialog.
 */
package com.pritania.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.score.SpScore;
import com.pritania.common.SignInManager;
import com.pritania.entity.ExchangeBean;
import com.pritania.entity.GameConfigBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.OrderUtils;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class ExchangeInfoActivity extends BaseActivity {

    /**
     * Product read from the intent; when it is null, initLayout returns early and getGameConfig
     * sends no request.
     */
    private Product mProduct;
    /**
     * Type from the caller, 1 when the extra is absent: 1 shows the amount as the price, other
     * values show 0 with the amount struck through, and 3 and 4 also choose the rule page and the
     * extra success step; it is sent as "type".
     */
    private int mType;
    /**
     * Set by checkDetail to 1 when the iOS radio is checked and to 2 otherwise.
     */
    private int system;
    /**
     * Game picker; stays null until a game config response builds it, which is how onClick decides
     * to retry the request instead of showing it.
     */
    private OptionsPickerView<String> pvCustomOptions;
    /**
     * Game names shown in the picker, appended from the non-null entries of the config list; the
     * picker position is also used as an index into gameConfigBean's list.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Last game config body received; the picker callback reads its list by the selected position.
     */
    private GameConfigBean gameConfigBean;
    /**
     * Currently selected game; null until the config loads, and checkDetail refuses to submit
     * while it is null.
     */
    private GameConfigBean.ListDTO myListDTO;
    /**
     * 1 when the radio with id rb_phone_platform_qq is checked and 2 otherwise, set by checkDetail
     * and sent as "loginType".
     */
    private int platform;
    /**
     * Made once in initLayout and used both for the label and as "num" in the request, so the
     * number shown matches the one submitted.
     */
    private String order;
    public static final String KEY_PRODUCT = "key_product";
    public static final String KEY_TYPE = "key_type";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_exchange_info_game)
    TextView tvExchangeInfoGame;
    @BindView(R.id.rl_info_area)
    RelativeLayout rlInfoArea;
    @BindView(R.id.rl_info_phone_platform)
    RelativeLayout rlInfoPhonePlatform;
    @BindView(R.id.tv_info_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_info_goods_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_info_goods_num)
    TextView tvAmount;
    @BindView(R.id.tv_info_order_num)
    TextView tvOrderNum;
    @BindView(R.id.cb_info_agree)
    CheckBox cbAgree;
    @BindView(R.id.cb_exchange_info_alert)
    CheckBox cbAlert;
    @BindView(R.id.tv_exchange_info_confirm)
    TextView tvConfirm;
    @BindView(R.id.rg_phone_system)
    RadioGroup rgPhoneSystem;
    @BindView(R.id.rg_phone_platform)
    RadioGroup rgPhonePlatform;
    @BindView(R.id.et_exchange_info_user_account)
    EditText etAccount;
    @BindView(R.id.et_exchange_info_user_area)
    EditText etArea;
    @BindView(R.id.tv_alert_content)
    TextView tvAlertContent;
    @BindView(R.id.tv_info_goods_older_price)
    TextView tvOlderPrice;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_info;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initLayout() {
        // Both extras are set by start; a missing product shows a toast and returns before any
        // listener or request is set up.
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        mType = getIntent().getIntExtra(KEY_TYPE, 1);
        if (mProduct == null) {
            ToastUtil.show("发送未知异常，请重新尝试哦~");
            return;
        }

        mToolbar.setNavigationOnClickListener((view -> finish()));
        ImageUtils.loadCornersImage(ivIcon, mProduct.getImg(), 8);

        // A new 10-character code each time initLayout runs.
        order = OrderUtils.getCode(10);
        tvOrderNum.setText("兑换订单号：" + order);
        mTvTitleName.setText("信息确认");
        // Type 1 charges the product amount; any other type shows a price of 0 with the amount
        // shown as a struck-through original price.
        if (mType == 1) {
            tvAmount.setText(String.valueOf(mProduct.getAmount()));
            tvOlderPrice.setVisibility(View.GONE);
        } else {
            tvAmount.setText("0");
            tvOlderPrice.setText(String.valueOf(mProduct.getAmount()));
            tvOlderPrice.setVisibility(View.VISIBLE);
            // OR-ing keeps the existing paint flags and adds strikethrough.
            tvOlderPrice.setPaintFlags(tvOlderPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvGoodsName.setText(mProduct.getName());

        // The confirm background only reflects the agreement box; checkDetail reads the box again
        // on submit, so the button stays clickable either way.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
            } else {
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
            }
        });

        // Applies the starting state, because the listener fires only on later changes.
        if (cbAgree.isChecked()) {
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
        }

        cbAlert.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvAlertContent.setVisibility(View.VISIBLE);
            } else {
                tvAlertContent.setVisibility(View.GONE);
            }
        });

        // Same starting-state step for the alert text, which the picker and config code also
        // recompute from cbAlert.
        if (cbAlert.isChecked()) {
            tvAlertContent.setVisibility(View.VISIBLE);
        } else {
            tvAlertContent.setVisibility(View.GONE);
        }

        // Loads the game list for this product's type; the picker is only created once that
        // response arrives.
        getGameConfig();

    }

    /**
     * Sets system and platform first, even when validation then fails. No radio checked counts as
     * 2 in both groups. A game must be selected (the game config has loaded); the area is required
     * only when that game has an area.
     */
    private boolean checkDetail() {
        if (rgPhoneSystem.getCheckedRadioButtonId() == R.id.rb_phone_system_ios) {
            system = 1;
        } else {
            system = 2;
        }

        if (rgPhonePlatform.getCheckedRadioButtonId() == R.id.rb_phone_platform_qq) {
            platform = 1;
        } else {
            platform = 2;
        }

        // The order of checks sets which message appears first: account, then game, then area,
        // then agreement.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入游戏ID/名称");
            return false;
        }

        if (myListDTO == null) {
            ToastUtil.show("请选择游戏");
            return false;
        }

        if (myListDTO.getHasArea()) {
            if (TextUtils.isEmpty(etArea.getText())) {
                ToastUtil.show("请输入游戏服务区");
                return false;
            }
        }

        if (!cbAgree.isChecked()) {
            ToastUtil.show("请先阅读并同意《兑换规则》");
            return false;
        }

        return true;
    }

    /**
     * Builds the game picker over options1Items with a custom layout whose close icon and confirm
     * text are wired below; the selection callback applies the chosen game to the form.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1);
            // The selected position serves both for the displayed name and as an index into
            // gameConfigBean's list.
            tvExchangeInfoGame.setText(tx);
            // Games without an area hide the area row and the alert text; otherwise the alert text
            // again follows cbAlert.
            if (!gameConfigBean.getList().get(options1).getHasArea()) {
                rlInfoArea.setVisibility(View.GONE);
                tvAlertContent.setVisibility(View.GONE);
            } else {
                rlInfoArea.setVisibility(View.VISIBLE);

                if (cbAlert.isChecked()) {
                    tvAlertContent.setVisibility(View.VISIBLE);
                } else {
                    tvAlertContent.setVisibility(View.GONE);
                }
            }

            if (!gameConfigBean.getList().get(options1).getHasQqWechat()) {
                rlInfoPhonePlatform.setVisibility(View.GONE);
            } else {
                rlInfoPhonePlatform.setVisibility(View.VISIBLE);
            }

            // Replaces the default game chosen in getGameConfig, so later submissions use this
            // one.
            myListDTO = gameConfigBean.getList().get(options1);

            // Position 0 is the default game after loading; choosing any other entry only warns
            // and does not block submission.
            if (options1 != 0) {
                ToastUtil.show("当前选择的游戏与兑换皮肤所属游戏类型不符，请谨慎选择");
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    //自定义布局中的控件初始化及事件处理
                    ImageView ivFinish = v.findViewById(R.id.iv_finish);
                    TextView tvPickerConfirm = v.findViewById(R.id.tv_confirm);

                    // Closing dismisses without calling returnData, so the previous selection
                    // stays.
                    ivFinish.setOnClickListener(view -> pvCustomOptions.dismiss());

                    tvPickerConfirm.setOnClickListener(view -> {
                        // returnData runs the selection callback above with the current position
                        // before the picker closes.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });

                })
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(false)//点击外部是否dismiss
                .build();

        pvCustomOptions.setPicker(options1Items);//添加数据源
    }

    /**
     * Receives clicks from the three views wired by ExchangeInfoActivity_ViewBinding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before the config has loaded there is no picker, so a tap on the game row sends the
            // request again instead.
            case R.id.cl_info_platform:
                if (null != pvCustomOptions) {
                    //条件选择器
                    pvCustomOptions.show();
                } else {
                    getGameConfig();
                }
                break;
            case R.id.tv_exchange_info_confirm:
                if (checkDetail()) {
                    exchangeGoods(mProduct);
                }
                break;
            case R.id.tv_exchange_rule:
                // Types 3 and 4 open their own rule pages in H5Activity; every other type opens
                // the general exchange rules.
                if (mType == 3) {
                    startActivity(new Intent(this, H5Activity.class)
                            .putExtra(H5Activity.KEY_URL, "http://www.app.example/static/html/jb_sign_free_rule.html"));
                } else if (mType == 4) {
                    startActivity(new Intent(this, H5Activity.class)
                            .putExtra(H5Activity.KEY_URL, "http://www.app.example/static/html/skin_clock_in_ten_days_rule.html"));
                } else {
                    startActivity(new Intent(this, H5Activity.class)
                            .putExtra(H5Activity.KEY_URL, "http://www.app.example/static/html/skin_exchange_rule.html"));
                }
                break;
        }
    }

    /**
     * Posts the redemption with the user's token; it relies on checkDetail having just run, so
     * myListDTO is non-null and platform matches the current radio.
     */
    private void exchangeGoods(Product product) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(product.getPid()));
        map.put("gameType", String.valueOf(myListDTO.getId()));
        map.put("loginType", String.valueOf(platform));
        // Games without an area send an empty serviceArea even when the hidden field still holds
        // text.
        if (myListDTO.getHasArea()) {
            map.put("serviceArea", String.valueOf(etArea.getText()));
        } else {
            map.put("serviceArea", "");
        }
        map.put("gameId", String.valueOf(etAccount.getText()));
        map.put("num", String.valueOf(order));
        map.put("type", String.valueOf(mType));

        MyHttpUtil.postWithToken(HttpAPI.MINI_EXCHANGE_GOODS, map)
                .execute(new ClassCallBack<Result<ExchangeBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("阿哦，网络丢失了~");
                    }

                    @Override
                    public void onResponse(Result<ExchangeBean> result, int id) {
                        try {
                            // Success needs result code 1 and a body; the returned integral is
                            // saved as the new score, then the app-wide score is refreshed and
                            // welfare listeners are notified.
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                SpScore.saveScore(result.getResultBody().getIntegral());
                                BaseApplication.updateScore();
                                EventBusHelper.post(new WelfareStatusEvent());
                                showRankingDialog();
                                // Type 3 sets the 7-day receive status to 2; type 4 clears the
                                // stored clock-in data.
                                if (mType == 3) {
                                    SignInManager.getInstance().setStatusReceive7Days(2);
                                } else if (mType == 4) {
                                    SpClockIn.clear();
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("兑换失败，请您检查您的金币和活跃度是否足够");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the game config for the product's type id; it is called from initLayout and again
     * from onClick while no picker exists.
     */
    private void getGameConfig() {
        if (mProduct == null) return;

        MyHttpUtil.get(HttpConfig.BASE_URL + "app/gameConfig?type=" + mProduct.getTypeId())
                .execute(new ClassCallBack<Result<GameConfigBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("阿哦，网络丢失了~");
                    }

                    @Override
                    public void onResponse(Result<GameConfigBean> result, int id) {
                        try {
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                gameConfigBean = result.getResultBody();
                                // Each pass appends a name and rebuilds the picker, so the last
                                // build holds the whole list; an empty list builds no picker.
                                for (int i = 0; i < result.getResultBody().getList().size(); i++) {
                                    GameConfigBean.ListDTO listDTO = result.getResultBody().getList().get(i);
                                    if (listDTO != null) {
                                        options1Items.add(listDTO.getName());
                                    }

                                    initCustomOptionPicker();
                                }
                                // The first game becomes the default, applied like a picker
                                // selection at position 0; with an empty list get(0) throws, the
                                // catch below prints it and myListDTO stays null.
                                tvExchangeInfoGame.setText(result.getResultBody().getList().get(0).getName());

                                if (!result.getResultBody().getList().get(0).getHasArea()) {
                                    rlInfoArea.setVisibility(View.GONE);
                                    tvAlertContent.setVisibility(View.GONE);
                                } else {
                                    rlInfoArea.setVisibility(View.VISIBLE);
                                    if (cbAlert.isChecked()) {
                                        tvAlertContent.setVisibility(View.VISIBLE);
                                    } else {
                                        tvAlertContent.setVisibility(View.GONE);
                                    }
                                }

                                if (!result.getResultBody().getList().get(0).getHasQqWechat()) {
                                    rlInfoPhonePlatform.setVisibility(View.GONE);
                                } else {
                                    rlInfoPhonePlatform.setVisibility(View.VISIBLE);
                                }
                                // Lets checkDetail pass its game check without the user ever
                                // opening the picker.
                                myListDTO = result.getResultBody().getList().get(0);
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("兑换失败，请您检查您的金币和活跃度是否足够");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both dialog exits close this screen: the action button opens the exchange records first,
     * closing just finishes.
     */
    private void showRankingDialog() {//兑换成功后弹出提示框
        DialogUtil.showExchangeSuccessDialog(this,
                "恭喜您获得兑换资格",
                "可在\"我的\"->\"兑换记录\"查看兑换记录",
                "前往查看",
                new ExchangeSuccessCallBack() {
                    @Override
                    public void call() {
                        try {
                            startActivity(new Intent(ExchangeInfoActivity.this, ExchangeRecordActivity.class));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
    }

    /**
     * Entry point for callers; the product travels as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, int type, Product product) {
        context.startActivity(
                new Intent(context, ExchangeInfoActivity.class)
                        .putExtra(KEY_TYPE, type)
                        .putExtra(KEY_PRODUCT, product)
        );
    }

    /**
     * On a press, hides the keyboard when the touch falls outside the focused EditText, then
     * dispatches normally; other actions go to the window first, and onTouchEvent runs only when
     * nothing consumed them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // isShouldHideInput is true only for an EditText, so v is non-null when the token is
            // read.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the event lies outside its on-screen box, with the edges
     * counting as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] mLeftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(mLeftTop);
            int left = mLeftTop[0];
            int top = mLeftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: a field at left 100, top 200, 300 wide and 50 high covers x in (100, 400)
            // and y in (200, 250), so a touch at x 100 or y 250 hides the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
