/*
 * Sends one Retrofit call asynchronously and turns its outcome into a single success or failure
 * callback on a listener. Both constructors store the call and listener and then start the request
 * at once. A response body is checked by type: a String is passed on as is, and a BaseEntity
 * succeeds or fails by its own code. Any other body, and any non-2xx response, becomes a failure.
 * A flag tracks whether a request is in flight, and the call can be cancelled through the same
 * stored reference.
 */
package com.tellarix.android.app.retrofit;

import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseHttp<T> {
    private Call mCall;
    private boolean mIsShowLoading = false;
    /**
     * True from queuing until a callback finishes; isLoading reads it.
     */
    private boolean mIsLoading = false;
    private BaseHttp.CallBackListener mCallBackListener;


    /**
     * 构造
     *
     * @param call             请求call
     * @param callBackListener CallBackListener
     */
    public BaseHttp(Call call, CallBackListener callBackListener) {
        mCall = call;
        // The listener must be assigned before startTask, which returns early when it is null.
        mCallBackListener = callBackListener;
        startTask();
    }


    /**
     * 构造
     *
     * @param call             请求call
     * @param isShowLoading    是否显示加载
     * @param callBackListener CallBackListener
     */
    public BaseHttp(Call call, boolean isShowLoading, CallBackListener callBackListener) {
        mCall = call;
        mIsShowLoading = isShowLoading;
        mCallBackListener = callBackListener;
        startTask();
    }


    /**
     * 异步请求
     */
    public synchronized void startTask() {

        // With a null call or listener nothing is sent and the loading flag stays false.
        if (mCall == null) {
            return;
        }
        if (mCallBackListener == null) {
            return;
        }
        // Set before enqueue so isLoading already reports true while the request waits in the
        // queue.
        mIsLoading = true;
        /**
         * 执行网络请求操作
         */
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                try {
                    mCallBackListener.onFail(t, t.getMessage());
                    Logger.d("http", t.toString());
                } catch (Exception e) {
                } finally {

                    // Cleared in finally so the flag resets even if the listener throws.
                    mIsLoading = false;
                }
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                try {
                    if (response.isSuccessful()) {
                        /**
                         * 结果是否成功
                         * 成功
                         */
                        T body = response.body();
                        if (body instanceof String) {
                            mCallBackListener.onSuccess(body.toString());
                            Logger.d("isSuccess", body.toString());

                        } else if (body instanceof BaseEntity) {
                            BaseEntity result = ((BaseEntity) body);
                            // Codes 0 and 200 count as success; for example code 501 goes to the
                            // re-login branch and code 404 to the generic failure branch.
                            if (result.getCode() == 0 || result.getCode() == 200) {
                                mCallBackListener.onSuccess(body);
                            } else if (result.getCode() == 3001 || result.getCode() == 501) {//需要重新登录
                                String message = result.getMessage();
                                // The error text joins code and message, e.g. "3001===" followed
                                // by the server message.
                                Throwable mError = new Throwable(result.getCode() + "===" + message);
                                mCallBackListener.onFail(mError, message);
                                // The listener hears the failure before re-login starts.
                                Utils.reLogin();
                            } else {
                                String message = result.getMessage();
                                Throwable mError = new Throwable(result.getCode() + "===" + message);
                                mCallBackListener.onFail(mError, message);
                            }

                        } else {
                            // A body of any other type, or a null body, is reported with the HTTP
                            // status code and reason phrase.
                            int code = response.code();
                            String message = response.message();
                            Throwable mError = new Throwable(code + "===" + message);
                            mCallBackListener.onFail(mError, message);
                        }
                    } else {
                        // For a non-2xx status the raw error body text is both the Throwable
                        // message and the message argument.
                        ResponseBody error = response.errorBody();
                        Throwable mError = new Throwable(error.string());
                        mCallBackListener.onFail(mError, mError.getMessage());
                    }

                } catch (Exception e) {
                    // Exceptions from the branches above, including one thrown by onSuccess, are
                    // reported here as failures.
                    mCallBackListener.onFail(e, e.getMessage());
                } finally {
                    mIsLoading = false;
                }
            }
        });
    }


    public boolean isLoading() {
        return mIsLoading;
    }

    public void cancelTask() {

        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * 请求回调
     *
     * @param <T>
     */
    public interface CallBackListener<T> {
        /**
         * Declared to throw so that handlers may fail; startTask catches such exceptions and
         * passes them to onFail.
         */
        void onSuccess(T data) throws Exception;

        void onFail(Throwable mError, String message);

    }
}
