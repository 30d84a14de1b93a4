/*
 * Sends the app's network requests through one shared BaseService instance. Each public request
 * method calls onStart on the given CallBackListener, builds a Retrofit Call from the
 * RequestService client, enqueues it, and later reports the outcome through onSuccess or onFail.
 * There are two result shapes. Typed methods cast the body to BaseEntity and fail with
 * onFail(null); raw methods pass the body's toString() and mostly fail with an empty or fixed
 * string. Each enqueued Call is stored in callHashMap under a string key so cancleRequest can stop
 * it later, and a few methods read or fill an ACache first. The two download methods write files
 * on a new thread, and hasAppSignature checks a downloaded package before it is reported.
 */
package com.tellarix.android.app.retrofit.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.bean.SensitiveTxtBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.RequestService;
import com.tellarix.android.app.retrofit.core.cache.ACache;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.FileUtils;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.MD5;
import com.tellarix.android.app.util.SystemUtil;
import com.tellarix.android.app.util.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T is the body type that the typed methods enqueue. getInstance returns a raw BaseService, so T
 * is never fixed by callers, and every typed body is cast to BaseEntity before it reaches the
 * listener.
 */
public class BaseService<T> {
    /**
     * Maps a request key to the most recent Call enqueued under that key, and only cancleRequest
     * reads it. put replaces any earlier Call with the same key. Nothing in this class removes
     * entries, so a finished call stays mapped until a later request reuses its key.
     */
    private HashMap<String, Call> callHashMap = new HashMap<>();
    /**
     * Built when the instance is created, before the constructor body runs. The field is public
     * and non-final, so every request method checks it for null and rebuilds it with
     * ApiGenerator.createApiClient before use.
     */
    public RequestService baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
    private WeakReference<HashMap<String, Call>> mapWeakReference = new WeakReference<HashMap<String, Call>>(callHashMap);
    /**
     * volatile so that a thread that sees a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed object with its fields set.
     */
    private volatile static BaseService instance;
    /**
     * Cache opened on the application in the constructor. sensitiveGetRequest reads and writes
     * this one. BaseUrlRequest, SearchItemDateRequest and homeRecommendCarListRequest use
     * DDBApplication.get().mCache instead.
     */
    public ACache mCache;

    private BaseService() {
        // Private, so getInstance is the only way to obtain the object. The first getInstance call
        // needs DDBApplication.get() to return the application, because the cache is opened on it
        // here.
        mCache = ACache.get(DDBApplication.get());
    }


    public static BaseService getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists. The
        // inner test stops two threads that both saw null from each building their own instance
        // and losing the other's callHashMap.
        if (instance == null) {
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        // Every caller shares this one object, and with it one callHashMap and one client, so a
        // key stored by one screen can be cancelled or overwritten by another.
        return instance;
    }


    /**
     * 热门品牌数据获取
     *
     * @param callBackListener 返回上级数据
     * @return
     */
    public Call hotPpCarListPostRequest(final CallBackListener callBackListener) {
        if (callBackListener != null) {
            // onStart runs at once on the calling thread, before the Call is built or sent. The
            // listener therefore always sees onStart ahead of either onSuccess or onFail.
            callBackListener.onStart();
        }
        // Normally non-null from the field initializer. The client is rebuilt here only if other
        // code has set the public field to null. Every request method repeats this check before it
        // uses the field.
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // Fixed relative path with no caller input. The raw Call's body is passed on through its
        // toString(), so the listener gets a String here, not a parsed entity.
        Call call = baseApiInterface.getPpCarList("car/metabase/car/pinyin_map.json");
        // enqueue returns at once. Retrofit later runs exactly one of onResponse or onFailure for
        // this call, and cancelling an in-flight call through cancleRequest leads to onFailure.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful is true only for HTTP status 200 to 299. For example, a 404 goes to
                // the outer else and onFail gets an empty string, while a 200 with a null body
                // gets the fixed no-return-value text.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Passes the String form of the body. Logging comes after the
                            // listener, so a listener that throws skips the log line.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors, timeouts and cancellation all arrive here. The Throwable is only
                // logged, and only when a listener exists; the listener receives an empty string,
                // not the cause.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name, so cancleRequest("hotPpCarListPostRequest") can stop it. A
        // second call to this method replaces the stored Call, and the first one can then only be
        // cancelled through the returned object.
        callHashMap.put("hotPpCarListPostRequest", call);

        return call;
    }

    /**
     * 评测条目数据获取
     *
     * @param position         评测内容的标题的分类编号
     * @param userId
     * @param page
     * @param callBackListener 返回上级数据
     * @return
     */
    public Call<T> PostPictureDetails(String position, String userId,
                                      String page, String pageSize, final CallBackListener callBackListener) {

        // Typed form of the request flow. The body is cast to BaseEntity and handed to onSuccess
        // as an object, and every failure path, HTTP or transport, reports onFail(null) instead of
        // a string.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The four strings are forwarded unchanged in the order position, userId, page, pageSize.
        // The raw cast lets the RequestService return type be assigned to Call<T>.
        Call<T> call = (Call) baseApiInterface.getPostPictureDetails(position, userId, page, pageSize);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The body must be a BaseEntity. Any other type throws
                            // ClassCastException inside the callback before onSuccess is reached,
                            // and the listener then gets neither onSuccess nor onFail.
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // A successful status with no body is treated the same as an HTTP
                            // error: the listener cannot tell the two apart, because both pass
                            // null.
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    // Transport failures also pass null, so for typed methods onFail's argument
                    // carries no detail. The cause appears only in the log.
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Keyed by method name, so only the latest picture-detail request is reachable by
        // cancleRequest("PostPictureDetails").
        callHashMap.put("PostPictureDetails", call);
        return call;
    }

    /**
     * 热门品牌列表
     *
     * @param order
     * @param page
     * @param callBackListener
     * @return
     */
    public Call<T> PostSerieList(String order, String page, String brand_id, final CallBackListener callBackListener) {

        // Same typed flow as PostPictureDetails. order, page and brand_id go to getSerieList, and
        // the result arrives as a BaseEntity.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Uses the three-string overload of getSerieList. PostAdvancedCarSerieList below uses the
        // Map overload of the same name, so both methods reach getSerieList with different
        // argument shapes.
        Call<T> call = (Call) baseApiInterface.getSerieList(order, page, brand_id);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Cast as in every typed method, so getSerieList must produce a
                            // BaseEntity body in both of its overloads.
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under its own name, independent of PostAdvancedCarSerieList's key, so the two
        // list requests can be cancelled separately.
        callHashMap.put("PostSerieList", call);
        return call;
    }

