/*
 * Lists timed items, each row showing a rounded image and a status label built from the item's
 * start and end time strings. setData fills the list without notifying, so the caller must call a
 * notify method afterwards. onBindViewHolder compares both times with the current clock. A row
 * whose end is still ahead gets a CountDownTimer that rewrites the label once a second and
 * switches it to the ended style when it finishes. Each timer is kept on its holder and in a map,
 * so cancelAllTimers can stop all of them, and tapping a row opens WebViewActivity with the item's
 * link and a share detail built from it.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ActionEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ActionEntity> mData;
    /**
     * Keyed by the time view's hashCode, so a recycled holder overwrites its own earlier entry
     * instead of adding one; entries are cancelled by cancelAllTimers but never removed.
     */
    private SparseArray<CountDownTimer> mCountDownTimer; // 存储timer对象
    private static final int TYPE_ACTION_INIT = 0; //未开始
    private static final int TYPE_ACTION_STARTING = 1; //开始中
    private static final int TYPE_ACTION_END = 2; //结束

    public ActionAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mCountDownTimer = new SparseArray<>();
    }

    /**
     * With isRefresh false the new items are appended after the existing ones; a null list leaves
     * the data unchanged. No notify call is made here.
     */
    public void setData(List<ActionEntity> dataList, boolean isRefresh) {
        if (dataList != null) {
            if (isRefresh) {
                mData.clear();
            }
            mData.addAll(dataList);
        }
    }

    /**
     * Returns the item count, which is also the index the next appended item will take.
     */
    public int getLastPostion() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_action, parent, false);
        return new ActionViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ActionViewHolder viewHolder=(ActionViewHolder) holder;
        final ActionEntity entity = mData.get(position);
        ImageLoaderUtil.loadRoundImage(mContext,entity.getImgUrl(),viewHolder.ivImg,3);
        // Holders are recycled, so without this cancel the previous row's timer would keep
        // writing its countdown into this row's time view, whichever branch this row takes.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        //开始时间未到时才显示状态
        if ((DateUtils.stringToDate(entity.getStartTime(), DateUtils.DATE_TIME_FORMAT).getTime() - System.currentTimeMillis()) >= 0 ) {
            // Reached only when the start time is now or later; the time left until the end
            // decides between the running and ended styles.
            final long endTime = DateUtils.stringToDate(entity.getEndTime(), DateUtils.DATE_TIME_FORMAT).getTime();
            long countTime = endTime - System.currentTimeMillis();
            if (countTime > 0) {
                //活动进行中
                changeStatus(viewHolder.tvTime, TYPE_ACTION_STARTING);
                // Ticks every 1000 ms over the remaining span; onTick receives the milliseconds
                // left, which stampToDate turns into whole days.
                viewHolder.countDownTimer = new CountDownTimer(countTime, 1000) {

                    @Override
                    public void onTick(long l) {
                        ActionViewHolder viewHolder= (ActionViewHolder) holder;
                        viewHolder.tvTime.setText(stampToDate(l)+"");
                    }

                    @Override
                    public void onFinish() {
                        viewHolder.tvTime.setText("已结束");
                        changeStatus(viewHolder.tvTime, TYPE_ACTION_END);
                    }
                }.start();

                // Registered so cancelAllTimers can also reach timers of holders that are no
                // longer on screen.
                mCountDownTimer.put(viewHolder.tvTime.hashCode(), viewHolder.countDownTimer);
            } else {
                //活动已结束
                changeStatus(viewHolder.tvTime, TYPE_ACTION_END);
            }
        }

        // Set again on every bind, capturing this bind's entity, so a recycled row opens the link
        // of the item it now shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedDetail detail=new SharedDetail();
                detail.setUrl(entity.getLinkUrl());
                detail.setImg(entity.getImgUrl());
                detail.setTitle(entity.getName());

                Intent intent=new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url",entity.getLinkUrl());
                intent.putExtra("share",detail);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only restyles the label for the running state and sets no text there, because the timer's
     * onTick writes the remaining days.
     */
    private void changeStatus(TextView tv, int status) {
        switch (status) {
            case TYPE_ACTION_INIT:
                tv.setText("未开始");
                tv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));
                break;

            case TYPE_ACTION_STARTING:
                tv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red2));
                break;

            case TYPE_ACTION_END:
                tv.setText("已结束");
                tv.setTextColor(mContext.getResources().getColor(R.color.font_not_click));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_white));
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /** 将时间戳转为字符串
     */
    public String stampToDate(long s){
        // Spans under one day report 1 rather than 0, and longer spans are floored to whole days:
        // 36 hours (129,600,000 ms) gives 1, 50 hours (180,000,000 ms) gives 2.
        String time = "";
        if (s < 1000 * 60 * 60 * 24) {
            time = "1";
        } else {
            time = String.valueOf(s / (1000*60*60*24));
        }
        return String.valueOf("还剩" + time + "天");
    }

    /**
     * 取消所有的 定时器
     */
    public void cancelAllTimers() {
        if (mCountDownTimer == null) {
            return;
        }
        for (int i = 0, length = mCountDownTimer.size(); i < length; i++) {
            CountDownTimer cdt = mCountDownTimer.get(mCountDownTimer.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    class ActionViewHolder extends BaseViewHolder {
        public ImageView ivImg;
        public TextView tvTime;
        /**
         * The timer currently driving this holder's time view; each bind cancels it before a new
         * one may replace it.
         */
        public CountDownTimer countDownTimer;

        public ActionViewHolder(View itemView){
            super(itemView);
            ivImg=(ImageView) itemView.findViewById(R.id.item_action_img);
            tvTime=(TextView) itemView.findViewById(R.id.item_action_time);
        }

    }
}
