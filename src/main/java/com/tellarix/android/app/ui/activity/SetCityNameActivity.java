/*
 * Lets the user pick a province, then one of its cities, from a list fetched over the network, and
 * reports the choice to other components by posting an event message. One screen holds two lists,
 * each backed by its own instance of the inner adapter. mIsCity records which list is showing and
 * is read by the title's back arrow, the back key and every row click. onCreate must run initView
 * before loadData, because the network callback fills the province adapter that initView creates.
 * mSelectedCity starts from Utils.getLocationCity and is replaced by row taps before it is posted.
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

public class SetCityNameActivity extends BaseActivity {

    private TitleView mTitleView;

    private RecyclerView mProvinceView;
    private RecyclerView mCityView;
    private CityAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;

    private LinearLayout mProvinceLayout;
    private LinearLayout mCityLayout;

    /**
     * False while the province list is shown and true while the city list is; each transition
     * flips it, so it must stay in step with which layout is visible.
     */
    private boolean mIsCity = false;
    /**
     * Holds the cities of the province last opened, the same list handed to the city adapter.
     */
    private List<City> mCityList = null;

    private TextView mCityHead;

    private TextView mTvSelected;

    /**
     * The value that the back arrow and city taps post; the empty City set here is replaced in
     * onCreate.
     */
    private City mSelectedCity = new City();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        // Read before initView so that the selected-name label can show the stored city as soon as
        // the views exist.
        mSelectedCity = Utils.getLocationCity(this);
        initView();
        loadData();
    }


    /**
     * Fetches the whole province tree in one request; each City in the response carries its own
     * cities list, which row clicks read later without another request.
     */
    private void loadData() {
        new BaseHttp<>(ServiceGenerator.createService().getCityList(), new BaseHttp.CallBackListener<BaseEntity<List<City>>>() {
            @Override
            public void onSuccess(BaseEntity<List<City>> response) throws Exception {
                List<City> data = response.getData();
                // setData ignores a null list, so a response with no data leaves the province list
                // empty.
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
        // In the city step the arrow goes back to provinces instead of leaving, as onBackPressed
        // does; in the province step it posts the current selection, even if the user never tapped
        // a row, and closes.
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                if (mIsCity) {
                    mIsCity = !mIsCity;
                    mProvinceLayout.setVisibility(View.VISIBLE);
                    mCityLayout.setVisibility(View.GONE);
                } else {
                    EventBusUtils.post(new EventMessage("webView", mSelectedCity));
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
        // Opens on the province step, matching mIsCity starting as false.
        mProvinceLayout.setVisibility(View.VISIBLE);
        mCityLayout.setVisibility(View.GONE);

        mCityHead = findViewById(R.id.activity_set_location_city_head);

        mTvSelected = findViewById(R.id.activity_set_location_selected);

        mTvSelected.setText(mSelectedCity.getName());

    }

    /**
     * The back key only steps from cities back to provinces; on the province step it closes the
     * screen without posting anything, unlike the title's back arrow.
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
     * Serves both lists; what a click does depends on the outer mIsCity flag, not on which adapter
     * owns the row.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<City> mData = new ArrayList<>();

        private Context mContext;

        public CityAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Copies the items into its own list, so later changes to the caller's list reach the rows
         * only after another setData call.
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
            // Rows are built in code as a vertical layout whose first child is the name text and
            // whose second is a 0.5dp divider; CityViewHolder depends on that child order.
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
            // The cast holds because onCreateViewHolder only ever returns CityViewHolder.
            CityViewHolder viewHolder = (CityViewHolder) holder;
            final City data = mData.get(position);
            final String str = data.getName();
            viewHolder.tvText.setText(str);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In the city step every tap is final: the tapped city becomes the result, is
                    // posted, and the screen closes.
                    if (mIsCity){
                        mSelectedCity = data;
                       EventMessage message = new EventMessage("webView", mSelectedCity);
                        EventBusUtils.post(message );
                        finish();
                        return;
                    }

                    // A province with a null or empty city list is itself the choice: its name is
                    // shown and it becomes mSelectedCity, but the screen stays on the province
                    // step until the back arrow posts it.
                    if (data.getCities() == null || data.getCities().size() == 0) {
                        String name = data.getName();
                        mTvSelected.setText(name);
                        mSelectedCity = data;


                        return;
                    }
                    // Otherwise the screen moves to the city step: the header shows the province
                    // name, the city adapter receives its cities and the title changes.
                    mCityHead.setText(str);
                    mIsCity = !mIsCity;
                    mCityList = data.getCities();
                    mCityAdapter.setData(mCityList);

                    mProvinceLayout.setVisibility(View.GONE);
                    mCityLayout.setVisibility(View.VISIBLE);
                    mTitleView.setMiddleTextView("选择城市",-1);

                }
            });
        }

        @Override
        public int getItemCount() {
            // mData is set at construction and only cleared or refilled, so the null branch is not
            // taken.
            return mData != null ? mData.size() : 0;
        }

        class CityViewHolder extends BaseViewHolder {
            TextView tvText;

            public CityViewHolder(@NonNull View itemView) {
                super(itemView);
                ViewGroup viewGroup = (ViewGroup) itemView;
                // Index 0 is the name TextView, the first child added in onCreateViewHolder.
                tvText = (TextView) viewGroup.getChildAt(0);
            }
        }
    }
}
