/*
 * Rebuilds a wrapper's reply list before the wrapper is passed on. On an io thread the wrapper's
 * data list is split into single replies, and replies whose dataType is not supported are dropped.
 * The subscriber seeds its own list with addOldContent when subscribe is called. Then, on the main
 * thread, it hands each kept reply to appendReplyData. On completion it stores that list in the
 * wrapper with setDataList. The wrapped callback gets onTaskFinish, then success with the same
 * wrapper, or failure with a null model if any step throws.
 */
package com.garrofen.mocha.web.resultprocess;

import android.support.annotation.NonNull;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.utils.ResultDataUtils;
import com.garrofen.mocha.web.ApiManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ReplyDataResultProcessor extends BaseResultCallBack {
    private static final String TAG = ReplyDataResultProcessor.class.getSimpleName();

    public ReplyDataResultProcessor(@NonNull ApiManager.ResultCallBack callback) {
        super(callback);
    }

    @Override
    public void onTaskSuccess(Object result) {
        // The cast accepts null, so a null result gets past this point and fails later, inside the
        // filter.
        final IDataListWrapper wrapper = (IDataListWrapper) result;
        Observable.just(wrapper)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<IDataListWrapper, Boolean>() {
                    @Override
                    public Boolean call(IDataListWrapper iDataListWrapper) {
                        // A null wrapper throws here and goes to onError. A null data list is
                        // skipped, and completion then replaces it with whatever addOldContent
                        // put in replies.
                        return iDataListWrapper.getDataList() == null ? false : true;
                    }
                })
                .flatMap(new Func1<IDataListWrapper, Observable<? extends ReplyDataModel>>() {
                    @Override
                    public Observable<? extends ReplyDataModel> call(IDataListWrapper iDataListWrapper) {
                        return Observable.from(iDataListWrapper.getDataList());
                    }
                })
                .filter(new Func1<ReplyDataModel, Boolean>() {
                    @Override
                    public Boolean call(ReplyDataModel replyDataModel) {
                        // A dropped reply never reaches addReply, so it is missing from the list
                        // stored at completion. A null reply throws here and goes to onError.
                        return ResultDataUtils.isSupportedDataType(replyDataModel.dataType);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReplyDataModel>() {

                    // Created once per onTaskSuccess call, because each call builds a new
                    // Subscriber, so separate results never share this list.
                    List<ReplyDataModel> replies = new ArrayList<>();

                    @Override
                    public void onNext(ReplyDataModel replyDataModel) {
                        addReply(replyDataModel);
                    }

                    @Override
                    public void onStart() {
                        // Subscriber.onStart runs on the thread that calls subscribe, not on the
                        // main thread that later delivers onNext.
                        super.onStart();
                        // onStart runs before any onNext, so anything addOldContent adds comes
                        // ahead of the appended replies.
                        ResultDataUtils.addOldContent(wrapper, replies);
                    }

                    @Override
                    public void onCompleted() {
                        // The wrapper's list is replaced only here, so after onError the wrapper
                        // still holds its original data list.
                        wrapper.setDataList(replies);
                        callback.onTaskFinish();
                        callback.onTaskSuccess(wrapper);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onTaskFinish();
                        // A null error model is passed, as in the other processors, so the cause
                        // of the failure is not reported.
                        callback.onTaskFailed(null);
                    }

                    public void addReply(ReplyDataModel model){
                        // Mentioned users are passed along with each reply so appendReplyData can use
                        // them while adding it.
                        ResultDataUtils.appendReplyData(wrapper.getATUserList(), model, replies);
                    }
                });

    }

}
