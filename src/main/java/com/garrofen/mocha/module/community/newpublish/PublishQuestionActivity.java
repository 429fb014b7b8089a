/*
 * Hosts a rich content editor for writing a new question or answer, or for editing an existing
 * one, with the mode chosen by the intent's post type. init reads the intent extras, and
 * initContent fills the editor from a stored draft or from a passed model; onSetContentFinished
 * then hides the loading layout. The right title button turns the editor content into
 * ReplyDataModel items, and onRightBtnClick dispatches them by mPostType to PublishHelper or
 * ApiManager. New questions and answers are saved as drafts in onStop and each time the save
 * indicator animates, which happens every 30 seconds while resumed and on back press. After a
 * successful publish, mNeedSaveDraftWhenStop is cleared so the finished post is not saved again.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.model.question.QuestionReplyDataModel;
import com.garrofen.mocha.model.question.result.QuestionResultModel;
import com.garrofen.mocha.module.community.publish.ChooseCoverActivity;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;
import com.garrofen.mocha.widget.communityedt.LocalImage;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 社区新的问答发布
 */
public class PublishQuestionActivity extends BaseInitActivity implements TitleBar.OnBtnClickListener,
        CommunityEditText.SetContentCallback {
    @BindView(R.id.publish_edt_content)
    CommunityEditText mContentEdt;
    @BindView(R.id.save_txt)
    TextView mSaveTxt;
    @BindView(R.id.view_titlebar)
    TitleBar mTitleBar;  // 标题位置控件
    /**
     * A new Timer is created on each resume by startTimer and cancelled in onPause.
     */
    private Timer mTimer = new Timer();  // 保存草稿
    /**
     * The default 1 equals POST_TYPE_QUESTION; init overwrites it from the intent.
     */
    private int mPostType = 1;
    /**
     * Filled from EXTRA_TYPE_ID, but both edit modes replace it with the edited item's id; it is
     * sent as model.id.
     */
    private int mGroupID;
    /**
     * Filled from EXTRA_TYPE_GROUP_ID and sent as groupID by createQuestionReply; it stays 0 when
     * the extra is absent.
     */
    private int mTagID;
    /**
     * Filled from EXTRA_TITLE, or from the question model when editing a question.
     */
    private String mTitle;
    public final static String EXTRA_TITLE = "value_title";
    public final static String EXTRA_TYPE = "publish_type";
    public final static String EXTRA_TYPE_ID = "publish_id";
    public final static String EXTRA_TYPE_GROUP_ID = "group_id";
    public final static String EXTRA_MODEL = "value_model";
    private int mUpdateQuestionGroupId;
    private static final int REQUEST_CODE_CHOOSE_PIC = 1;
    private static final int REQUEST_CODE_CHOOSE_GROUP = 286;
    /**
     * Cleared only after a successful publish, so that onStop and the indicator animation stop
     * writing drafts.
     */
    private boolean mNeedSaveDraftWhenStop = true;  // 默认进入该界面应当是自动保存草稿的

    @Override
    protected void onStop() {
        super.onStop();
        if (isNeedSaveDraftWhenStop()) {
            saveDraft();
        }
    }

    /**
     * Delays finish() in onBackPressed so the save indicator can be seen first.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.question_publish_post;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        hideLoadingLayout();
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the screen falls back to a new question.
            mPostType = intent.getIntExtra(EXTRA_TYPE, POST_TYPE_QUESTION);
            mGroupID = intent.getIntExtra(EXTRA_TYPE_ID, 0);
            mTagID = intent.getIntExtra(EXTRA_TYPE_GROUP_ID, 0);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            // In edit modes initContent may replace mPostType, mGroupID and mTitle, so it must run
            // after the extras are read.
            initContent(intent, mPostType);
        }
        mTitleBar.setTitle("");
        // Both answer modes show the answer hint in place of the layout's default.
        if (mPostType == POST_TYPE_QUESTION_REPLY || mPostType == POST_TYPE_QUESTION_REPLY_EDIT) {
            mContentEdt.setHint(getString(R.string.question_answer_des_content));
        }
    }

    /**
     * 初始化内容
     */
    private void initContent(Intent intent, int postType) {
        // Every branch that fills the editor first shows the loading layout, which
        // onSetContentFinished hides. An edit mode whose model extra is missing leaves the editor
        // empty and shows no loading. An unknown type loads nothing.
        switch (postType) {
            case POST_TYPE_QUESTION:
                showLoadingLayout();
                mContentEdt.setContent(SearchHistoryManager.getInstance(getContext()).getDraftQuestionContent(), this);
                break;
            case POST_TYPE_QUESTION_REPLY:
                showLoadingLayout();
                mContentEdt.setContent(SearchHistoryManager.getInstance(getContext()).getDraftAnswer(), this);
                break;
            case POST_TYPE_QUESTION_REPLY_EDIT:
                if (intent != null) {
                    AnswerInfoModel answerModel = (AnswerInfoModel) intent.getSerializableExtra(EXTRA_MODEL);
                    if (answerModel != null) {
                        mPostType = POST_TYPE_QUESTION_REPLY_EDIT;
                        // For an answer edit, the target id is the answer's own id and not the
                        // group id passed by startEditAnswer.
                        mGroupID = answerModel.dataAnswer.id;
                        showLoadingLayout();
                        mContentEdt.setContent(answerModel.dataAnswer.dataList, this);
                    }
                }
                break;
            case POST_TYPE_QUESTION_EDIT:
                if (intent != null) {
                    QuestionInfoModel questionModel = (QuestionInfoModel) intent.getSerializableExtra(EXTRA_MODEL);
                    if (questionModel != null) {
                        mPostType = POST_TYPE_QUESTION_EDIT;
                        mGroupID = questionModel.id;
                        showLoadingLayout();
                        mContentEdt.setContent(questionModel.questionDataList, this);
                        mTitle = questionModel.title;
                    }
                }
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(this);
    }

    @Override
    public void onLeftBtnClick() {
        onBackPressed();
    }

    /**
     * Does not call super: it plays the save indicator, which also saves the draft when the editor
     * has text, and finishes 1.5 seconds later. Each press posts another delayed finish.
     */
    @Override
    public void onBackPressed() {
        animtxt(mSaveTxt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void onRightBtnClick(View view) {
        // The loading layout covers the screen while the editor prepares its content. The reply
        // paths hide it in onTaskFinish, and the helper paths hide it before handing over.
        showLoadingLayout();
        mContentEdt.applyPublishContent(new CommunityEditText.ApplyCallback() {
            @Override
            public void onPublish(List<ReplyDataModel> models) {
                // Any other type matches no case, so nothing is published.
                switch (mPostType) {
                    case POST_TYPE_QUESTION:
                        publishQuestion(models);
                        break;
                    case POST_TYPE_QUESTION_REPLY:
                        publishQuestionReply(models);
                        break;
                    case POST_TYPE_QUESTION_REPLY_EDIT:
                        publishQuestionReplyUpdate(models);
                        break;
                    case POST_TYPE_QUESTION_EDIT:
                        publishQuestionUpdate(models);
                        break;
                }
            }
        });
    }


    /**
     * 1 is a new question, 2 a new answer, 3 an answer edit and 4 a question edit; these values
     * drive the switches in initContent, onRightBtnClick and saveDraft.
     */
    public static final int POST_TYPE_QUESTION = 1;
    public static final int POST_TYPE_QUESTION_REPLY = 2;  // 回复主题
    public static final int POST_TYPE_QUESTION_REPLY_EDIT = 3;
    public static final int POST_TYPE_QUESTION_EDIT = 4;

    public static void showPublishActivity(Context context, int groupID) {
        showPublishActivity(context, groupID, POST_TYPE_QUESTION);
    }

    /**
     * Only the type and the id are sent, so mTitle stays null and mTagID stays 0.
     */
    public static void showPublishActivity(Context context, int groupID, int type) {
        Intent intent = new Intent(context, PublishQuestionActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TYPE_ID, groupID);
        NavigationHelper.startSafely(context, intent);
    }

    /**
     * Sends the same extras as showPublishActivity, but the caller receives this screen's result
     * under its own request code.
     */
    public static void showPublishForResult(Activity context, int groupID, int type, int intentCode) {
        Intent intent = new Intent(context, PublishQuestionActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TYPE_ID, groupID);
        context.startActivityForResult(intent, intentCode);
    }

    /**
     * 启动编辑回复
     */
    public static void startEditAnswer(IUIContainer container, int code, int groupID, AnswerInfoModel model) {
        // The model is needed so that initContent can load the answer. Without it the editor opens
        // empty.
        Intent intent = new Intent(container.getContext(), PublishQuestionActivity.class);
        intent.putExtra(EXTRA_TYPE, POST_TYPE_QUESTION_REPLY_EDIT);
        intent.putExtra(EXTRA_TYPE_ID, groupID);
        intent.putExtra(EXTRA_MODEL, model);
        container.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the loading layout for any returned result, cancelled ones included.
        hideLoadingLayout();
        if (resultCode == Activity.RESULT_OK) {
            // An OK result from the cover screen counts as a published question: draft saving is
            // turned off, the stored question draft is cleared, and OK is passed back to this
            // screen's caller.
            if (requestCode == ChooseCoverActivity.REQUEST_QUESTION) {
                // 封面挑选界面
                setNeedSaveDraftWhenStop(false);
                SearchHistoryManager.getInstance(getContext()).clearDraftQuestion();
                setResult(Activity.RESULT_OK);
                finish();
            }
            if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
                handleChoosePicResult(data);
            }
        }
    }

    @OnClick(R.id.publish_img_add_pic)
    public void onClickAddPic() {
        MediaPicker.pickImage(this, REQUEST_CODE_CHOOSE_PIC);
    }

    @OnClick(R.id.publish_img_add_link)
    public void onClickAddLink() {
        mContentEdt.insertTag();
    }

    private void handleChoosePicResult(Intent data) {
        // A null or empty path, such as when nothing was picked, inserts nothing.
        String path = MediaPicker.getFirstMediaPath(data);
        if (!TextUtils.isEmpty(path)) {
            mContentEdt.insertLocalImage(new LocalImage(path));
        }
    }

    private void publishQuestion(List<ReplyDataModel> models) {
        hideLoadingLayout();
        // Hands over a model that carries title, id and tag, built by createQuestionReply. The
        // loading layout is hidden first.
        PublishHelper.publishQuestion2(this, this, createQuestionReply(models));
    }


    /**
     * 回复主题
     */
    private void publishQuestionReply(List<ReplyDataModel> models) {
        QuestionReplyDataModel model = new QuestionReplyDataModel();
        model.dataList = models;
        model.id = mGroupID;
        showLoadingLayout();
        ApiManager.getInstance(getContext()).publishQuestionReply(model, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {

                // A null result still finishes with OK, but the intent carries no extras.
                QuestionResultModel resultModel = (QuestionResultModel) data;
                Intent intent = new Intent();
                if (resultModel != null) {
                    Bundle bundle = new Bundle();
                    // The caller reads the result's achievement list under the key "achieve_list".
                    bundle.putSerializable("achieve_list", (Serializable) resultModel.achieveList);
                    intent.putExtras(bundle);
                }
                // Must be cleared before finish(), because onStop would otherwise save the
                // just-published answer as a draft again; the stored answer draft is cleared after
                // that.
                setNeedSaveDraftWhenStop(false);
                setResult(Activity.RESULT_OK, intent);
                finish();
                SearchHistoryManager.getInstance(getContext()).clearDraftAnswer();
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                // On failure the screen stays open and draft saving stays enabled, so the text is
                // kept.
                ToastUtils.showShort(getContext(), "发布失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    /**
     * The model id is the answer id that initContent set. This mode never touches drafts, because
     * saveDraft handles only types 1 and 2.
     */
    private void publishQuestionReplyUpdate(List<ReplyDataModel> models) {
        QuestionReplyDataModel model = new QuestionReplyDataModel();
        model.dataList = models;
        model.id = mGroupID;
        showLoadingLayout();
        ApiManager.getInstance(getContext()).publishQuestionReplyUpdate(model, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                ToastUtils.showShort(getContext(), "发布失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    private void publishQuestionUpdate(List<ReplyDataModel> models) {
        // Uses createQuestionReply, so the title taken from the edited question model is sent as
        // well.
        QuestionReplyDataModel model = createQuestionReply(models);
        hideLoadingLayout();
        PublishHelper.updateQuestion(this, this, model);
    }

    @NonNull
    private QuestionReplyDataModel createQuestionReply(List<ReplyDataModel> models) {
        // For example, showPublishActivity(ctx, 5) gives id 5, groupID 0 and a null title, since
        // neither a tag nor a title extra is set.
        QuestionReplyDataModel model = new QuestionReplyDataModel();
        model.dataList = models;
        model.title = mTitle;
        model.id = mGroupID;
        model.groupID = mTagID;
        return model;
    }

    @Override
    public void onSetContentFinished() {
        hideLoadingLayout();
        // Only the two new-content modes move the cursor to the end of the loaded draft. The post
        // defers this until the view has handled the new content. Edit modes keep the default
        // cursor.
        if (mPostType != POST_TYPE_QUESTION_EDIT && mPostType != POST_TYPE_QUESTION_REPLY_EDIT) {
            mContentEdt.post(new Runnable() {
                @Override
                public void run() {
                    if (mContentEdt.length() > 0) {
                        mContentEdt.requestFocus();
                        mContentEdt.setSelection(mContentEdt.length());
                    }
                }
            });
        }
    }


    private void saveDraft() {
        // Only new questions and new answers have drafts; edits are never stored.
        if (mPostType == PublishQuestionActivity.POST_TYPE_QUESTION
                || mPostType == PublishQuestionActivity.POST_TYPE_QUESTION_REPLY) {
            CommunityEditText.ApplyCallback callback = new CommunityEditText.ApplyCallback() {
                @Override
                public void onPublish(List<ReplyDataModel> models) {
                    switch (mPostType) {
                        case PublishQuestionActivity.POST_TYPE_QUESTION:
                            SearchHistoryManager.getInstance(getContext()).saveDraftQuestionContent(models);
                            break;
                        case PublishQuestionActivity.POST_TYPE_QUESTION_REPLY:
                            SearchHistoryManager.getInstance(getContext()).saveDraftAnswer(models);
                            break;
                    }
                }
            };
            // An empty editor skips the content conversion and passes null straight to the same
            // save call. Otherwise uploads are stopped before the content is gathered for saving.
            if (mContentEdt.length() == 0) {
                callback.onPublish(null);
            } else {
                mContentEdt.stopUpload();
                mContentEdt.applySaveContent(callback);
            }
        }
    }

    public boolean isNeedSaveDraftWhenStop() {
        return mNeedSaveDraftWhenStop;
    }

    /**
     * Set to false after a successful publish, and never set back to true in this class.
     */
    public void setNeedSaveDraftWhenStop(boolean mNeedSaveDraftWhenStop) {
        this.mNeedSaveDraftWhenStop = mNeedSaveDraftWhenStop;
    }

    //region 保存草稿


    @Override
    protected void onPause() {
        // Stops the periodic indicator while the screen is not in the foreground; purge drops the
        // cancelled task from the queue.
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    /**
     * A cancelled Timer rejects new tasks with an IllegalStateException, so a fresh one is made on
     * each resume. The first run comes after 30 seconds, and it then repeats every 30 seconds.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own background thread, so the view work is
                    // sent to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animtxt(mSaveTxt);
                        }
                    });
                }
            }, 30000L, 30000L);
        }
    }

    private void animtxt(final TextView view) {
        // With an empty editor nothing animates and no draft is saved. A null editor, for example
        // after unbinding, still animates.
        if (mContentEdt == null || mContentEdt.length() != 0) {
            try {
                // The five alpha keyframes are evenly spaced over 3000 ms, so each step lasts 750
                // ms: the text fades in during the first 750 ms, stays fully visible for 1500 ms
                // and fades out during the last 750 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1, 0);
                animator.setDuration(3000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        view.setVisibility(View.VISIBLE);
                        // The draft is saved when the indicator appears, so each animation is also
                        // one save, unless publishing has turned saving off.
                        if (isNeedSaveDraftWhenStop()) {
                            saveDraft();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

}
