/*
 * Drives paged list loading by asking a LoadPageConfig for a retrofit Call on first load, next
 * page or refresh, and handing that Call and the listener to a new BaseHttp. Every path passes
 * through couldLoadData, which refuses while a listener or config is missing, while the current
 * BaseHttp reports it is still loading, or once the list is marked finished. The expected order is
 * request first, so params, page and listener are stored, then nextPage or refreshPage.
 * setFinish(true) blocks later pages until refreshPage clears it. requestType records which kind
 * of load ran last, for the listener to read through getLoadType.
 */
package com.tellarix.android.app.util;

import com.tellarix.android.app.retrofit.BaseHttp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * <p>列表数据加载</p><br>
 * <p style="color:#ff0000">可以处理网络以及数据请求</p>
 */
public class ListLoaderUtil {

    private LoadPageConfig mLoadPageConfig;
    private BaseHttp mHttp;
    private Map<String, String> mParams;
    /**
     * Set only by setFinish; once true, request and nextPage do nothing until refreshPage resets
     * it.
     */
    private boolean mIsFinish = false;
    private BaseHttp.CallBackListener mCallBackListener;

    public static final int REQUEST_INIT = 1;
    public static final int REQUEST_NEXT = 2;
    /**
     * Held per instance. getLoadType reports the last request made by this loader.
     */
    private int requestType = REQUEST_INIT;

    public ListLoaderUtil() {

    }

    /**
     * <p>列表数据加载</p><br>
     * <p style="color:#ff0000">可以处理网络以及数据请求</p>
     */
    public void request(Map<String, String> params, LoadPageConfig page, BaseHttp.CallBackListener callBackListener) {
        // State is stored before the check, so a refused request still replaces the params,
        // listener and config used by later nextPage or refreshPage calls.
        this.mParams = params;
        this.mCallBackListener = callBackListener;
        this.mLoadPageConfig = page;
        if (!couldLoadData()) {
            return;
        }
        requestType = REQUEST_INIT;
        Call call = page.onInit(mParams);
        // Replaces the previous BaseHttp; getLoading and cancelTask then refer only to this newest
        // one.
        mHttp = new BaseHttp(call, callBackListener);
    }

    /**
     * <p>列表数据加载</p><br>
     * <p style="color:#ff0000">可以处理网络以及数据请求</p>
     */
    public void request(Map<String, String> params, LoadPageConfig page) {
        // Stores params and config but builds no Call; the listener is kept from an earlier call,
        // and if none was set couldLoadData refuses.
        this.mParams = params;
        this.mLoadPageConfig = page;
        if (!couldLoadData()) {
            return;
        }
        requestType = REQUEST_INIT;
    }

    /**
     * <p>列表数据加载</p><br>
     * <p style="color:#ff0000">可以处理网络以及数据请求</p>
     */
    public void request(LoadPageConfig page, BaseHttp.CallBackListener callBackListener) {
        // Starts with an empty parameter map that the config's onInit can fill.
        request(new HashMap<String, String>(), page, callBackListener);
    }


    /**
     * 手动设置是否结束 ，设置为true时，在没有refresh的情况下不再请求{@link #nextPage()}
     */
    public void setFinish(boolean finish) {
        mIsFinish = finish;
    }

    /**
     * 请求下一页
     */
    public synchronized void nextPage() {
        // Nothing happens while a load is running or after the last page, so repeated scroll
        // triggers cannot stack requests.
        if (!couldLoadData()) {
            return;
        }
        if (mParams == null) {
            return;
        }
        requestType = REQUEST_NEXT;
        // The same params map is passed on each page, so the config can update it in place, e.g.
        // raise a page counter, before building the Call.
        Call call = mLoadPageConfig.onNext(mParams);
        mHttp = new BaseHttp(call, mCallBackListener);
    }

    /**
     * 刷新
     */
    public synchronized void refreshPage() {
        // Clears the finished flag first so a refresh works even after the last page was reached.
        setFinish(false);
        if (mParams == null)
            return;
        if (!couldLoadData()) {
            return;
        }
        requestType = REQUEST_INIT;
        Call call = mLoadPageConfig.onRefresh(mParams);
        mHttp = new BaseHttp(call, mCallBackListener);
    }

    /**
     * 返回false不能加载数据
     *
     * @return true 能加载数据
     */
    private boolean couldLoadData() {
        // Checked in this order: listener, config, an in-flight load, then the finished flag; any
        // failing check blocks the load.
        if (mCallBackListener == null) {
            return false;
        }
        if (mLoadPageConfig == null) {
            return false;
        }
        if (getLoading()) {
            return false;
        }

        if (isFinish()) {
            return false;
        }
        return true;
    }

    /**
     * 取消加载任务
     */
    public void cancelTask() {
        if (mHttp != null) {
            mHttp.cancelTask();
        }
    }

    /**
     * 加载类型
     *
     * @return 加载类型 {@link #REQUEST_NEXT }{@link #REQUEST_INIT }
     */
    public int getLoadType() {
        return requestType;
    }

    /**
     * 是否正在加载
     *
     * @return 加载状态true，正在加载
     */
    public boolean getLoading() {
        // Before the first request there is no BaseHttp, so this reports not loading.
        if (mHttp == null)
            return false;
        else
            return mHttp.isLoading();
    }

    /**
     * @return 当前状态是否是最后一页
     */
    public boolean isFinish() {
        return mIsFinish;
    }


    /**
     * Supplies the Call for each kind of load; each method receives the loader's shared params
     * map.
     */
    public interface LoadPageConfig {
        /**
         * <p>进入页面的参数配置</p>
         */
        Call onInit(Map<String, String> params);

        /**
         * <p>下一页的参数配置</p>
         */
        Call onNext(Map<String, String> params);

        /**
         * <p>刷新的参数配置</p>
         */
        Call onRefresh(Map<String, String> params);

    }

}
