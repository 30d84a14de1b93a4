/*
 * Runs a car selection wizard on a pager that cannot be swiped. The pager holds six fragments, a
 * guide page followed by five steps, and a step indicator layout tracks the current page. EventBus
 * messages refresh a target step fragment and then call toWhere, which moves the pager and the
 * indicator together. The indicator's own step changes come back through onNextStep. Public
 * getters and setters hold the shared selection state: two price endpoints, tag lists, car series
 * and the chosen config. saveInfoToLocal serializes that state as JSON into preferences. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.SelectCarGuideFragment;
import com.tellarix.android.app.ui.frgment.SelectFiveStepFragment;
import com.tellarix.android.app.ui.frgment.SelectFourStepFragment;
import com.tellarix.android.app.ui.frgment.SelectOneStepFragment;
import com.tellarix.android.app.ui.frgment.SelectThreeStepFragment;
import com.tellarix.android.app.ui.frgment.SelectTwoStepFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.NoScrollViewPager;
import com.tellarix.android.app.ui.widget.customGroupView.CarSelectionStepLayout;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSelectionActivity extends BaseActivity {

    private TitleView mTitleView;

    private FragmentManager mFragmentManager;
    private MyFragmentAdapter mFragmentAdapter;
    private NoScrollViewPager mViewPager;
    private CarSelectionStepLayout mCarSelectionStepLayout;

    private SelectCarGuideFragment selectCarGuideFragment;
    private SelectOneStepFragment selectOneStepFragment;
    private SelectTwoStepFragment selectTwoStepFragment;
    private SelectThreeStepFragment selectThreeStepFragment;
    private SelectFourStepFragment selectFourStepFragment;
    private SelectFiveStepFragment selectFiveStepFragment;

    /**
     * The order of this list fixes the page indices: 0 is the guide and 1 to 5 are the steps. Both
     * toWhere and the event cases in onMsgReceiver depend on that order. The adapter overwrites
     * entries with the instances the pager actually shows.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The two price endpoints are kept unordered, and getMinPrice/getMaxPrice sort them when read.
     * The defaults 10 and 30 give min 10 and max 30. Setting price1 to 50 and price2 to 20 gives
     * min 20 and max 50.
     */
    private int mPrice1 = 10;
    private int mPrice2 = 30;

    /**
     * The setters refill these lists in place. The getters return the same live list objects, so a
     * caller that changes a returned list changes the activity's state.
     */
    private List<MultipleChoiceEntity> mPersonTagList = new ArrayList<>();
    private List<MultipleChoiceEntity> mPurposeList = new ArrayList<>();
    private List<MultipleChoiceEntity> mCarseriesTypeList = new ArrayList<>();
    private List<CarSeries> mCarseriesList = new ArrayList<>();

    /**
     * Stays null until setCarconfig is called. While it is null, createInfoParam leaves out all
     * config-derived keys.
     */
    private CarConfig mCarconfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister in onDestroy. onMsgReceiver dereferences
        // the fragment fields, which are only assigned later in initView.
        EventBusUtils.register(this);

        setContentView(R.layout.activity_car_selection);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_car_selection_title);
        // The right title action asks the step-five fragment to save and passes finish as the
        // callback, so the activity closes only when that fragment runs the Runnable.
        mTitleView.setRightClickListener(new TitleView.RightDrawableClickListener() {
            @Override
            public void onClick() {
                selectFiveStepFragment.saveInfo(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, false);
            }
        });

        mTitleView.setLeftImageView(getResources().getDrawable(R.mipmap.ic_back_black), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the guide page, the title back button saves through the step-five fragment
                // before closing. The hardware back in onBackPressed closes without this save.
                if (mCarSelectionStepLayout.getCurrentStep() == 0) {
                    selectFiveStepFragment.saveInfo(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, false);
                } else {
                    mCarSelectionStepLayout.onBackPress();
                }
            }
        });

        mCarSelectionStepLayout = findViewById(R.id.activity_car_selection_tab);
        // Starts the indicator on page 0, the same page the pager shows first.
        mCarSelectionStepLayout.stepViewStatusControler(0, true);

        mCarSelectionStepLayout.setOnStepSelectedListener(new CarSelectionStepLayout.OnStepSelectedListener() {
            @Override
            public void onNextStep(int step) {
                // Steps chosen through the indicator pass isIndex false, while event-driven moves
                // in onMsgReceiver pass true.
                toWhere(step, false);
            }
        });

        mViewPager = findViewById(R.id.activity_car_selection_pager);
        // With swiping disabled, the page changes only through toWhere, which keeps the pager and
        // the indicator in agreement.
        mViewPager.setNoScroll(true);

        mFragmentManager = getSupportFragmentManager();

        selectCarGuideFragment = new SelectCarGuideFragment();
        selectOneStepFragment = new SelectOneStepFragment();
        selectTwoStepFragment = new SelectTwoStepFragment();
        selectThreeStepFragment = new SelectThreeStepFragment();
        selectFourStepFragment = new SelectFourStepFragment();
        selectFiveStepFragment = new SelectFiveStepFragment();

        mFragments.add(selectCarGuideFragment);
        mFragments.add(selectOneStepFragment);
        mFragments.add(selectTwoStepFragment);
        mFragments.add(selectThreeStepFragment);
        mFragments.add(selectFourStepFragment);
        mFragments.add(selectFiveStepFragment);

        mFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(mFragmentAdapter);
        // A limit of 5 keeps the current page plus five others, so all six fragments stay
        // attached. This lets refreshPage and saveInfo act on live fragments whichever step is
        // showing.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * name, mobile, city_id and city_name are always written as empty strings. The price bounds
     * are sorted before they are written. final_price, model, cxid and pzid appear only when a
     * config has been set.
     */
    private JSONObject createInfoParam() throws JSONException {
        JSONObject jsonob = new JSONObject();
        jsonob.put("idfa", Utils.getDeviceId(this));
        jsonob.put("name", "");
        jsonob.put("mobile", "");
        jsonob.put("city_id", "");
        jsonob.put("city_name", "");

        jsonob.put("min_price", getMinPrice());
        jsonob.put("max_price", getMaxPrice());

        if (mCarconfig != null) {
            jsonob.put("final_price", mCarconfig.getActualPrice());
            jsonob.put("model", mCarconfig.getPowerType());
            jsonob.put("cxid", mCarconfig.getCarSeriesId());
            jsonob.put("pzid", mCarconfig.getId());
        }
        return jsonob;
    }

    /**
     * Produces the car_compare array of series ids in list order. An empty list gives [].
     */
    private JSONArray createCarseriesParam() {
        List<CarSeries> seriesList = getCarseriesList();
        JSONArray jsonArray = new JSONArray();

        for (CarSeries carSeries : seriesList) {
            jsonArray.put(carSeries.getId());
        }
        return jsonArray;
    }

    /**
     * Puts the person tag ids first, then the purpose tag ids, with no removal of duplicates.
     * mCarseriesTypeList is not included.
     */
    private JSONArray createTagParams() {

        List<MultipleChoiceEntity> personTagList = getPersonTagList();
        List<MultipleChoiceEntity> purposeList = getPurposeList();

        JSONArray jsonArray = new JSONArray();

        for (MultipleChoiceEntity entity : personTagList) {
            jsonArray.put(entity.getTagId());
        }

        for (MultipleChoiceEntity entity : purposeList) {
            jsonArray.put(entity.getTagId());
        }
        return jsonArray;
    }

    /**
     * Builds an object with the keys tag_info, basic_choose and car_compare. If a put throws, the
     * exception is only printed and whatever keys were already added are still serialized.
     * JSONObject.toString always yields a string here, so the result is non-null.
     */
    private String createParams() {
        String result = null;

        JSONObject jsonob = new JSONObject();

        try {
            jsonob.put("tag_info", createTagParams());
            jsonob.put("basic_choose", createInfoParam());
            jsonob.put("car_compare", createCarseriesParam());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = jsonob.toString();
        return result;
    }

    public void saveInfoToLocal() {
        String params = createParams();
        if (params != null) {
            // Each save overwrites the previous value stored under this key.
            PreferenceUtil.getInstance().saveString("WHITE_SELECT_CAR", params);
        }
    }


    /**
     * Each known id first refreshes the fragment for its step and then moves the pager and
     * indicator there with isIndex true. Step four is handed the current config, which may be
     * null. Id 11184810 returns to the guide page without a refresh. Unknown ids are ignored.
     * Because the thread mode is MAIN, the fragment calls run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage event) {
        switch (event.getId()) {

            case 12303291: {
                selectOneStepFragment.refreshPage();
                toWhere(1, true);
            }
            break;
            case 13421772: {
                selectTwoStepFragment.refreshPage();
                toWhere(2, true);
            }
            break;
            case 14540253: {

                selectThreeStepFragment.refreshPage();
                toWhere(3, true);
            }
            break;
            case 15658734: {
                selectFourStepFragment.refreshPage(mCarconfig);
                toWhere(4, true);
            }
            break;
            case 16777215: {
                selectFiveStepFragment.refreshPage();

                toWhere(5, true);

            }
            break;

            case 11184810: {
                toWhere(0, true);
            }
            break;

            default:
                break;
        }
    }

    public void setCarseriesList(List<CarSeries> carSeries) {
        // There is no null guard here, unlike the tag setters. addAll(null) throws
        // NullPointerException after the list has already been cleared.
        mCarseriesList.clear();
        mCarseriesList.addAll(carSeries);
    }

    public List<CarSeries> getCarseriesList() {
        return mCarseriesList;
    }

    public void removeAllCarseries() {
        mCarseriesList.clear();
    }

    public CarConfig getCarconfig() {
        return mCarconfig;
    }

    public void setCarconfig(CarConfig carconfig) {
        this.mCarconfig = carconfig;
    }

    public void setPersonTagList(List<MultipleChoiceEntity> list) {
        // A null argument leaves the current contents untouched. An empty list clears them.
        if (list != null) {
            mPersonTagList.clear();
            mPersonTagList.addAll(list);
        }
    }

    public int getMinPrice() {
        // When the two prices are equal, both getMinPrice and getMaxPrice return that value.
        return (mPrice1 > mPrice2) ? mPrice2 : mPrice1;
    }

    public int getMaxPrice() {
        return (mPrice1 > mPrice2) ? mPrice1 : mPrice2;
    }

    public int getPrice1() {
        return mPrice1;
    }

    public void setPrice1(int price) {
        this.mPrice1 = price;
    }

    public int getPrice2() {
        return mPrice2;
    }

    public void setPrice2(int price) {
        this.mPrice2 = price;
    }

    public void setPurposeList(List<MultipleChoiceEntity> list) {
        if (list != null) {
            mPurposeList.clear();
            mPurposeList.addAll(list);
        }
    }

    public void setCarseriesTypeList(List<MultipleChoiceEntity> list) {
        if (list != null) {
            mCarseriesTypeList.clear();
            mCarseriesTypeList.addAll(list);
        }
    }

    public List<MultipleChoiceEntity> getPersonTagList() {
        return mPersonTagList;
    }

    public List<MultipleChoiceEntity> getPurposeList() {
        return mPurposeList;
    }

    public List<MultipleChoiceEntity> getCarseriesTypeList() {
        return mCarseriesTypeList;
    }

    /**
     * The only place that changes pages. It updates the pager and the indicator together so the
     * two cannot show different steps.
     */
    private void toWhere(int where, boolean isIndex) {
        mViewPager.setCurrentItem(where);
        mCarSelectionStepLayout.stepViewStatusControler(where, isIndex);
    }

    @Override
    public void onBackPressed() {
        // Hardware back on the guide page closes the activity through the default path. On any
        // later step, it asks the indicator layout to step back.
        if (mCarSelectionStepLayout.getCurrentStep() == 0) {
            super.onBackPressed();
        } else {
            mCarSelectionStepLayout.onBackPress();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a handler that touches fragments of a
        // destroyed activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Serves the fragments built in initView by position instead of creating new ones. Pages the
     * pager restores after recreation replace them, so the fields above refer to the pager's pages.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position, if
            // there is one. Otherwise it returns getItem's fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            // The match is by type rather than by position. All six fragment classes are distinct,
            // so each instance updates exactly one field.
            if (fragment instanceof SelectCarGuideFragment) {
                selectCarGuideFragment = (SelectCarGuideFragment) fragment;
            } else if (fragment instanceof SelectOneStepFragment) {
                selectOneStepFragment = (SelectOneStepFragment) fragment;
            } else if (fragment instanceof SelectTwoStepFragment) {
                selectTwoStepFragment = (SelectTwoStepFragment) fragment;
            } else if (fragment instanceof SelectThreeStepFragment) {
                selectThreeStepFragment = (SelectThreeStepFragment) fragment;
            } else if (fragment instanceof SelectFourStepFragment) {
                selectFourStepFragment = (SelectFourStepFragment) fragment;
            } else if (fragment instanceof SelectFiveStepFragment) {
                selectFiveStepFragment = (SelectFiveStepFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always six, because the list is only changed through set, never through add or
            // remove, after initView.
            return mFragments.size();
        }
    }
}
