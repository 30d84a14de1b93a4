/*
 * Shows a list of function shortcuts, each an icon and a name, and on tap routes to a screen
 * chosen by the entry's type string. onBindViewHolder installs one click listener per row that
 * first drops taps arriving within FAST_CLICK_DELAY_TIME of the last accepted one, using a single
 * timestamp shared by every row. For "link" and "mztx" entries the url is split by setUriScheme
 * into the type and articleId fields, and Receive then reads those fields, so the two calls must
 * run in that order. The "range_rank", "hot_car" and "kjxc" branches read a cached JSON string; if
 * that throws, they clear the cache, fetch the value from the network and open the screen only on
 * success.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.FunctionEntry;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.VideoActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.StringUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表
 */
public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Minimum gap in milliseconds between two accepted taps; a tap sooner than this after the last
     * accepted one is ignored.
     */
    public static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔

    private Context mContext;
    private List<FunctionEntry> mData;
    /**
     * One value for the whole adapter, so a tap on any row blocks taps on every other row for the
     * gap; starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;
    /**
     * Filled by setUriScheme and read by Receive; type, articleId and url keep their values
     * between clicks, so a url with too few segments leaves the previous type and articleId in
     * place.
     */
    private String type;
    private String articleId;
    private String url;

    /**
     * The adapter owns its own list; setData copies items into it, so later changes to the
     * caller's list are not seen.
     */
    public FunctionAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current items stay; an empty list clears the rows.
     */
    public void setData(List<FunctionEntry> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function, null);
        return new FunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FunctionViewHolder.
        FunctionViewHolder functionHolder = (FunctionViewHolder) holder;
        final FunctionEntry functionEntry = mData.get(position);
        ImageLoaderUtil.loadImage(mContext,functionEntry.getImgUrl(),functionHolder.imageView);
        functionHolder.tvText.setText(functionEntry.getName());

        // The listener is replaced on every bind and captures this position's entry, so a recycled
        // row always acts on the entry it currently shows.
        functionHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: last accepted tap at 1000 ms, new tap at 1300 ms gives 300 < 500 and
                // returns; a tap at 1500 ms gives 500 and is accepted, moving lastClickTime to
                // 1500.
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    return;
                }
                // TextUtils.equals accepts null, so an entry with a null or unknown type falls
                // through to the final branch and opens the web view with its url.
                if (TextUtils.equals("link", functionEntry.getType())) {///外链跳转
                    // TextUtils.isEmpty already rejects null and "", so this proceeds only for a
                    // non-empty url; otherwise the tap does nothing.
                    if (!TextUtils.equals("", functionEntry.getUrl()) && !TextUtils.isEmpty(functionEntry.getUrl())) {
                        url = functionEntry.getUrl();
                        // setUriScheme must fill type and articleId before Receive reads them.
                        setUriScheme(functionEntry.getUrl());
                        Receive(type, articleId);
                    }
                }  else if (TextUtils.equals(functionEntry.getType(), "range_rank")) { ///级别排行
                    try {
                        // Any exception while reading, parsing or using the cached value,
                        // including a missing cache entry, sends control to the catch block.
                        WebViewBean bean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", bean.getRange_rank());
                        intent.putExtra("from", "1010");
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        // The cache entry is cleared before the network request; onFail and
                        // onStart are empty, so a failed request opens no screen and shows nothing
                        // to the user.
                        DDBApplication.get().mCache.put("WEBVIEWURL", "");
                        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                WebViewBean bean = WebViewBean.objectFromData(response);
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", bean.getRange_rank());
                                intent.putExtra("from", "1010");
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(String error) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }
                } else if (TextUtils.equals(functionEntry.getType(), "question")) { ///问答
                    Intent intent = new Intent(mContext, QuestionListActivity.class);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(functionEntry.getType(), "weekly_selection")) {  ////周精选
                    Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                    // The entry's url is reduced by StringUtil.typeId, converted to int by
                    // Utils.getStringToInt and widened to long, the type read under
                    // INTENT_CARSERIES_ID.
                    intent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(StringUtil.typeId(functionEntry.getUrl())));
                    mContext.startActivity(intent);
                } else if (TextUtils.equals("hot_car", functionEntry.getType())) {  ///热卖车
                    try {
                        WebViewBean bean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", bean.getHot_car());
                        intent.putExtra("from", "1010");

                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        DDBApplication.get().mCache.put("WEBVIEWURL", "");
                        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                WebViewBean bean = WebViewBean.objectFromData(response);
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", bean.getHot_car());
                                intent.putExtra("from", "1010");
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(String error) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }
                } else if (TextUtils.equals(functionEntry.getType(), "kjxc")) { ///全动力
                    try {
                        WebViewBean bean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
                        Intent intent = new Intent(mContext, AdvancedCarSelectionActivity.class);
                        intent.putExtra("advancedUrl", bean.getEnergy_type());
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        DDBApplication.get().mCache.put("WEBVIEWURL", "");
                        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                WebViewBean bean = WebViewBean.objectFromData(response);
                                Intent intent = new Intent(mContext, AdvancedCarSelectionActivity.class);
                                intent.putExtra("advancedUrl", bean.getEnergy_type());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(String error) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }

                } else if (TextUtils.equals(functionEntry.getType(), "yhcx")) { ///优惠查询
                        // The event is logged before the login check, so every accepted tap is
                        // counted, even one that is sent to the login screen.
                        UMengUtils.onEvent(mContext, UMengConfig.UMENG_WHITE_CAR, functionEntry.getName());

                    // A user who is not logged in is sent to login and the web view is not opened
                    // on this tap.
                    if (!Utils.validateLogin(mContext)) {
                        Utils.toLogin(mContext);
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The url passes through Utils.UrlJson, and the jsonStr extra is built by
                        // Utils.takeLowPriceJson from a new empty ListBean with empty strings.
                        intent.putExtra("url", Utils.UrlJson(functionEntry.getUrl()));
                        intent.putExtra("from", "12");
                        intent.putExtra("jsonStr", Utils.takeLowPriceJson(new DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean(), mContext, "", "",""));
                        mContext.startActivity(intent);
                    }
                } else if (TextUtils.equals(functionEntry.getType(), "btzc")) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", functionEntry.getUrl());
                    intent.putExtra("from", "101");
                    mContext.startActivity(intent);
                } else if (TextUtils.equals("new_video", functionEntry.getType())) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals("mztx", functionEntry.getType())) {
                    // Same handling as the "link" branch: a non-empty url is parsed and routed by
                    // Receive.
                    if (!TextUtils.equals("", functionEntry.getUrl()) && !TextUtils.isEmpty(functionEntry.getUrl())) {
                        url = functionEntry.getUrl();
                        setUriScheme(functionEntry.getUrl());
                        Receive(type, articleId);
                    }
                } else if (TextUtils.equals("miniprogram", functionEntry.getType())) {
                    // A WeChat API instance is created with the app id on each tap; the mini
                    // program opens only when WeChat is installed, otherwise a toast asks the user
                    // to install it.
                    String APP_ID = UMengConfig.WEIXINID;
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, APP_ID);
                    if (wxapi.isWXAppInstalled()) {
                        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                        // userName and path come straight from the entry; this branch does not
                        // check them for null or empty.
                        launchMiniProgramReq.userName = functionEntry.getUserName();  // 填小程序原始id
                        launchMiniProgramReq.path = functionEntry.getPath();  ////拉起小程序页面的可带参路径
                        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                        wxapi.sendReq(launchMiniProgramReq);
                    } else {
                        Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Every type not matched above, null included, opens the entry's url in the
                    // web view.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", functionEntry.getUrl());
                    intent.putExtra("from", "101");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 从链接路径中解析类型和ID
    private void setUriScheme(String data) {
        if (data != null && !TextUtils.equals("", data) && !TextUtils.isEmpty(data)) {
            String[] mSplit = data.split("/");

            if (mSplit.length > 4) {
                type = mSplit[3];
                articleId = mSplit[4].replace(".html", "");
            } else if (mSplit.length > 2) {
                type = mSplit[1];
                articleId = mSplit[2].replace(".html", "");
            }
        }
    }

    /**
     * Needs both a non-empty type and a non-empty articleID. It opens the video, article or car
     * series screen, converting the id to a long. A "link" type opens the id itself as a url. Any
     * other type opens the full url. If either value is missing, it falls back to the full url.
     */
    private void Receive(String type, String articleID) {

        if (!TextUtils.equals("", articleID) && !TextUtils.isEmpty(articleID) && !TextUtils.equals("", type) && !TextUtils.isEmpty(type)) {

            Intent intent;
            if (TextUtils.equals(type, "video")) {
                intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
                // The constant 5L is passed unchanged under INTENT_PLAT_ID_KEY, as in the article
                // branch.
                intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleID));
                intent.putExtra("ALIYUN_AID", "");
            } else if (TextUtils.equals(type, "article")) {
                intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleID));
            } else if (TextUtils.equals(type, "car")) {
                intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(articleID));
            } else if (TextUtils.equals(type, "link")) {
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", articleID);
            } else {
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
            }
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        // mData is created in the constructor and never set to null, so no null check is needed
        // here.
        return mData.size();
    }

    class FunctionViewHolder extends BaseViewHolder {

        ImageView imageView;
        TextView tvText;

        /**
         * Binds the image and text views from the item layout by id; rootView, used for clicks,
         * comes from BaseViewHolder.
         */
        public FunctionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_function_img);
            tvText = (TextView) itemView.findViewById(R.id.item_function_text);
        }
    }

}
