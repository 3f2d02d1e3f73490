/*
 * Base class for fragments: a subclass supplies a layout id and a setup hook. onCreateView
 * inflates the layout without attaching it and binds its views through ButterKnife, and onDestroy
 * releases that binding.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * desc: base of the pages: inflates getLayout(), binds it through the page's *_ViewBinding, then initLayout()
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLayout runs only after binding, so subclasses can use their bound views in it.
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran, for example when a fragment is destroyed
        // before its view was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 打开新的页面
     */
    protected void toLinkPageNormal(Class<?> clas) {
        startActivity(new Intent(getContext(), clas));
    }
}
