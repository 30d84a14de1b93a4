/*
 * First step of the car-selection flow: a price-range slider plus three tag grids (person,
 * purpose, power type) filled from the server. The slider callbacks write the prices straight into
 * the host activity and update the range label. The next button checks that each grid has a
 * selection, copies the selections to the activity, saves them locally and posts a step event.
 * refreshPage restores the slider from the activity and reloads the tags.
 */
package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.MultipleChoiceAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.data.entity.WhiteSelectCarPage;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.widget.customGroupView.PriceSlideLayout;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ToastUtil;

import java.util.List;

public class SelectOneStepFragment extends BaseFragment {

    /**
     * Host activity that holds the prices and tag lists shared with the later steps.
     */
    private CarSelectionActivity mActivity;
    private PriceSlideLayout mPriceLayout;
    private TextView mTvPrice;

    private RecyclerView mTagRecyclerView;
    private RecyclerView mPurposeRecyclerView;
    private RecyclerView mTypeRecyclerView;

    private MultipleChoiceAdapter mTagAdapter;
    private MultipleChoiceAdapter mPurposeAdapter;
    private MultipleChoiceAdapter mTypeAdapter;

    private TextView mBtnNext;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mActivity = (CarSelectionActivity) getActivity();
        setContentView(R.layout.fragment_select_one_step);
        initView();
        loadData();
    }

    private void initView() {
        mPriceLayout = (PriceSlideLayout) findViewById(R.id.fragment_select_one_step_pricelayout);
        mPriceLayout.setOnCursorSlideListener(new PriceSlideLayout.OnCursorSlideListener() {
            // leftMargin is stored as price1 and treated as a price in units of ten thousand; any
            // value of 50 or more is shown as "50+". The smaller value is placed first. Example:
            // cursor1 at 30 with price2 at 10 shows "10~30万"; both at 50 or above shows "50~50+万".
            @Override
            public void onCursor1Slide(int leftMargin) {
                mActivity.setPrice1(leftMargin);
                int price2 = mActivity.getPrice2();

                String formattedPrice1 = String.valueOf(leftMargin);
                String formattedPrice2 = String.valueOf(price2);
                if (leftMargin >= 50) {
                    formattedPrice1 = "50+";
                }
                if (price2 >= 50) {
                    formattedPrice2 = "50+";
                }
                // Checked before the ordering branches, so two high values always show the fixed
                // 50 to 50+ label.
                if (leftMargin >= 50 && price2 >= 50) {
                    mTvPrice.setText("50" + "~" + "50+" + "万");
                } else if (price2 > leftMargin) {
                    mTvPrice.setText(formattedPrice1 + "~" + formattedPrice2 + "万");
                } else {
                    mTvPrice.setText(formattedPrice2 + "~" + formattedPrice1 + "万");
                }
            }

            // Mirrors onCursor1Slide for the second cursor. On a tie such as 20 and 20, the else
            // branch shows "20~20万".
            @Override
            public void onCursor2Slide(int margin) {
                mActivity.setPrice2(margin);
                int price1 = mActivity.getPrice1();

                String formattedPrice1 = String.valueOf(price1);
                String formattedPrice2 = String.valueOf(margin);
                if (price1 >= 50) {
                    formattedPrice1 = "50+";
                }
                if (margin >= 50) {
                    formattedPrice2 = "50+";
                }
                if (price1 >= 50 && margin >= 50) {
                    mTvPrice.setText("50" + "~" + "50+" + "万");
                } else if (price1 > margin) {
                    mTvPrice.setText(formattedPrice2 + "~" + formattedPrice1 + "万");
                } else {
                    mTvPrice.setText(formattedPrice1 + "~" + formattedPrice2 + "万");
                }
            }
        });
        // Assigned after the listener is attached, which is fine because the listener only uses it
        // when a slide happens.
        mTvPrice = (TextView) findViewById(R.id.fragment_select_one_step_price);
        mTagRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_one_step_tag_recycler);
        mPurposeRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_one_step_purpose_recycler);
        mTypeRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_one_step_type_recycler);

        // The column counts (4, 3, 3) must match the span counts given to the matching
        // GridSpacingItemDecoration below.
        mTagRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mPurposeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mTypeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

        mTagRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, mActivity.getResources().getDimensionPixelSize(R.dimen.whole_spacing), false));
        mPurposeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, mActivity.getResources().getDimensionPixelSize(R.dimen.whole_spacing), false));
        mTypeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, mActivity.getResources().getDimensionPixelSize(R.dimen.whole_spacing), false));

        // The grids have fixed size and do not scroll on their own, so scrolling is left to the
        // enclosing layout.
        mTagRecyclerView.setHasFixedSize(true);
        mTagRecyclerView.setNestedScrollingEnabled(false);
        mPurposeRecyclerView.setHasFixedSize(true);
        mPurposeRecyclerView.setNestedScrollingEnabled(false);
        mTypeRecyclerView.setHasFixedSize(true);
        mTypeRecyclerView.setNestedScrollingEnabled(false);

        mTagAdapter = new MultipleChoiceAdapter(mActivity, 2);
        mPurposeAdapter = new MultipleChoiceAdapter(mActivity, 2);
        mTypeAdapter = new MultipleChoiceAdapter(mActivity, 1);

        mTagRecyclerView.setAdapter(mTagAdapter);
        mPurposeRecyclerView.setAdapter(mPurposeAdapter);
        mTypeRecyclerView.setAdapter(mTypeAdapter);

        mBtnNext = (TextView) findViewById(R.id.fragment_select_one_step_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order person, purpose, type; the first empty list shows a toast
                // and stops, so nothing is stored.
                List<MultipleChoiceEntity> personTag = mTagAdapter.getChoiceList();
                List<MultipleChoiceEntity> purposeTag = mPurposeAdapter.getChoiceList();
                List<MultipleChoiceEntity> typeTag = mTypeAdapter.getChoiceList();
                if (personTag.size() == 0) {
                    ToastUtil.show("请选择您的标签");
                    return;
                }
                if (purposeTag.size() == 0) {
                    ToastUtil.show("请选择购车用途标签");
                    return;
                }
                if (typeTag.size() == 0) {
                    ToastUtil.show("请选择动力类型标签");
                    return;
                }
                // The three lists are stored on the activity before saveInfoToLocal is called.
                mActivity.setPersonTagList(personTag);
                mActivity.setPurposeList(purposeTag);
                mActivity.setCarseriesTypeList(typeTag);
                mActivity.saveInfoToLocal();
                // Posted last, only after all three lists have at least one item.
                EventBusUtils.post(new EventMessage(13421772));
            }
        });
    }

    /**
     * Moves the slider back to the prices held by the activity, then fetches the tags again.
     */
    public void refreshPage() {
        int price1 = mActivity.getPrice1();
        int price2 = mActivity.getPrice2();
        mPriceLayout.resetPriceInterval(price1, price2);

        loadData();
    }

    /**
     * Called from onCreateView and refreshPage. Failures are ignored, so the grids keep whatever
     * they showed before; the response data is dereferenced without a null check.
     */
    private void loadData() {
        new BaseHttp<BaseEntity<WhiteSelectCarPage>>(ServiceGenerator.createService().getWhiteUserTag(), new BaseHttp.CallBackListener<BaseEntity<WhiteSelectCarPage>>() {
            @Override
            public void onSuccess(BaseEntity<WhiteSelectCarPage> bean) throws Exception {
                WhiteSelectCarPage data = bean.getData();
                List<MultipleChoiceEntity> personTagList = data.getUserTagList();
                List<MultipleChoiceEntity> purposeTagList = data.getPurposeTagList();
                List<MultipleChoiceEntity> typeTagList = data.getTypeTagList();
                // Type tags arrive with id and text, so these are copied into tagId and tagName
                // and the tag is flagged as a type, giving them the same fields as the other two
                // lists.
                for (MultipleChoiceEntity item : typeTagList) {
                    item.setTagId(item.getId());
                    item.setTagName(item.getText());
                    item.setCarseriesType(true);
                }

                mTagAdapter.setData(personTagList);
                mPurposeAdapter.setData(purposeTagList);
                mTypeAdapter.setData(typeTagList);
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        });
    }
}
