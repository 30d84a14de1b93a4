/*
 * Second step of the car selection flow: it shows the chosen tags and price range as a horizontal
 * strip, asks the server for matching car series, and lets the user tick series before moving on.
 * refreshPage reads the prices and tag lists from CarSelectionActivity, builds the strip, and then
 * runs searchCarWhiteTag, whose results fill the recommended list. A series that arrives in an
 * EventMessage is looked up by id through the same search call and appended to that list. The next
 * button passes the ticked series to the activity, saves them and posts an EventMessage.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.PersonTagAdapter;
import com.tellarix.android.app.adapter.WhiteCarseriesAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.data.entity.TempletePage;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.AddCarActivity;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTwoStepFragment extends BaseFragment {

    private RecyclerView mTagRecyclerView;
    private PersonTagAdapter mPersonTagAdapter;

    private RecyclerView mRecommendRecyclerView;
    private WhiteCarseriesAdapter mCarseriesAdapter;

    private TextView mBtnAdd;
    private TextView mBtnNext;

    /**
     * Holds person tags followed by purpose tags and is rebuilt on each refreshPage.
     * searchCarWhiteTag sends their ids as tag_id, while series types stay in mCarseriesTypeList
     * and go out as mold_id.
     */
    public List<MultipleChoiceEntity> mTagsList = new ArrayList<>();
    public List<MultipleChoiceEntity> mPersonTagList;
    public List<MultipleChoiceEntity> mPurposeList;
    public List<MultipleChoiceEntity> mCarseriesTypeList;
    /**
     * Set once when the view is built. Its id is sent as city_id in every tag search, so it must
     * not be null by then.
     */
    private City mCity;

    private CarSelectionActivity mActivity;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration lasts until onDestroy, so onMsgReceiver can run for as long as the fragment
        // exists.
        EventBusUtils.register(this);
        mActivity = ((CarSelectionActivity) getActivity());
        setContentView(R.layout.fragment_select_two_step);
        mCity = Utils.getLocationCity(mActivity);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initView() {
        mTagRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_two_step_tag_recycler);
        mRecommendRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_two_step_recommend_recycler);
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the view's own size, so it can skip a layout pass.
        mTagRecyclerView.setHasFixedSize(true);
        mTagRecyclerView.setNestedScrollingEnabled(false);
        mRecommendRecyclerView.setHasFixedSize(true);
        mRecommendRecyclerView.setNestedScrollingEnabled(false);
        DDBDividerItemDecoration itemDecoration = new DDBDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL, mActivity.getResources().getDimensionPixelOffset(R.dimen.whole_lines), R.color.line_deep);
        mRecommendRecyclerView.addItemDecoration(itemDecoration);
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mPersonTagAdapter = new PersonTagAdapter(mActivity);
        mTagRecyclerView.setAdapter(mPersonTagAdapter);
        mCarseriesAdapter = new WhiteCarseriesAdapter(mActivity);
        mRecommendRecyclerView.setAdapter(mCarseriesAdapter);

        mBtnAdd = (TextView) findViewById(R.id.fragment_select_two_step_add);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(mActivity, AddCarActivity.class);
                add.putExtra("type", 1);
                mActivity.startActivity(add);
            }
        });

        mBtnNext = (TextView) findViewById(R.id.fragment_select_two_step_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored or posted unless at least one series is ticked; otherwise a
                // toast is shown and the click ends.
                List<CarSeries> list = mCarseriesAdapter.getChoiceCarseries();
                if (list.size() == 0) {
                    ToastUtil.show("您至少要选择一个车系");
                    return;
                }
                // The ticked series are stored and saved before the message goes out.
                // SelectThreeStepFragment.refreshPage later reads them through getCarseriesList.
                mActivity.setCarseriesList(list);
                mActivity.saveInfoToLocal();
                EventBusUtils.post(new EventMessage(14540253));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // getObj must hold a CarSeries. Only its id is used, and the full series is fetched from
        // the server before it is added.
        if (msg.getId() == 6710886) {
            CarSeries carSeries = (CarSeries) msg.getObj();
            searchCarseriesById(String.valueOf(carSeries.getId()));
        }
    }

    public void refreshPage() {
        // Series stored on the activity from an earlier pass are dropped before the strip and the
        // list are rebuilt.
        mActivity.removeAllCarseries();

        int lowPrice = mActivity.getPrice1();
        int topPrice = mActivity.getPrice2();
        mPersonTagList = mActivity.getPersonTagList();
        mPurposeList = mActivity.getPurposeList();
        mCarseriesTypeList = mActivity.getCarseriesTypeList();

        // mTagsList leaves out series types, while the strip's list below includes them.
        mTagsList.clear();
        mTagsList.addAll(mPersonTagList);
        mTagsList.addAll(mPurposeList);

        List<MultipleChoiceEntity> list = new ArrayList<>();
        list.addAll(mPersonTagList);
        list.addAll(mPurposeList);
        list.addAll(mCarseriesTypeList);

        // The price label puts the smaller bound first and shows "50+" for any bound of 50 or
        // more. For example, 10 and 30, in either order, give "10~30万". 60 and 20 give low "50+"
        // and top "20"; since 60 > 20 the label is "20~50+万". Two bounds of 50 or more give
        // "50~50+万".
        MultipleChoiceEntity choiceEntity = new MultipleChoiceEntity();
        String low = String.valueOf(lowPrice);
        String top = String.valueOf(topPrice);
        if (lowPrice >= 50) {
            low = "50+";
        }
        if (topPrice >= 50) {
            top = "50+";
        }
        if (lowPrice >= 50 && topPrice >= 50) {
            choiceEntity.setTagName("50~50+万");
        } else {
            if (lowPrice > topPrice) {
                choiceEntity.setTagName(top + "~" + low + "万");
            } else {
                choiceEntity.setTagName(low + "~" + top + "万");
            }
        }
        // The price label always goes first in the strip, ahead of the tags and series types.
        list.add(0, choiceEntity);

        mPersonTagAdapter.setData(list);

        searchCarWhiteTag();
    }

    /**
     * Each list's ids are joined with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9",
     * and an empty list gives an empty string.
     */
    private void searchCarWhiteTag() {
        StringBuffer tag_id = new StringBuffer();
        StringBuffer mold_id = new StringBuffer();
        for (int index = 0; index < mTagsList.size(); index++) {
            tag_id.append(mTagsList.get(index).getTagId());
            if ((mTagsList.size() - 1) != index) {
                tag_id.append(",");
            }
        }
        for (int index = 0; index < mCarseriesTypeList.size(); index++) {
            mold_id.append(mCarseriesTypeList.get(index).getTagId());
            if ((mCarseriesTypeList.size() - 1) != index) {
                mold_id.append(",");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("tag_id", tag_id.toString());
        int lowPrice = mActivity.getPrice1();
        int topPrice = mActivity.getPrice2();
        // Any bound of 50 or more is sent as 999.
        if (lowPrice >= 50) {
            lowPrice = 999;
        }
        if (topPrice >= 50) {
            topPrice = 999;
        }
        String top;
        String low;
        // Both bounds of 50 or more send a range of 50 to 999.
        if (lowPrice >= 50 && topPrice >= 50) {
            top = "50";
            low = "999";
        } else {
            // Otherwise the smaller value goes to min_price and the larger to max_price. For
            // example, 10 and 30 send 10 and 30, while 60 and 20 become 999 and 20 and send 20 and
            // 999.
            if (topPrice > lowPrice) {
                top = String.valueOf(lowPrice);
                low = String.valueOf(topPrice);
            } else {
                top = String.valueOf(topPrice);
                low = String.valueOf(lowPrice);
            }
        }
        params.put("min_price",String.valueOf(top));
        params.put("max_price",String.valueOf(low));
        params.put("mold_id", mold_id.toString());
        params.put("city_id", String.valueOf(mCity.getId()));
        new BaseHttp<BaseEntity<TempletePage>>(ServiceGenerator.createService().searchCarWithTag(params), new BaseHttp.CallBackListener<BaseEntity<TempletePage>>() {
            @Override
            public void onSuccess(BaseEntity<TempletePage> result) throws Exception {
                List<CarSeries> list = result.getData().getCarSeriesList();
                // An empty result empties the list, so no series of an earlier search stays; a
                // null one leaves it unchanged.
                if (list != null) {
                    // The results are copied into a new list before they are handed to the
                    // adapter.
                    List<CarSeries> templeteList = new ArrayList<>();
                    for (CarSeries entity : list) {
                        templeteList.add(entity);
                    }
                    mCarseriesAdapter.setData(templeteList);
                }
            }

            @Override
            public void onFail(Throwable e, String errorCode) {

            }
        });
    }

    /**
     * Calls the same search endpoint with only cx_id set and appends the first series returned. An
     * empty or null result, or a failed call, adds nothing.
     */
    private void searchCarseriesById(String carseriesId) {
        Map<String, String> params = new HashMap<>();
        params.put("cx_id", carseriesId);
        new BaseHttp<BaseEntity<TempletePage>>(ServiceGenerator.createService().searchCarWithTag(params), new BaseHttp.CallBackListener<BaseEntity<TempletePage>>() {
            @Override
            public void onSuccess(BaseEntity<TempletePage> result) throws Exception {
                List<CarSeries> list = result.getData().getCarSeriesList();
                if (list != null && list.size() > 0) {
                    CarSeries carSeries = list.get(0);
                    mCarseriesAdapter.addCarseriesToData(carSeries);
                }
            }

            @Override
            public void onFail(Throwable e, String errorCode) {

            }
        });
    }
}
