/*
 * Collects the buyer's name, mobile number and city on the last step of the car-selection flow,
 * then submits everything the host CarSelectionActivity gathered in earlier steps as one JSON
 * string. refreshPage fills the form and the success view from the activity's current CarConfig.
 * The city is set only by onMsgReceiver. saveInfo validates the input when asked, builds the
 * payload through createParams and its three helpers, and swaps to the success layout when the
 * response code is 200. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy, and reads all shared selections (price range, tags, compared series, config) from the
 * activity.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SetLocationActivity;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFiveStepFragment extends BaseFragment {

    /**
     * Host activity, cast once in onCreateView; every refresh and submit reads the earlier steps'
     * selections from it.
     */
    private CarSelectionActivity mActivity;

    private LinearLayout mFirstLayout;
    private ImageView mIvImg;
    private TextView mTvBrandName;
    private TextView mTvCarseries;
    private TextView mTvPrice;
    /**
     * Stays null until onMsgReceiver sets it; saveInfo with checking on refuses to submit while it
     * is null, and createInfoParam leaves out the city keys in that case.
     */
    private City mCity; //选择的城市
    private TextView mTvCity;
    private EditText mEtRealName;
    private EditText mEtMoblie;
    private TextView mBtnTest;

    private LinearLayout mSuccessfulLayout;
    private ImageView mIvBigImg;
    private TextView mCarName;
    private TextView mBtnDetail;

    /**
     * Set by refreshPage and refreshed by saveInfo only when the activity returns a non-null
     * config, so a previous value survives a null from the activity.
     */
    private CarConfig mCarConfig;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration must happen before the city event can arrive; it is paired with unregister
        // in onDestroy.
        EventBusUtils.register(this);
        // Throws ClassCastException if this fragment is hosted by any other activity.
        mActivity = (CarSelectionActivity) getActivity();
        setContentView(R.layout.fragment_select_five_step);
        initView();
    }

    private void initView() {
        mFirstLayout = (LinearLayout) findViewById(R.id.fragment_select_five_step_first);
        mIvImg = (ImageView) findViewById(R.id.fragment_select_five_step_img);
        mTvBrandName = (TextView) findViewById(R.id.fragment_select_five_step_brand);
        mTvCarseries = (TextView) findViewById(R.id.fragment_select_five_step_carseries);
        mTvPrice = (TextView) findViewById(R.id.fragment_select_five_step_price);
        mTvCity = (TextView) findViewById(R.id.fragment_select_five_step_city);
        mEtRealName = (EditText) findViewById(R.id.fragment_select_five_step_name);
        mEtMoblie = (EditText) findViewById(R.id.fragment_select_five_step_moblie);
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SetLocationActivity.class);
                mActivity.startActivity(intent);
            }
        });
        mBtnTest = (TextView) findViewById(R.id.fragment_select_five_step_next);
        mBtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation is on and no follow-up runnable is passed, so nothing extra runs
                // after the response.
                saveInfo(null, true);
            }
        });

        mSuccessfulLayout = (LinearLayout) findViewById(R.id.fragment_select_five_step_successful);
        mIvBigImg = (ImageView) findViewById(R.id.fragment_select_five_step_bigimg);
        mCarName = (TextView) findViewById(R.id.fragment_select_five_step_carname);
        mBtnDetail = (TextView) findViewById(R.id.fragment_select_five_step_detail);
        mBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewCarveriesDetailNewActivity.class);
                // Reads the config from the activity at click time rather than the cached
                // mCarConfig.
                intent.putExtra("INTENT_CARSERIES_ID", mActivity.getCarconfig().getCarSeriesId());
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Returns the page to form mode and clears the name and mobile fields; the city label is reset
     * to the placeholder text, but mCity itself keeps its last value. The activity must return a
     * non-null config here because it is dereferenced without a check.
     */
    public void refreshPage() {
        mFirstLayout.setVisibility(View.VISIBLE);
        mSuccessfulLayout.setVisibility(View.GONE);
        mCarConfig = mActivity.getCarconfig();
        mEtRealName.setText("");
        mEtMoblie.setText("");
        mTvCity.setTextColor(mActivity.getResources().getColor(R.color.font_tips));
        mTvCity.setText("请选择城市");
        ImageLoaderUtil.loadImage(mActivity, mCarConfig.getCarSeriesImg(), mIvImg);
        mTvBrandName.setText(mCarConfig.getBrandName() + " " + mCarConfig.getCarSeriesName());
        mTvCarseries.setText(mCarConfig.getName());
        // The grey prefix is rendered through Html.fromHtml; the price is shown in units of ten
        // thousand (万).
        mTvPrice.setText(Html.fromHtml("<font color=\"#999999\">补贴后售价: </font>" + mCarConfig.getActualPrice() + "万"));

        // The success view is filled now so it is ready when saveInfo swaps layouts.
        ImageLoaderUtil.loadImage(mActivity, mCarConfig.getCarSeriesImg(), mIvBigImg);
        mCarName.setText(mCarConfig.getCarSeriesName() + " " + mCarConfig.getName());
    }

    /**
     * Normalises the slider values into a min/max pair, where any value of 50 or more means 999.
     * Example: price1 10, price2 60 gives "10" and "999"; 60 and 70 give "50" and "999"; 30 and 20
     * are swapped to "20" and "30"; equal values such as 20 and 20 go to the last branch and give
     * "20" and "20".
     */
    private JSONObject createInfoParam() throws JSONException {
        int minValue = mActivity.getPrice1();
        int maxValue = mActivity.getPrice2();
        if (minValue >= 50) {
            minValue = 999;
        }
        if (maxValue >= 50) {
            maxValue = 999;
        }
        String formattedPrice1, formattedPrice2;
        // Values already replaced by 999 still pass this test, so two high values always give the
        // fixed 50 to 999 range.
        if (minValue >= 50 && maxValue >= 50) {
            formattedPrice1 = "50";
            formattedPrice2 = "999";
        } else if (maxValue > minValue) {
            formattedPrice1 = String.valueOf(minValue);
            formattedPrice2 = String.valueOf(maxValue);
        } else {
            formattedPrice1 = String.valueOf(maxValue);
            formattedPrice2 = String.valueOf(minValue);
        }

        JSONObject json = new JSONObject();
        json.put("idfa", Utils.getDeviceId(mActivity));
        json.put("name", mEtRealName.getText().toString());
        json.put("mobile", mEtMoblie.getText().toString());
        // City and config keys are only written when those objects exist, so the payload can omit
        // them.
        if (mCity != null) {
            json.put("city_id", mCity.getId());
            json.put("city_name", mCity.getName());
        }
        json.put("min_price", formattedPrice1);
        json.put("max_price", formattedPrice2);
        if (mCarConfig != null) {
            json.put("final_price", mCarConfig.getActualPrice());
            json.put("model", mCarConfig.getPowerType());
            json.put("cxid", mCarConfig.getCarSeriesId());
            json.put("pzid", mCarConfig.getId());
        }
        return json;
    }

    /**
     * Puts the compared series ids in list order; the activity's list must not be null.
     */
    private JSONArray createCarseriesParam() {
        List<CarSeries> selectedCarList = mActivity.getCarseriesList();
        JSONArray array = new JSONArray();
        for (CarSeries carseries : selectedCarList) {
            array.put(carseries.getId());
        }
        return array;
    }

    /**
     * Person tags come first, then purpose tags; the power-type selection is not added here.
     */
    private JSONArray createTagParams() {
        List<MultipleChoiceEntity> personTagList = mActivity.getPersonTagList();
        List<MultipleChoiceEntity> purposeList = mActivity.getPurposeList();
        JSONArray array = new JSONArray();
        for (MultipleChoiceEntity item : personTagList) {
            array.put(item.getTagId());
        }
        for (MultipleChoiceEntity item : purposeList) {
            array.put(item.getTagId());
        }
        return array;
    }

    /**
     * On a JSONException the error is logged and the keys put so far are still serialized and
     * returned.
     */
    private String createParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("tag_info", createTagParams());
            json.put("basic_choose", createInfoParam());
            json.put("car_compare", createCarseriesParam());
        } catch (JSONException e) {
            Log.e("lei", "====" + e);
        }
        return json.toString();
    }

    /**
     * Submits the collected data. With isCheckInput false, all input checks are skipped. The
     * optional runnable runs after the request finishes, whether it succeeds or fails.
     */
    public void saveInfo(final Runnable runnable, boolean isCheckInput) {
        //非空判断
        CarConfig carconfig = mActivity.getCarconfig();
        if (carconfig != null) {
            mCarConfig = carconfig;
        }
        if (isCheckInput) {
            String name = mEtRealName.getText().toString();
            // The name must be 2 to 10 characters long and must not consist only of digits; the
            // empty check runs first, so isNumeric never sees an empty string.
            if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 10 || isNumeric(name)) {
                ToastUtil.show("请输入真实姓名");
                return;
            }
            String moblie = mEtMoblie.getText().toString();
            // Only the length of 11 is checked, not whether the characters are digits.
            if (TextUtils.isEmpty(moblie) || moblie.length() != 11) {
                ToastUtil.show("请填写有效手机号码");
                return;
            }
            if (mCity == null) {
                ToastUtil.show("请选择城市");
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        // The whole payload goes in one form field, chooseData.
        params.put("chooseData", createParams());
        new BaseHttp<String>(ServiceGenerator.createService().saveWhiteCarInfo(params), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String bean) throws Exception {
                // Only code 200 switches to the success layout; any other code leaves the form
                // visible, but the runnable still runs.
                if (JsonParseUtil.parseResponse(bean).getCode() == 200) {
                    mFirstLayout.setVisibility(View.GONE);
                    mSuccessfulLayout.setVisibility(View.VISIBLE);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onFail(Throwable e, String msg) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Returns true only when every character is in '0'..'9' (48 to 57). For example, "123" gives
     * true and "12a" gives false; an empty string also gives true because the loop body never
     * runs.
     */
    public static boolean isNumeric(String str) {
        // Starts at length and pre-decrements, so the characters are scanned from the last index
        // down to 0.
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            if (chr < 48 || chr > 57) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread. The one handled id carries a City in getObj; it is stored for
     * the payload and shown in black, replacing the grey placeholder colour that refreshPage sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage message) {
        int id = message.getId();
        switch (id) {
            case 8947848:
                mCity = (City) message.getObj();
                mTvCity.setTextColor(mActivity.getResources().getColor(R.color.font_black));
                mTvCity.setText(mCity.getName());
                break;
            default:
                break;
        }
    }
}
