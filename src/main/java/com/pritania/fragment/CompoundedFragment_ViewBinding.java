/*
 * Binds the fragment's one RecyclerView field from the rv_my_compound view and clears it on
 * unbind, which may run only once.
 */
package com.pritania.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class CompoundedFragment_ViewBinding implements Unbinder {
    private CompoundedFragment target;

    @UiThread
    public CompoundedFragment_ViewBinding(CompoundedFragment target, View source) {
        this.target = target;

        // Throws if rv_my_compound is missing from source or is not a RecyclerView.
        target.mRvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_my_compound, "field 'mRvMyBag'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompoundedFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyBag = null;
    }
}
