/*
 * Lists question rows, each built from an AskItem and the QuestionItem nested inside it. The row
 * shows the ask content as its title and the question's title, author, counts and time. A
 * car-series label appears only when the question has a car series name. A tap hands the
 * QuestionItem to a listener registered through setmOnItemClickListener. setData only changes the
 * list, so callers must notify the adapter themselves.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.AskItem;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AskAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Created in the constructor and never reassigned.
     */
    private List<AskItem> mData;

    /**
     * Null until set; taps are ignored until then.
     */
    private DDBOnItemClickListener<QuestionItem> mOnItemClickListener;

    public AskAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Clears first when isSetData is true and then appends; a null list changes nothing. No notify
     * is sent.
     */
    public void setData(List<AskItem> list, boolean isSetData) {
        if (list != null) {
            if (isSetData) {
                this.mData.clear();
            }
            this.mData.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one view type, so every row uses the same layout, inflated without a parent.
        AskListViewHolder askListViewHolder = new AskListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ask_list, null));
        return askListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AskListViewHolder askListViewHolder = (AskListViewHolder) viewHolder;
        AskItem askItem = mData.get(i);
        // Must not be null: every field below except the title is read from it.
        final QuestionItem item = askItem.getQuestionItem();
        askListViewHolder.tvTitle.setText(askItem.getContent());
        // The car name and its separator line are hidden or shown together, so no separator is
        // left without a name.
        if (TextUtils.isEmpty(item.getCarSeriesName())) {
            askListViewHolder.tvLine.setVisibility(View.GONE);
            askListViewHolder.tvCarName.setVisibility(View.GONE);
        } else {
            askListViewHolder.tvLine.setVisibility(View.VISIBLE);
            askListViewHolder.tvCarName.setVisibility(View.VISIBLE);
            askListViewHolder.tvCarName.setText(item.getCarSeriesName());
        }
        askListViewHolder.tvContent.setText(item.getTitle());
        askListViewHolder.tvAuthor.setText(item.getAuthorName());
        askListViewHolder.tvReadCount.setText(item.getReadCount());
        askListViewHolder.tvCommentCount.setText(item.getCommentCount());
        // fall back to the raw time when it cannot be formatted
        String showTime = DateUtils.parseDateToShowTime(item.getTime());
        if (TextUtils.isEmpty(showTime)) {
            askListViewHolder.tvTime.setText(item.getTime());
        } else {
            askListViewHolder.tvTime.setText(showTime);
        }

        // The item is final for capture. The listener field is read at tap time, so one set after
        // binding still receives clicks.
        askListViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Resolves each row's text views once at creation.
     */
    class AskListViewHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tvCarName;
        TextView tvContent;
        TextView tvLine;
        TextView tvAuthor;
        TextView tvTime;
        TextView tvReadCount;
        TextView tvCommentCount;

        public AskListViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.item_ask_list_title);
            tvCarName = (TextView) itemView.findViewById(R.id.item_ask_list_car);
            tvContent = (TextView) itemView.findViewById(R.id.item_ask_list_reply);
            tvLine = (TextView) itemView.findViewById(R.id.item_ask_list_car_line);
            tvAuthor = (TextView) itemView.findViewById(R.id.item_ask_list_author);
            tvTime = (TextView) itemView.findViewById(R.id.item_ask_list_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_ask_list_read_count);
            tvCommentCount = (TextView) itemView.findViewById(R.id.item_ask_list_comment_count);

        }
    }

    /**
     * Can be set or replaced at any time and takes effect on the next tap, because clicks read the
     * field when they happen.
     */
    public void setmOnItemClickListener(DDBOnItemClickListener<QuestionItem> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
