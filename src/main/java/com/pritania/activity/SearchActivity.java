/*
 * Searches products by keyword at app/searchProducts in pages of 20 and lists them with
 * WelfareAdapter. The search button starts again at page 1, and the adapter's load-more hook asks
 * for the page after the last one loaded. The two paths share keyword, fixed at the last button
 * press, and page, which moves only after a good reply, so a failed load retries the same page.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.welfare.WelfareAdapter;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.SearchWelfareListener;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Products whose name holds the keyword (20 a page); a tap runs the exchange checks of SearchWelfareListener.
 */
public class SearchActivity extends BaseActivity {
    private EditText etSearch;
    private WelfareAdapter mAdapter;
    /**
     * Set only when the button is pressed, so load-more keeps the last searched keyword even if
     * the field has been edited since.
     */
    private String keyword;
    /**
     * Last page that loaded successfully.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        initToolBar("搜索", "", null);
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvSearch = findViewById(R.id.rv_search);
        mAdapter = new WelfareAdapter(true);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SearchWelfareListener(this));
        // Asks for the last loaded page plus one; after page 2, it requests 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(page + 1));
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            keyword = etSearch.getText().toString().trim();
            // Empty after trimming stops here, and the previous keyword stays in effect.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.show("请输入要搜索的福利");
                return;
            }
            search(1);
        });
    }

    private void search(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        MyHttpUtil.post("app/searchProducts", params).execute(new ClassCallBack<Result<WelfareProductBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<WelfareProductBean> response, int id) {
                // Marking load-more failed lets the user retry, and page is not advanced.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                // The parameter page shadows the field, so the qualified name is needed to store
                // the page just loaded.
                SearchActivity.this.page = page;
                // Page 1 replaces the list and shows the empty view when nothing matched; later
                // pages append.
                if (page == 1) {
                    mAdapter.setEmptyView(R.layout.layout_no_data);
                    mAdapter.setNewData(response.getResultBody().getList());
                } else {
                    mAdapter.addData(response.getResultBody().getList());
                }
                // Fewer than 20 rows marks the last page; 13 rows, for example, ends load-more.
                // Exactly 20 allows another request, which may come back empty and end it then.
                if (response.getResultBody().getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
}
