/*
 * Shows one word-of-mouth review: the review id from the intent is sent to WordMouthDetailRequest,
 * and the reply fills a header row and a list of rated tag entries. The header is inflated in
 * initView and its views are looked up by hand, because they belong to that header rather than to
 * the activity layout the binder handles. It is attached to the recycler view before the adapter
 * is set. getDateBrand fills the header text, formats dates and units, sets the five score images,
 * and passes tag entries that have both content and score to the adapter.
 */
package com.tellarix.android.app.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.DetailWordOfMouthAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.WordMouthDetailEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单篇口碑详情页面
 */
public class WordOfMouthDetailActivity extends BaseNewActivity {

    private TextView name;//标题名称
    private ImageView photo;//头像
    private TextView itemNmae;//作者
    private TextView itemTime;//作者发布文章时间
    private TextView carName;//车辆名称
    private TextView time;//购车日期
    private TextView carPrice;//裸车价格
    private TextView carAddress;//城市
    private TextView carKm;//续航
    private TextView advantageContent;//优点
    private TextView shortcomingContent;//缺点
    private TextView score;//综合评分

    private ImageView scoreImgOne;//综合评分图一
    private ImageView scoreImgTwo;//综合评分图二
    private ImageView scoreImgThree;//综合评分图三
    private ImageView scoreImgFour;//综合评分图四
    private ImageView scoreImgFive;//综合评分图五

    XRecyclerView mRecyclerView;
    TextView title;
    LinearLayout layout_error;             //失败界面

    private DetailWordOfMouthAdapter mAdapter;
    /**
     * -1 is the sentinel for no id: initView stores it when the typeID extra is absent, and
     * loadData then returns without a request.
     */
    private long carId = -1;
    private String titleName = "";

    /**
     * Collects the tag entries that pass the filter in getDateBrand; this list, not the raw reply
     * list, is what the adapter receives.
     */
    List<WordMouthDetailEntity.TagInfoBean> newInfoList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_word_of_mouth_detail;
    }

    @Override
    protected void initView() {
        carId = intent.getLongExtra("typeID", -1);
        titleName = intent.getStringExtra("title_name");
        if (layout_error != null) {
            setListView(layout_error);
        }

        mAdapter = new DetailWordOfMouthAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Passing the recycler view as parent with attachToRoot false gives the header layout
        // params from that parent without attaching it; addHeaderView then places it above the
        // adapter rows.
        View top = LayoutInflater.from(context).inflate(R.layout.word_of_mouth_detail_top, mRecyclerView, false);
        name = top.findViewById(R.id.word_of_mouth_detail_top_name);    //标题名称
        photo = top.findViewById(R.id.item_over_view_word_mouth_photo);//头像
        itemNmae = top.findViewById(R.id.item_over_view_word_mouth_name);//作者
        itemTime = top.findViewById(R.id.item_over_view_word_mouth_time);//作者发布文章时间
        carName = top.findViewById(R.id.car_name);//车辆名称
        time = top.findViewById(R.id.time);//购车日期
        carPrice = top.findViewById(R.id.car_price);//裸车价格
        carAddress = top.findViewById(R.id.car_address);//城市
        carKm = top.findViewById(R.id.car_km);//续航
        advantageContent = top.findViewById(R.id.layout_over_view_advantage_content);//优点
        shortcomingContent = top.findViewById(R.id.layout_over_view_shortcoming_content);//缺点
        score = top.findViewById(R.id.word_of_mouth_score);//综合评分
        scoreImgOne = top.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_one);//综合评分图一
        scoreImgTwo = top.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_two);//综合评分图二
        scoreImgThree = top.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_three);//综合评分图三
        scoreImgFour = top.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_four);//综合评分图四
        scoreImgFive = top.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_five);//综合评分图五
        mRecyclerView.addHeaderView(top);
        mRecyclerView.setAdapter(mAdapter);

        // Without a non-empty title_name extra the toolbar keeps whatever text the layout gives
        // it.
        if (!TextUtils.equals("", titleName) && titleName != null)
            title.setText(titleName);
    }

    @Override
    protected void loadData() {
        if (carId == -1) return;
        BaseService.getInstance().WordMouthDetailRequest("" + carId, new CallBackListener<BaseEntity<WordMouthDetailEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<WordMouthDetailEntity> entity) {
                WordMouthDetailEntity data = entity.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<WordMouthDetailEntity> response) {

            }
        });
    }

    private void getDateBrand(WordMouthDetailEntity data) {
        if (data == null) return;
        name.setText(data.getMouth_title());//标题名称
        itemNmae.setText(data.getAuthor());

        ImageLoaderUtil.loadCircleImage(context, data.getAvatar(), photo);

        // If DateUtils returns null or an empty string for the publish time, the raw publish_time
        // value is shown instead.
        String s = DateUtils.parseDateToShowTime(data.getPublish_time());
        if (!TextUtils.equals("", s) && !TextUtils.isEmpty(s))
            itemTime.setText(s);
        else
            itemTime.setText(data.getPublish_time());

        WordMouthDetailEntity.AttrTagDetailBean attr_tag_detail = data.getAttr_tag_detail();
        if (attr_tag_detail != null) {
            advantageContent.setText(attr_tag_detail.getGood());//优点
            shortcomingContent.setText(attr_tag_detail.getBad()); //缺点
        }

        // Values are shown with fixed unit suffixes: a score of 4.5 reads "4.5分", a price of 12
        // reads "12万", and a range of 400 reads "400km".
        score.setText(data.getSynthetical_score() + "分"); //底部评分

        carName.setText(data.getCar_name());//上面车辆名称
        // Only the part of buy_time before the first space goes to DateUtils.parseDateShowTime, so
        // a value holding a date and a time shows just the formatted date.
        String[] split = data.getBuy_time().split(" ");
        if (split.length > 0) {
            String substring = DateUtils.parseDateShowTime(split[0]);
            time.setText(substring);
        }

        //上面裸车价格
        carPrice.setText(data.getNaked_price() + "万");
        //上面城市
        carAddress.setText(data.getSeller_local());
        carKm.setText(data.getBattery_range() + "km");

        // The star images take the same composite score shown as text above, so both come from one
        // value.
        Utils.setMouthScoreImg(data.getSynthetical_score(),scoreImgOne, scoreImgTwo, scoreImgThree, scoreImgFour, scoreImgFive);

        List<WordMouthDetailEntity.TagInfoBean> tag_info = data.getTag_info();
        // When tag_info is null or empty the adapter is not called and keeps whatever rows it had.
        if(tag_info!=null && tag_info.size()>0){

            for (WordMouthDetailEntity.TagInfoBean infoBean:
                 tag_info) {

                // An entry is kept only if both content and score are non-null and non-empty; a
                // tag with a blank score, for instance, is dropped.
                if(TextUtils.equals("", infoBean.getContent()))
                    continue;
                if(TextUtils.equals("", infoBean.getScore()))
                    continue;

                if(infoBean.getContent()==null)
                    continue;
                if(infoBean.getScore()==null)
                    continue;

                newInfoList.add(infoBean);
            }

            mAdapter.setData(newInfoList);
        }

    }


    @Override
    protected void setListener() {

        // The error layout acts as a retry control: it hides itself and calls loadData again with
        // the same id.
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //   重新加载
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

    }

    /**
     * The binder wires only the back button to this method, so every other id falls to default.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_toolbar_image_back: // 返回
                getfinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String cancle = "WordMouthDetailRequest";
        onDestroyCancleRequest(cancle);
        // The field can be null here, since the binder's unbind sets it to null.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
        }
    }
}
