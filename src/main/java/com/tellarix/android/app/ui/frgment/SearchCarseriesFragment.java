/*
 * Shows car-series search results for a keyword delivered over EventBus. A message with id 3355443
 * stores the keyword and calls searchDataByKeyword. That method resets the list and hands a
 * ListLoaderUtil the request parameters, three call factories (first, next and refresh pages) and
 * a callback. The callback fills the list, switches to the empty-result layout, or shows the
 * network error. Scrolling to the end asks the loader for the next page. Clicking the error layout
 * repeats the last search, and clicking an item opens that series' detail screen. The fragment
 * registers with EventBus in initViewsAndEvents and unregisters in onDestroyView.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.SearchEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewCarSeriesRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ListLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SearchCarseriesFragment extends BaseLazyFragment {
    /**
     * The three view fields are assigned by the ViewBinder. mNullLayout is shown only when a
     * search finds nothing at all.
     */
    RelativeLayout mNullLayout;
    NewCarSeriesRecyclerView mCarseriesRecyclerView;
    LinearLayout layout_error;

    private Activity mActivity;
    /**
     * One loader drives every page of the current search. searchDataByKeyword resets its finished
     * flag at the start of each new search.
     */
    private ListLoaderUtil mLoader = new ListLoaderUtil();
    /**
     * Holds the last keyword received by onMsgReceiver. It stays null until the first matching
     * event arrives, so loadDate searches with null before then.
     */
    private String keyword;
    /**
     * Read once in initViewsAndEvents and sent as city_id with every search. It is not re-read
     * anywhere else in this class.
     */
    private int mCityid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_car;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViewsAndEvents, so keyword events stop reaching this
        // fragment once its view is destroyed.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        // Registration has to happen before keyword events can reach onMsgReceiver.
        EventBusUtils.register(this);

        mCityid = Utils.getLocationCity(mActivity).getId();
        // setListView receives the error layout only when binding supplied one.
        if (layout_error != null) {
            setListView(layout_error);
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which lets the search reset views
     * directly. Every message id other than 3355443 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        if (msg.getId() == 3355443) {
            keyword = (String) msg.getObj();
            searchDataByKeyword(keyword);
        }
    }

    /**
     * Retries with the stored keyword. The error layout's click handler calls this method.
     */
    protected void loadDate() {
        searchDataByKeyword(keyword);
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the error layout before the retry, so it reappears only if
                    // showNetError runs again.
                    layout_error.setVisibility(View.GONE);
                    loadDate();
                }
            });
        }
        // Builds the adapter with a load-more listener. Each time that listener fires, it asks the
        // loader for the next page of the current search.
        mCarseriesRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        mLoader.nextPage();
                    }
                }).build();

        mCarseriesRecyclerView.setOnItemClickListener(new DDBOnItemClickListener() {
            @Override
            public void OnItemClick(Object o) {
                // Items are cast to CarSeries. The series id is widened to long and sent under
                // INTENT_CARSERIES_ID.
                CarSeries item = (CarSeries) o;
                Intent intent = new Intent(mActivity, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", (long) item.getSerie_id());
                mActivity.startActivity(intent);
            }
        });
    }

    public void searchDataByKeyword(String keyword) {
        // Clears the old results, re-enables paging, and restores list visibility, so an earlier
        // empty-result state doesn't carry over into the new search.
        mCarseriesRecyclerView.clearData();
        mLoader.setFinish(false);
        mCarseriesRecyclerView.setVisibility(View.VISIBLE);
        mNullLayout.setVisibility(View.GONE);

        // Base parameters shared by every page request: keyword, city_id and a fixed type of
        // "car".
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("city_id", String.valueOf(mCityid));
        map.put("type", "car");
        mLoader.request(map, new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> params) {
                return ServiceGenerator.createService().searchByKeyWord(params);
            }

            @Override
            public Call onNext(Map<String, String> params) {
                // Requests one page past the list's current page. For example, when current page
                // is 2, the page parameter is "3".
                params.put("page", String.valueOf(mCarseriesRecyclerView.getCurrentPage() + 1));
                return ServiceGenerator.createService().searchByKeyWord(params);
            }

            @Override
            public Call onRefresh(Map<String, String> params) {
                // Refresh always starts again from page "1".
                params.put("page", "1");
                return ServiceGenerator.createService().searchByKeyWord(params);
            }
        }, new BaseHttp.CallBackListener<BaseEntity<SearchEntity>>() {
            @Override
            public void onSuccess(BaseEntity<SearchEntity> response) throws Exception {
                hideNetError();
                SearchEntity entity = response.getData();
                List<CarSeries> carSeriesList = entity.getCarSeriesList();
                // The empty layout appears only when nothing is shown yet and the response is
                // empty too. If the first page returns 0 items, the list is hidden and the empty
                // layout shown. If a later page returns 0 items, the existing items stay visible.
                if (mCarseriesRecyclerView.getData().size() == 0 && carSeriesList.size() == 0) {
                    mLoader.setFinish(true);
                    mNullLayout.setVisibility(View.VISIBLE);
                    mCarseriesRecyclerView.setVisibility(View.GONE);
                }
                // A non-empty page goes into the list with load-more status 0. An empty page marks
                // the loader finished and sets status 2, which stops further paging.
                if (carSeriesList.size() != 0) {
                    mCarseriesRecyclerView.setData(entity.getCarSeriesList(), 8, false);
                    mCarseriesRecyclerView.changeLoadMoreStatus(0);
                } else {
                    mLoader.setFinish(true);
                    mCarseriesRecyclerView.changeLoadMoreStatus(2);
                }
            }

            @Override
            public void onFail(Throwable e, String retrofitMsg) {
                // On failure the network error is shown. Clicking it runs loadDate, which repeats
                // the search.
                showNetError();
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


}
