/*
 * Gives photo-taking screens, built on TakePhotoActivity, the same template and favourite requests
 * as BaseNewActivity. onCreate sets the status bar flags, adds the activity to AtyContainer,
 * inflates setLayoutId(), binds ButterKnife, stores context, ACache and intent, then runs
 * initView, loadData, initOnRefresh and setListener in that order. Favourite add, check and cancel
 * results come back through onCollectionSuccess, onCollectionFail and onCheckSuccess, which are
 * empty by default. No request handle is kept in a field here.
 */
package com.tellarix.android.app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.retrofit.core.cache.ACache;
import com.tellarix.android.app.util.AtyContainer;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.takephoto.app.TakePhotoActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public abstract class BaseNewImageActivity extends TakePhotoActivity{

    public Context context;
    public long lastClickTime = 0;
    public static final int FAST_CLICK_DELAY_TIME = 500; // 快速点击间隔
    public Intent intent;
    protected abstract int setLayoutId();
    public ACache mCache;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFontColorBlock();
//        加入到容器
        AtyContainer.getInstance().addActivity(this);
        // 绑定View
        setContentView(setLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        this.context = this;
//        数据缓存
        mCache = ACache.get(this);
        intent=getIntent();
        // Same hook order as BaseNewActivity; initData is not called by this class.
        initView();
        loadData();
        initOnRefresh();
        setListener();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike BaseNewActivity, unbinding runs after super.onDestroy.
        ButterKnife.unbind(this);
    }

    public void setFontColorBlock() {
        int mFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Clears the bits in the 0xf000 mask while keeping the other decor flags, then adds the
        // light-status-bar flag so status bar icons draw dark.
        mFlags &= ~0xf000;
        mFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(mFlags);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        DDBApplication.get().setCurrentActivity(this);

    }

protected void getfinish(){
    finish();
}

    LinearLayout layout_error;
    public void setListView(LinearLayout layout_error) {
        this.layout_error=layout_error;
    }

    /**
     * 显示无网络连接布局
     */
    public void showNetError() {
        int netWorkState = NetUtils.getNetWorkState(context);
        // The toast and the error layout both depend on a state of -1; layout_error must already
        // be set through setListView.
        if (netWorkState == -1) {
            ToastUtil.show("网络异常,请检查网络");
            layout_error.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏无网络连接布局
     */
    public void hideNetError() {
        layout_error.setVisibility(View.GONE);
    }

    protected void initView() { }


    @Override
    public void finish() {

        super.finish();
    }
    protected void loadData() { }
    protected void initData() { }
    protected void setListener() { }

    protected void setCurrentPageIndex() { }
    protected void onViewClick(View view) { }
    public void initOnRefresh() { }

    /**
     * This hook and the two below are not called in this class; they only supply default answers
     * for subclasses.
     */
    protected boolean FontBarColor() {
        return false;
    }

    protected void initImmersionBar() { }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void ToastShow(String message){
        ToastUtil.show(message);
    }


public void onCollectionloadData(String id) {
    // Without a login, the login screen is opened and no request is sent.
    if (!Utils.validateLogin(context)) {
        Utils.toLogin(context);
        return;
    }
    // A missing token is sent as an empty string.
    String token = PreferenceUtil.getInstance().getString("TOKEN", "");
    HashMap<String, Object> data = new HashMap<>();
    data.put("type","car" );
    data.put("loginToken", token);
    data.put("source_id",id );
    // Every onSuccess is reported as 200 without reading the body code, and every failure as 400;
    // cancel uses 201 and 401 so hooks can tell the two apart.
    BaseService.getInstance().AddFavoriteRequestPost(data, new CallBackListener<BaseEntity>() {
        @Override
        public void onSuccess(BaseEntity user) {
             onCollectionSuccess("收藏",200);
        }
        @Override
        public void onFail(BaseEntity info) {
             onCollectionFail("收藏失败",400);
        }
        @Override
        public void onStart() {
        }
    });
}

    /**
     * 查看收藏状态
     */
    public void onCheckloadData(String id) {
        // No login check here; the request uses type "2" instead of "car".
        String token = PreferenceUtil.getInstance().getString("TOKEN", "");
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "2");
        data.put("loginToken", token);
        data.put("source_id", id);
        BaseService.getInstance().CheckFavoriteRequestPost(data, new CallBackListener<BaseEntity<List<String>>>() {
            @Override
            public void onSuccess(BaseEntity<List<String>> user) {
                // Only a body code of 200 forwards the id list; other codes and failures produce
                // no callback.
                if (user.getCode() == 200) {
                    List<String> data=user.getData();
                    onCheckSuccess(data,200);
                }
            }
            @Override
            public void onFail(BaseEntity<List<String>> info) {
            }
            @Override
            public void onStart() {
            }
        });
    }


    /**
     * 取消收藏
     */
    public void onCollectionCancelFavorite(String id) {
        if (!Utils.validateLogin(context)) {
            Utils.toLogin(context);
            return;
        }
        String token = PreferenceUtil.getInstance().getString("TOKEN", "");
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "car");
        data.put("loginToken", token);
        data.put("source_id", id);
        BaseService.getInstance().CancelFavoriteRequestPost(data, new CallBackListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity user) {
                // Success needs body code 200 and is reported as 201; any failure is reported as
                // 401.
                if (user.getCode() == 200) {
                    onCollectionSuccess("取消收藏",201);
                }
            }
            @Override
            public void onFail(BaseEntity info) {
                onCollectionFail("取消收藏失败",401);
            }
            @Override
            public void onStart() {
            }
        });

    }
    /**
     * Empty defaults, so a subclass that does not override these sees no result.
     */
    protected void onCheckSuccess(List<String> user, int code) {}
    protected  void onCollectionSuccess(String message,int code){}
    protected  void onCollectionFail(String message,int code){}
    /**
     * 取消网络请求
     */
    public void onDestroyCancleRequest(String tag) {
        BaseService.getInstance().cancleRequest(tag);
    }
}
