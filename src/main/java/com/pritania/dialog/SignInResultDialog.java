/*
 * Builds the SimpleTipDialog content line from the bean's coins and activity, and keeps the bean's
 * fragments for the list. onViewCreated attaches a SignInResultAdapter to rv_sign_in_result and
 * fills it with those fragments. A given listener is wrapped so that confirm and cancel both call
 * its onConfirm.
 */
package com.pritania.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.adapter.SignInResultAdapter;
import com.pritania.entity.SignResultBean;

import java.util.List;

/**
 * What a sign-in gave: coins, activity and the fragments (SignInResultAdapter). Closing it either way runs
 * the listener, if any.
 */
public class SignInResultDialog extends SimpleTipDialog {
    private List<SignResultBean.FragmentsBean> fragments;

    public SignInResultDialog() {
    }

    /**
     * The empty cancel label hides the cancel button, so back is the only way to cancel.
     */
    public SignInResultDialog(String title, SignResultBean bean, Listener onClose) {
        super(title, null, "获得金币" + bean.getGetIntegral() + "，活跃度" + bean.getActivity(), "知道了", "",
                onClose == null ? null : new Listener() {
                    @Override
                    public void onConfirm() {
                        onClose.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        onClose.onConfirm();
                    }
                });
        // Held in this field, which only the argument constructor sets, until onViewCreated hands
        // it to the adapter.
        fragments = bean.getFragments();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sign_in_result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SignInResultAdapter adapter = new SignInResultAdapter();
        ((RecyclerView) view.findViewById(R.id.rv_sign_in_result)).setAdapter(adapter);
        adapter.setList(fragments);
    }
}
