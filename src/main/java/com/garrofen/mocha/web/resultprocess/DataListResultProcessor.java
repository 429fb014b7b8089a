/*
 * Subclass of BaseResultCallBack whose subscriber ignores every value that map returns, so the
 * wrapped callback receives the original list objects and sees only the changes flattenReplyData
 * makes to those objects. The wrapped callback gets onTaskFinish, then success with the list or
 * failure with a null model.
 */
package com.garrofen.mocha.web.resultprocess;

import android.support.annotation.NonNull;

import com.garrofen.mocha.utils.ResultDataUtils;
import com.garrofen.mocha.web.ApiManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Runs ResultDataUtils.flattenReplyData on every wrapper in a list result, off the main thread, then
 * hands the same list back on the main thread.
 */
public class DataListResultProcessor extends BaseResultCallBack {

    public DataListResultProcessor(@NonNull ApiManager.ResultCallBack callback) {
        super(callback);
    }

    @Override
    public void onTaskSuccess(Object result) {
        // Unchecked cast: a result that is not a List throws ClassCastException here, on the
        // calling thread, before any callback runs.
        final List<? extends IDataListWrapper> items = (List<? extends IDataListWrapper>) result;
        Observable
                .just(items)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<List<? extends IDataListWrapper>, Boolean>() {
                    @Override
                    public Boolean call(List<? extends IDataListWrapper> list) {
                        // A null list stops here and the stream completes empty, so onCompleted
                        // still reports success, passing null as the items.
                        return list == null ? false : true;
                    }
                })
                .flatMap(new Func1<List<? extends IDataListWrapper>, Observable<IDataListWrapper>>() {
                    @Override
                    public Observable<IDataListWrapper> call(List<? extends IDataListWrapper> list) {
                        return Observable.from(list);
                    }
                })
                .map(new Func1<IDataListWrapper, IDataListWrapper>() {
                    @Override
                    public IDataListWrapper call(IDataListWrapper iDataListWrapper) {
                        // An exception thrown for any element ends the stream in onError, and the
                        // wrapped callback then gets failure instead of the list.
                        return ResultDataUtils.flattenReplyData(iDataListWrapper);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IDataListWrapper>() {
                    @Override
                    public void onNext(IDataListWrapper iDataListWrapper) {
                    }

                    @Override
                    public void onCompleted() {
                        callback.onTaskFinish();
                        callback.onTaskSuccess(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onTaskFinish();
                        // No error model is built, so the wrapped callback gets null and learns
                        // nothing about the cause.
                        callback.onTaskFailed(null);
                    }
                });

    }
}
