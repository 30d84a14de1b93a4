/*
 * Offers the same two-step picker, province then city, over the list fetched from the network, but
 * its two exit paths deliver the result in different ways. Tapping a city copies its id and name
 * into mSelectedCity, posts an event message that carries a numeric id, and closes. The title's
 * back arrow, on the province step, stores mSelectedCity through Utils.setLocationCity instead.
 * mIsCity is shared by the back arrow, the back key and row clicks, and decides whether a tap
 * opens a province or picks a city. initView must run before loadData, because the network
 * callback fills the adapter it creates.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SetLocationActivity extends BaseActivity {

    private TitleView mTitleView;

    private RecyclerView mProvinceView;
    private RecyclerView mCityView;
    private CityAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;

    private LinearLayout mProvinceLayout;
    private LinearLayout mCityLayout;

    /**
     * False on the province step and true on the city step; row clicks, the back arrow and the
     * back key all branch on it.
     */
    private boolean mIsCity = false;

    private TextView mCityHead;
    private TextView mTvSelected;

    /**
     * The object that city taps fill in and that the back arrow stores; onCreate replaces this
     * initial instance.
     */
    private City mSelectedCity = new City();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        // Loaded before initView so the selected-name label shows the stored city from the start.
        mSelectedCity = Utils.getLocationCity(this);
        initView();
        loadData();
    }


    private void loadData() {
        // One request returns every province together with its nested cities, so moving to the
        // city step needs no further network call.
        new BaseHttp<>(ServiceGenerator.createService().getCityList(), new BaseHttp.CallBackListener<BaseEntity<List<City>>>() {
            @Override
            public void onSuccess(BaseEntity<List<City>> response) throws Exception {
                List<City> data = response.getData();
                // A null data list is ignored by setData, leaving the province list empty.
                mProvinceAdapter.setData(data);
            }

            @Override
            public void onFail(Throwable t, String msg) {

            }
        });
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_set_location_title);
        mTitleView.setMiddleTextView("选择省份", -1);
        // In the city step the arrow returns to provinces; in the province step it saves the
        // selection and closes.
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                if (mIsCity) {
                    mIsCity = !mIsCity;
                    mProvinceLayout.setVisibility(View.VISIBLE);
                    mCityLayout.setVisibility(View.GONE);
                } else {
                    // This path only stores the selection; unlike a city tap, it posts no event.
                    Utils.setLocationCity(SetLocationActivity.this, mSelectedCity);
                    finish();
                }
            }
        });

        mProvinceView = findViewById(R.id.activity_set_location_province);
        mCityView = findViewById(R.id.activity_set_location_city);
        mProvinceAdapter = new CityAdapter(this);
        mCityAdapter = new CityAdapter(this);
        mProvinceView.setAdapter(mProvinceAdapter);
        mCityView.setAdapter(mCityAdapter);
        mProvinceView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCityView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mProvinceLayout = findViewById(R.id.activity_set_location_province_layout);
        mCityLayout = findViewById(R.id.activity_set_location_city_layout);
        mProvinceLayout.setVisibility(View.VISIBLE);
        mCityLayout.setVisibility(View.GONE);

        mCityHead = findViewById(R.id.activity_set_location_city_head);

        mTvSelected = findViewById(R.id.activity_set_location_selected);

        mTvSelected.setText(mSelectedCity.getName());

    }

    /**
     * The back key steps from cities to provinces; on the province step it closes without saving
     * or posting.
     */
    @Override
    public void onBackPressed() {
        if (mIsCity) {
            mIsCity = !mIsCity;
            mProvinceLayout.setVisibility(View.VISIBLE);
            mCityLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One adapter class backs both lists; the outer mIsCity flag, not the adapter instance,
     * decides what a row tap means.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<City> mData = new ArrayList<>();

        private Context mContext;

        public CityAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Copies the items into its own list and redraws all rows; a null argument changes
         * nothing.
         */
        public void setData(List<City> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a padded vertical layout holding the name text and a 0.5dp divider, in
            // that order, which CityViewHolder relies on.
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rootView = new LinearLayout(mContext);
            rootView.setLayoutParams(params);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setPadding(padding, padding, padding, padding);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(mContext.getResources().getColor(R.color.font_black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 0.5f));
            TextView line = new TextView(mContext);
            line.setBackgroundColor(mContext.getResources().getColor(R.color.line_light));
            rootView.addView(textView, textParams);
            rootView.addView(line, lineParams);


            return new CityViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder creates only CityViewHolder, so this cast holds.
            CityViewHolder viewHolder = (CityViewHolder) holder;
            final City data = mData.get(position);
            String str = data.getName();
            viewHolder.tvText.setText(str);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A province tap opens its cities; a city tap is the choice.
                    if (!mIsCity) {
                        // Set before the city list is filled, so the next tap on any row is
                        // treated as a city choice.
                        mIsCity = true;
                        mCityHead.setText(str);
                        mCityAdapter.setData(data.getCities());
                        mProvinceLayout.setVisibility(View.GONE);
                        mCityLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Only the id and name are copied into the existing object; any other
                        // fields it holds keep their old values.
                        mSelectedCity.setId(data.getId());
                        mSelectedCity.setName(data.getName());

                        EventMessage message = new EventMessage();
                        // Receivers tell this event apart by its numeric id rather than by a
                        // string tag.
                        message.setId(8947848);
                        message.setObj(mSelectedCity);

                        EventBusUtils.post(message);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // mData is created with the adapter and never reassigned, so the zero branch is not
            // reached.
            return mData != null ? mData.size() : 0;
        }

        class CityViewHolder extends BaseViewHolder {
            TextView tvText;

            public CityViewHolder(@NonNull View itemView) {
                super(itemView);
                ViewGroup viewGroup = (ViewGroup) itemView;
                // Child 0 is the name TextView added first in onCreateViewHolder.
                tvText = (TextView) viewGroup.getChildAt(0);
            }
        }
    }
}
