/*
 * Shows a two-column grid of articles under a header of shortcut tiles and an optional top ad
 * image, with a footer that pages through more articles. The article feed depends on webViewBean,
 * which setAdvanced reads from the "WEBVIEWURL" cache entry or fetches from the network; the first
 * serialize entry in it gives the tag to page through. loadData only fetches the top ad for the
 * located city. Paging shares currentPage, totalPage and isRefreshData with the base class: a
 * refresh resets to page 1, the footer tap increments the page, a failed request rolls it back,
 * and setCurrentPageIndex switches the footer between "view more" and "no more". Taps are
 * debounced through the shared lastClickTime.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.PleasantlySurprisedAdapter;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.SurpiseIndexEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.ChargingActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.ui.widget.customImageView.RoundRectImageView;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.StringUtil;
import com.tellarix.android.app.util.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

/**
 * 文件描述：惊喜fragment
 */
public class PleasantlySurprisedFragment extends BaseRecyclerViewFragment implements View.OnClickListener {

    /**
     * Package-private, like mRecyclerView and mSwipeRefresh, so the view binder can assign it.
     * Tapping it hides it and calls loadData again.
     */
    LinearLayout layout_error;

    RecyclerView mRecyclerView;

    private PleasantlySurprisedAdapter pleasantlySurprisedAdapter;

    VpSwipeRefreshLayout mSwipeRefresh;

    private View inflate;

    private TextView content;
    private ImageView new_energy;
    private RelativeLayout charge;
    private RelativeLayout yh;
    private RelativeLayout buy;
    private RelativeLayout bt;
    /**
     * Config parsed from the cached or fetched JSON. It stays null until one of those succeeds,
     * which is why every click path that reads it checks for null first.
     */
    private WebViewBean webViewBean;
    private View inflateBottom;
    private TextView view_more_pleasantly;
    private TextView view_more_no_pleasantly;
    /**
     * Last top-ad entity stored by getData and read by the top image's click handler; null until
     * the ad request succeeds.
     */
    private SurpiseIndexEntity data;
    /**
     * Hold the id and type parsed from the ad URL on the latest top-image tap.
     */
    private String articleId;
    private String type;
    private RoundRectImageView topImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pleasantly_surprised_fragment_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * setAdvanced runs last because it can call serializeIndexData straight away. On page 1 that
     * writes to content and new_energy, so those views must already be looked up and the adapter
     * must already be attached.
     */
    @Override
    protected void initViewsAndEvents() {
        if (layout_error != null) {
            setListView(layout_error);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        topImg=rootView.findViewById(R.id.top_img_pleasantly);
        new_energy = rootView.findViewById(R.id.new_energy_pleasantly);
        content = rootView.findViewById(R.id.content_pleasantly);
        charge = rootView.findViewById(R.id.charge_relative);
        yh = rootView.findViewById(R.id.yh_relative);
        buy = rootView.findViewById(R.id.buy_relative);
        bt = rootView.findViewById(R.id.bt_relative);

        // Inflated without a parent and handed to the adapter as a footer, so it scrolls after the
        // last grid item rather than being part of the fragment layout.
        inflateBottom = LayoutInflater.from(mContext).inflate(R.layout.pleasantly_surprised_fragment_layout_bottom, null);
        view_more_pleasantly = inflateBottom.findViewById(R.id.view_more_pleasantly);
        view_more_no_pleasantly = inflateBottom.findViewById(R.id.view_more_no_pleasantly);

        charge.setOnClickListener(this);
        yh.setOnClickListener(this);
        buy.setOnClickListener(this);
        bt.setOnClickListener(this);
        view_more_pleasantly.setOnClickListener(this);

        pleasantlySurprisedAdapter = new PleasantlySurprisedAdapter();
        pleasantlySurprisedAdapter.addFooterView(inflateBottom);
        mRecyclerView.setAdapter(pleasantlySurprisedAdapter);
        setAdvanced();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The top-image listener uses topImg, which is only looked up in initViewsAndEvents, so that
     * method must have run first.
     */
    @Override
    protected void setListener() {
        super.setListener();
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_error.setVisibility(View.GONE);
                loadData();
            }
        });

        mSwipeRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so the response replaces the list and
                // header. With no config or an empty serialize list, the spinner is stopped here
                // because no request would finish it.
                currentPage = 1;
                if (webViewBean!=null&&webViewBean.getSerialize()!=null&&webViewBean.getSerialize().size()>0)
                serializeIndexData(webViewBean.getSerialize());
                else refreshLayout.finishRefresh();

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Gives a 50 ms vibration once the pull passes the release threshold, only on API
                // 23 and above.
                if (newState == RefreshState.ReleaseToRefresh) {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }
                }

            }
        });
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares lastClickTime with onClick, so two taps on any of these views within 500
                // ms count as one. For example, after a tap at 1000 ms, a tap at 1300 ms is
                // ignored.
                if (System.currentTimeMillis() - lastClickTime < 500) return;

                lastClickTime = System.currentTimeMillis();

                if(data==null)return;
                //添加曝光
                addExposure(data.getAd_exposure_url());
                //广告点击
                String url = data.getUrl();
                //广告链接不能为空
                if (TextUtils.isEmpty(url)||TextUtils.equals("",url))return;
                // The exposure is reported even when the ad has no click URL, because the URL
                // check comes after it. A page is opened only when both the type and the id parsed
                // from the URL are non-empty.
                articleId = StringUtil.typeId(url);
                type = StringUtil.type(url);
                if (!TextUtils.equals("", type) && !TextUtils.isEmpty(type) && !TextUtils.equals("", articleId) && !TextUtils.isEmpty(articleId)) {
                    StringUtil.isArticleVideoLink(activity, type, articleId, "51", url);
                }

            }
        });

    }

    /**
     * Any exception while reading the cached config lands in the catch, including the getSerialize
     * call throwing if parsing yields null. The catch blanks the cache entry and fetches the
     * config from the network instead. If that request fails, nothing happens: webViewBean stays
     * null, the feed stays empty and the web tiles do nothing.
     */
    private void setAdvanced() {
        try {
            webViewBean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
            serializeIndexData(webViewBean.getSerialize());
        } catch (Exception e) {
            DDBApplication.get().mCache.put("WEBVIEWURL", "");
            BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    webViewBean = WebViewBean.objectFromData(result);
                    serializeIndexData(webViewBean.getSerialize());
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });
        }

    }




    //添加曝光
    private void addExposure(String url) {
        // Null or empty URLs are dropped. The __IMEI__ placeholder is only replaced when the
        // device IMEI is known; otherwise the URL is sent with the placeholder still in it. Both
        // the response and any failure are ignored.
        if (TextUtils.equals("",url)||TextUtils.isEmpty(url))return;
        if (!TextUtils.equals("", DDBApplication.APP_IMEI)&&!TextUtils.isEmpty(DDBApplication.APP_IMEI)) {
            url = url.replace("__IMEI__", DDBApplication.APP_IMEI);
        }

        BaseService.getInstance().addExposureRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Only the first serialize entry is used. Its tag id picks the article list and currentPage
     * picks the page, 20 items each. On page 1 the entry's description and image also fill the
     * header.
     */
    private void serializeIndexData(List<WebViewBean.serializeBean> serialize) {
        if (serialize == null || serialize.size() <= 0) return;

        WebViewBean.serializeBean serializeBean = serialize.get(0);
        if (currentPage == 1) {

            content.setText(serializeBean.getTag_desc());
            ImageLoaderUtil.loadImage(mContext, serializeBean.getTag_img(), new_energy);
        }
        BaseService.getInstance().serializeIndexRequestGet("" + serializeBean.getTag_id(), "" + currentPage, "20", new CallBackListener<BaseEntity<ArticleListPage>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<ArticleListPage> result) {
                if(mSwipeRefresh != null)mSwipeRefresh.finishRefresh(); // 结束刷新

                ArticleListPage data = result.getData();
                getArticleListData(data);
            }

            @Override
            public void onFail(BaseEntity<ArticleListPage> result) {
                if(mSwipeRefresh != null)mSwipeRefresh.finishRefresh();
                // Undoes the increment made by the "view more" tap, so the next tap asks for the
                // same page again. A failed request for page 3 leaves currentPage at 2, and the
                // next tap requests page 3 once more.
                if (currentPage > 1) currentPage--;
            }
        });
    }

    /**
     * The total is parsed from a string and treated as the page count by setCurrentPageIndex. That
     * call runs before the empty-list check, so the footer state updates even when a page comes
     * back empty. Page 1 replaces the adapter data and later pages are appended to it.
     */
    private void getArticleListData(ArticleListPage data) {
        if (data == null) return;
        totalPage = Utils.getStringToInt(data.getTotal());
        List<ArticleItem> list = data.getList();
        setCurrentPageIndex();
        if (list == null || list.size() <= 0) return;
        if (currentPage == 1) {
            pleasantlySurprisedAdapter.setNewData(list);
        } else {
            pleasantlySurprisedAdapter.addData(list);
        }
    }

    /**
     * Fetches only the top ad, so the error layout's retry does not reload the article feed.
     * Without a located city it returns before any request, leaving the error layout as it was.
     * The error layout is shown on start and on failure, and hidden on success.
     */
    @Override
    protected void loadData() {
        City city = Utils.getLocationCity(mContext);
        if (city == null) return;
        BaseService.getInstance().surpriseIndexAdRequestGet(city.getId() + "", new CallBackListener<BaseEntity<SurpiseIndexEntity>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<SurpiseIndexEntity> result) {
                hideNetError();

                SurpiseIndexEntity data = result.getData();
                getData(data);

            }

            @Override
            public void onFail(BaseEntity<SurpiseIndexEntity> result) {
                showNetError();

            }
        });
    }

    /**
     * Keeps the entity for the top image's click handler even when the image is hidden. The image
     * shows only when is_show is exactly "1"; any other value, null included, hides it.
     */
    private void getData(SurpiseIndexEntity result) {
        if (result==null)return;
        data=result;
        if (TextUtils.equals("1",result.getIs_show())){
            topImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(mContext, result.getLogo(), topImg);
        }else {
            topImg.setVisibility(View.GONE);
        }

    }

    /**
     * The charge tile needs nothing else. The other three tiles need webViewBean, and the yh tile
     * also needs a logged-in user, sending anyone else to the login screen.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < 500) return;

        lastClickTime = System.currentTimeMillis();

        Intent intent;
        switch (v.getId()) {
            case R.id.charge_relative:
                intent = new Intent(mContext, ChargingActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.yh_relative:
                //是否登录
                if (!Utils.validateLogin(mContext)) {
                    Utils.toLogin(mContext);
                    return;
                }

                if (webViewBean == null) return;
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Utils.UrlJson(webViewBean.getLottery()));
                intent.putExtra("from", "12");
                intent.putExtra("jsonStr", Utils.takeLowPriceJson(new DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean(), mContext, "", "", ""));
                mContext.startActivity(intent);
                break;
            case R.id.buy_relative:
                if (webViewBean == null) return;
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", webViewBean.getCalculator());
                intent.putExtra("from", "33");
                mContext.startActivity(intent);
                break;
            case R.id.bt_relative:
                if (webViewBean == null) return;
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", webViewBean.getSubpolicy());
                intent.putExtra("from", "33");
                mContext.startActivity(intent);
                break;
            // isRefreshData is true once the last page has loaded, so further taps are ignored.
            // Otherwise the page is advanced before the request, and serializeIndexData's failure
            // handler steps it back.
            case R.id.view_more_pleasantly:
                //获取更多的文章列表
                if (isRefreshData) return;
                currentPage++;
                if (webViewBean!=null&&webViewBean.getSerialize()!=null)
                serializeIndexData(webViewBean.getSerialize());
                break;
        }
    }

    /**
     * With totalPage 3, page 2 shows "view more" and clears isRefreshData. Page 3 shows the
     * no-more text and sets isRefreshData, which turns the view-more tap into a no-op. A totalPage
     * of 0 or less always gives the no-more state.
     */
    @Override
    protected void setCurrentPageIndex() {
        if (currentPage < totalPage) {
            isRefreshData = false;
            view_more_pleasantly.setVisibility(View.VISIBLE);
            view_more_no_pleasantly.setVisibility(View.GONE);

        } else {
            isRefreshData = true;
            view_more_pleasantly.setVisibility(View.GONE);
            view_more_no_pleasantly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels pending requests by tag once the view is destroyed. The list callbacks still
     * null-check mSwipeRefresh in case a response arrives later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyCancleRequest("serializeIndexRequestGet");
        onDestroyCancleRequest("addExposureRequest");
        onDestroyCancleRequest("surpriseIndexAdRequestGet");
    }

}
