/*
 * Binds the three view fields of ShoppingWelfareFragment by id from the inflated root view and
 * sets them back to null on unbind; it attaches no click listeners.
 */
package com.pritania.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class ShoppingWelfareFragment_ViewBinding implements Unbinder {
    private ShoppingWelfareFragment target;

    @UiThread
    public ShoppingWelfareFragment_ViewBinding(ShoppingWelfareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the description string names the field in that error.
        target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewStatusbar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusbar'");
    }

    @Override
    public void unbind() {
        ShoppingWelfareFragment target = this.target;
        // Bindings can be cleared once; because target is nulled next, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvWelfare = null;
        target.mTvTitle = null;
        target.mViewStatusbar = null;
    }
}
