/*
 * Shows two lists: hot search tags fetched from the server into a FlowLayout, and the user's
 * search history, stored in preferences under SEARCH_HISTORY_LIST. initViewsAndEvents creates both
 * adapters and then loads history and tags. addHistoryData moves or inserts a keyword at the top
 * of the history and saves the list. History clicks are forwarded to a listener the caller
 * supplies through setOnItemClickListener. The history section is hidden whenever its list is
 * empty.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.HotSearchAdapter;
import com.tellarix.android.app.adapter.SearchHistoryAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.data.entity.TagListPage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.widget.customGroupView.FlowLayout;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryFragment extends BaseLazyFragment {
    FlowLayout mHotSearch;
    RecyclerView mHistoryRecyclerView;
    LinearLayout mHistoryLayout;
    TextView mTvClear;
    LinearLayout layout_error;

    private Context mContext;

    private SearchHistoryAdapter mSearchHistoryAdapter;
    private HotSearchAdapter mHotAdapter;
    /**
     * Supplied from outside through setOnItemClickListener. While it is null, history clicks are
     * ignored.
     */
    SearchHistoryAdapter.OnItemClickListener mOnItemClickListener;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();
        if (layout_error != null) {
            setListView(layout_error);
        }
        mHotAdapter = new HotSearchAdapter(mContext);
        mHotSearch.setAdapter(mHotAdapter);

        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mHistoryRecyclerView.addItemDecoration(new DDBDividerItemDecoration(mContext,
                1, 1, R.color.line_deep));
        mSearchHistoryAdapter = new SearchHistoryAdapter(mContext);
        mHistoryRecyclerView.setAdapter(mSearchHistoryAdapter);
        // History is read from preferences right away. Hot tags arrive later from the network
        // callback.
        loadHistoryData();
        loadTagList();
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    // A retry reloads both sections, because either load can follow a failed tag
                    // request.
                    loadTagList();
                    loadHistoryData();
                }
            });
        }
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter's list is cleared here. The stored copy under
                // SEARCH_HISTORY_LIST changes only when addHistoryData saves again.
                mSearchHistoryAdapter.clearData();
                if (mSearchHistoryAdapter.getData().size() == 0) {
                    mHistoryLayout.setVisibility(View.GONE);
                }else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String content) {
                // Clicks are forwarded only when an outer listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(content);
                }
            }

            @Override
            public void OnItemDelete(String content) {
                // Re-checks the adapter's list size, so the section hides once no entries remain.
                if (mSearchHistoryAdapter.getData().size() == 0) {
                    mHistoryLayout.setVisibility(View.GONE);
                }else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadTagList() {
        Map<String, String> map = new HashMap<>();
        // Requests the "hot" tag list.
        map.put("type", "hot");
        BaseService.getInstance().SearchHistoryDetailRequestPost(map, new CallBackListener<BaseEntity<TagListPage>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(BaseEntity<TagListPage> errorEntity) {
                // Shows a fixed toast and the network error layout. Clicking that layout reloads
                // both sections.
                ToastUtil.show("获取上传信息失败");
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<TagListPage> baseEntity) {
                hideNetError();
                List<TagEntity> list = baseEntity.getData().getList();
                // The tag list from the response page becomes the hot-search adapter's data.
                mHotAdapter.setData(list);
            }
        });
    }

    public void loadHistoryData() {
        List<String> history = PreferenceUtil.getInstance().readObject(mContext, "SEARCH_HISTORY_LIST", List.class);
        // If nothing has been saved yet, an empty list is used instead, so the adapter and the
        // size check below still work.
        if (history == null) {
            history = new ArrayList<>();
        }
        mSearchHistoryAdapter.setData(history);
        // The section shows only when at least one saved entry exists.
        if (history.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    public void addHistoryData(String keyword) {
        // Works on the list returned by the adapter, then notifies the adapter and saves that same
        // list.
        List<String> searchHistory = mSearchHistoryAdapter.getData();
        // 记录历史记录
        boolean isExsit = false;
        try {
            // A matching entry is removed and reinserted at index 0. For example, with
            // ["a","b","c"] and keyword "c": at i=2, "c" is removed and added at the front, giving
            // ["c","a","b"]. The loop then ends at i=3. Any exception is caught and ignored, and
            // isExsit keeps whatever value it had.
            for (int i = 0; i < searchHistory.size(); i++) {
                if (TextUtils.equals(searchHistory.get(i), keyword)) {
                    searchHistory.remove(i);
                    searchHistory.add(0, keyword);
                    isExsit = true;
                }
            }
        } catch (Exception e) {

        }
        // A keyword not already present goes to the top. For example, adding "d" to ["a","b"]
        // gives ["d","a","b"].
        if (!isExsit) {
            searchHistory.add(0, keyword);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();
        // Saved under the same key that loadHistoryData reads.
        PreferenceUtil.getInstance().saveObject(mContext, "SEARCH_HISTORY_LIST", searchHistory);
    }

    public void setOnItemClickListener(SearchHistoryAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