    /**
     * 热门品牌列表
     *
     * @param mComparisonHashMap
     * @param callBackListener
     * @return
     */
    public Call<T> PostAdvancedCarSerieList(Map<String, String> mComparisonHashMap, final CallBackListener callBackListener) {

        // Filter conditions come in as a prebuilt map, and the map is passed as is. The caller
        // alone decides which keys and values are sent.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map overload of getSerieList. The result shape and failure handling match
        // PostSerieList exactly.
        Call<T> call = (Call) baseApiInterface.getSerieList(mComparisonHashMap);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // A separate key from PostSerieList, so cancelling one list request leaves the other
        // running.
        callHashMap.put("PostAdvancedCarSerieList", call);
        return call;
    }

    /**
     * 干货列表
     *
     * @param position
     * @param page
     * @param pageSize
     * @param onTop
     * @param callBackListener
     * @return
     */
    public Call<T> ArticleListRequest(String position, String page, String pageSize,
                                      String onTop, final CallBackListener callBackListener) {

        // Typed flow for a paged list. position, page, pageSize and onTop are forwarded unchanged
        // to getArticleList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Argument order matches the parameter order, unlike the three-argument
        // HomeArticleListRequestGet further down.
        Call<T> call = (Call) baseApiInterface.getArticleList(position, page, pageSize, onTop);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Keyed by the position value itself, not a method name. Lists for positions "1" and "2"
        // can run together and be cancelled separately with cancleRequest("1") or
        // cancleRequest("2"). A null position is stored under the null key, which HashMap allows.
        callHashMap.put(position, call);
        return call;
    }

    /**
     * 视频列表
     *
     * @param page
     * @param pageSize
     * @param callBackListener
     * @return
     */
    public Call<T> HotVideoListRequest(String page, String pageSize, final CallBackListener callBackListener) {

        // Typed flow with only page and pageSize forwarded to getHotVideoList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Only the two paging strings are sent. Anything else the request needs is part of the
        // RequestService declaration.
        Call<T> call = (Call) baseApiInterface.getHotVideoList(page, pageSize);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under "ArticleListRequest", the same key QuestionListRequest uses.
        // cancleRequest("ArticleListRequest") cancels whichever of the two was enqueued last, and
        // never an ArticleListRequest call, which is keyed by position.
        callHashMap.put("ArticleListRequest", call);
        return call;
    }

    /**
     * 问答列表
     *
     * @param pageSize
     * @param page
     * @param placs
     * @param onTop
     * @param callBackListener
     * @return
     */
    public Call<T> QuestionListRequest(String pageSize, String page, String placs,
                                       String onTop, final CallBackListener callBackListener) {

        // Typed flow. The four strings are forwarded as pageSize, page, placs, onTop, with
        // pageSize first, unlike most paged methods here.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Passed in the declared order, so callers must supply pageSize before page or the server
        // receives them swapped.
        Call<T> call = (Call) baseApiInterface.getQuestionList(pageSize, page, placs, onTop);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Shares the "ArticleListRequest" key with HotVideoListRequest, so a question request
        // started after a video request replaces it in the map.
        callHashMap.put("ArticleListRequest", call);
        return call;
    }

    /**
     * 口碑详情
     *
     * @param wordMouthId
     * @param callBackListener
     * @return
     */
    public Call<T> WordMouthDetailRequest(String wordMouthId, final CallBackListener callBackListener) {

        // Typed flow for one item, with the id as the only request argument.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // wordMouthId is forwarded unchanged. A null id is handed to getWordMouthDetail as null,
        // and how it is sent depends on that declaration.
        Call<T> call = (Call) baseApiInterface.getWordMouthDetail(wordMouthId);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // BaseUrlRequest stores under this same key, so cancleRequest("WordMouthDetailRequest")
        // stops whichever of the two was registered last.
        callHashMap.put("WordMouthDetailRequest", call);
        return call;
    }

