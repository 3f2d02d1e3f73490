/*
 * Collects the account and payout platform for exchanging a fragment reward and submits them with
 * an order number made on this screen. The fragment id and item name arrive in the launching
 * intent, the stored image and display name come from SpFragment, and the platform picker sets
 * type to the chosen index plus one. Confirm submits only with a non-empty account and the rules
 * box checked; a "success" reply sets result 1001, posts GetFragmentEvent and closes, while the
 * back arrow sets 1000. A touch outside the focused text field hides the soft keyboard.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetFragmentEvent;
import com.pritania.model.SignInModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ImageUtils;
import com.pritania.util.OrderUtils;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;

import java.util.ArrayList;

public class FragmentExchangeInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.et_exchange_info_user_account)
    EditText etAccount;
    @BindView(R.id.tv_exchange_info_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_exchange_info_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_info_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_info_goods_name)
    TextView tvName;
    @BindView(R.id.cb_info_agree)
    CheckBox cbAgree;
    @BindView(R.id.iv_info_goods_icon)
    ImageView ivGoodsIcon;

    /**
     * Defaults to "1", the value the picker gives for its first option, so submitting without
     * opening the picker uses that option.
     */
    private String type = "1";
    private String fragmentId;
    private String name;
    private ArrayList<String> options1Items = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    /**
     * Made once in initLayout, shown to the user and sent unchanged with the submit request.
     */
    private String order;

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_exchange_info;
    }

    @Override
    protected void initLayout() {

        Intent intent = getIntent();
        fragmentId = intent.getStringExtra("fragmentId");
        name = intent.getStringExtra("name");
        // The image loads with corner radius 8 only when a stored image exists; otherwise the
        // layout's default stays.
        if (!TextUtils.isEmpty(SpFragment.getImg())){
            ImageUtils.loadCornersImage(ivGoodsIcon, SpFragment.getImg(), 8);
        }

        // Built before options1Items is filled; the select callback reads the list by index only
        // when a choice is returned.
        initCustomOptionPicker();

        mToolbar.setNavigationOnClickListener(view -> {
            // Result 1000 tells the caller the user backed out; a successful submit sets 1001
            // instead.
            setResult(1000);
            finish();
        });

        // These clicks go to onClick, which this class overrides and switches on view id.
        findViewById(R.id.tv_exchange_info_confirm).setOnClickListener(this);
        findViewById(R.id.cl_info_platform).setOnClickListener(this);
        findViewById(R.id.tv_exchange_rule).setOnClickListener(this);

        options1Items.add("QQ");
        options1Items.add("微信");
        options1Items.add("支付宝");

        // Produced here once, and the same value is shown and submitted.
        order = OrderUtils.getCode(10);
        tvOrderNum.setText("兑换订单号：" + order);

        if (!TextUtils.isEmpty(SpFragment.getName())){
            // When a display name is stored, each occurrence of the fixed word in the passed name
            // is replaced with it; otherwise the name view keeps its layout text.
            tvName.setText(name.replace("点券", SpFragment.getName()));
        }

        mTvTitleName.setText("兑换信息");

        // The listener runs only on later changes, so the block below sets the button's starting
        // look from the current checked state.
        cbAgree.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
            }else {
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
            }
        });
        if (cbAgree.isChecked()){
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
        }else {
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
        }
    }

    /**
     * The empty account is reported before the unchecked rules box, so one toast shows per
     * attempt.
     */
    private boolean checkDetail(){
        if (TextUtils.isEmpty(etAccount.getText())){
            ToastUtil.show("请输入账号信息");
            return false;
        }
        if (!cbAgree.isChecked()){
            ToastUtil.show("请先阅读并同意《兑换规则》");
            return false;
        }
        return true;
    }

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // options1 is the chosen row; picking the third row gives index 2, shows that label and
        // sets type to "3".
        pvCustomOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1);
            tvPlatform.setText(tx);
            type = String.valueOf((options1+1));
            KLog.e(type);
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // The close icon dismisses without returning data, so type and the label stay
                // unchanged; confirm calls returnData first, which fires the select callback, then
                // dismisses.
                final ImageView ivFinish = v.findViewById(R.id.iv_finish);
                final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                ivFinish.setOnClickListener(view -> pvCustomOptions.dismiss());
                tvConfirm.setOnClickListener(view -> {
                    pvCustomOptions.returnData();
                    pvCustomOptions.dismiss();
                });
            }
        })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        pvCustomOptions.setPicker(options1Items);//添加数据源
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_info_platform:
                // If the picker is missing it is built but not shown, so the user must tap again.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                } else {
                    initCustomOptionPicker();
                }
                break;
            case R.id.tv_exchange_info_confirm:
                if (checkDetail()){
                    // The typed account is sent with the current type and the order number shown
                    // on screen.
                    SignInModel.getInstance().toRanking(this, fragmentId, type, String.valueOf(etAccount.getText()), order, new NormalCallBack() {
                        @Override
                        public void onCallBack(String result) {
                            // Only the exact reply "success" closes the screen; any other reply or
                            // an error leaves the form open for another try.
                            if (result.equals("success")){
                                setResult(1001);
                                // Posted before finish, so listeners of GetFragmentEvent can
                                // refresh their fragment data.
                                EventBusHelper.post(new GetFragmentEvent());
                                finish();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
            case R.id.tv_exchange_rule:
                Intent intent = new Intent(FragmentExchangeInfoActivity.this, H5Activity.class);
                intent.putExtra(H5Activity.KEY_URL, "http://app.example/static/html/skin_fragment_rule.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard; the event still goes through normal dispatch
        // so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 非按下事件交给窗口分发，未消费时交给onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds, comparing the view's window position with the event coordinates. A field at left 40,
     * top 300, size 200 by 50 spans x 40 to 240 and y 300 to 350, so a touch at (100, 320) keeps
     * the keyboard and (100, 400) hides it. The comparisons are strict, so a touch exactly on an
     * edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
