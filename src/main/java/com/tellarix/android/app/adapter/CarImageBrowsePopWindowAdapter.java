/*
 * Lists text labels in a RecyclerView popup and highlights one of them in bold white, drawing the
 * rest in normal grey. The constructor's int argument is used as the row position highlighted at
 * first. A tap moves the highlight to the tapped row, passes the row's text to onItemClickListener
 * and redraws every row.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarImageBrowsePopWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> hashMapList;
    private CarImageBrowsePopWindowAdapter.onItemClickListener mOnItemClickListener;
  /**
   * Position of the last tapped row, or -1 before any tap.
   */
  private   int  mCheccPosition= -1;
    /**
     * Used as a row position, not as a kind of list: the row whose index equals this value is
     * highlighted, so the constructor argument picks the first highlighted row.
     */
    private  int type = 0;



    public CarImageBrowsePopWindowAdapter(Context context,int type) {
        this.mContext = context;
        this.type=type;
        hashMapList=new ArrayList<>();
    }

    /**
     * hashMapList is created in the constructor and never set to null, so the rows are always
     * replaced here and the highlight positions are kept.
     */
    public void setDate(List<String> hashMaps) {
        if (hashMapList != null) {
            hashMapList.clear();
            hashMapList.addAll(hashMaps);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_image_browse_pop, parent, false);
        return new HotBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HotBrandViewHolder brandViewHolder = ((HotBrandViewHolder) holder);
        final String name = hashMapList.get(position);
        brandViewHolder.text.setText(name);
        // A row is highlighted if it matches either the tapped position or type. Before any tap,
        // only type counts. Example: built with type 2, row 2 is bold; tapping row 0 sets both
        // values to 0, so only row 0 stays bold.
        if (position==mCheccPosition||type==position){
            brandViewHolder.text.setTextColor(mContext.getResources().getColor(R.color.white));
            brandViewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            brandViewHolder.text.setTextColor(mContext.getResources().getColor(R.color._FF949495));
            brandViewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        brandViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set to the tapped row so that the first highlighted row loses
                // its highlight.
                mCheccPosition = position;
                type=position;
                mOnItemClickListener.onItemClick(name);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != hashMapList ? hashMapList.size() : 0;
    }


    class HotBrandViewHolder extends BaseViewHolder {
        TextView text;

        public HotBrandViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.content_text);
        }
    }


    public interface onItemClickListener {
        void onItemClick(String name);
    }

    public void setOnItemClickListener(CarImageBrowsePopWindowAdapter.onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