    /**
     * H5 配置地址，有缓存且有回调时直接返回缓存
     *
     * @param callBackListener
     */
    public void BaseUrlRequest(final CallBackListener callBackListener) {
        // Cache-first: onStart always runs first. A cached non-empty WEBVIEWURL value then
        // short-circuits with a synchronous onSuccess on the caller's thread, and no network call
        // is made.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // Read through the application's cache, not this object's mCache field. A null value and
        // an empty string both count as a miss.
        String mStrBaseUrl = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
        // The hit path needs a listener. With a null listener a cached value is ignored and the
        // request is sent anyway.
        if (mStrBaseUrl != null && !TextUtils.equals("", mStrBaseUrl) && callBackListener != null) {
            callBackListener.onSuccess(mStrBaseUrl);
            return;
        }

        // Fixed relative path. The raw body's String form is both cached and delivered.
        Call call = baseApiInterface.getWebViewdata("car/series/h5/config.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The cache write sits inside the listener check. A call made with a null
                        // listener fetches the value but never stores it, so the next call fetches
                        // again.
                        if (callBackListener != null) {
                            String mStrBaseUrl = response.body().toString();
                            // Later calls that pass a listener get this string back from the cache
                            // instead of the network for as long as the cache keeps it. The put
                            // here has no third argument, unlike the one in sensitiveGetRequest.
                            DDBApplication.get().mCache.put("WEBVIEWURL", mStrBaseUrl);
                            boolean isWork = false;
                            if (isWork) {
                                return;
                            }

                            // Delivered after caching, so a listener that reads the WEBVIEWURL
                            // entry from inside onSuccess already finds the new value.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // A 2xx response with no body reports the fixed text. A non-2xx status
                            // below reports an empty string.
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Registered under "WordMouthDetailRequest", and the method returns nothing, so the map is
        // the only way to cancel this call. A cache hit returns early, before this point, and
        // stores nothing.
        callHashMap.put("WordMouthDetailRequest", call);
    }

    /**
     * 车型对比选择
     *
     * @param seriesIds
     * @param callBackListener
     * @return
     */
    public Call getComparisonChoiceRequest(String seriesIds, final CallBackListener callBackListener) {
        // Raw-string flow: the body's toString() reaches onSuccess, and failures report an empty
        // string or the fixed no-return-value text.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // seriesIds is forwarded unchanged. Any joining of several ids into one string is done by
        // the caller before this call.
        Call call = baseApiInterface.getComparisonChoice(seriesIds);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // onSuccess gets a String, so the listener parses the result itself.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "getExtdataRequest", the key getExtdataRequest also uses.
        // cancleRequest("getExtdataRequest") stops whichever of the two ran last.
        callHashMap.put("getExtdataRequest", call);
        return call;
    }

    /**
     * 车型对比选择详情介绍
     *
     * @param seriesId
     * @param callBackListener
     * @return
     */
    public Call getExtdataRequest(String seriesId, final CallBackListener callBackListener) {
        // Raw-string flow with the series id placed into the request path instead of sent as a
        // parameter.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Plain concatenation: seriesId "123" gives car/series/123/extdata.json. A null seriesId
        // becomes the text null in the path, and an id containing a slash adds path levels.
        String pathStr = "car/series/" + seriesId + "/extdata.json";
        Call call = baseApiInterface.getExtdata(pathStr);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Passes the body's String form. The listener decides how to parse it.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Shares the "getExtdataRequest" key with getComparisonChoiceRequest.
        callHashMap.put("getExtdataRequest", call);
        return call;
    }


    /**
     * 敏感词汇查询
     */
    public void sensitiveGetRequest(String sensitiveName, final CallBackListener callBackListener) {
        // Cache-first lookup of a word list. On a hit onSuccess receives an array synchronously;
        // on a miss the body is split into lines, cached and delivered.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Cached under the fixed key SENSITIVE_TXT_ID whatever sensitiveName is. A list fetched
        // for one name is returned for any later name while the cache still holds the entry.
        SensitiveTxtBean mSensitiveTxtBean = (SensitiveTxtBean) mCache.getAsObject("SENSITIVE_TXT_ID");
        // onSuccess receives the array the bean returns from getAcacheSensitive, not a String or
        // BaseEntity. With a null listener the cached entry is ignored and the request is sent.
        if (mSensitiveTxtBean != null && callBackListener != null) {
            callBackListener.onSuccess(mSensitiveTxtBean.getAcacheSensitive());
            return;
        }

        // sensitiveName selects what is fetched, but it plays no part in the cache key above.
        Call call = baseApiInterface.getSensitiveTxt(sensitiveName);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Splits on line feed only. A body "a\nb\n" gives ["a", "b"], because
                        // String.split drops trailing empty strings, while "a\r\nb" keeps the
                        // carriage return in "a\r". An empty body gives one empty string.
                        String[] strArray = response.body().toString().split("\n");
                        SensitiveTxtBean mSensitiveTxtBean = new SensitiveTxtBean();
                        // The bean wraps the array so it can be stored with getAsObject-compatible
                        // put, and getAcacheSensitive returns it on a later hit.
                        mSensitiveTxtBean.setAcacheSensitive(strArray);
                        // Written before the listener check, so a call with a null listener still
                        // fills the cache. This put passes an extra argument, 86400, that the
                        // other cache writes in this class do not.
                        mCache.put("SENSITIVE_TXT_ID", mSensitiveTxtBean, 86400);
                        boolean isWork = false;

                        if (callBackListener != null && !isWork) {
                            // The freshly split array is delivered, the same shape the cache-hit
                            // path returns.
                            callBackListener.onSuccess(strArray);
                        }
                    } else {
                        if (callBackListener != null) {
                            // A 2xx response with no body reports the fixed text.
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        // A non-2xx status reports null here. Listeners of this method can
                        // therefore receive either null or a string on failure.
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Keyed by sensitiveName. A name equal to another method's key replaces that entry, and a
        // cache hit returns before this point and stores nothing.
        callHashMap.put(sensitiveName, call);
    }

    /**
     * 车型库首页数据获取
     *
     * @param callBackListener 返回上级数据
     * @return
     */
    public Call<T> MainModelLibraryPostRequest(final CallBackListener callBackListener) {

        // Typed flow for a fixed index document. It differs from the other typed methods only in
        // how onFailure handles exceptions.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Path overload of getMainModelLibrary. PostRequest below uses the Map overload.
        Call<T> call = (Call) baseApiInterface.getMainModelLibrary("car/series/mobile/index.json");
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    // Keeps an exception thrown by the listener's onFail, or by logging, from
                    // leaving the callback. Every Exception is dropped, while Errors and other
                    // non-Exception throwables are rethrown unchanged.
                    try {
                        callBackListener.onFail(null);
                        Logger.d("onFailure", t.toString());
                    } catch (Exception e) {

                    } catch (Throwable e) {
                        // Only unchecked throwables can reach here, so this rethrow needs no
                        // throws clause on onFailure.
                        throw e;
                    }
                }
            }
        });

