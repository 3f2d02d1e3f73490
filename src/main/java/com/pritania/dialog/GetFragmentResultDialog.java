/*
 * Shows an item name and count from a TakeFragmentBean, the image stored in SpFragment, one button
 * that closes the dialog, and an info-flow ad. The bean is both assigned to the field and put into
 * the arguments. onCreate then reassigns the field from those arguments, so the same code path
 * serves a new dialog and one the system rebuilt through the no-argument constructor.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.util.ImageUtils;

public class GetFragmentResultDialog extends DialogFragment {
    private FrameLayout fl_ad;
    /**
     * Must be given through the one-argument constructor, because initView reads it without a null
     * check. The arguments keep it for a dialog the system recreates.
     */
    private TakeFragmentBean takeFragmentBean;

    public GetFragmentResultDialog() {
    }

    public GetFragmentResultDialog(TakeFragmentBean takeFragmentBean) {
        this.takeFragmentBean = takeFragmentBean;
        Bundle args = new Bundle();
        // This key must match the one onCreate reads.
        args.putSerializable("takeFragmentBean", takeFragmentBean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so the field always ends up with the value held in the arguments
        // when there are any.
        if (getArguments() != null) takeFragmentBean = (TakeFragmentBean) getArguments().getSerializable("takeFragmentBean");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_get_fragment_result, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvConfirm = view.findViewById(R.id.tv_get_fragment_confirm);
        TextView tvName = view.findViewById(R.id.tv_get_fragment_name);
        ImageView ivIcon = view.findViewById(R.id.iv_get_fragment_icon);

        // The image loads only when SpFragment has a non-empty one; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(SpFragment.getImg()))
            ImageUtils.loadCornersImage(ivIcon, SpFragment.getImg(), 8);

        // Every "点券" in the name is replaced by SpFragment's name. For example, name "10点券",
        // stored name "X" and count 3 give "10X*3". %d needs getCount to return an integer type.
        tvName.setText(String.format("%s*%d", takeFragmentBean.getName().replace("点券", SpFragment.getName()), takeFragmentBean.getCount()));

        // Confirm only dismisses; nothing is reported back to the caller.
        tvConfirm.setOnClickListener(view1 -> dismissAllowingStateLoss());

        fl_ad = view.findViewById(R.id.fl_ad);
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取窗口对象及参数对象并修改参数对象，再赋予窗口对象
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;  //可设置dialog的位置
        // Same sizing as the other dialogs: centred, 80% of the screen width, e.g. 720 px on a 900
        // px screen.
        lp.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);//将属性设置给窗体
    }
}
