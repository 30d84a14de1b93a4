/*
 * Builds a guide screen with a select button, a horizontal city-policy list, a four-column
 * function grid and a question list. All three lists are filled from one home-page request made in
 * loadData. The select button posts an EventBus message with id 12303291. Clicking a question
 * records an analytics event and opens its detail screen, and the "more" button opens the full
 * question list. onCreateView runs setup in a fixed order: set the layout, look up the views and
 * attach adapters, then request data.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CityPolicyAdapter;
import com.tellarix.android.app.adapter.FunctionAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.WhiteSelectCarPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.UMengUtils;

public class SelectCarGuideFragment extends BaseFragment implements View.OnClickListener {

    private TextView mBtnToSelect;
    private RecyclerView mCityRecyclerView;
    private RecyclerView mFunctionRecyclerView;
    private QuestionRecyclerView mQuestionReyclcerView;
    private Activity mActivity;
    private FunctionAdapter mFunctionAdapter;
    private CityPolicyAdapter mCityPolicyAdapter;
    private TextView mBtnMoreQuestion;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // setContentView runs before initView, whose findViewById lookups expect the layout to be
        // in place.
        super.onCreateView(savedInstanceState);
        mActivity = getActivity();

        setContentView(R.layout.fragment_select_car_guide);
        initView();
        // Requested after initView, so the adapters exist when the response arrives.
        loadData();
    }

    private void initView() {
        mBtnToSelect = (TextView) findViewById(R.id.fragment_select_car_guide_toselect);
        mCityRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_car_guide_city);
        mFunctionRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_car_guide_function);
        mQuestionReyclcerView = (QuestionRecyclerView) findViewById(R.id.fragment_select_car_guide_question);

        mFunctionAdapter = new FunctionAdapter(mActivity);
        mFunctionRecyclerView.setAdapter(mFunctionAdapter);
        // The function grid lays out four items per row.
        mFunctionRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

        // City policies scroll horizontally in one row.
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mCityRecyclerView.addItemDecoration(new DDBDividerItemDecoration(
                mActivity, 0,
                mActivity.getResources().getDimensionPixelOffset(R.dimen.whole_spacing),
                R.color.white));
        mCityPolicyAdapter = new CityPolicyAdapter(mActivity);
        mCityRecyclerView.setAdapter(mCityPolicyAdapter);

        // All three lists have a fixed size and nested scrolling turned off, so they don't drive
        // nested scrolling of the screen.
        mCityRecyclerView.setHasFixedSize(true);
        mCityRecyclerView.setNestedScrollingEnabled(false);
        mFunctionRecyclerView.setHasFixedSize(true);
        mFunctionRecyclerView.setNestedScrollingEnabled(false);
        mQuestionReyclcerView.setHasFixedSize(true);
        mQuestionReyclcerView.setNestedScrollingEnabled(false);

        //设置监听
        mBtnToSelect.setOnClickListener(this);
        mQuestionReyclcerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {
            @Override
            public void OnItemClick(QuestionItem questionItem) {
                // The analytics event is recorded before the detail screen opens. The question id
                // travels under INTENT_QUESTION_ID_KEY.
                UMengUtils.onEvent(mActivity, UMengConfig.UMENG_WHITE_CAR, "小白选车问答");
                Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
                intent.putExtra("INTENT_QUESTION_ID_KEY", questionItem.getId());
                mActivity.startActivity(intent);
            }
        });
        mBtnMoreQuestion = (TextView) findViewById(R.id.fragment_select_car_guide_question_more);
        mBtnMoreQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, QuestionListActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }


    private void loadData() {
        new BaseHttp<>(ServiceGenerator.createService().getWhiteHomePage(),
                new BaseHttp.CallBackListener<BaseEntity<WhiteSelectCarPage>>() {
                    @Override
                    public void onSuccess(BaseEntity<WhiteSelectCarPage> baseEntity) throws Exception {
                        WhiteSelectCarPage data = baseEntity.getData();
                        // Updates run only when the question list and both adapters exist. When
                        // they do, all three are filled from the same response.
                        if (mQuestionReyclcerView != null && mFunctionAdapter != null && mCityPolicyAdapter != null) {
                            mQuestionReyclcerView.setData(data.getQuestionItemList());
                            mFunctionAdapter.setData(data.getFunctionEntryList());
                            mCityPolicyAdapter.setData(data.getCityPolicyList());
                        }
                    }

                    @Override
                    public void onFail(Throwable e, String retrofitMsg) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the select button is handled. It posts an EventMessage with id 12303291 for any
        // registered subscriber.
        if (v.getId() == R.id.fragment_select_car_guide_toselect) {
            //发送选车事件
            EventBusUtils.post(new EventMessage(12303291));
        }
    }
}
