/*
 * Static helpers for the content-management screens, tied together by integer operation codes.
 * getOperationName and getActionIconId map a code to a label and a drawable, and the
 * getManage...Actions methods build the ordered code lists offered for each kind of content.
 * requestManage sends a ManageRequestModel through ApiManager behind a loading layout and reports
 * the outcome by toast. The dialog helpers show a confirm or editable push dialog on the
 * container's FragmentManager before handing off to the caller's listener, jumpTo opens the detail
 * screen for a data type, and deleteResource deletes a post, question or answer and finishes the
 * activity on success.
 */
package com.garrofen.mocha.model.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.ManageActionItemModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.FeedDecideDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理工具类
 *
 */
public class ManagerUtil {

	/**
	 * 获取对应操作的描述
	 * 
	 * @param actionType
	 * @return
	 */
	public static String getOperationName(int actionType) {
		// Codes with no case, such as 3, 4 or 20, fall to default and return this empty label
		// rather than null.
		String operationName = "";
		// Several codes share a label: -1, 16 and 201 give the same block text, 14 and 202 the
		// same like-count text, and 10 and 203 the same edit text. For example
		// getOperationName(201) equals getOperationName(-1), so a label cannot be turned back into
		// a unique code.
		switch (actionType) {
		case -1:
			operationName = "屏蔽";
			break;
		case 0:
			operationName = "恢复默认";
			break;
		case 1:
			operationName = "精华";
			break;
		case 2:
			operationName = "置顶";
			break;
		case 5:
			operationName = "热门";
			break;
		case 6:
			operationName = "维持现状";
			break;
		case 7:
			operationName = "修改意见";
			break;
		case 8:
			operationName = "推荐";
			break;
		case 9:
			operationName = "修改圈子";
			break;
		case 10:
			operationName = "修改";
			break;
		case 11:
			operationName = "锁定";
			break;
		case 12:
			operationName = "解锁";
			break;
		case 13:
			operationName = "奖颜值分";
			break;
		case 14:
			operationName = "加减赞数";
			break;
		case 15:
			operationName = "发push";
			break;
		case 16:
			operationName = "屏蔽";
			break;
		case 17:
			operationName = "禁言";
			break;
		case 18:
			operationName = "隐藏";
			break;
		case 19:
			operationName = "上首页";
			break;
		case 201:
			operationName = "屏蔽";
			break;
		case 202:
			operationName = "加减赞数";
			break;
		case 203:
			operationName = "修改";
			break;
		case 211:
			operationName = "查看评论";
			break;

		default:
			break;
		}
		return operationName;
	}

	/**
	 * 获取操作icon
	 * 
	 * @param actionType
	 * @return
	 */
	public static int getActionIconId(int actionType) {
		// Starts from the shield drawable, which cases -1, 16, 18 and 201 keep because they break
		// without reassigning it.
		int actionResId = R.drawable.admin_shield;
		switch (actionType) {
		case -1:
		case 16:
		case 18:
		case 201:
			break;
		case 0:
			actionResId = R.drawable.admin_recovery;
			break;
		case 1:
			actionResId = R.drawable.admin_cream;
			break;
		case 2:
			actionResId = R.drawable.admin_top;
			break;
		case 5:
			actionResId = R.drawable.admin_hot;
			break;
		case 6:
			actionResId = R.drawable.admin_maintain;
			break;
		case 7:
			actionResId = R.drawable.admin_push;
			break;
		case 8:
			actionResId = R.drawable.admin_recommend;
			break;
		case 9:
			actionResId = R.drawable.admin_modify;
			break;
		case 10:
			actionResId = R.drawable.admin_modify;
			break;
		case 11:
			// Codes 11 and 12 return 0, the same as unknown codes; Android never assigns 0 as a
			// resource id, so a caller has to treat 0 as no icon.
			actionResId = 0;
			break;
		case 12:
			actionResId = 0;
			break;
		case 13:
			actionResId = R.drawable.admin_score;
			break;
		case 14:
			actionResId = R.drawable.admin_zan;
			break;
		case 15:
			actionResId = R.drawable.admin_push;
			break;
		case 17:
			actionResId = R.drawable.admin_gag;
			break;
		case 19:
			actionResId = R.drawable.admin_maintain;
			break;
		case 202:
			actionResId = R.drawable.admin_zan;
			break;
		case 203:
			actionResId = R.drawable.admin_modify;
			break;
		case 211:
			actionResId = R.drawable.admin_suggestion;
			break;
		default:
			// Any code without a case, for example 3, yields 0 rather than the shield default set
			// above.
			actionResId = 0;
			break;
		}
		return actionResId;
	}
	
