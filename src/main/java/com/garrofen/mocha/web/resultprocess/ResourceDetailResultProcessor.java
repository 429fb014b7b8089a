/*
 * Checks that at least one floor list exists, merges the two lists into one stream of floors, and
 * passes each floor through flattenReplyData. The values returned go to onItem, which does
 * nothing, so the wrapped callback sees only the changes made to the floor objects themselves.
 * Work runs on an io thread and results arrive on the main thread. The wrapped callback gets
 * onTaskFinish before either success with the detail or failure with a null model.
 */
package com.garrofen.mocha.web.resultprocess;

import android.support.annotation.NonNull;

import com.garrofen.mocha.utils.ResultDataUtils;
import com.garrofen.mocha.web.ApiManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Runs ResultDataUtils.flattenReplyData on every floor, top floors first, then normal floors, and
 * reports the same detail object once all are done.
 */
public class ResourceDetailResultProcessor extends BaseResultCallBack {

    public ResourceDetailResultProcessor(@NonNull ApiManager.ResultCallBack callback) {
        super(callback);
    }

    @Override
    public void onTaskSuccess(Object result) {
        // A result that is not an IResourceDetail throws ClassCastException here, on the calling
        // thread, and no callback method runs. A null result passes the cast and fails in the
        // filter, which leads to onError.
        final IResourceDetail resourceDetail = (IResourceDetail) result;
        Observable
                .just(resourceDetail)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<IResourceDetail, Boolean>() {
                    @Override
                    public Boolean call(IResourceDetail iResourceDetail) {
                        // Passes when at least one list is non-null. When both are null nothing is
                        // processed, yet completion still reports success with the unprocessed
                        // detail.
                        return iResourceDetail.getTopFloorList() == null && iResourceDetail.getNormalFloorList() == null ? false : true;
                    }
                })
                .flatMap(new Func1<IResourceDetail, Observable<? extends IDataListWrapper>>() {
                    @Override
                    public Observable<? extends IDataListWrapper> call(IResourceDetail iResourceDetail) {
                        // Both lists being null never reaches this point, because the filter stops
                        // that case, so exactly one branch below picks a non-null source.
                        Observable<? extends IDataListWrapper> obs = null ;
                        if (iResourceDetail.getTopFloorList() == null) {
                            // Only the normal list exists. For example, top is null and normal has
                            // 3 floors, giving 3 items.
                            obs = Observable.from(iResourceDetail.getNormalFloorList());
                        } else if (iResourceDetail.getNormalFloorList() == null) {
                            obs = Observable.from(iResourceDetail.getTopFloorList());
                        } else {
                            // concat subscribes to the normal list only after the top list
                            // completes, so with 2 top and 3 normal floors the order is top, top,
                            // then the three normal ones.
                            obs = Observable.concat(Observable.from(iResourceDetail.getTopFloorList()), Observable.from(iResourceDetail.getNormalFloorList()));
                        }

                        return obs;
                    }
                })
                .map(new Func1<IDataListWrapper, IDataListWrapper>() {
                    @Override
                    public IDataListWrapper call(IDataListWrapper iDataListWrapper) {
                        // An exception from any floor ends the whole stream in onError, so one bad
                        // floor makes the whole detail report failure.
                        return ResultDataUtils.flattenReplyData(iDataListWrapper);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IDataListWrapper>() {
                    @Override
                    public void onNext(IDataListWrapper o) {
                        // Each value returned by map is handed to onItem and then dropped.
                        onItem(o);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onTaskFinish();
                        // Reports the detail captured before the stream began, not any value that
                        // came through the stream.
                        callback.onTaskSuccess(resourceDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onTaskFinish();
                        callback.onTaskFailed(null);
                    }

                    // Empty, so every processed floor is discarded here.
                    public void onItem(IDataListWrapper item) {
                    }
                });
    }
}
