/*
 * Connects a FragmentExchangeInfoActivity's ten annotated view fields to its layout and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, the other
 * any root it is given. Each lookup must find a view of the field's type or it fails and names the
 * field.
 */
package com.pritania.activity;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class FragmentExchangeInfoActivity_ViewBinding implements Unbinder {
  private FragmentExchangeInfoActivity target;

  @UiThread
  public FragmentExchangeInfoActivity_ViewBinding(FragmentExchangeInfoActivity target) {
    // Uses the decor view, so binding has to happen after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentExchangeInfoActivity_ViewBinding(FragmentExchangeInfoActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'etAccount'", EditText.class);
    // The same confirm button is also found by id in the activity and given its click handler;
    // both refer to one view.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info_platform, "field 'tvPlatform'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvName'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentExchangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of repeating the nulling.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    // After this the activity's listeners and onClick must not touch these fields, since they are
    // null.
    target.etAccount = null;
    target.tvConfirm = null;
    target.tvPlatform = null;
    target.tvOrderNum = null;
    target.tvName = null;
    target.cbAgree = null;
    target.ivGoodsIcon = null;
  }
}
