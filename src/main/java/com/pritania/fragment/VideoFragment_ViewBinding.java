/*
 * Looks up the four view fields of VideoFragment by id in the inflated root view and clears them
 * again on unbind; it sets no listeners.
 */
package com.pritania.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    // view_status_bar is found without a type cast because the target field is a plain View.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // Throws if fl_title_sub is absent or is not a FrameLayout.
    target.mFlTitleSub = Utils.findRequiredViewAsType(source, R.id.fl_title_sub, "field 'mFlTitleSub'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mViewStatusBar = null;
    target.mTvTitleName = null;
    target.mFlTitleSub = null;
  }
}