	/**
	 * 根据数据类型跳转到相应页面
	 * @param context
	 * @param dataType
	 * @param dataInfo
	 */
	public static void jumpTo(Context context,int dataType, String dataInfo) {
		// For types 1, 2, 3, 8 and 9, dataInfo is parsed as an int id, so a null or non-numeric
		// string throws NumberFormatException; for 11 it is handed to the browser as a URL
		// unchanged. Any other type opens nothing.
		switch (dataType) {
		case 1:
			PostDetailsActivity.start(context, Integer.parseInt(dataInfo));
			break;
		case 2:
			VideoDetailsActivity.openVideoDetails(context, Integer.parseInt(dataInfo));
			break;
		case 3:
			PostPhotoDetailActivity.showPostPhotoDetails(context, Integer.parseInt(dataInfo));
			break;
		case 8:
			QuestionDetailActivity.showQuestionDetails(context, Integer.parseInt(dataInfo));
			break;
		case 9:
			// Integer.valueOf is auto-unboxed here, so it behaves like parseInt in the cases
			// above.
			AnswerDetailActivity.showAnswerDetails(context, Integer.valueOf(dataInfo));
			break;
		case 11:
			BrowserActivity.openUrl(dataInfo, false, context);
		default:
			break;
		}
	}
	
	/**
	 * 获取贴管理操作列表（操作码与getOperationName一致）
	 * @return
	 */
	public static List<ManageActionItemModel> getManagePostActions() {
		// Each call builds a new ArrayList, so a caller may reorder or trim it without affecting
		// later calls. List order is kept as added, and each ManageActionItemModel carries one
		// code that getOperationName and getActionIconId understand.
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(-1));
		actionList.add(new ManageActionItemModel(8));
		actionList.add(new ManageActionItemModel(5));
		actionList.add(new ManageActionItemModel(1));
		actionList.add(new ManageActionItemModel(2));
		actionList.add(new ManageActionItemModel(7));
		actionList.add(new ManageActionItemModel(0));
		actionList.add(new ManageActionItemModel(10));
		actionList.add(new ManageActionItemModel(6));
		actionList.add(new ManageActionItemModel(18));
		return actionList;
	}
	
	/**
	 * 获取视频管理操作列表
	 * @return
	 */
	public static List<ManageActionItemModel> getManageVideoActions() {
		// -1, 8, 7, 0, 6 and then 19: compared with the post list there is no hot (5), essence
		// (1), top (2), edit (10) or hide (18).
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(-1));
		actionList.add(new ManageActionItemModel(8));
		actionList.add(new ManageActionItemModel(7));
		actionList.add(new ManageActionItemModel(0));
		actionList.add(new ManageActionItemModel(6));
		actionList.add(new ManageActionItemModel(19));
		return actionList;
	}
	
	/**
	 * 获取晒单管理操作列表
	 * @return
	 */
	public static List<ManageActionItemModel> getManagePostPhotoActions() {
		// Same codes in the same order as getManagePostActions, except edit (10) is left out.
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(-1));
		actionList.add(new ManageActionItemModel(8));
		actionList.add(new ManageActionItemModel(5));
		actionList.add(new ManageActionItemModel(1));
		actionList.add(new ManageActionItemModel(2));
		actionList.add(new ManageActionItemModel(7));
		actionList.add(new ManageActionItemModel(0));
		actionList.add(new ManageActionItemModel(6));
		actionList.add(new ManageActionItemModel(18));
		return actionList;
	}
	
	/**
	 * 获取问题管理操作列表
	 * @return
	 */
	public static List<ManageActionItemModel> getManageQuestionActions() {
		// Compared with the post list, recommend (8), essence (1) and top (2) are absent and 19 is
		// appended last.
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(-1));
		actionList.add(new ManageActionItemModel(5));
		actionList.add(new ManageActionItemModel(7));
		actionList.add(new ManageActionItemModel(0));
		actionList.add(new ManageActionItemModel(10));
		actionList.add(new ManageActionItemModel(6));
		actionList.add(new ManageActionItemModel(18));
		actionList.add(new ManageActionItemModel(19));
		return actionList;
	}
	
	/**
	 * 获取回答管理操作列表及描述
	 * @return
	 */
	public static List<ManageActionItemModel> getManageAnswerActions() {
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(-1));//屏蔽
		actionList.add(new ManageActionItemModel(10));//修改
		actionList.add(new ManageActionItemModel(7));//修改意见
		actionList.add(new ManageActionItemModel(6));//维持现状
		actionList.add(new ManageActionItemModel(18));//隐藏
		return actionList;
	}
	
	/**
	 * Comment actions use 201, 202 and 203, which share labels with -1, 14 and 10, plus 13 for the
	 * score award.
	 */
	public static List<ManageActionItemModel> getManageCommentActions() {
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(201));//屏蔽评论
		actionList.add(new ManageActionItemModel(202));//加减赞数
		actionList.add(new ManageActionItemModel(13));//奖颜值分
		actionList.add(new ManageActionItemModel(203));//修改
		return actionList;
	}
	
	/**
	 * User actions block with code 16 rather than -1; both codes map to the same label and the
	 * same shield icon.
	 */
	public static List<ManageActionItemModel> getManageUserActions() {
		List<ManageActionItemModel> actionList = new ArrayList<ManageActionItemModel>();
		actionList.add(new ManageActionItemModel(16));//屏蔽
		actionList.add(new ManageActionItemModel(17));//禁言
		actionList.add(new ManageActionItemModel(15));//发push
		actionList.add(new ManageActionItemModel(211));//查看评论
		return actionList;
	}
	
	public static void requestManage(final Context context,final ILoadingFlow loadingFlow,ManageRequestModel request){
		
		// The loading layout is shown before the request only when loadingFlow is non-null; the
		// callback's onTaskFinish hides it with the same null check.
		if (loadingFlow != null) {
			loadingFlow.showLoadingLayout();
		}
		ApiManager.getInstance(context).manageOperation(request, new ApiManager.ResultCallBack() {

			@Override
			public void onTaskFinish() {
				if(loadingFlow != null) {
					loadingFlow.hideLoadingLayout();
				}
			}

			// Success and failure only show a toast with the given context, and nothing is
			// returned or forwarded, so any refresh after a successful operation has to be done by
			// the caller some other way.
			@Override
			public void onTaskSuccess(Object result) {
				ToastUtils.showTip(context, R.string.toast_operation_success);
			}
			
			@Override
			public void onTaskFailed(GsonModel baseModelType) {
				ToastUtils.showTip(context, R.string.toast_operation_failed);
			}
		});
	}
	
	/**
	 * 展示确认/取消弹框
	 * 
	 * @param confirmListenner
	 */
	public static void showConfirmDialog(@NonNull final IUIContainer uiContainer,
			final OnDialogClickListener confirmListenner) {
		Context context = uiContainer.getContext();
		DialogFactory dialogFactory = new DialogFactory(context);
		// Title and message both come from string resources, resolved with the container's
		// context.
		DecideDialogFragment decideDialog = dialogFactory.newDecideDialog(context.getString(R.string.hint),
				context.getString(R.string.manage_confirm_operation),
				new OnDialogClickListener() {
					@Override
					public void onClick(DialogFragment dialog) {
						// The dialog is dismissed before the caller's listener runs, so that
						// listener receives an already dismissed dialog; with a null listener a
						// click only closes it.
						dialog.dismiss();
						if(confirmListenner != null) {
							confirmListenner.onClick(dialog);
						}
					}
				});
		FragmentManager fragmentManager = uiContainer.getUIFragmentManager();
		// When the dialog is a DialogFragment it is shown through VdsAgent.showDialogFragment,
		// otherwise through its own show; both paths use the same tag on the container's
		// FragmentManager.
		if(decideDialog instanceof DialogFragment) {
			VdsAgent.showDialogFragment((DialogFragment) decideDialog, fragmentManager, "Confirm_Manage_Operation");
		} else {
			decideDialog.show(fragmentManager, "Confirm_Manage_Operation");
		}
	}
	
	/**
	 * 展示可编辑的推送弹框
	 * 
	 * @param confirmListenner
	 */
	public static void showEdtConfirmDialog(@NonNull final IUIContainer uiContainer,
			final FeedDecideDialogFragment.OnFeedDialogClickListener confirmListenner) {
		Context context = uiContainer.getContext();
		// The setters are chained, each returning the fragment. The positive listener dismisses
		// and then forwards sendStatus and retryCount to the caller's listener when it is
		// non-null; the negative listener only dismisses.
		FeedDecideDialogFragment feedDecideDialogFragment = new FeedDecideDialogFragment()
		.setPositiveListener(new FeedDecideDialogFragment.OnFeedDialogClickListener() {
			@Override
			public void onClick(DialogFragment dialog, int sendStatus, int retryCount) {
				dialog.dismiss();
				if(confirmListenner != null) {
					confirmListenner.onClick(dialog, sendStatus, retryCount);
				}
			}
			
		}).setNegativeListener(new FeedDecideDialogFragment.OnFeedDialogClickListener() {
					@Override
					public void onClick(DialogFragment dialog, int sendStatus,
							int retryCount) {
						dialog.dismiss();
					}
				});
		
		FragmentManager fragmentManager = uiContainer.getUIFragmentManager();
		// Shown under the tag home_feed_dialog, with the same VdsAgent branch used in
		// showConfirmDialog.
		if(feedDecideDialogFragment instanceof DialogFragment) {
			VdsAgent.showDialogFragment((DialogFragment) feedDecideDialogFragment, fragmentManager, "home_feed_dialog");
		} else {
			feedDecideDialogFragment.show(fragmentManager, "home_feed_dialog");
		}
	}
	
	/**
	 * 删除资源
	 * @param uiContainer
	 * @param loadingFlow
	 * @param sourceID
	 * @param dataType
	 */
	public static void deleteResource(final IUIContainer uiContainer,final ILoadingFlow loadingFlow,int sourceID, int dataType){

		// One callback object is shared by whichever delete call the switch below picks. On
		// success it toasts and finishes the container's activity, so getActivity() must return
		// non-null when the response arrives; on failure it only toasts.
		ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
			
						@Override
						public void onTaskSuccess(Object result) {
							ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_success);
							uiContainer.getActivity().finish();
						}
						
						@Override
						public void onTaskFinish() {
							if(loadingFlow != null) {
								loadingFlow.hideLoadingLayout();
							}
						}
						
						@Override
						public void onTaskFailed(GsonModel baseModelType) {
							ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_failed);
						}
					};
		if(loadingFlow != null) {
			loadingFlow.showLoadingLayout();
		}
		// Only 1 calls deletePost, 14 deleteQuestion and 15 deleteAnswer; any other type sends no
		// request. These codes differ from jumpTo's, where 8 and 9 open question and answer
		// details.
		switch (dataType) {
		case 1:
			ApiManager.getInstance(uiContainer.getContext()).deletePost(sourceID, callBack);
			break;
		case 14:
			ApiManager.getInstance(uiContainer.getContext()).deleteQuestion(sourceID, callBack);
			break;
		case 15:
			ApiManager.getInstance(uiContainer.getContext()).deleteAnswer(sourceID, callBack);
			break;
		default:
			break;
		}
		
	}
}
