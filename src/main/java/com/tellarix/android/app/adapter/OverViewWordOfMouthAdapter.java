/*
 * Shows word-of-mouth review rows with a title, a score, good and bad texts, the author and
 * avatar, a publish time and five score images. Tapping a row opens WordOfMouthDetailActivity for
 * that review's id. Rows come from mData, which both setData overloads replace or extend before
 * redrawing.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.ui.activity.WordOfMouthDetailActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OverViewWordOfMouthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to load avatars and to start the detail activity.
     */
    private Context mContext;
    private List<ArticleDataBean.ListBean> mData = new ArrayList<>();

    public OverViewWordOfMouthAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows and redraws; a null argument changes nothing.
     */
    public void setData(List<ArticleDataBean.ListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * isRefresh true replaces the rows and false appends to them; both paths redraw, and null is
     * ignored.
     */
    public void setData(List<ArticleDataBean.ListBean> data, boolean isRefresh) {
        if (data != null) {
            if (isRefresh) {
                mData.clear();
                mData.addAll(data);
            } else {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over_view_word_of_mouth, parent, false);
        return new HotCarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder viewHolder = (HotCarViewHolder) holder;
        final ArticleDataBean.ListBean listBean = mData.get(position);
        viewHolder.tvName.setText(listBean.getMouth_title());
        // The score is shown with "分" appended, as returned by getSynthetical_score.
        viewHolder.syntheticalScore.setText(listBean.getSynthetical_score() + "分");
        ArticleDataBean.ListBean.AttrTagDetailBean attr_tag_detail = listBean.getAttr_tag_detail();
        // When the tag detail is missing, both texts are cleared so a recycled row does not show
        // the previous review's good and bad text.
        if (attr_tag_detail != null) {
            viewHolder.advantageContent.setText(attr_tag_detail.getGood());
            viewHolder.shortcomingContent.setText(attr_tag_detail.getBad());
        } else {
            viewHolder.advantageContent.setText("");
            viewHolder.shortcomingContent.setText("");
        }
        viewHolder.name.setText(listBean.getAuthor());
        ImageLoaderUtil.loadCircleImage(mContext, listBean.getAvatar(), viewHolder.ivImg);
        // If the time cannot be turned into a display string, the raw publish_time is shown
        // instead.
        String s = DateUtils.parseDateToShowTime(listBean.getPublish_time());
        if (TextUtils.isEmpty(s)) {
            viewHolder.time.setText(listBean.getPublish_time());
        } else {
            viewHolder.time.setText(s);
        }

        // The score and the five image views are passed to Utils.setMouthScoreImg, which sets the
        // score images.
        Utils.setMouthScoreImg(listBean.getSynthetical_score(), viewHolder.scoreImgOne, viewHolder.scoreImgTwo, viewHolder.scoreImgThree, viewHolder.scoreImgFour, viewHolder.scoreImgFive);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is cast to long so the extra is stored as a long, and the title extra is
                // a fixed label.
                Intent intent = new Intent(mContext, WordOfMouthDetailActivity.class);
                intent.putExtra("typeID", (long) listBean.getWord_mouth_id());
                intent.putExtra("title_name", "口碑");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    class HotCarViewHolder extends BaseViewHolder {

        ImageView ivImg;
        TextView tvName;

        TextView time;
        TextView name;

        ImageView scoreImgOne;
        ImageView scoreImgTwo;
        ImageView scoreImgThree;
        ImageView scoreImgFour;
        ImageView scoreImgFive;
        TextView advantageContent;
        TextView shortcomingContent;
        TextView syntheticalScore;

        public HotCarViewHolder(View view) {
            super(view);

            ivImg = view.findViewById(R.id.item_over_view_word_mouth_photo);
            tvName = view.findViewById(R.id.item_hot_car_name);
            time = view.findViewById(R.id.item_over_view_word_mouth_time);
            name = view.findViewById(R.id.item_over_view_word_mouth_name);

            scoreImgOne = view.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_one);
            scoreImgTwo = view.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_two);
            scoreImgThree = view.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_three);
            scoreImgFour = view.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_four);
            scoreImgFive = view.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_five);
            advantageContent = view.findViewById(R.id.layout_over_view_advantage_content);
            shortcomingContent = view.findViewById(R.id.layout_over_view_shortcoming_content);
            syntheticalScore = view.findViewById(R.id.layout_over_view_more_word_of_mouth_synthetical_score);
        }
    }
}
