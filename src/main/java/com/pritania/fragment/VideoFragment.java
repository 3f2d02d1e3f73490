/*
 * Lists videos from the bundled video.json asset in a vertical RecyclerView and changes the header
 * for the Cat app variant. initLayout parses the asset with Gson into a VideoWrapperBean, sets the
 * layout manager and the adapter, and then passes in getVideo(). The header change runs only when
 * ConfigManager.app is Cat.
 */
package com.pritania.fragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanrotro.advertisement.config.APP;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.VideoAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.entity.VideoWrapperBean;
import com.pritania.util.AssetUtils;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @BindView(R.id.fl_title_sub)
    FrameLayout mFlTitleSub;

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initLayout() {
        String namesJson = AssetUtils.getJson("video.json");
        VideoWrapperBean videoWrapperBean = new Gson().fromJson(namesJson, VideoWrapperBean.class);

        VideoAdapter videoAdapter = new VideoAdapter();
        mRvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvVideo.setAdapter(videoAdapter);
        // Data is set after the adapter is attached to the RecyclerView.
        videoAdapter.setNewData(videoWrapperBean.getVideo());

        // For Cat, the status bar turns white and the plain title is hidden in favour of the
        // fl_title_sub container; other variants keep the defaults from the layout.
        if (ConfigManager.app == APP.Cat) {
            mViewStatusBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvTitleName.setVisibility(View.GONE);
            mFlTitleSub.setVisibility(View.VISIBLE);
        }
    }
}
