/*
 * Popup that lists the car series of one brand. show clears the old list, sets the title to the
 * brand name and starts a request. The popup is attached to the screen only in the success
 * callback, so a failed request never shows it. When type is true, series with product status 2 or
 * 3 are dropped before display. dismiss cancels any pending request before closing.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CarSeriesAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @desc 车系选择popupwindow
 */
public class CarSeriesPopupwindow {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private LinearLayout mRootLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private FrameLayout mDismissLayout;
    private CarSeriesAdapter mAdapter;
    private Brand mBrand;
    /**
     * Holds the latest request so dismiss can cancel it.
     */
    private BaseHttp mRequest;// 请求
    private Call call;
    private String urlHot;
    /**
     * When true, series with product status 2 or 3 are filtered out of the result.
     */
    private boolean type;

    public CarSeriesPopupwindow(Context context, boolean type) {
        mContext = context;
        this.type = type;
        initView();

    }

    private void initView() {
        mRootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_carseries_popupwindow, null);
        mDismissLayout = (FrameLayout) mRootLayout.findViewById(R.id.view_carseries_popupwindow_dismiss);
        mTvTitle = (TextView) mRootLayout.findViewById(R.id.view_carseries_popupwindow_title);
        mRecyclerView = (RecyclerView) mRootLayout.findViewById(R.id.view_carseries_popupwindow_recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CarSeriesAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        //设置实例化
        mPopupWindow = new PopupWindow(mRootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mDismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * A null brand does nothing, so the previous content and state stay as they were.
     */
    public void show(Brand data) {
        if (data != null) {
            // Old rows are cleared at once, so stale series never appear while the new request
            // runs.
            mAdapter.clearData();
            mBrand = data;
            String name = mBrand.getName();
            // An empty name keeps whatever title was set before.
            if (!TextUtils.isEmpty(name)) {
                mTvTitle.setText(name);
            }

            loadData(data);

        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Cancelling first stops a late response from showing the popup again after it is
            // dismissed.
            cancelRequest();
            mPopupWindow.dismiss();
        }
    }

    /**
     * 请求品牌下的车系数据
     */
    private void loadData(final Brand brand) {


        Map<String, String> map = new HashMap<>();
        // The brand id is sent as the request parameter "ppid".
        map.put("ppid", String.valueOf(brand.getId()));
        mRequest = new BaseHttp<>(ServiceGenerator.createService().getCarSeriesByBranId(map),
                new BaseHttp.CallBackListener<BaseEntity<Brand>>() {
                    @Override
                    public void onSuccess(BaseEntity<Brand> data) {
                        List<CarSeries> list = data.getData().getCarSeriesList();
                        // A null series list ends the callback before the popup is shown.
                        if (list == null) {
                            return;
                        }
                        // Removal goes through the Iterator, because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException.
                        Iterator<CarSeries> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            CarSeries next = iterator.next();
                            // Each series is tagged with its brand id and name, whether it is kept
                            // or removed.
                            next.setBrandId(brand.getId());
                            next.setBrandName(brand.getName());
                            if (type) {
                                int productStatus = next.getProductStatus();
                                if (productStatus == 2 || productStatus == 3) {
                                    iterator.remove();
                                }
                            }
                        }

                        // The popup is shown before the adapter receives the filtered list. It is
                        // anchored on the activity's decor view with right gravity.
                        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
                        mAdapter.setDataAndNotify(list, 8, true);
                    }

                    // Failures are ignored, so the popup stays hidden.
                    @Override
                    public void onFail(Throwable e, String message) {
                    }
                });

    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        if (mRequest != null) {
            mRequest.cancelTask();
        }
    }

    /**
     * Clicks are handled by the adapter itself, so this can be called any time after construction.
     */
    public void setOnItemClickListener(DDBOnItemClickListener listener) {

        mAdapter.setOnItemClickListener(listener);
    }
}
