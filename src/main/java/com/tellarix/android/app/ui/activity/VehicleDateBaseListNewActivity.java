/*
 * Hosts the vehicle series list for one entry as two pages in a ViewPager: an on-sale list and an
 * unsold or discontinued list. initView reads the intent extras, sets the header according to the
 * type extra and attaches the two fragments. The companion ViewBinder fills the view fields, which
 * must be bound before initView runs. The tab strip is built only when an EventBus message with id
 * 1012 brings the two counts, so until then it has no titles. Other messages close the screen or
 * start a collection load, and a successful load opens CollectionChoiceActivity.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.frgment.VehicleDateBaseListNewFragment;
import com.tellarix.android.app.ui.frgment.VehicleDateBaseListNewUnFragment;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ColorVehicleFlipPagerTitleView;
import net.lucode.hackware.magicindicator.ComFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型数据库车系品牌列表
 */
public class VehicleDateBaseListNewActivity extends BaseNewActivity {

    ImageView img_back; //返回按钮
    ImageView titleImg; //标题图片
    TextView titleName;

    ViewPager viewPager;

    MagicIndicator magicIndicator;

    /**
     * Defaults to 0 when the launching intent has no typeID extra.
     */
    public int typeID;//传入参数的ID
    private String title;
    private String typeUrl;
    public String type;
    /**
     * Tab titles in page order. The list is empty until a 1012 message arrives and is rebuilt on
     * each one.
     */
    private List<String> vehicleListTitle =new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.layout_vehicle_database_list_page_activity;
    }

    @Override
    protected void initView() {
        // Registered here so that 1012, 10101 and 101010 messages reach onMsgReceiver, and
        // onDestroy unregisters it.
        EventBusUtils.register(this);
        Intent intent=getIntent();
        typeID= intent.getIntExtra("typeID",0);
        title= intent.getStringExtra("name");
        typeUrl= intent.getStringExtra("typeUrl");
        type= intent.getStringExtra("type");
        // The header changes only when both title and type are non-empty. A type other than 0, 1,
        // 2, 3, 6 or 52 leaves the layout's defaults.
        if (null!=title&&!TextUtils.equals("",title)){//先设置头部内容
            if (null!=type&&!TextUtils.equals("",type)){
                // Type 0 shows the entry's image, but only when typeUrl is non-empty, and always
                // shows the passed name.
                if (TextUtils.equals("0",type)){
                    if (null!=typeUrl&&!TextUtils.equals("",typeUrl)){
                        titleImg.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.loadImage(this,typeUrl, titleImg);
                    }
                    titleName.setText(title);
                }else if (TextUtils.equals("2",type)||TextUtils.equals("3",type)){
                    titleImg.setVisibility(View.GONE);
                    titleName.setText("选择车系");
                    titleName.setTextSize(20);
                }else if (TextUtils.equals("1",type)||TextUtils.equals("6",type)||TextUtils.equals("52",type)){
                    titleImg.setVisibility(View.GONE);
                    titleName.setText("添加车系");
                    titleName.setTextSize(20);
                }
            }
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment order fixes the page indexes that the tab titles point at: index 0 is the
        // on-sale list and index 1 the other.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(),getFragments()));
        viewPager.setOffscreenPageLimit(0);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VehicleDateBaseListNewFragment.getInstance(typeID,type));
        fragments.add(VehicleDateBaseListNewUnFragment.getInstance(typeID,type));
        return fragments;
    }

    @Override
    protected void onCollectionSuccess(String msg, int flag) {
        // The collection choice screen receives type 52 unchanged, and every other type, including
        // null, is sent as 1.
        Intent intent=new Intent(context, CollectionChoiceActivity.class);
        intent.putExtra("car","car");
        if (TextUtils.equals("52",type)){
            intent.putExtra("type",type);
        }else{
            intent.putExtra("type","1");
        }
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so it can update views and rebuild the indicator directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage message){
        if (10101 == message.getId()) {
            finish();
        } else if (101010 == message.getId()){
            onCollectionloadData(message.getMessage());
        }else if (1012 == message.getId()){
            // Clearing first keeps exactly two titles, so a repeated 1012 message replaces the
            // counts instead of adding tabs. getMsg fills the on-sale tab and getMessage the
            // other.
            vehicleListTitle.clear();
            vehicleListTitle.add("在售 "+message.getMsg());
            vehicleListTitle.add("未售/停售 "+message.getMessage());
            initMagicIndicator();
        }
    }


    private void initMagicIndicator() {
        // A new navigator is made on each call and replaces the previous one on the indicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return vehicleListTitle == null ? 0 : vehicleListTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorVehicleFlipPagerTitleView(context);
                titleView.setText(vehicleListTitle.get(index));
                titleView.setNormalColor(ContextCompat.getColor(VehicleDateBaseListNewActivity.this,R.color._66000000));
                titleView.setSelectedColor(ContextCompat.getColor(VehicleDateBaseListNewActivity.this,R.color.font_black));
                titleView.setTextSize(18);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without animation to the page at this tab's index, which relies on
                        // titles and fragments sharing the same order.
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(VehicleDateBaseListNewActivity.this,R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow page swipes and selection in the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onCollectionFail(String msg, int flag) {
        ToastShow(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before super.onDestroy and cancels the collection load started
        // through this screen, if one exists.
        EventBusUtils.unregister(this);
        if (null!=collectionload){
            collectionload.cancel();
        }
        super.onDestroy();
    }
}
