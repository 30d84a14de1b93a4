/*
 * Shows one brand's car series split into sale-status groups, with one tab and one pager page per
 * non-empty group, and starts a car favorite request when an event asks for it. onCreate reads the
 * brand and mode extras, binds views and sets up the title by mode, then initView fetches the
 * groups for typeID. initTabAndContent fills the parallel lists mTitles and mFragments, which
 * BrandSeriesListViewPagerAdapter reads by index. reloadData refetches the groups and pushes one
 * group's new data into its existing fragment without rebuilding the tabs. Touch dispatch hides
 * the keyboard when a tap lands outside the focused EditText.
 */
package com.tellarix.android.app.ui.activity.carport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.carport.BrandSeriesCarListEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.rxjava.XFlowableSubscriber;
import com.tellarix.android.app.net.service.carport.CarportService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.CollectionChoiceActivity;
import com.tellarix.android.app.ui.activity.SearchActivity;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.carport.BrandSeriesCarListFragment;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CarSeriesListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are package-visible so the generated ViewBinder can assign them; they are null
     * before bind and after unbind.
     */
    CommonTitleBar commonTitleBar;
    ImageView titleImage;
    TextView titleName;
    LinearLayout titleImgTxtLinearLayout;
    LinearLayout titleSearchtLinearLayout;
    EditText editText;
    SlidingTabLayout header_tab;
    ViewPager header_view_pager;
    LinearLayout emptypageOverView;

    /**
     * Brand id sent to getCarportBrandSeries; it is 0 when the intent carries no typeID extra.
     */
    private int typeID;
    /**
     * Mode string from the intent: "0", "2" and "1"/"6"/"52" pick different title setups, "1" and
     * "2" also drop stop_sale groups, and "52" is forwarded to the favorite screen.
     */
    private String type;
    private String brandName;
    private String brandImagUrl;

    /**
     * mTitles and mFragments are parallel: index i holds the raw "group|count" title and the
     * fragment for the same tab, so both are added and cleared together.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<BrandSeriesCarListFragment> mFragments = new ArrayList<>();


    /**
     * Runs on the main thread. Ids 10101 and 90001000 both close the screen, 101010 treats the
     * message text as the source id to favorite, and 1012 is accepted but does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        if (10101 == msg.getId()) {
            finish();
        } else if (101010 == msg.getId()) {
            onCollectionloadData(msg.getMessage());
        } else if (1012 == msg.getId()) {

        } else if (90001000 == msg.getId()) {
            finish();
        }
    }

    /**
     * Handle of the latest favorite request started by onCollectionloadData; each new request
     * replaces it.
     */
    public Call collectionload;

    /**
     * Opens the collection choice screen, forwarding mode "52" as it is and sending "1" for every
     * other mode, including null.
     */
    protected void onCollectionSuccess(String strData, int status) {
        Intent intent = new Intent(this, CollectionChoiceActivity.class);
        intent.putExtra("car", "car");
        if (TextUtils.equals("52", type)) {
            intent.putExtra("type", type);
        } else {
            intent.putExtra("type", "1");
        }
        startActivity(intent);
    }

    protected void onCollectionFail(String strData, int status) {
        ToastUtils.showLong(strData);
    }

    /**
     * Without a login it opens the login screen and returns. Otherwise it posts a car favorite for
     * sId with the saved token, which falls back to an empty string when none is stored.
     */
    public void onCollectionloadData(String sId) {
        if (!Utils.validateLogin(this)) {
            Utils.toLogin(this);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String TOKEN = PreferenceUtil.getInstance().getString("TOKEN", "");
        map.put("type", "car");
        map.put("loginToken", TOKEN);
        map.put("source_id", sId);
        // Success opens the collection choice screen through onCollectionSuccess; failure shows a
        // long toast with the fixed failure text.
        collectionload = BaseService.getInstance().AddFavoriteRequestPost(map, new CallBackListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                onCollectionSuccess("收藏", 200);
            }

            @Override
            public void onFail(BaseEntity data) {
                onCollectionFail("收藏失败", 400);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carseries_list);
        // Binding must follow setContentView, since every view lookup is required and fails on a
        // missing id.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        typeID = intent.getIntExtra("typeID", 0);
        brandName = intent.getStringExtra("name");
        brandImagUrl = intent.getStringExtra("typeUrl");

        // Title setup runs only when both the brand name and the mode are non-empty; otherwise the
        // title views keep their layout defaults.
        if (brandName != null && !TextUtils.equals("", brandName) && type != null && !TextUtils.equals("", type)) {
            // Mode "0": the brand logo and name fill the title, and tapping the title block opens
            // search prefilled with the brand name.
            if (StringUtils.equals(type, "0")) {
                titleImgTxtLinearLayout.setOnClickListener(v -> {
                    Intent intent1 = new Intent(this, SearchActivity.class);
                    intent1.putExtra("searchName", brandName);
                    startActivity(intent1);
                });
                ImageLoaderUtil.loadImage(CarSeriesListActivity.this, brandImagUrl, titleImage);
                titleName.setText(brandName);
                editText.setText(brandName);
            } else if (StringUtils.equals(type, "2")) {
                titleImage.setVisibility(View.GONE);
                titleName.setText("选择车系");
            } else if (TextUtils.equals("1", type) || TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
                titleImage.setVisibility(View.GONE);
                titleName.setText("添加车系");
                titleName.setTextSize(20);
            }
        }
        initView();
    }

    /**
     * The fetch is started before the tab and pager listeners are added. Pages are built in a
     * callback posted to the pager's queue, which runs only after this method returns, so the
     * listeners are already in place by then.
     */
    private void initView() {
        initHeaderBar();
        requestData();
        // Tab taps and pager swipes both restyle the titles, so the highlight follows the page
        // whichever way it changes.
        header_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setHeaderTabTextViewStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
                setHeaderTabTextViewStyle(position);
            }
        });

        header_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setHeaderTabTextViewStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before unbinding, while header_view_pager still holds the view;
        // after unbind that field is null.
        header_view_pager.clearOnPageChangeListeners();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onClick(View view) {

    }

    public interface requestDataListener {
        void onResult(boolean b);
    }

    /**
     * Gives the tab at index i the sp_18 size and fake bold, and every other tab the sp_15 size at
     * normal weight. Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from
     * getDimensionPixelSize is applied as it is. An i outside 0..count-1 leaves every tab
     * unbolded.
     */
    private void setHeaderTabTextViewStyle(int i) {
        int count = header_tab.getTabCount();
        for (int j = 0; j < count; j++) {
            if (j == i) {
                TextView msgTitle = header_tab.getTitleView(j);
                msgTitle.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp_18));
                msgTitle.getPaint().setFakeBoldText(true);
            } else {
                TextView msgTitle = header_tab.getTitleView(j);
                msgTitle.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp_15));
                msgTitle.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Turns a raw "group|count" title into a display label. For example, "onsale|12" splits into
     * "onsale" and "12" and yields "在售 12". Any group other than soon, onsale or stop_sale gets
     * the 未售 label. The input must contain a pipe, or reading t[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getTitleName(String title) {
        // The pipe is escaped because split takes a regular expression, in which a bare | would
        // match the empty string between every character.
        String[] t = title.split("\\|");//正则表达式
        String typeStr = t[0];
        String num = t[1];
        String name;
        if (typeStr.equals("soon")) {
            name = "即将上市 " + num;
        } else if (typeStr.equals("onsale")) {
            name = "在售 " + num;
        } else if (typeStr.equals("stop_sale")) {
            name = "停售 " + num;
        } else {
            name = "未售 " + num;
        }
        return name;
    }

    /**
     * Clears both tab lists, then loads the groups for typeID. A null or empty response never
     * calls initTabAndContent, so the screen shows neither tabs nor the empty-page view.
     */
    public void requestData() {
        if (mFragments != null) {
            mFragments.clear();
        }
        if (mTitles != null) {
            mTitles.clear();
        }
        NetWorkManager.New("https://asg.tellarix.com/", CarportService.class)
                .getCarportBrandSeries(typeID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<List<BrandSeriesCarListEntity>>() {
                    @Override
                    protected void onSuccess(List<BrandSeriesCarListEntity> brandSeriesCarListEntityList) {
                        if (brandSeriesCarListEntityList != null && brandSeriesCarListEntityList.size() > 0) {
                            initTabAndContent(brandSeriesCarListEntityList);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onNetError(Throwable e) {

                    }

                    @Override
                    protected void onUnCatchError(Throwable e) {

                    }
                });
    }

    /**
     * Refetches all groups on the io scheduler and delivers the result on the main thread, then
     * refreshes only the fragment whose group matches the type parameter, which shadows the mode
     * field. The tabs and mTitles are not rebuilt.
     */
    public void reloadData(String type) {
        NetWorkManager.New("https://asg.tellarix.com/", CarportService.class)
                .getCarportBrandSeries(typeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<List<BrandSeriesCarListEntity>>() {
                    @Override
                    protected void onSuccess(List<BrandSeriesCarListEntity> brandSeriesCarListEntityList) {
                        if (brandSeriesCarListEntityList != null && brandSeriesCarListEntityList.size() > 0) {
                            reloadTabAndContent(type, brandSeriesCarListEntityList);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onNetError(Throwable e) {

                    }

                    @Override
                    protected void onUnCatchError(Throwable e) {

                    }
                });
    }

    /**
     * Does nothing unless both the response and mFragments contain the given group type. For
     * example, type "onsale" with 7 series in the new response updates that fragment with the
     * label "在售 7" and calls its onResult(true), while mTitles keeps the earlier count.
     */
    private void reloadTabAndContent(String type, List<BrandSeriesCarListEntity> brandSeriesCarListEntityList) {
        Optional<BrandSeriesCarListEntity> brandSeriesCarListEntityOptional = brandSeriesCarListEntityList.stream().filter(brandSeriesCarListEntity1 -> brandSeriesCarListEntity1.getType().equals(type)).findFirst();
        Optional<BrandSeriesCarListFragment> brandSeriesCarListFragmentOptional = mFragments.stream().filter(carListFragment -> carListFragment.type.equals(type)).findFirst();
        if (brandSeriesCarListEntityOptional.isPresent() && brandSeriesCarListFragmentOptional.isPresent()) {
            BrandSeriesCarListEntity brandSeriesCarListEntity = brandSeriesCarListEntityOptional.get();
            BrandSeriesCarListFragment brandSeriesCarListFragment = brandSeriesCarListFragmentOptional.get();
            // The label is rebuilt from the new list size in the "group|count" form that
            // getTitleName expects.
            brandSeriesCarListFragment.updateData(type, brandSeriesCarListEntity.getType()
                    , getTitleName(brandSeriesCarListEntity.getType() + "|" + brandSeriesCarListEntity.getList().size())
                    , brandSeriesCarListEntity);
            brandSeriesCarListFragment.onResult(true);
        }
    }

    /**
     * Builds one tab for each group with at least one series, skipping stop_sale groups when the
     * mode is "1" or "2" and both brand name and mode are non-empty. pos counts only the tabs that
     * are added: with groups soon(3), onsale(5) and stop_sale(0), the tabs are soon and onsale,
     * and onsalePos becomes 1.
     */
    private void initTabAndContent(List<BrandSeriesCarListEntity> brandSeriesCarListEntityList) {
        int pos = 0;
        int onsalePos = -1;
        for (BrandSeriesCarListEntity brandSeriesCarListEntity : brandSeriesCarListEntityList) {
            if ((brandName != null && !TextUtils.equals("", brandName) && type != null && !TextUtils.equals("", type))) {
                if (type.equals("1") || type.equals("2")) {
                    if (brandSeriesCarListEntity.getType().equals("stop_sale")) {
                        continue;
                    }
                }
            }
            if (brandSeriesCarListEntity.getList().size() > 0) {
                if (brandSeriesCarListEntity.getType().equals("onsale")) {
                    onsalePos = pos;
                }
                String title = brandSeriesCarListEntity.getType() + "|" + brandSeriesCarListEntity.getList().size();
                mTitles.add(title);
                BrandSeriesCarListFragment fragment = BrandSeriesCarListFragment.getInstance(type, brandSeriesCarListEntity.getType(), getTitleName(title), brandSeriesCarListEntity);
                mFragments.add(fragment);
                pos++;
            }
        }
        // With no onsale tab the pager starts at index 0. The value is copied into an effectively
        // final local so the posted lambda can read it.
        int finalOnsalePos = onsalePos >= 0 ? onsalePos : 0;
        // Posting moves the adapter and visibility changes onto the main thread, since requestData
        // delivers this callback on a new thread.
        header_view_pager.post(() -> {
            // With no tabs the strip and pager are hidden and the empty-page view is shown
            // instead.
            if (mTitles.size() <= 0) {
                header_tab.setVisibility(View.GONE);
                header_view_pager.setVisibility(View.GONE);
                emptypageOverView.setVisibility(View.VISIBLE);
            } else {
                header_view_pager.setAdapter(new BrandSeriesListViewPagerAdapter(getSupportFragmentManager()));
                // The offscreen limit equals the tab count, so every page's fragment stays alive
                // once it has been created.
                header_view_pager.setOffscreenPageLimit(mTitles.size());
                header_tab.setViewPager(header_view_pager);
                header_view_pager.setCurrentItem(finalOnsalePos);
                setHeaderTabTextViewStyle(finalOnsalePos);
            }
        });
    }

    private void initHeaderBar() {
        commonTitleBar.getLeftCustomView().setOnClickListener(v -> finish());
    }

    /**
     * When the title image/text block is gone, an ACTION_DOWN outside the focused EditText hides
     * the keyboard and clears that field's focus before normal dispatch, and other actions go to
     * the window and then to onTouchEvent. When the block is visible, every event takes the
     * window-then-onTouchEvent path, which, unlike super.dispatchTouchEvent, does not call
     * onUserInteraction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (titleImgTxtLinearLayout.getVisibility() == View.GONE) {
            if (ev.getAction() != MotionEvent.ACTION_DOWN) {
                return getWindow()
                        .superDispatchTouchEvent(ev) || onTouchEvent(ev);
            } else {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // closeKeyboard fetches its own manager from the view, so this check only
                    // gates the call. v is non-null here because isShouldHideInput returns true
                    // only for a non-null EditText.
                    if (imm != null) {
                        closeKeyboard(v);
                        if (editText != null) {
                            editText.clearFocus();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘，当用户点击的是EditText本身，则不需要隐藏键盘
     *
     * @param v
     * @param event
     * @return true：需要隐藏键盘  false：不需要隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Also stores the focused EditText in the editText field, so the focus clearing in
        // dispatchTouchEvent acts on it. The bounds are strict: with left 40 and width 200, x 100
        // returns false, while x 40 or 240 counts as outside and returns true.
        if (v != null && v instanceof EditText) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //关闭键盘
    void closeKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reads mFragments and mTitles by position, so both lists must have the same length. Page
     * titles go through getTitleName to become display labels.
     */
    private class BrandSeriesListViewPagerAdapter extends FragmentPagerAdapter {

        public BrandSeriesListViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitleName(mTitles.get(position));
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
