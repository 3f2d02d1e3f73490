/*
 * Shows a paged list of past draws, fetched from app/getDrawedList 20 items at a time. page,
 * pageSize and isLoadMore are shared by onLoadMore() and queryPastLuckDrawList(). onLoadMore
 * raises page and sets isLoadMore, and the query's callbacks use both to choose between replacing
 * and appending the list, and to set the footer state. More pages are requested only while the
 * adapter holds at least pageSize * page items, which means every page so far came back full.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.MyLuckDrawListener;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 往期抽奖页面
 */
public class PastLuckDrawActivity extends BaseActivity implements
        OnLoadMoreListener {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyLuckDrawAdapter mAdapter;
    /**
     * 1-based page number: it goes up before each load-more request and back down when that
     * request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set by onLoadMore. The blocking loading dialog is shown only while this is false.
     */
    private boolean isLoadMore = false;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PastLuckDrawActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_past_luck_draw;
    }

    @Override
    protected void initLayout() {
        initToolbar();
        mAdapter = new MyLuckDrawAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyLuckDrawListener(this, true));
        // The adapter calls onLoadMore when the footer comes into view.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // layout_no_data is shown in place of the list when the adapter holds no items.
        mAdapter.setEmptyView(R.layout.layout_no_data);

        queryPastLuckDrawList();

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("往期抽奖");
    }

    private void queryPastLuckDrawList() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // Only a first load shows the blocking dialog; a load-more shows its progress through the
        // list footer.
        if (!isLoadMore) {
            loadingDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        MyHttpUtil.postWithToken("app/getDrawedList", params)
                .execute(new ClassCallBack<Result<MyLuckDrawBean>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                        // Only a load-more failure puts the footer into its failed state, and gives
                        // its page back so a retry fetches it; a failed first load leaves just the toast.
                        if (isLoadMore) {
                            page--;
                            loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(Result<MyLuckDrawBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            List<MyLuckDrawBean.MyLuckDrawInfoBean> list = response.getResultBody().getList();
                            if (response.getResultCode() == 1) {
                                // A null list ends paging; only a first load passes it to
                                // setNewData.
                                if (response.getResultBody().getList() == null) {
                                    loadMoreEnd();
                                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    if (!isLoadMore) {
                                        mAdapter.setNewData(list);
                                    }
                                    return;
                                }
                                if (isLoadMore) {
                                    mAdapter.addData(mAdapter.getData().size(),list);
                                    // Fullness test after appending: with page 2 and pageSize 20,
                                    // 35 items is below 40, so paging ends; exactly 40 marks the
                                    // load complete so the footer can ask for page 3.
                                    if (mAdapter.getData().size() < pageSize * page) {
                                        loadMoreEnd();
                                    } else {
                                        loadMoreComplete();
                                    }
                                } else {
                                    mAdapter.setNewData(list);
                                    // On a first load, e.g. 12 items is below 20, so paging ends
                                    // at once; a full 20 leaves the footer able to load page 2.
                                    if (mAdapter.getData().size() < pageSize * page) {
                                        loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A non-1 result code during load-more ends the footer as well as
                            // showing the server message.
                            if (isLoadMore) {
                                loadMoreEnd();
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            }
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Same fullness test as the response handler: with 20 per page, page 1 holding 15 items
        // returns here without a request.
        if (mAdapter.getData().size() < pageSize * page) {
            return;
        }
        isLoadMore = true;
        page = page + 1;
        queryPastLuckDrawList();
    }

    /**
     * These three thin wrappers let the request callbacks set the adapter's load-more footer to
     * ended, failed or complete.
     */
    public void loadMoreEnd() {
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    public void loadMoreFail() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    public void loadMoreComplete() {
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
