/*
 * Binds ExchangeInfoActivity's layout views to its fields and routes clicks to its onClick, the
 * way ButterKnife does. The constructor looks up each required view under the given root and casts
 * it to the field's type. It also installs debouncing click listeners on the confirm view, the
 * game row and the rule link. unbind undoes this by nulling every field and removing the three
 * listeners, and it may be called only once, since a second call throws IllegalStateException.
 */
package com.pritania.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class ExchangeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private ExchangeInfoActivity target;

    /**
     * The click-wired views are kept so unbind can remove their listeners.
     */
    private View viewTvExchangeInfoConfirm;
    private View viewClInfoPlatform;
    private View viewTvExchangeRule;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole window.
     */
    public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.tvExchangeInfoGame = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info_game, "field 'tvExchangeInfoGame'", TextView.class);
        target.rlInfoArea = Utils.findRequiredViewAsType(source, R.id.rl_info_area, "field 'rlInfoArea'", RelativeLayout.class);
        target.rlInfoPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rl_info_phone_platform, "field 'rlInfoPhonePlatform'", RelativeLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvGoodsName'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_goods_icon, "field 'ivIcon'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_num, "field 'tvAmount'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
        target.cbAlert = Utils.findRequiredViewAsType(source, R.id.cb_exchange_info_alert, "field 'cbAlert'", CheckBox.class);
        // The confirm view is both a field and a click source, so it is found once and then cast
        // separately.
        View view = Utils.findRequiredView(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
        viewTvExchangeInfoConfirm = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
        // repeated taps on confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgPhoneSystem = Utils.findRequiredViewAsType(source, R.id.rg_phone_system, "field 'rgPhoneSystem'", RadioGroup.class);
        target.rgPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rg_phone_platform, "field 'rgPhonePlatform'", RadioGroup.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'etAccount'", EditText.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_area, "field 'etArea'", EditText.class);
        target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tvAlertContent'", TextView.class);
        target.tvOlderPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_older_price, "field 'tvOlderPrice'", TextView.class);
        // The game row is bound only for clicks, so it has no field in the activity.
        view = Utils.findRequiredView(source, R.id.cl_info_platform, "method 'onClick'");
        viewClInfoPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onClick'");
        viewTvExchangeRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps a local reference so the fields can still be cleared after this.target is nulled.
        ExchangeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleName = null;
        target.tvExchangeInfoGame = null;
        target.rlInfoArea = null;
        target.rlInfoPhonePlatform = null;
        target.tvGoodsName = null;
        target.ivIcon = null;
        target.tvAmount = null;
        target.tvOrderNum = null;
        target.cbAgree = null;
        target.cbAlert = null;
        target.tvConfirm = null;
        target.rgPhoneSystem = null;
        target.rgPhonePlatform = null;
        target.etAccount = null;
        target.etArea = null;
        target.tvAlertContent = null;
        target.tvOlderPrice = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        viewTvExchangeInfoConfirm.setOnClickListener(null);
        viewTvExchangeInfoConfirm = null;
        viewClInfoPlatform.setOnClickListener(null);
        viewClInfoPlatform = null;
        viewTvExchangeRule.setOnClickListener(null);
        viewTvExchangeRule = null;
    }
}
