/*
 * Binds the views of a LuckyWheelActivity layout to that activity's fields and later clears them.
 * The one-argument constructor uses the window's decor view as the root. The two-argument one
 * looks up each id under the given root. unbind may run only once: it drops the target and nulls
 * each field.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.luckywheel.LuckyWheelLayout;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
  private LuckyWheelActivity target;

  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or the view is not of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'mLuckyWheel'", LuckyWheelLayout.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LuckyWheelActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout even while the activity object
    // is still referenced.
    target.mToolbar = null;
    target.mTvTitleRight = null;
    target.mTvTimes = null;
    target.mLuckyWheel = null;
    target.mFlAd = null;
    target.llAddTime = null;
  }
}
