/*
 * Runs an editor for a long post made of an ordered list of modules. Position 0 holds a header
 * module with a cover image and caption, and each later position is a text block or an image with
 * an optional caption. Modules are added with addModule. Text typed into the fields is written
 * straight back into the bound module objects through text watchers, so getTitleData and getData
 * read the current content without a separate save step. Image picking goes out through the
 * add-image listener with the module's data line, and the picked image comes back through
 * addImageToItem, which matches on that line. Drag and swipe callbacks reorder or delete modules.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EditModule;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.widget.customRecyclerView.PublishLongRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.ui.widget.recycler.OnDragCallBackListener;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishLongAdapter extends RecyclerView.Adapter implements OnDragCallBackListener {
    private Context mContext;
    /**
     * Index 0 is the header module, created by the constructor; editable modules follow in display
     * order.
     */
    private List<EditModule> mData = new ArrayList<>(); // 数据

    private PublishLongRecyclerView.OnAddImageListener mOnAddonAddImageListener;   // 添加图片监听

    private static final int TYPE_HEADER = 0;           // 头部
    private static final int TYPE_EDIT = 1;             // 各个item

    public PublishLongAdapter(Context context) {
        mContext = context;
        // 初始化数据 - 头部数据
        EditModule data = new EditModule();
        data.setDataLine(0);
        mData.add(data);

        notifyDataSetChanged();
    }

    /**
     * A null module is ignored; any other module is appended after the last one.
     */
    public void addModule(EditModule module) {
        if (module == null) {
            return;
        }
        mData.add(module);
        notifyDataSetChanged();
    }

    public EditModule getTitleData() {
        return mData.get(0);
    }

    /**
     * Returns the modules without the header: it copies the list, then takes a view from index 1.
     * Example: a header plus two modules gives a list of two. The list is a copy, but the module
     * objects are shared, so editing them changes the adapter's data.
     */
    public List<EditModule> getData() {
        List<EditModule> moduleList = new ArrayList<>();
        moduleList.addAll(mData);
        return moduleList.subList(1, mData.size());
    }

    /**
     * Every module whose data line equals the image's line gets the URL and is redrawn. If none
     * match, nothing changes.
     */
    public void addImageToItem(ImageDetail imageDetail) {
        for (int i = 0; i < mData.size(); i++) {
            EditModule editModule = mData.get(i);
            if (editModule.getDataLine() == imageDetail.getDateLine()) {
                editModule.setImageUrl(imageDetail.getUrl());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Only position 0 is treated as the header, whatever module sits there.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_EDIT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Header and module rows use different layouts, chosen by the view type from
        // getItemViewType.
        if (i == TYPE_HEADER) {
            return new PublishLongHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_long_header, viewGroup, false));
        } else {
            return new PublishLongViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_long, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // data is captured by the listeners and watchers below, so they write into the module
        // bound at this moment.
        final EditModule data = mData.get(i);
        if (viewHolder instanceof PublishLongHeaderViewHolder) {
            PublishLongHeaderViewHolder vh = (PublishLongHeaderViewHolder) viewHolder;
            ImageLoaderUtil.loadImage(mContext, data.getImageUrl(), vh.ivFirst);
            vh.edAlt.setText(data.getAside());
            vh.rlAddFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAddonAddImageListener != null) {
                        mOnAddonAddImageListener.onAdd(data.getDataLine());
                    }
                }
            });
            vh.edAlt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The header's caption flag follows the text: any non-empty text sets it, and
                    // clearing the field unsets it.
                    String string = editable.toString();
                    if (!TextUtils.isEmpty(string)) {
                        data.setHasAside(true);
                    } else {
                        data.setHasAside(false);
                    }
                    data.setAside(string.toString());
                }
            });
        } else if (viewHolder instanceof PublishLongViewHolder) {
            PublishLongViewHolder vh = (PublishLongViewHolder) viewHolder;
            vh.ivClosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than using the bound i, because
                    // earlier removals shift rows.
                    removeEditModule(vh.getAdapterPosition());
                }
            });
            // 加载图片
            if (data.getType() == 1) {
                // Type 1 is an image module. Tapping the image asks the listener for a new picture
                // for this module's data line, and the plain text field is hidden.
                ImageLoaderUtil.loadImage(mContext, data.getImageUrl(), vh.ivImage);
                vh.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnAddonAddImageListener != null) {
                            mOnAddonAddImageListener.onAdd(data.getDataLine());
                        }
                    }
                });
                vh.imageLayout.setVisibility(View.VISIBLE);
                vh.edText.setVisibility(View.GONE);
                // Captured at bind time. The add/remove caption toggle below flips from this value
                // and then rebinds the row, which reads the new state.
                final boolean hasAside = data.isHasAside();
                if (hasAside) {
                    vh.edAlt.setVisibility(View.VISIBLE);
                    vh.tvAddAlt.setText("X 点击删除旁白");
                    vh.tvAddAlt.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
                } else {
                    vh.edAlt.setVisibility(View.GONE);
                    vh.tvAddAlt.setText("＋ 点击输入旁白");
                    vh.tvAddAlt.setTextColor(mContext.getResources().getColor(R.color.font_black));
                }
                vh.tvAddAlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the field first fires the current watcher, so the stored
                        // caption is emptied as well when the caption is hidden or shown.
                        vh.edAlt.setText("");
                        if (hasAside) {
                            data.setHasAside(false);
                        } else {
                            data.setHasAside(true);
                        }
                        notifyItemChanged(vh.getAdapterPosition());
                    }
                });
                // Without this, setText on a recycled row would fire the old watcher and overwrite
                // the caption of the module that row showed before.
                if (vh.edAlt.getTag() instanceof TextWatcher) {                     // 删除复用的Watcher
                    TextWatcher textWatcher = (TextWatcher) vh.edAlt.getTag();
                    vh.edAlt.removeTextChangedListener(textWatcher);
                }
                vh.edAlt.setText(data.getAside());
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        data.setAside(editable.toString());
                    }
                };
                vh.edAlt.addTextChangedListener(textWatcher);
                // The tag keeps the watcher so the next bind of this holder can remove it.
                vh.edAlt.setTag(textWatcher);
            } else if (data.getType() == 0) {
                vh.imageLayout.setVisibility(View.GONE);
                vh.edText.setVisibility(View.VISIBLE);
                // This is the same removal as for the caption, so a recycled text field does not
                // write into its previous module.
                if (vh.edText.getTag() instanceof TextWatcher) {
                    TextWatcher textWatcher = (TextWatcher) vh.edText.getTag();
                    vh.edText.removeTextChangedListener(textWatcher);
                }
                vh.edText.setText(data.getText());
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        data.setText(editable.toString());
                    }
                };
                vh.edText.addTextChangedListener(textWatcher);
                vh.edText.setTag(textWatcher);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Used by the close button. The positions of later modules drop by one.
     */
    private void removeEditModule(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Example: dragging the module at 3 to 1 swaps the two. A target of 0 changes nothing, and
        // that step is not animated.
        if (toPosition == 0) {
            return; // 不移动到头部
        }
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // A swipe deletes the module outright, the same as the close button.
        mData.remove(position);
        notifyItemRemoved(position);
        // The row that slides into the freed position is also rebound.
        notifyItemChanged(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Holds the text views and the image views of an editable module; binding shows one set or the
     * other by module type.
     */
    class PublishLongViewHolder extends BaseViewHolder {
        RelativeLayout rlDrag;
        ImageView ivClosed;
        EditText edText;            // 输入文字
        LinearLayout imageLayout;   // 图片模块
        ImageView ivImage;
        EditText edAlt;             // 字幕
        TextView tvAddAlt;          // 加号

        public PublishLongViewHolder(@NonNull View itemView) {
            super(itemView);
            rlDrag = itemView.findViewById(R.id.item_publish_long_drag);
            ivClosed = itemView.findViewById(R.id.item_publish_long_closed);
            edText = itemView.findViewById(R.id.item_publish_long_edit);
            imageLayout = itemView.findViewById(R.id.item_publish_long_img_layout);
            ivImage = itemView.findViewById(R.id.item_publish_long_img);
            edAlt = itemView.findViewById(R.id.item_publish_long_alt);
            tvAddAlt = itemView.findViewById(R.id.item_publish_long_addalt);
        }
    }

    /**
     * Header row views: the cover image, its add area and the caption field.
     */
    class PublishLongHeaderViewHolder extends BaseViewHolder {
        RelativeLayout rlAddFirst;
        ImageView ivFirst;
        TextView edAlt;

        public PublishLongHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rlAddFirst = itemView.findViewById(R.id.item_publish_long_header_add);
            ivFirst = itemView.findViewById(R.id.item_publish_long_header_img);
            edAlt = itemView.findViewById(R.id.item_publish_long_header_content);
        }
    }

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setAddImageListener(PublishLongRecyclerView.OnAddImageListener listener) {
        if (listener != null) {
            mOnAddonAddImageListener = listener;
        }
    }
}
