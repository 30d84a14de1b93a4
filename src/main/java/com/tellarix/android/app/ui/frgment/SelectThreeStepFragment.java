/*
 * Lists the car series stored on CarSelectionActivity, and each row either opens AddCarActivity to
 * pick a config or passes a config picked in the row back to the activity. Tapping a row's select
 * button stores that row's series and position in fields. A later EventMessage on the bus carries
 * the chosen CarConfig, which gets that series' data and is written into the same adapter row. The
 * fragment joins the event bus when its view is built and leaves it in onDestroy.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ChoicenessAdapter;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.activity.AddCarActivity;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.util.EventBusUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Third step of the car selection flow. It lists the series chosen earlier, opens the car picker
 * for a row's select button, and stores a config picked from a row back on the activity.
 */
public class SelectThreeStepFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ChoicenessAdapter mAdapter;

    /**
     * Stays -1 until a row's select button is used. onMsgReceiver writes the returned config into
     * the row held here.
     */
    private int mSelectPosition = -1;
    private CarSeries mCarseries;

    private CarSelectionActivity mActivity;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.fragment_select_three_step);
        // The host must be a CarSelectionActivity, or this cast throws ClassCastException.
        mActivity = ((CarSelectionActivity) getActivity());
        mRecyclerView = (RecyclerView) findViewById(R.id.fragment_select_three_step_recycler);
        DDBDividerItemDecoration itemDecoration = new DDBDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL, mActivity.getResources().getDimensionPixelOffset(R.dimen.whole_spacing_1_5x), R.color.line_light);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new ChoicenessAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChoicenessAdapter.OnItemClickListener() {
            @Override
            public void onSelectCarconfig(CarSeries carSeries, int position) {
                // These two fields carry the tapped row over to onMsgReceiver. A later tap
                // overwrites them, so only the most recently tapped row receives the next config.
                mCarseries = carSeries;
                mSelectPosition = position;
                Intent intent = new Intent(mActivity, AddCarActivity.class);
                intent.putExtra("type", AddCarActivity.TYPE_SELECTED_ALL);
                intent.putExtra("INTENT_CARSERIES_ID", carSeries.getId());
                // Only the first entry of the activity's series-type list is read, so that list
                // must hold at least one entry when a row is tapped.
                intent.putExtra("mold_name", mActivity.getCarseriesTypeList().get(0).getId());
                mActivity.startActivity(intent);
            }

            @Override
            public void onCalculation(CarConfig config, int position) {
                // The config is stored and saved on the activity before the message is posted.
                mActivity.setCarconfig(config);
                mActivity.saveInfoToLocal();
                EventBusUtils.post(new EventMessage(15658734));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // Only this id is handled, and getObj must hold a CarConfig. mCarseries must already be
        // set by onSelectCarconfig, because its brand, id, name and second image are copied onto
        // the config before the row at mSelectPosition is updated.
        if (msg.getId() == 7829367) {
            CarConfig config = (CarConfig) msg.getObj();
            config.setBrandName(mCarseries.getBrandName());
            config.setCarSeriesId(mCarseries.getId());
            config.setCarSeriesName(mCarseries.getName());
            config.setCarSeriesImg(mCarseries.getImg2());
            mAdapter.updataCarseries(config, mSelectPosition);
        }
    }

    public void refreshPage() {
        // The rows come from whatever series list the activity holds now, such as the one
        // SelectTwoStepFragment's next button stores.
        List<CarSeries> list = mActivity.getCarseriesList();
        mAdapter.setData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreateView, so the bus no longer delivers
        // messages to this destroyed fragment.
        EventBusUtils.unregister(this);
    }
}
