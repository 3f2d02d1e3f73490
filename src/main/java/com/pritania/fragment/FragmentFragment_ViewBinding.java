/*
 * Binds FragmentFragment's grid, remind text and confirm button from the inflated root by id, and
 * clears them again in unbind. A missing view or a view of the wrong type fails at bind time
 * instead of leaving a field null.
 */
package com.pritania.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class FragmentFragment_ViewBinding implements Unbinder {
  private FragmentFragment target;

  public FragmentFragment_ViewBinding(FragmentFragment target, View source) {
    this.target = target;

    target.mRvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_bag_fragment, "field 'mRvMyBag'", RecyclerView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_remind, "field 'tvRemind'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_compound_fragment, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyBag = null;
    target.tvRemind = null;
    target.tvConfirm = null;
  }
}
