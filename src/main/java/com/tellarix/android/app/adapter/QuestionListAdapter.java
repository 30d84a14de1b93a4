/*
 * Shows a list of questions, each row with a title, an optional car series, the author, read and
 * comment counts, a time and an unread badge. Data enters through the two setData overloads, which
 * replace or append to the single list that onBindViewHolder reads by position. The isFlag value
 * chosen at construction decides for every row whether the textLine divider shows. A tap on a row
 * hands its QuestionItem to the listener set through setmOnItemClickListener.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.customImageView.CenterImageSpan;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter {

    private List<QuestionItem> mData;
    private Context mContext;
    /**
     * Fixed at construction; it makes textLine visible in every row when true and gone when false.
     */
    private boolean isFlag;
    private DDBOnItemClickListener<QuestionItem> mOnItemClickListener;

    public QuestionListAdapter(Context mContext, boolean isFlag) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        this.isFlag = isFlag;
    }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them.
     */
    public void setData(List<QuestionItem> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * isFresh true replaces the list, as for a first page or a refresh, and false appends to it,
     * as for a following page. A null list changes nothing and skips the redraw.
     */
    public void setData(List<QuestionItem> dataList, boolean isFresh) {
        if (dataList != null) {
            if (isFresh) {
                mData.clear();
                mData.addAll(dataList);
            } else {
                mData.addAll(dataList);
            }
            notifyDataSetChanged();
        }
    }

    public List<QuestionItem> getData() {
        return mData;
    }

    /**
     * Empties the list without calling notifyDataSetChanged, unlike setData.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionListViewHolder vh = (QuestionListViewHolder) holder;
        final QuestionItem itemBean = mData.get(position);

        String title = itemBean.getTitle();

        List<String> imgList = itemBean.getImgList();
        if (imgList != null && imgList.size() != 0) {
            // When the question has images the title gets an icon. Two spaces are prepended, and
            // the first one is covered by a CenterImageSpan of a 70 by 60 pixel drawable. The
            // second space keeps a gap before the text.
            String name = "  " + title;
            SpannableString ss = new SpannableString(name);
            Drawable imgDrawable = mContext.getResources().getDrawable(R.mipmap.ic_list_pic_blue);
            imgDrawable.setBounds(0, 0, 70, 60);
            CenterImageSpan span1 = new CenterImageSpan(imgDrawable);
            ss.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.tvTitle.setText(ss);
        } else {
            vh.tvTitle.setText(title);
        }

        String tag = itemBean.getCarSeriesName();
        // With no car series name, both the name and the separator line before it are hidden;
        // otherwise both show with the name filled in.
        if (TextUtils.isEmpty(tag)) {
            vh.tvLine.setVisibility(View.GONE);
            vh.tvCarName.setVisibility(View.GONE);
        } else {
            vh.tvLine.setVisibility(View.VISIBLE);
            vh.tvCarName.setVisibility(View.VISIBLE);
            vh.tvCarName.setText(tag);
        }
        vh.tvAuthor.setText(itemBean.getAuthorName());
        vh.tvReadCount.setText(itemBean.getReadCount());
        vh.tvCommentCount.setText(itemBean.getCommentCount());

        String showTime = DateUtils.parseDateToShowTime(itemBean.getTime());
        if (isFlag){
            vh.textLine.setVisibility(View.VISIBLE);
        }else{
            vh.textLine.setVisibility(View.GONE);
        }
        // When DateUtils returns an empty display string, the raw time string is shown instead.
        if (TextUtils.isEmpty(showTime)) {
            vh.tvTime.setText(itemBean.getTime());
        } else {
            vh.tvTime.setText(showTime);
        }

        String unReadCount = itemBean.getUnReadCount();
        // The badge is hidden for an empty count or the string "0", so a zero count never appears
        // as a badge.
        if (TextUtils.isEmpty(unReadCount) || TextUtils.equals(unReadCount, "0")) {
            vh.tvUnRead.setVisibility(View.GONE);
        } else {
            vh.tvUnRead.setVisibility(View.VISIBLE);
            vh.tvUnRead.setText(itemBean.getUnReadCount());
        }

        // The item is captured per bind, so a recycled holder's listener reports the item most
        // recently bound to it.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(itemBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class QuestionListViewHolder extends BaseViewHolder {
        /**
         * tvTag and tvTagLine are looked up here but not set anywhere in onBindViewHolder.
         */
        TextView tvTitle, tvTag, tvTagLine, tvCarName, tvLine, tvAuthor, tvTime, tvReadCount, tvCommentCount, tvUnRead,textLine;

        public QuestionListViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.item_question_list_title);
            tvTag = (TextView) itemView.findViewById(R.id.item_question_list_tag);
            tvTagLine = (TextView) itemView.findViewById(R.id.item_question_list_tag_line);
            tvCarName = (TextView) itemView.findViewById(R.id.item_question_list_car);
            tvLine = (TextView) itemView.findViewById(R.id.item_question_list_car_line);
            tvAuthor = (TextView) itemView.findViewById(R.id.item_question_list_author);
            tvTime = (TextView) itemView.findViewById(R.id.item_question_list_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_question_list_read_count);
            tvCommentCount = (TextView) itemView.findViewById(R.id.item_question_list_comment_count);
            tvUnRead = (TextView) itemView.findViewById(R.id.item_question_list_reply_count);
            textLine = (TextView) itemView.findViewById(R.id.textLine);
        }
    }

    public void setmOnItemClickListener(DDBOnItemClickListener<QuestionItem> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
