/*
 * Wraps the server actions on a reply floor: hiding a floor or a sub-floor, liking a reply,
 * changing its bill and liking a floor. It also has a helper that shows a floor count. Except
 * likeFloor, each action shows the loading layout when one is given, then calls ApiManager with a
 * callback, reports the outcome with a toast, and hides the layout in onTaskFinish. Only likeReply
 * passes a result on, sending the new support count to an optional listener.
 */
package com.garrofen.mocha.utils.reply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.model.reply.BlockSubFloorModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.floor.IFloorDataChangeListener;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;

/**
 * 楼层相关操作类
 */

public class FloorActions
{
    /**
     * 屏蔽楼层
     */
    public static void blockFloor(final Context context, final ILoadingFlow loadingFlow, int type,
                                  final int is_check, GroupInfoModel groupInfoModel, OperationReasonModel operationReason,
                                  final FloorModel floorModel)
    {
        // loadingFlow may be null, in which case no loading layout is shown or hidden.
        if(loadingFlow != null)
        {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack()
        {
            @Override
            public void onTaskSuccess(Object result)
            {
                ToastUtils.showToast(context, R.string.toast_operation_success);
            }

            @Override
            public void onTaskFailed(GsonModel errModel)
            {
                ToastUtils.showToast(context, R.string.toast_operation_failed);
            }

            @Override
            public void onTaskFinish()
            {
                if(loadingFlow != null)
                {
                    loadingFlow.hideLoadingLayout();
                }
            }
        };
        // type is sent as text, e.g. 2 becomes "2", and the floor id and index are read from
        // floorModel, so floorModel must not be null. Success only shows a toast and changes no
        // local data.
        ApiManager.getInstance(context).blockSourceFloor(callBack, floorModel.id, is_check, String.valueOf(type), floorModel.floorIndex,
                groupInfoModel, operationReason);

    }

    /**
     * 屏蔽子楼层
     */
    public static void blockSubFloor(final Context context, final ILoadingFlow loadingFlow, BlockSubFloorModel blockSubFloorModel)
    {
        if(loadingFlow != null)
        {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack()
        {
            @Override
            public void onTaskSuccess(Object result)
            {
                ToastUtils.showToast(context, R.string.toast_operation_success);
            }

            @Override
            public void onTaskFailed(GsonModel errModel)
            {
                ToastUtils.showToast(context, R.string.toast_operation_failed);
            }

            @Override
            public void onTaskFinish()
            {
                if(loadingFlow != null)
                {
                    loadingFlow.hideLoadingLayout();
                }
            }
        };
        // Every request detail travels inside blockSubFloorModel, and loading and toasts are
        // handled as in blockFloor.
        ApiManager.getInstance(context).blockSourceFloorReply(callBack, blockSubFloorModel);
    }

    public static void likeReply(final Context ctx,
                                 final ILoadingFlow loadingFlow,
                                 @Nullable final IFloorDataChangeListener changeListener,
                                 int sourceType, final int likeType, final FloorModel floorModel, String floorsId)
    {
        if(loadingFlow != null)
        {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack()
        {
            @Override
            public void onTaskSuccess(Object result)
            {
                ToastUtils.showMessage(ctx, "操作成功");
                if(changeListener != null) {
                    // The result is cast to Integer and passed on as this floor's new support
                    // count, so a success result that is not an Integer would throw here.
                    changeListener.onSupportCountChanged(floorModel.id, (Integer) result);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errModel)
            {
                ToastUtils.showMessage(ctx, "操作失败");
            }

            @Override
            public void onTaskFinish()
            {
                if(loadingFlow != null)
                {
                    loadingFlow.hideLoadingLayout();
                }
            }
        };
        // sourceType goes as text and likeType as an int, while floorsId is passed through as
        // given.
        ApiManager.getInstance(ctx).sourceReplyLikeAdd(String.valueOf(sourceType), likeType, floorModel.id, floorModel.floorIndex, floorsId, callBack);
    }

    public static void changeMochaBill(final Context ctx,
                                       final ILoadingFlow loadingFlow,
                                       @Nullable final IFloorDataChangeListener changeListener,
                                       int sourceType, int billIndex, final FloorModel floorModel, String floorsId, String groupId)
    {
        if(loadingFlow != null)
        {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack()
        {
            @Override
            public void onTaskSuccess(Object result)
            {
                // Success shows a fixed message and does not read the result.
                ToastUtils.showToast(ctx, "茶妖币操作成功");
            }

            // Failure is reported like the other actions, and the loading layout is still
            // hidden in onTaskFinish.
            @Override
            public void onTaskFailed(GsonModel errModel)
            {
                ToastUtils.showToast(ctx, R.string.toast_operation_failed);
            }

            @Override
            public void onTaskFinish()
            {
                if(loadingFlow != null)
                {
                    loadingFlow.hideLoadingLayout();
                }
            }
        };
        // billIndex, groupId and floorsId pass through unchanged, and the floor index and id come
        // from floorModel.
        ApiManager.getInstance(ctx)
                .sourceReplyChangeMochaBill(String.valueOf(sourceType), billIndex, groupId, floorsId, floorModel.floorIndex, floorModel.id, callBack);
    }

    public static void likeFloor(Context ctx, int sourceType, final int likeType, FloorModel floorModel)
    {
        // Passes null where the other actions pass a callback, and shows no loading layout or
        // toast.
        ApiManager.getInstance(ctx).sourceFloorLike(null, likeType, String.valueOf(sourceType), floorModel.id, floorModel.floorIndex);
    }

    public static void showFloorCount(boolean isShowing, TextView tv_floor, int count)
    {
        setFloorCount(tv_floor, count);
    }

    public static void setFloorCount(TextView tv_floor, int count)
    {
        // Clears all four compound drawables so that only the text shows.
        tv_floor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String lou = tv_floor.getResources().getString(R.string.lou);
        // The count comes first, then the R.string.lou suffix, e.g. 12 followed by that string.
        String countStr = count + lou;
        tv_floor.setText(countStr);
    }
}