        // PostRequest stores under this same key, so cancelling "MainModelLibraryPostRequest"
        // stops whichever of the two was enqueued last.
        callHashMap.put("MainModelLibraryPostRequest", call);
        return call;
    }

    /**
     * 车型库数据获取
     *
     * @param callBackListener 返回上级数据
     * @return
     */
    public Call<T> PostRequest(Map<String, String> params, final CallBackListener callBackListener) {

        // Typed flow where the caller supplies the whole parameter map for getMainModelLibrary.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Map overload of getMainModelLibrary. The result is still cast to BaseEntity, so both
        // overloads must yield that body type.
        Call<T> call = (Call) baseApiInterface.getMainModelLibrary(params);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Shares its key with MainModelLibraryPostRequest.
        callHashMap.put("MainModelLibraryPostRequest", call);
        return call;
    }


    /**
     * 车型详情
     *
     * @param seriesId
     * @param callBackListener
     * @return
     */
    public Call<T> ExtdataBaseRequest(String seriesId, final CallBackListener callBackListener) {
        // Declared to return Call<T>, but it enqueues a raw Call. The body reaches onSuccess as
        // its toString() String, and every failure reports onFail(null) as in the typed methods.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // seriesId "45" gives car/series/45/base.json. The same path scheme as getExtdataRequest,
        // ending in base.json.
        String pathStr = "car/series/" + seriesId + "/base.json";
        Call call = baseApiInterface.getExtdataBase(pathStr);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // A String, not a BaseEntity, despite the Call<T> return type. Callers
                            // must treat the onSuccess value as text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name. The method returns the raw call, unchecked, as Call<T>.
        callHashMap.put("ExtdataBaseRequest", call);
        return call;
    }

    /**
     * 车型配置查询
     *
     * @param callBackListener
     * @return
     */
    public Call getCarParamConfigRequest(final CallBackListener callBackListener) {
        // Raw-string flow for a fixed document with no caller input.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed path, so repeated calls fetch the same resource. Nothing here caches it.
        Call call = baseApiInterface.getCarParamConfig("car/series/carParamConfig.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body as a String.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under its own name.
        callHashMap.put("getCarParamConfigRequest", call);
        return call;
    }

    /**
     * 车型指定配置查询
     *
     * @param callBackListener
     * @return
     */
    public Call getCarParamValueRequest(String seriesId, String
            param, final CallBackListener callBackListener) {
        // Raw-string flow where both arguments become path segments.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // seriesId "12" and param "power" give car/series/12/power/carParamValue.json. Nulls
        // become the text null, and a param holding a slash adds extra path levels.
        String pathStr = "car/series/" + seriesId + "/" + param + "/carParamValue.json";
        Call call = baseApiInterface.getCarParamValue(pathStr);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Passes the String form of the body.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name. A second lookup for another series replaces the first in
        // the map.
        callHashMap.put("getCarParamValueRequest", call);
        return call;
    }


    /**
     * 曝光上报接口
     *
     * @param times
     * @param callBackListener
     * @return
     */
    public Call addExposureRequest(String times, final CallBackListener callBackListener) {
        // Raw-string flow that sends the times string to addExposure and reports the body text.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // times is forwarded as given. Any formatting of several counts into one string is the
        // caller's job.
        Call call = baseApiInterface.addExposure(times);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener gets the server's reply as text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("addExposureRequest", call);
        return call;
    }

    /**
     * 请求原生提供的热词
     *
     * @param callBackListener
     * @return
     */
    public Call SearchRequest(final CallBackListener callBackListener) {
        // Raw-string flow with no request arguments.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // getSearchList takes no arguments, so everything the request sends comes from the
        // RequestService declaration.
        Call call = baseApiInterface.getSearchList();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Passes the body's String form to the listener.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("SearchRequest", call);
        return call;
    }

    /**
     * 一些跨界品牌至品牌tag和城市信息
     *
     * @param callBackListener
     * @return
     */
    public Call SearchItemRequest(final CallBackListener callBackListener) {
        // Raw-string flow for a fixed path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed path; nothing here caches the result, unlike SearchItemDateRequest below.
        Call call = baseApiInterface.getSearchItem("car/series/search_item/item.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("SearchItemRequest", call);
        return call;
    }

    /**
     * 高级选车条件数据，有缓存且有回调时直接返回缓存
     *
     * @param callBackListener
     */
    public void SearchItemDateRequest(final CallBackListener callBackListener) {
        // Cache-first like BaseUrlRequest, but under the ADVANCEDCARSELECTION key and with a
        // different write rule.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // Read through the application's cache. A null value or an empty string means a miss.
        String mStrBaseUrl = DDBApplication.get().mCache.getAsString("ADVANCEDCARSELECTION");
        // A hit delivers the cached text synchronously on the caller's thread, returns before any
        // request is built, and registers nothing in callHashMap.
        if (mStrBaseUrl != null && !TextUtils.equals("", mStrBaseUrl) && callBackListener != null) {
            callBackListener.onSuccess(mStrBaseUrl);
            return;
        }

        // On a miss the fixed path is fetched, and its body text becomes the new cached value.
        Call call = baseApiInterface.getSearchItemDate("car/series/search_item/itemSerieId.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String mString = response.body().toString();
                        // Written before the listener check, so even a call with a null listener
                        // refreshes the cache. BaseUrlRequest, by contrast, stores only when a
                        // listener is present.
                        DDBApplication.get().mCache.put("ADVANCEDCARSELECTION", mString);
                        boolean isWork = false;
                        if (callBackListener != null && !isWork) {
                            // The value just cached is the one delivered, so a cache hit and a
                            // fresh fetch hand the listener the same shape.
                            callBackListener.onSuccess(mString);
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name. The method returns nothing, so this entry is the only
        // handle for cancelling.
        callHashMap.put("SearchItemDateRequest", call);
    }

    /**
     * 用户中心的接口-品牌收藏
     *
     * @param callBackListener
     * @return
     */
    public Call<T> UserFavoriteListRequestPost(HashMap userHashMap, final CallBackListener callBackListener) {
        // Typed flow where the caller supplies every request parameter in a map.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map goes straight to getFavouriteList. This class adds no parameters of its own, so
        // everything the request needs must already be in it. No raw cast is needed here because
        // the declared return type fits Call<T>.
        Call<T> call = baseApiInterface.getFavouriteList(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The body must be a BaseEntity; any other type ends in
                            // ClassCastException inside this callback.
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "UserFavoriteListRequestPost". UserFavoriteArticleListRequestPost and
        // AddFavoriteRequestPost reuse this key.
        callHashMap.put("UserFavoriteListRequestPost", call);
        return call;
    }

    /**
     * 用户中心的接口-收藏
     *
     * @param callBackListener
     * @return
     */
    public Call<T> UserFavoriteArticleListRequestPost(HashMap userHashMap, final CallBackListener callBackListener) {
        // Typed flow with a caller-built map forwarded to getFavouriteArticleList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // No parameters are added here, so the map fully determines the request.
        Call<T> call = baseApiInterface.getFavouriteArticleList(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Reuses the "UserFavoriteListRequestPost" key. Cancelling it stops whichever of the three
        // favourite requests sharing that key was enqueued last.
        callHashMap.put("UserFavoriteListRequestPost", call);
        return call;
    }

    /**
     * 用户中心的接口-添加收藏
     *
     * @param callBackListener
     * @return
     */
    public Call<T> AddFavoriteRequestPost(HashMap userHashMap, final CallBackListener callBackListener) {
        // Typed flow that forwards the caller's map to getAddFavorite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is sent as is. This class neither validates nor completes it.
        Call<T> call = baseApiInterface.getAddFavorite(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Also stored under "UserFavoriteListRequestPost", so starting an add replaces a pending
        // list request in the map.
        callHashMap.put("UserFavoriteListRequestPost", call);
        return call;
    }

    /**
     * 用户中心的接口-取消收藏
     *
     * @param callBackListener
     * @return
     */
    public Call<T> CancelFavoriteRequestPost(HashMap userHashMap, final CallBackListener callBackListener) {
        // Typed flow that forwards the caller's map to getCancelFavorite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged.
        Call<T> call = baseApiInterface.getCancelFavorite(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // CheckFavoriteRequestPost and CheckSupportRequestPost reuse this key, so a later check
        // replaces a pending cancel in the map.
        callHashMap.put("CancelFavoriteRequestPost", call);
        return call;
    }

    /**
     * 评论列表
     *
     * @param callBackListener
     * @return
     */
    public Call<T> commentListRequestPost(String position, String page, String pageSize, final CallBackListener callBackListener) {
        // Typed flow for a paged comment list.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Same getCommentList call and argument order as CommentListRequestPost further down. The
        // two differ only in the key each stores and in their log tags.
        Call<T> call = (Call) baseApiInterface.getCommentList(position, page, pageSize);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "commentListRequestPost", which differs from CommentListRequestPost's key
        // only in the case of the first letter. HashMap keys are case-sensitive, so the two never
        // collide.
        callHashMap.put("commentListRequestPost", call);
        return call;
    }

    /**
     * 用户中心的接口-查看是否已经收藏
     *
     * @param callBackListener
     * @return
     */
    public Call<T> CheckFavoriteRequestPost(HashMap userHashMap, final CallBackListener callBackListener) {
        // Typed flow that forwards the caller's map to getCheckFavorite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged.
        Call<T> call = baseApiInterface.getCheckFavorite(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "CancelFavoriteRequestPost", so cancleRequest with that key may stop this
        // check rather than a cancel request.
        callHashMap.put("CancelFavoriteRequestPost", call);
        return call;
    }

    /**
     * 用户中心的接口-查看是否已经点赞评论
     *
     * @param callBackListener
     * @return
     */
    public Call<T> CheckSupportRequestPost(Map userHashMap, final CallBackListener callBackListener) {
        // Typed flow. It takes a raw Map rather than a HashMap, so any Map implementation is
        // accepted.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map goes to getCheckSupport unchanged.
        Call<T> call = baseApiInterface.getCheckSupport(userHashMap);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Also stored under "CancelFavoriteRequestPost", so the most recent of the cancel,
        // check-favourite and check-support requests holds the entry.
        callHashMap.put("CancelFavoriteRequestPost", call);
        return call;
    }

    /**
     * 干货列表
     *
     * @param position
     * @param page
     * @param pageSize
     * @param onTop
     * @param callBackListener
     * @return
     */
    public Call<T> HomeArticleListRequestGet(String position, String page, String pageSize, String
            onTop, final CallBackListener callBackListener) {

        // Four-argument overload: position, page, pageSize and onTop are forwarded in that order.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // This overload of getHomeArticleList takes four strings; the other two
        // HomeArticleListRequestGet overloads reach getHomeArticleList with three strings and with
        // a single path.
        Call<T> call = (Call) baseApiInterface.getHomeArticleList(position, page, pageSize, onTop);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // All three HomeArticleListRequestGet overloads store under this same key, so only the
        // most recent of them can be cancelled through the map.
        callHashMap.put("HomeArticleListRequestGet", call);
        return call;
    }

    /**
     * 干货列表
     *
     * @param position
     * @param page
     * @param pageSize
     * @param callBackListener
     * @return
     */
    public Call<T> HomeArticleListRequestGet(String position, String page, String pageSize, final CallBackListener callBackListener) {

        // Three-argument overload, with the same typed result handling as the other overloads.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The arguments reach getHomeArticleList as pageSize, position, page, an order different
        // from this method's parameters. A call with position "2", page "1", pageSize "10" sends
        // "10", "2", "1" in that order.
        Call<T> call = (Call) baseApiInterface.getHomeArticleList(pageSize, position, page);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Shares the HomeArticleListRequestGet key with the other overloads.
        callHashMap.put("HomeArticleListRequestGet", call);
        return call;
    }

    /**
     * 干货列表
     *
     * @param callBackListener
     * @return
     */
    public Call<T> HomeArticleListRequestGet(final CallBackListener callBackListener) {

        // No-argument overload that fetches a fixed document through the path form of
        // getHomeArticleList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed path, so every call requests the same resource. The body is still cast to
        // BaseEntity.
        Call<T> call = (Call) baseApiInterface.getHomeArticleList("index/mobile/recommendIndexArticle.json");
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Shares the HomeArticleListRequestGet key with the other overloads.
        callHashMap.put("HomeArticleListRequestGet", call);
        return call;
    }

    /**
     * 首页tab接口
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> HomeTabListRequestGet(Map map, final CallBackListener callBackListener) {
        // Typed flow for a fixed path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Requests the same fixed path on every call. The raw cast lets the result be handled as
        // Call<T>.
        Call<T> call = (Call) baseApiInterface.getHomeTabList("index/mobile/config.json");

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("HomeTabListRequestGet", call);
        return call;
    }

    /**
     * 干货详情
     *
     * @param position
     * @param callBackListener
     * @return
     */
    public Call<T> ArticleDetailRequestGet(String position, final CallBackListener callBackListener) {

        // Typed flow for one item, identified by position.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The same getArticleDetail call that VideoDetailRequestGet makes.
        Call<T> call = (Call) baseApiInterface.getArticleDetail(position);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // VersionRequestGet and getArticleRelateListlRequestGet also store under
        // "ArticleDetailRequestGet", so cancelling this key stops whichever of the three was
        // enqueued last.
        callHashMap.put("ArticleDetailRequestGet", call);
        return call;
    }

    /**
     * 首页轮播图接口
     *
     * @param page
     * @param pageSize
     * @param callBackListener
     * @return
     */
    public Call LoopImageRequestGet(String page, String pageSize, final CallBackListener callBackListener) {

        // Raw-string flow with page and pageSize forwarded to getLoopImage.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Both paging strings are passed as given.
        Call call = baseApiInterface.getLoopImage(page, pageSize);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body text, not an entity.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // saveWhiteCarInfoRequestGet also stores under "LoopImageRequestGet".
        callHashMap.put("LoopImageRequestGet", call);
        return call;
    }

    /**
     * 白车信息上传
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call saveWhiteCarInfoRequestGet(Map map, final CallBackListener callBackListener) {

        // Raw-string flow that sends the caller's map to saveWhiteCarInfo.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged. The reply text goes to onSuccess.
        Call call = baseApiInterface.saveWhiteCarInfo(map);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "LoopImageRequestGet", the loop-image key, so cancelling that key may stop
        // this upload instead.
        callHashMap.put("LoopImageRequestGet", call);
        return call;
    }

    /**
     * 版本查询
     *
     * @param page
     * @param callBackListener
     * @return
     */
    public Call<T> VersionRequestGet(int page, final CallBackListener callBackListener) {

        // Typed flow; page is an int and is forwarded as one.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The int goes to getVersion directly. Converting it to text, if needed, is left to the
        // RequestService declaration.
        Call<T> call = (Call) baseApiInterface.getVersion(page);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "ArticleDetailRequestGet", shared with ArticleDetailRequestGet and
        // getArticleRelateListlRequestGet.
        callHashMap.put("ArticleDetailRequestGet", call);
        return call;
    }

    /**
     * 新版本的接口
     *
     * @param callBackListener
     * @return
     */
    public Call newVersionRequestGet(final CallBackListener callBackListener) {

        // Raw-string flow for a fixed path, but failures report onFail(null) rather than a string.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed path, so each call fetches the same resource.
        Call call = baseApiInterface.getNewVersion("app/android_build.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener gets the body text. Reading any version data out of it
                            // happens in the listener.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // A missing body and a non-2xx status both pass null here, unlike
                            // getCarParamConfigRequest, which sends text.
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("newVersionRequestGet", call);
        return call;
    }

    /**
     * 视频列表查询
     *
     * @param callBackListener
     * @return
     */
    public Call<T> VideoMainRequestGet(final CallBackListener callBackListener) {
        // Typed flow with no request arguments.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // getVideoMain takes no arguments, so everything sent comes from its declaration.
        Call<T> call = (Call) baseApiInterface.getVideoMain();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // VideoListMainRequestGet stores under this same key.
        callHashMap.put("VideoMainRequestGet", call);
        return call;
    }

    /**
     * 视频列表查询
     *
     * @param page
     * @param pageSize
     * @param callBackListener
     * @return
     */
    public Call<T> VideoListMainRequestGet(String categoryId, String page, String pageSize, String
            seriesId, String brandId, final CallBackListener callBackListener) {
        // Typed flow with five strings forwarded to getVideoListMain.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Forwarded in the order categoryId, page, pageSize, seriesId, brandId, the same order as
        // the parameters.
        Call<T> call = (Call) baseApiInterface.getVideoListMain(categoryId, page, pageSize, seriesId, brandId);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under "VideoMainRequestGet", so a filtered list request replaces a pending main
        // request in the map.
        callHashMap.put("VideoMainRequestGet", call);
        return call;
    }


    /**
     * 评论点赞
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> commentFavouriteRequestPost(Map map, final CallBackListener callBackListener) {
        // Typed flow that sends the caller's map to getCommentSupport.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // No cast is needed; the declared return type is assigned to Call<T> directly.
        Call<T> call = baseApiInterface.getCommentSupport(map);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under "addFavouriteRequestPost", the key addFavouriteRequestPost uses, so the two
        // cancel each other's map entry.
        callHashMap.put("addFavouriteRequestPost", call);
        return call;
    }

    /**
     * 收藏接口
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call addFavouriteRequestPost(Map map, final CallBackListener callBackListener) {
        // Raw-string flow that sends the caller's map to addFavourite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged.
        Call call = baseApiInterface.addFavourite(map);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // A missing body and a non-2xx status both report an empty string.
                            // Unlike methods that send the fixed no-return-value text, the
                            // listener cannot tell the two cases apart.
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Shares this key with commentFavouriteRequestPost.
        callHashMap.put("addFavouriteRequestPost", call);
        return call;
    }

    /**
     * 是否收藏接口
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call IsFavouriteRequestPost(Map map, final CallBackListener callBackListener) {
        // Raw-string flow that sends the caller's map to getIsFavourite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map goes through unchanged. The reply text reaches onSuccess for the listener to
        // interpret.
        Call call = baseApiInterface.getIsFavourite(map);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // As in addFavouriteRequestPost, every failure path passes an empty
                            // string.
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("IsFavouriteRequestPost", call);
        return call;
    }

    /**
     * 取消收藏接口
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call removeFavouriteRequestPost(Map map, final CallBackListener callBackListener) {
        // Raw-string flow that sends the caller's map to removeFavourite.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged.
        Call call = baseApiInterface.removeFavourite(map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            // Here a missing body gets the fixed text while an HTTP error gets an
                            // empty string, unlike addFavouriteRequestPost.
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("removeFavouriteRequestPost", call);
        return call;
    }

    /**
     * 其他方式登录接口
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> LoginInOtherWayRequestPost(Map map, final CallBackListener callBackListener) {
        // Typed result handling with the caller's map forwarded to toLoginInOtherWay.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Held as a raw Call, enqueued with a Callback<T> and returned as Call<T>. The body still
        // goes through the BaseEntity cast.
        Call call = baseApiInterface.toLoginInOtherWay(map);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // A non-BaseEntity body would throw here, before onSuccess runs.
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("LoginInOtherWayRequestPost", call);
        return call;
    }

    /**
     * 点赞次数
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> ArticleThumbsCountRequestGet(Map map, final CallBackListener callBackListener) {
        // Typed flow that sends the caller's map to getArticleThumbsCount.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Assigned to Call<T> without a cast, since the declared return type fits.
        Call<T> call = baseApiInterface.getArticleThumbsCount(map);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("ArticleThumbsCountRequestGet", call);
        return call;
    }

    /**
     * 评论点赞
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call publishCommentThumbsRequestPost(Map map, final CallBackListener callBackListener) {
        // Raw-string flow that sends the caller's map to publishCommentThumbs.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged. The reply text is delivered as is.
        Call call = baseApiInterface.publishCommentThumbs(map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("publishCommentThumbsRequestPost", call);
        return call;
    }

    /**
     * 推荐列表的统计接口
     *
     * @param userId
     * @param callBackListener
     * @return
     */
    public Call publishCountThumbsRequestGet(String userId, final CallBackListener callBackListener) {
        // Raw-string flow with userId as the only argument.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // userId is forwarded unchanged to publishCountThumbs.
        Call call = baseApiInterface.publishCountThumbs(userId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // The key ends in "Post" while the method name ends in "Get".
        // cancleRequest("publishCountThumbsRequestGet") finds nothing, and only
        // "publishCountThumbsRequestPost" reaches this call.
        callHashMap.put("publishCountThumbsRequestPost", call);
        return call;
    }

    /**
     * 首页广告推荐页
     *
     * @param userId
     * @param callBackListener
     * @return
     */
    public Call IndexAdRequest(String userId, final CallBackListener callBackListener) {
        // Raw-string flow where userId becomes a path segment.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // userId "88" gives index/mobile/88/indexAd.json. An empty id gives
        // index/mobile//indexAd.json, and null becomes the text null.
        String path = "index/mobile/" + userId + "/indexAd.json";
        Call call = baseApiInterface.getIndexAd(path);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("IndexAdRequest", call);
        return call;
    }

    /**
     * 首页热门推荐车型
     *
     * @param callBackListener
     */
    public void homeRecommendCarListRequest(final CallBackListener callBackListener) {
        // Network-first. Unlike BaseUrlRequest, it never reads the RECOMMENDCAR entry; it only
        // writes it, and any reader of the stored copy reads the cache directly.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // Fixed path, fetched on every call whatever is already cached.
        Call call = baseApiInterface.getHomeRecommendCarList("car/series/appv2/recommendCar.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String str = response.body().toString();
                        // Written before the listener check, so the cache is refreshed even when
                        // no listener is passed.
                        DDBApplication.get().mCache.put("RECOMMENDCAR", str);
                        if (callBackListener != null) {
                            // Delivers the same string that was cached, without logging it.
                            callBackListener.onSuccess(str);
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // The method returns nothing, so this key is the only way to cancel the request.
        callHashMap.put("homeRecommendCarListRequest", call);
    }

    /**
     * 微信列表
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> WeChatRequestPost(Map map, final CallBackListener callBackListener) {
        // Typed flow that sends the caller's map to getWeChatList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Assigned to Call<T> directly, without a cast.
        Call<T> call = baseApiInterface.getWeChatList(map);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // ReadMessageListRequestPost also stores under "WeChatRequestPost".
        callHashMap.put("WeChatRequestPost", call);
        return call;
    }


    /**
     * 评论列表接口请求
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> CommentListRequestPost(String map, String page, String pageSize, final CallBackListener callBackListener) {
        // Typed flow. The parameter named map is a plain String and is sent as the first
        // getCommentList argument.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Same call shape as commentListRequestPost: the first string, then page, then pageSize.
        Call<T> call = (Call) baseApiInterface.getCommentList(map, page, pageSize);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "CommentListRequestPost", separate from the lower-case
        // "commentListRequestPost" key.
        callHashMap.put("CommentListRequestPost", call);
        return call;
    }

    /**
     * 上传已读的消息
     *
     * @param userId
     * @param loginToken
     * @param newsCarID
     * @param callBackListener
     * @return
     */
    public Call<T> ReadMessageListRequestPost(String userId, String loginToken, String
            newsCarID, final CallBackListener callBackListener) {
        // Typed flow that puts the user id and both query values directly into the request path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // userId "7", loginToken "tk" and newsCarID "3" give
        // user/readMessage/7?loginToken=tk&new_car=3. The values are inserted verbatim, so callers
        // must pass text that is already valid in a path and query string.
        String path = "user/readMessage/" + userId + "?" + "loginToken=" + loginToken + "&new_car=" + newsCarID;
        // The whole string, query included, is handed to getReadMessageList as one value.
        Call<T> call = (Call) baseApiInterface.getReadMessageList(path);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "WeChatRequestPost", so cancelling that key may stop this call rather than
        // WeChatRequestPost.
        callHashMap.put("WeChatRequestPost", call);
        return call;
    }

    /**
     * OSS 签名获取
     *
     * @param type
     * @param callBackListener
     */
    public Call OssSignRequest(String type, final CallBackListener callBackListener) {
        // Raw-string flow with the type string forwarded to getOssSign.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // type is passed unchanged. The reply text reaches onSuccess for the listener to use.
        Call call = baseApiInterface.getOssSign(type);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name, and the Call is also returned to the caller.
        callHashMap.put("OssSignRequest", call);
        return call;

    }

    /**
     * 消息系统列表
     *
     * @param uId
     * @param page
     * @param callBackListener
     * @return
     */
    public Call<T> NotificationCenterRequestGet(String uId, String page, final CallBackListener callBackListener) {
        // Typed flow with uId and page forwarded to getNotificationList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Both strings are passed in parameter order.
        Call<T> call = (Call) baseApiInterface.getNotificationList(uId, page);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("NotificationCenterRequestGet", call);
        return call;
    }

    /**
     * 车主认证接口
     *
     * @param callBackListener
     * @return
     */
    public Call VehicleOwnerCertificationRequest(Map map, final CallBackListener callBackListener) {
        // Raw-string flow that sends the caller's map to vehicleOwnerCertification.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged. The reply text reaches onSuccess.
        Call call = baseApiInterface.vehicleOwnerCertification(map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("VehicleOwnerCertificationRequest", call);
        return call;
    }

    /**
     * 请求品牌过滤接口
     *
     * @param callBackListener
     * @return
     */
    public Call BrandFilterRequest(final CallBackListener callBackListener) {
        // Raw-string flow for a fixed path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed path, fetched anew each time, with no caching here.
        Call call = baseApiInterface.getBrandFilter("car/series/appv2/brandFilter.json");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("BrandFilterRequest", call);
        return call;
    }

    /**
     * 按请求标识取消尚未取消的请求
     *
     * @param str
     */
    public void cancleRequest(String str) {
        // Looks up the newest Call stored under the key. An unknown key, or one never registered
        // such as a statisticsRequest call, returns null and nothing happens.
        Call call = callHashMap.get(str);
        if (call != null) {
            try {
                // isCanceled stops a second cancel on the same call. Cancelling an in-flight call
                // makes Retrofit deliver onFailure, so that request's listener still receives
                // onFail.
                if (!call.isCanceled()) {
                    // The entry stays in the map after cancelling. A later cancleRequest with the
                    // same key finds it already cancelled and skips it.
                    call.cancel();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 惊喜推荐
     *
     * @param userId
     * @param callBackListener
     * @return
     */
    public Call<T> surpriseIndexAdRequestGet(String userId, final CallBackListener callBackListener) {
        // Typed flow with userId forwarded to getSurpriseIndexAd.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // userId goes through as given.
        Call<T> call = (Call) baseApiInterface.getSurpriseIndexAd(userId);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("surpriseIndexAdRequestGet", call);
        return call;
    }

    /**
     * 连环画列表查询
     *
     * @param userId
     * @param page
     * @param pageSize
     * @param callBackListener
     * @return
     */
    public Call<T> serializeIndexRequestGet(String userId, String page, String pageSize, final CallBackListener callBackListener) {
        // Typed flow with userId, page and pageSize forwarded to getSerializeIndex.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Forwarded in parameter order.
        Call<T> call = (Call) baseApiInterface.getSerializeIndex(userId, page, pageSize);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Stored under the method name.
        callHashMap.put("serializeIndexRequestGet", call);
        return call;
    }

    /**
     * 视频资讯详情
     *
     * @param position
     * @param callBackListener
     * @return
     */
    public Call<T> VideoDetailRequestGet(String position, final CallBackListener callBackListener) {
        // Typed flow for one item. It makes the same getArticleDetail request as
        // ArticleDetailRequestGet.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Only the key and the log tag differ from ArticleDetailRequestGet. The result is cast to
        // BaseEntity the same way.
        Call<T> call = (Call) baseApiInterface.getArticleDetail(position);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });

        // Its own key, so unlike ArticleDetailRequestGet it does not compete with
        // VersionRequestGet or getArticleRelateListlRequestGet.
        callHashMap.put("VideoDetailRequestGet", call);
        return call;
    }

    /**
     * 进入,离开 次数统计
     *
     * @param articleId
     * @param type
     * @param callBackListener
     * @return
     */
    public Call statisticsRequest(String articleId, String type, final CallBackListener callBackListener) {
        // Builds a signed query string on the caller's thread before anything is sent. The map is
        // local, so each call starts from an empty set of parameters.
        HashMap<String, String> map = new HashMap<>();
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }

        // Stays empty if encoding fails, and the device parameter is then sent with an empty
        // value.
        String device = "";
        StringBuilder deviceBuilder = new StringBuilder();
        // Joins the three SystemUtil values with no separator. The empty-string prefixes only
        // force conversion to text.
        deviceBuilder.append(SystemUtil.getSystemModel())
                .append("" + SystemUtil.getSystemVersionID())
                .append("" + SystemUtil.getSystemVersion());

        try {
            // Spaces are removed before encoding, so URLEncoder has none to turn into plus signs.
            // For parts "AB C", "1" and "2.0", the builder holds "AB C12.0", which becomes
            // "ABC12.0" and encodes unchanged.
            device = URLEncoder.encode(deviceBuilder.toString().replace(" ", ""), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. If it
            // does, the trace is printed and device stays empty.
            e1.printStackTrace();
        }
        // ac carries the type argument, t carries the articleId, u carries
        // DDBApplication.APP_IMEI, and p is the fixed text android.
        map.put("ac", type);
        map.put("device", device);
        map.put("p", "android");
        map.put("u", DDBApplication.APP_IMEI);
        map.put("t", articleId);
        // Taken from the current time in milliseconds, passed through
        // DateUtils.getSecondTimestamp, and turned into text with the empty-string prefix.
        map.put("ts", "" + DateUtils.getSecondTimestamp(System.currentTimeMillis()));

        // 参数串及其 MD5 校验值拼接到统计地址
        String strPuk = Utils.getParameter(map);
        // The checksum covers exactly the string Utils.getParameter returns for this map, so any
        // change to a key or value here changes vv.
        String strMd5 = MD5.getMD5(strPuk);
        // The full address carries the parameter string with its MD5 appended as vv, and it is
        // passed whole to getSenStatisticsTjt.
        String url = "http://stats.example/a.gif?" + strPuk + "&vv=" + strMd5;

        // The whole address is the only argument, so nothing from the client's own parameters is
        // added here.
        Call call = baseApiInterface.getSenStatisticsTjt(url);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener gets the reply text. Most callers of a counter request
                            // can pass a null listener, because every listener call is guarded.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Not stored in callHashMap, so cancleRequest cannot reach this call; only the returned
        // Call can cancel it.
        return call;
    }

    /**
     * 搜索详情
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> SearchAllDetailRequestPost(Map<String, String> map, final CallBackListener callBackListener) {
        // Typed flow that sends the caller's map to searchByKeyWord.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged. The result is cast to BaseEntity in the callback.
        Call<T> call = (Call) baseApiInterface.searchByKeyWord(map);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("SearchAllDetailRequestPost", call);
        return call;
    }

    /**
     * 标签列表
     *
     * @param map
     * @param callBackListener
     * @return
     */
    public Call<T> SearchHistoryDetailRequestPost(Map<String, String> map, final CallBackListener callBackListener) {
        // Typed flow that sends the caller's map to getTagList.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // The map is passed unchanged.
        Call<T> call = (Call) baseApiInterface.getTagList(map);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("SearchHistoryDetailRequestPost", call);
        return call;
    }

    /**
     * 车型简介视频
     *
     * @param position
     * @param callBackListener
     * @return
     */
    public Call VideoBriefIntroductionRequest(String position, final CallBackListener callBackListener) {
        // Raw-string flow where position becomes a path segment.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // position "9" gives car/series/9/carConfigVideo.json. The same concatenation rules as the
        // other path builders apply, with null turned into the text null.
        String path = "car/series/" + position + "/carConfigVideo.json";
        Call call = baseApiInterface.getVideoBriefIntroduction(path);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // The listener receives the body text.
                            callBackListener.onSuccess(response.body().toString());
                            Logger.d("isSuccessful", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under the method name.
        callHashMap.put("VideoBriefIntroductionRequest", call);
        return call;
    }

    /**
     * 下载新版本安装包，写入本地文件在子线程中完成
     *
     * @param Url
     * @param absolutily
     * @param callBackListener
     */
    public void downloadNewVersionFile(String Url, final String absolutily, final CallBackListener callBackListener) {
        // Downloads to the path in absolutily and reports the file path only after checking the
        // package against the running app. Results arrive from a new thread, not from the Retrofit
        // callback.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Url is passed as given to downloadGetMethod, and the body is read later as a byte
        // stream.
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(Url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The stream is written on a plain new Thread so the callback thread is not held
                // by disk work. The listener is therefore called from that thread, and a listener
                // that touches UI has to switch threads itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status fails here as well, unlike downloadFile, which checks
                        // only for a null body.
                        if (response != null && response.isSuccessful() && response.body() != null && response.body().byteStream() != null) {
                            // write2SDFromInput consumes the body stream and returns the file it
                            // wrote at absolutily.
                            File file = FileUtils.write2SDFromInput(absolutily, response.body().byteStream());
                            Logger.i("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                            // A written file whose package name or signatures differ from the
                            // installed app is deleted, so the exists check below reports onFail.
                            // An archive that cannot be parsed also makes hasAppSignature return
                            // false and is removed.
                            if (file.exists() && !hasAppSignature(file)) {
                                file.delete();
                            }
                            if (file.exists()) {
                                Logger.i("downloadFile", "-downloadFile-0");
                                if (callBackListener != null) {
                                    // Reports getPath, the form absolutily produced, while
                                    // downloadFile reports getAbsolutePath.
                                    callBackListener.onSuccess(file.getPath());
                                }
                            } else {
                                if (callBackListener != null) {
                                    Logger.i("downloadFile", "-downloadFile-1");
                                    // Reached when writing produced no file or the signature check
                                    // deleted it. The listener gets an empty string in both cases.
                                    callBackListener.onFail("");
                                }
                            }
                        } else {
                            if (callBackListener != null) {
                                Logger.i("downloadFile", "-downloadFile-1");
                                callBackListener.onFail("");
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures go straight to onFail on the callback thread, without
                // starting a worker and without logging.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
        // Stored under "downloadFile"-independent key "downloadNewVersionFile", so an update
        // download and a general download can be cancelled separately.
        callHashMap.put("downloadNewVersionFile", call);
    }

    /**
     * 安装包与当前应用包名及签名一致
     */
    private static boolean hasAppSignature(File apk) {
        // Returns true only when all of these hold: the archive parses, it carries at least one
        // signature, it declares the running app's package name, and its signature array equals
        // the installed package's element by element.
        try {
            PackageManager pm = DDBApplication.get().getPackageManager();
            String packageName = DDBApplication.get().getPackageName();
            // GET_SIGNATURES asks PackageManager to fill in signatures for both the file and the
            // installed package, so the two arrays can be compared.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Any missing piece counts as a mismatch. A null archive, no signatures on the
            // archive, or no signature array for the installed package all return false.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares length, order and each Signature with equals, which compares
            // the signature bytes. The same certificates in a different order compare unequal.
            return packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any exception, such as NameNotFoundException from getPackageInfo, also gives false,
            // so the caller deletes the file.
            return false;
        }
    }

    /**
     * 下载文件，写入本地文件在子线程中完成
     *
     * @param Url
     * @param absolutily
     * @param callBackListener
     */
    public void downloadFile(String Url, final String absolutily, final CallBackListener callBackListener) {
        // General download to absolutily with no package check. Results arrive from the worker
        // thread when a body is present, and from the Retrofit callback when it is not.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(Url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit leaves body() null for a non-2xx response, so this check also sends
                // HTTP errors to onFail before any thread is started.
                if (response == null || response.body() == null || response.body().byteStream() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                } else {
                    // The response is captured as a final variable, so the worker can read the
                    // body stream after onResponse has returned.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Writes the stream to absolutily. The exists check below decides
                            // between success and failure.
                            File file = FileUtils.write2SDFromInput(absolutily, response.body().byteStream());
                            if (file.exists()) {
                                if (callBackListener != null) {
                                    // Reports the absolute path of the written file.
                                    callBackListener.onSuccess(file.getAbsolutePath());
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail("");
                                }
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callBackListener != null) {
                    // Transport failures report an empty string without logging.
                    callBackListener.onFail("");

                }
            }
        });
        // Stored under its own key, separate from downloadNewVersionFile.
        callHashMap.put("downloadFile", call);
    }

    /**
     * 相关文章
     *
     * @param articleId
     * @param callBackListener
     * @return
     */
    public Call<T> getArticleRelateListlRequestGet(String articleId, final CallBackListener callBackListener) {
        // Typed flow for items related to one article.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(RequestService.class);
        }
        // Fixed arguments 1 and 20 are passed ahead of articleId, so callers control only which
        // article the related items are requested for.
        Call<T> call = (Call) baseApiInterface.getArticleRelateList(1, 20, articleId);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            // Cast to BaseEntity like every typed result.
                            BaseEntity mBaseEntity = (BaseEntity) response.body();
                            callBackListener.onSuccess(mBaseEntity);
                            Logger.d("isSuccess", response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                    Logger.d("onFailure", t.toString());
                }
            }
        });
        // Stored under "ArticleDetailRequestGet", shared with ArticleDetailRequestGet and
        // VersionRequestGet, so the latest of the three holds the map entry.
        callHashMap.put("ArticleDetailRequestGet", call);
        return call;
    }

}
