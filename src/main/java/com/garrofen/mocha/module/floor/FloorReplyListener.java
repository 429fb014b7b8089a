/*
 * Carries out the actions of the reply input panel for one source. A reply to the source, or to a
 * floor or sub-floor, is built into a request model, sent through ApiManager with the loading
 * layout shown around it, and on success the text is cleared and the result goes to the
 * data-change listener. Any achievements in the result are shown 1.5 seconds later. Image
 * insertion opens the media picker under 1103, which FloorActivityResultHandler then handles.
 * Expanding and collapsing the panel hides and shows the back-to-top button.
 */
package com.garrofen.mocha.module.floor;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.reply.ReplyFloorContentModel;
import com.garrofen.mocha.model.reply.ReplyFloorResultModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;

/**
 * 回复输入监听
 * 面板的弹出与收缩,根据自身的状态实现
 * 回复楼面,楼中楼,插入图片,根据实际需要实现
 */
public class FloorReplyListener implements ReplyInputManager.ReplyInputListener {

    /**
     * trackSource and trackPage are read only by the source-reply analytics event and stay null
     * unless their setters are called.
     */
    private String trackSource;
    private String trackPage;

    private IFloorUIContainer uiContainer;
    private IFloorDataChangeListener dataChangeListener;
    private ILoadingFlow loadingFlow;

    /**
     * Replaced by a new Handler on each achievement display.
     */
    private Handler handler;
    private int sourceId;
    private int sourceType;
    private RecyclerViewBackTop recyclerBackTop;

    /**
     * 构造
     *
     * @param uiContainer 界面管理器
     * @param listener    数据回调
     */
    public FloorReplyListener(IFloorUIContainer uiContainer, IFloorDataChangeListener listener, ILoadingFlow loadingFlow,
                              int sourceId, int sourceType) {
        this.uiContainer = uiContainer;
        this.loadingFlow = loadingFlow;
        this.dataChangeListener = listener;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        // The back-to-top view is read once here, so one the container creates later is not picked
        // up.
        this.recyclerBackTop = uiContainer.getRecyclerBackTop();
    }

    /**
     * 设置统计页面标题
     *
     * @param trackPage 页面标题
     */
    public void setTrackPage(String trackPage) {
        this.trackPage = trackPage;
    }

    /**
     * 设置统计页面来源
     *
     * @param trackSource 页面来源
     */
    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    @Override
    public void onInputCollapse() {
        // The back-to-top button is hidden while the input is expanded and shown again when it
        // collapses. A null button is skipped.
        if (recyclerBackTop != null) {
            recyclerBackTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInputExpand() {
        if (recyclerBackTop != null) {
            recyclerBackTop.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClickReplySource(String content) {
        // The click is counted before the request, whether or not the request succeeds.
        TalkingDataReporter.trackEvent(uiContainer.getContext(), trackPage,
                trackSource, "点击", "次数");
        sendSourceReply(content);
    }

    @Override
    public void onClickReplyFloor(int targetPosition, int floorId, int floorIndex, String content) {
        // A replyUserId of 0 means no target user. sendFloorReply sets a reply user only when the
        // id is above 0.
        onClickReplySubFloor(targetPosition, floorId, floorIndex, 0, content);
    }

    @Override
    public void onClickReplySubFloor(int targetPosition, int floorId, int floorIndex, int replyUserId, String content) {
        sendFloorReply(targetPosition, floorId, floorIndex, replyUserId, content);
    }

    @Override
    public void onClickInsertPic(String content) {
        // The text is cleared before the login check, so it is lost even when the user is not
        // logged in.
        uiContainer.getReplyInputManager().clearText();
        if (ViewUtil.ensureLoggedIn(uiContainer.getContext())) {
            // 1103 must match the media case in FloorActivityResultHandler. Fragments and
            // activities both pick an image.
            if (uiContainer instanceof Fragment) {
                // uiContainer must be a Fragment or an Activity; any other type fails at the
                // Activity cast.
                MediaPicker.pickImage(((Fragment) uiContainer), 1103);
            } else {
                MediaPicker.pickImage(((Activity) uiContainer), 1103);
            }
        }
    }

    /**
     * 回复楼面成功
     */
    protected void onSourceReplySuccess(ReplySourceResultModel result) {
        // The input is cleared only after a successful reply, so a failed send keeps the text.
        uiContainer.getReplyInputManager().clearText();
        dataChangeListener.onAddFloor(result);
        showAchieveForSource(result);
    }

    private void showAchieveForSource(final ReplySourceResultModel result) {
        // Achievements are shown only when the list is non-empty and there is a target floor,
        // whose sourceType is used instead of this listener's.
        if (!ListUtils.isEmpty(result.achieveList) && result.targetFloor != null) {
            // new Handler() binds to the calling thread's looper. The 1500 ms delay lets the new
            // floor appear before the achievement flow starts.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AchieveFlowHelper().showAchievesFrom(uiContainer.getContext(), result.achieveList,
                            true, result.targetFloor.sourceType);
                }
            }, 1500);
        }
    }

