/*
 * Binds a WelfareFragment's views from its inflated layout to the fragment's fields, and sends
 * clicks on the reload view to the fragment's onclick method; unbind undoes all of it. The
 * constructor must run with the inflated root before the fragment uses those fields. The stored
 * target is the only state that tells a bound instance from a cleared one.
 */
package com.pritania.core.welfare;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class WelfareFragment_ViewBinding implements Unbinder {
    private WelfareFragment target;

    private View tvReloadView;

    @UiThread
    public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
        this.target = target;

        View view;
        target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
        target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        tvReloadView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the fragment,
        // so one tap triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvWelfare = null;
        target.mRefreshLayout = null;
        target.mLl404 = null;
        target.mViewSkeleton = null;

        // tvReloadView is kept only so that the listener, which captures the fragment, can be
        // detached here.
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
    }
}
