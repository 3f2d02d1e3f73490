/*
 * Finds seven views by id and assigns them to GameNicknameActivity fields. unbind sets those
 * fields back to null. No click listeners are attached here.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class GameNicknameActivity_ViewBinding implements Unbinder {
    private GameNicknameActivity target;

    public GameNicknameActivity_ViewBinding(GameNicknameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if the id is missing under source or has another type, so the layout must
     * contain all seven views.
     */
    public GameNicknameActivity_ViewBinding(GameNicknameActivity target, View source) {
        this.target = target;

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        target.mTvFinalNickname = Utils.findRequiredViewAsType(source, R.id.tv_final_nickname, "field 'mTvFinalNickname'", TextView.class);
        target.mRvNickname = Utils.findRequiredViewAsType(source, R.id.rv_nickname, "field 'mRvNickname'", RecyclerView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GameNicknameActivity target = this.target;
        // Guards against a second unbind. target is null after the first call, so that second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mEtNickname = null;
        target.mTvClear = null;
        target.mTvFinalNickname = null;
        target.mRvNickname = null;
        target.mFlAd = null;
    }
}
