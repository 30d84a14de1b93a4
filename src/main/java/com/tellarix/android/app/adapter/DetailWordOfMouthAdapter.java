/*
 * Shows word-of-mouth ratings, one row per tag with its name, text, score label and five score
 * images. Data arrives through either setData method; both redraw the whole list and ignore null.
 * The score images are set by Utils.setMouthYellowScoreImg from the tag's score.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.WordMouthDetailEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetailWordOfMouthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<WordMouthDetailEntity.TagInfoBean> mData = new ArrayList<>();

    public DetailWordOfMouthAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all rows with the given tags.
     */
    public void setData(List<WordMouthDetailEntity.TagInfoBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * With isNew true the rows are replaced, as in the one-argument setData. With false the new
     * tags are appended after the current ones, so 10 rows plus 5 tags give 15 rows.
     */
    public void setData(List<WordMouthDetailEntity.TagInfoBean> data, boolean isNew) {
        if (data != null) {
            if (isNew) {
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_word_of_mouth, parent, false);
        HotCarViewHolder vh = new HotCarViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder hotCarViewHolder = (HotCarViewHolder) holder;
        WordMouthDetailEntity.TagInfoBean data = mData.get(position);
        hotCarViewHolder.tvName.setText(data.getName());
        hotCarViewHolder.Content.setText(data.getContent());
        // The label is the score followed by 分.
        hotCarViewHolder.syntheticalScore.setText(data.getScore() + "分");
        // Passes the score and the five images in order, from one to five.
        Utils.setMouthYellowScoreImg(data.getScore(), hotCarViewHolder.scoreImgOne, hotCarViewHolder.scoreImgTwo, hotCarViewHolder.scoreImgThree,
                hotCarViewHolder.scoreImgFour, hotCarViewHolder.scoreImgFive);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds the views of one tag row, looked up once when the row is created.
     */
    class HotCarViewHolder extends BaseViewHolder {
        TextView tvName;
        TextView Content;
        ImageView scoreImgOne, scoreImgTwo, scoreImgThree, scoreImgFour, scoreImgFive;
        TextView syntheticalScore;
        LinearLayout linear;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_detail_word_of_mouth_style_name);
            Content = (TextView) itemView.findViewById(R.id.item_over_view_word_mouth_content);

            scoreImgOne = (ImageView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_one);
            scoreImgTwo = (ImageView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_two);
            scoreImgThree = (ImageView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_three);
            scoreImgFour = (ImageView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_four);
            scoreImgFive = (ImageView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_five);
            syntheticalScore = (TextView) itemView.findViewById(R.id.layout_over_view_more_word_of_mouth_synthetical_score);
            linear = (LinearLayout) itemView.findViewById(R.id.linear_layout_detail_word_of_mouth);

        }
    }

}
