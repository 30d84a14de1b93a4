package com.tellarix.android.app.net.rxjava;

import java.io.IOException;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * Subscriber for the NetWorkManager services: each item goes to onSuccess; a network or HTTP
 * error to onNetError, any other error (such as a reply that cannot be parsed) to
 * onUnCatchError; normal completion to onHandleComplete.
 */
public abstract class XFlowableSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof IOException || t instanceof HttpException) {
            onNetError(t);
        } else {
            onUnCatchError(t);
        }
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    protected abstract void onSuccess(T t);

    protected abstract void onNetError(Throwable t);

    protected abstract void onUnCatchError(Throwable t);

    protected abstract void onHandleComplete();
}
