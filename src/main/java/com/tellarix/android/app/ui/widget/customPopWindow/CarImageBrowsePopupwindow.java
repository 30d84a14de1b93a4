/*
 * Two-pane popup for browsing car model images, shown as a drop-down. The left list shows years,
 * and the right list shows the models of the selected year that have pictures. setDate fills both
 * panes and selects the first year. Year clicks from the left adapter go to setYearList, which
 * refills the right pane and its header title. Model clicks, header clicks, the "all pictures"
 * button and dismissal are reported through OnItemClickListener, which must be set before any
 * click.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CarImageBrowsePopWindowAdapter;
import com.tellarix.android.app.adapter.CarImageBrowsePopWindowAdapterNewRight;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CarImageBrowsePopupwindow implements CarImageBrowsePopWindowAdapter.onItemClickListener, SupportPopupWindow.OnItemClickListener, CarImageBrowsePopWindowAdapterNewRight.onItemClickListener {
    private SupportPopupWindow mPopupWindow;
    private RecyclerView leftRecycler;
    private ListView rightRecycler;
    private CarImageBrowsePopWindowAdapter leftCarImageBrowsePopWindowAdapter;
    private CarImageBrowsePopWindowAdapterNewRight carImageBrowsePopWindowAdapterNewRight;
    private View inflate;
    /**
     * Year strings shown in the left pane; setDate keeps adding to this list.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * All models across every year; setYearList filters this list, and onItemClick marks selection
     * flags in it.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modelInfoEntity = new ArrayList<>();
    private Context mContext;
    private TextView title;
    /**
     * The year the right pane currently shows, passed back when the header title is clicked.
     */
    private String yearId;
    private LinearLayout layout_top_dilag_all_image_picture;
    private FrameLayout layout_top_image_popupwindow_dismiss;
    private OnItemClickListener mOnItemClickListener;

    public CarImageBrowsePopupwindow(Context context) {
        mContext = context;
        initView();
    }


    /**
     * Input is appended only when both lists are non-empty, so calling this again adds duplicates
     * rather than replacing the data.
     */
    public void setDate(List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modelInfoEntity, List<String> mData) {
        if (modelInfoEntity != null && modelInfoEntity.size() > 0) {
            if (mData != null && mData.size() > 0) {
                this.modelInfoEntity.addAll(modelInfoEntity);
                this.mData.addAll(mData);
            }
        }
        // Checks the stored lists, not the arguments, so an empty call still re-selects the first
        // stored year if data was loaded earlier.
        if (this.modelInfoEntity.size() > 0) {
            if (this.mData.size() > 0) {
                leftCarImageBrowsePopWindowAdapter.setDate(this.mData);
                setYearList(this.mData.get(0));

            }
        }


    }

    /**
     * 初始化
     */
    private void initView() {

        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_top_image_browse_pop, null);
        leftRecycler = inflate.findViewById(R.id.layout_top_image_pop_left_recycler);
        rightRecycler = inflate.findViewById(R.id.layout_top_image_pop_right_recycler);
        leftRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Inflating against rightRecycler without attaching gives the header ListView layout
        // params, which addHeaderView needs.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_top_image_pop_top_header, rightRecycler, false);
        title = header.findViewById(R.id.top_header_title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.isYearId(yearId);

            }
        });
        layout_top_dilag_all_image_picture = inflate.findViewById(R.id.layout_top_dilag_all_image_picture);
        layout_top_image_popupwindow_dismiss = inflate.findViewById(R.id.layout_top_image_popupwindow_dismiss);
        layout_top_dilag_all_image_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.isAllPicPhoto();

            }
        });
        layout_top_image_popupwindow_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               isDismiss();
            }
        });
        leftCarImageBrowsePopWindowAdapter = new CarImageBrowsePopWindowAdapter(mContext, 0);
        carImageBrowsePopWindowAdapterNewRight = new CarImageBrowsePopWindowAdapterNewRight(mContext, 0);
        // The final true makes the window focusable, so it takes touch and key input while shown.
        mPopupWindow = new SupportPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // The header is added before setAdapter, because older ListView versions throw if a header
        // is added after the adapter is set.
        rightRecycler.addHeaderView(header, null, true);
        rightRecycler.setAdapter(carImageBrowsePopWindowAdapterNewRight);
        rightRecycler.setHeaderDividersEnabled(false);
        rightRecycler.setDividerHeight(0);
        rightRecycler.setDivider(null);
        leftRecycler.setAdapter(leftCarImageBrowsePopWindowAdapter);
        leftCarImageBrowsePopWindowAdapter.setOnItemClickListener(this);
        carImageBrowsePopWindowAdapterNewRight.setOnItemClickListener(this);
        // Lets SupportPopupWindow call back into dismissPopupWindow.
        mPopupWindow.setOnItemClickListener(this);
        mPopupWindow.setOutsideTouchable(true);

    }

    public void show(View view) {
        if (mPopupWindow != null) {
            // The computed offsets are used only on Android 7.0 and above.
            int[] onScreenPos = Utils.calculatePopWindowPos(view, inflate);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // android 7.0以下直接显示在anchor之下
                mPopupWindow.showAsDropDown(view);
            } else {
                // android 7.0及以上按计算出的位置偏移显示
                mPopupWindow.showAsDropDown(view, onScreenPos[0], onScreenPos[1]);
            }
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void isDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // The listener is told only when a showing window was actually closed.
            mOnItemClickListener.isDismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * @param item 选中TypeMode
     */
    @Override
    public void onItemClick(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean item) {

        // Single-selection marking: for example, with model ids A, B, C and B clicked, the flags
        // become false, true, false.
        for (int i = 0; i < modelInfoEntity.size(); i++) {

            if (TextUtils.equals(item.getModel_id(), modelInfoEntity.get(i).getModel_id())) {
                modelInfoEntity.get(i).setFlag(true);
            } else {
                modelInfoEntity.get(i).setFlag(false);
            }
        }
        mOnItemClickListener.isSetDate(item);


    }

    /**
     * Called by the left adapter with the clicked year.
     */
    @Override
    public void onItemClick(String item) {
        setYearList(item);
    }



    private void setYearList(String s) {
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> list = new ArrayList<>();
        // A null or empty year leaves the list empty, so the right pane is cleared.
        if (!TextUtils.equals("", s) && s != null) {
            for (int i = 0; i < modelInfoEntity.size(); i++) {
                // A model is kept only if its year matches and getHas_pic is positive. For
                // example, with year "2020" and models (2020, 3 pics), (2020, 0 pics) and (2019, 5
                // pics), only the first is kept.
                if (TextUtils.equals(s, modelInfoEntity.get(i).getYear()) && modelInfoEntity.get(i).getHas_pic() > 0) {
                    list.add(modelInfoEntity.get(i));
                }
            }

        }
        title.setText("全部" + s + "款");
        yearId = s;
        carImageBrowsePopWindowAdapterNewRight.setDate(list);
    }

    @Override
    public void dismissPopupWindow() {
        // Forwards the window's own dismiss callback without calling dismiss again.
        mOnItemClickListener.isDismiss();
    }

    public interface OnItemClickListener {
        void isDismiss();

        void isAllPicPhoto();

        void isSetDate(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean modeId);

        void isToShowing();

        void isYearId(String year);

    }
}