    private void sendSourceReply(String content) {
        ReplySourceContentModel contentModel = new ReplySourceContentModel();
        // The API takes the source id as a string.
        contentModel.setSourceID(String.valueOf(sourceId));
        contentModel.setSourceType(sourceType);
        contentModel.setContent(content);
        // Every loading layout shown here is hidden again in onTaskFinish, whatever the outcome.
        if (loadingFlow != null) {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.getInstance(uiContainer.getContext()).sourceReply(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                onSourceReplySuccess((ReplySourceResultModel) object);
            }

            // A failure does nothing here apart from the onTaskFinish cleanup.
            @Override
            public void onTaskFailed(GsonModel info) {
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) {
                    loadingFlow.hideLoadingLayout();
                }
            }
        }, contentModel);
    }

    /**
     * 回复楼中楼成功
     */
    protected void onSubFloorReplySuccess(int targetPosition, ReplyFloorResultModel info) {
        uiContainer.getReplyInputManager().clearText();
        // replyReply is added under the floor at targetPosition, the row the reply was started
        // from.
        dataChangeListener.onAddSubFloor(targetPosition, info.replyReply);
        showAchieveForFloorReply(info);
    }

    private void showAchieveForFloorReply(final ReplyFloorResultModel result) {
        if (!ListUtils.isEmpty(result.achieveList)) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sub-floor achievements use this listener's sourceType.
                    new AchieveFlowHelper().showAchievesFrom(uiContainer.getContext(), result.achieveList, true, sourceType);
                }
            }, 1500);
        }
    }

    //回复楼层
    private void sendFloorReply(final int targetPosition, int floorReplyId, int floorIndex, int replyUserId, String content) {
        ReplyFloorContentModel replyModel = new ReplyFloorContentModel();
        replyModel.setContent(content);
        replyModel.setSourceID(String.valueOf(sourceId));
        replyModel.setSourceType(sourceType);
        replyModel.setFloorReplyID(floorReplyId);
        replyModel.setFloorIndex(floorIndex);
        // A value of 0 or below leaves the reply user unset, so the reply goes to the floor
        // itself.
        if (replyUserId > 0) {
            replyModel.setReplyUserID(replyUserId);
        }
        if (loadingFlow != null) {
            loadingFlow.showLoadingLayout();
        }
        ApiManager.getInstance(uiContainer.getContext()).sourceFloorReplyReply(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                // A null success result is skipped, so nothing is cleared or added.
                if (object != null) {
                    onSubFloorReplySuccess(targetPosition, (ReplyFloorResultModel) object);
                }
            }

            @Override
            public void onTaskFailed(GsonModel info) {
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) {
                    loadingFlow.hideLoadingLayout();
                }
            }
        }, replyModel);
    }

}
