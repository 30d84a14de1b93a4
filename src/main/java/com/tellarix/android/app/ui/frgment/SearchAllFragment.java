/*
 * Shows a combined keyword search with two sections, car series and articles. Keywords arrive
 * through the event bus in onMsgReceiver, which stores each one and calls searchDataByKeyword.
 * That method posts a request with the keyword, the city id and type "all"; on success, setAllData
 * fills both adapters and switches the visibility of each section, its "more" button and the empty
 * view. A failure shows the error layout, and a click on it hides the layout and repeats the
 * stored keyword through loadDate. The "more" buttons only report "car" or "article" to an
 * OnMoreClickListener set from outside.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleSearchAllAdapter;
import com.tellarix.android.app.adapter.CarSeriesAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.OldArticleItem;
import com.tellarix.android.app.data.entity.SearchEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAllFragment extends BaseLazyFragment {
    /**
     * Package-private so the view binder in this package can assign and clear them.
     * initViewsAndEvents and setListener use every one except layout_error without a null check.
     */
    LinearLayout mCarseriesLayout;
    LinearLayout mArticleLayout;
    RecyclerView mAllCarseriesRecyclerView;
    RecyclerView mAllArticleRecyclerView;
    TextView mBtnCarseriesMore;
    TextView mBtnArticleMore;
    RelativeLayout mNullLayout;
    LinearLayout layout_error;


    private ArticleSearchAllAdapter mArticleAdapter;
    private CarSeriesAdapter mCarSeriesAdapter;


    /**
     * Set in initViewsAndEvents and used as the Context for layout managers, adapters, dividers
     * and the detail Intent.
     */
    private Activity mActivity;
    /**
     * Read once in initViewsAndEvents and sent as city_id with every search. A later change of
     * location city is not picked up until this setup runs again.
     */
    private int mCityid;

    /**
     * The last keyword from the event bus, kept so loadDate can retry it. It stays null until the
     * first matching message arrives.
     */
    private String keyword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Delivered on the main thread, so it can touch views. Only messages whose id equals 3355443
     * are handled, and their object is cast to String without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        if (msg.getId() == 3355443) {
            keyword = (String) msg.getObj();
            searchDataByKeyword(keyword);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        // Paired with the unregister in onDestroyView.
        EventBusUtils.register(this);
        mCityid = Utils.getLocationCity(mActivity).getId();
        if (layout_error != null) {
            setListView(layout_error);
        }

        mAllCarseriesRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAllArticleRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mAllCarseriesRecyclerView.addItemDecoration(new DDBDividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL, 2, R.color.line_light));
        mAllArticleRecyclerView.addItemDecoration(new DDBDividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL, 2, R.color.line_light));

        // Both adapters are created once here and reused for every search. setAllData clears them
        // before each fill.
        mCarSeriesAdapter = new CarSeriesAdapter(mActivity);
        mArticleAdapter = new ArticleSearchAllAdapter(mActivity);

        mAllCarseriesRecyclerView.setAdapter(mCarSeriesAdapter);
        mAllArticleRecyclerView.setAdapter(mArticleAdapter);

        mAllCarseriesRecyclerView.setHasFixedSize(true);
        mAllCarseriesRecyclerView.setNestedScrollingEnabled(false);
        mAllArticleRecyclerView.setHasFixedSize(true);
        mAllArticleRecyclerView.setNestedScrollingEnabled(false);
        mCarSeriesAdapter.setOnItemClickListener(new DDBOnItemClickListener() {
            @Override
            public void OnItemClick(Object data) {
                // Items from this adapter are cast to CarSeries. The series id is passed as a long
                // extra under INTENT_CARSERIES_ID.
                CarSeries carSeries = (CarSeries) data;
                Intent intent = new Intent(mActivity, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", (long) carSeries.getSerie_id());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error view is hidden before the retry, so a second failure shows it
                    // again through showNetError.
                    layout_error.setVisibility(View.GONE);
                    loadDate();
                }
            });
        }
        mBtnCarseriesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setOnMoreClickListener is called are ignored.
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onClick("car");
                }
            }
        });
        mBtnArticleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onClick("article");
                }
            }
        });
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

    /**
     * A null entity only shows the empty view. Car series are capped at five: with 7 results,
     * subList keeps items 0 to 4 and the car "more" button is shown; with 5 or fewer, all are
     * shown and the button is hidden. Articles are never trimmed, and their "more" button is shown
     * whenever at least one article exists.
     */
    public void setAllData(SearchEntity searchEntity) {
        if (searchEntity != null) {
            // Hidden first, then shown again at the end only if both lists are empty.
            mNullLayout.setVisibility(View.GONE);
            List<CarSeries> carList = searchEntity.getCarSeriesList();
            List<OldArticleItem> articles = searchEntity.getOldArticleItemList();
            if (carList.size() == 0) {
                mCarseriesLayout.setVisibility(View.GONE);
                mBtnCarseriesMore.setVisibility(View.GONE);
            } else {
                if (carList.size() > 5) {
                    carList = carList.subList(0, 5);
                    mBtnCarseriesMore.setVisibility(View.VISIBLE);
                } else {
                    mBtnCarseriesMore.setVisibility(View.GONE);
                }
                mCarseriesLayout.setVisibility(View.VISIBLE);
                // The old results are cleared and the view notified before the new list is set.
                mCarSeriesAdapter.clearDataAndNotify();
                mCarSeriesAdapter.setData(carList, 8, true);
            }
            if (articles.size() == 0) {
                mArticleLayout.setVisibility(View.GONE);
                mBtnArticleMore.setVisibility(View.GONE);
            } else {
                mArticleAdapter.clearDataAndNotify();
                mArticleLayout.setVisibility(View.VISIBLE);
                mBtnArticleMore.setVisibility(View.VISIBLE);
                mArticleAdapter.setData(articles);
            }

            // carList may now be the five-item sublist, but its size is zero only when the
            // original list was empty.
            if (carList.size() == 0 && articles.size() == 0) {
                mNullLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mNullLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retries the search with the stored keyword.
     */
    protected void loadDate() {
        searchDataByKeyword(keyword);
    }

    /**
     * Nothing is shown while the request runs, because onStart is empty. Success hides the error
     * view even when the data is null; in that case the return leaves the previous results on
     * screen.
     */
    public void searchDataByKeyword(String searchContent) {

        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchContent);
        params.put("city_id", String.valueOf(mCityid));
        params.put("type", "all");

        // The request name matches the string that onDestroyView passes to onDestroyCancleRequest.
        BaseService.getInstance().SearchAllDetailRequestPost(params, new CallBackListener<BaseEntity<SearchEntity>>() {
            @Override
            public void onSuccess(BaseEntity<SearchEntity> bean) {
                hideNetError();
                SearchEntity searchEntity = bean.getData();
                if (searchEntity == null) return;
                setAllData(searchEntity);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(BaseEntity<SearchEntity> bean) {
                showNetError();
            }
        });
    }

    /**
     * Null until set from outside; both "more" buttons check for null before calling it.
     */
    private OnMoreClickListener mOnMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    /**
     * type is "car" from the car-series button or "article" from the article button.
     */
    public interface OnMoreClickListener {
        void onClick(String type);
    }

    @Override
    public void onDestroyView() {
        // Stops bus delivery and passes the search request's name to onDestroyCancleRequest before
        // the base class tears down the view.
        EventBusUtils.unregister(this);
        onDestroyCancleRequest("SearchAllDetailRequestPost");
        super.onDestroyView();
    }
}
