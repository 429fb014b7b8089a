/*
 * Lets a user write a community post made of a title and rich content from CommunityEditText. It
 * can start as a new post, which may be prefilled from a draft looked up by topic id, or as an
 * edit of an article passed in the intent. A 30-second Timer, restarted in initData and onResume
 * and stopped in onPause, runs animtxt on the UI thread, which flashes the save label and writes
 * the draft. onStop and the back button also go through the draft-saving path. Publishing checks
 * the title and content, collects the content through applyPublishContent and hands a
 * PublishPostModel to ChooseCoverActivity. A RESULT_OK from that screen clears the draft and
 * finishes this one with RESULT_OK.
 */
package com.garrofen.mocha.module.community.publish;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;
import com.garrofen.mocha.widget.communityedt.LocalImage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description :发布帖子
 */

public class PublishPostActivity extends BaseInitActivity implements TitleBar.OnBtnClickListener,CommunityEditText.SetContentCallback{
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.publish_edt_content)
    CommunityEditText mContentEdt;
    @BindView(R.id.publish_edt_title)
    EditText mTitleEdt;
    @BindView(R.id.save_txt)
    TextView mSaveTxt;

    /**
     * Request codes for startActivityForResult; onActivityResult acts on REQUEST_CODE_CHOOSE_PIC
     * and on REQUEST_CODE_GROUP together with ChooseCoverActivity.REQUEST_POST.
     */
    private final static int REQUEST_CODE_CHOOSE_PIC = 1;
    private final static int REQUEST_CODE_CHOOSE_VIDEO = 2;
    private final static int REQUEST_CODE_GROUP = 299;

    /**
     * Extra keys written by the start methods and read back in initData, so both sides must use
     * these same constants.
     */
    private final static String EXTRA_TOPIC_ID = "topic_id";
    private final static String EXTRA_TOPIC_TITLE = "topic_title";
    private final static String EXTRA_EDIT_ARTICLE = "extra_edit_article";
    private final static String PAGE_TYPE_MODIFY = "modify";

    /**
     * Non-null only when opened through startEdit; isEdit depends on it, and in that mode no draft
     * is loaded or saved.
     */
    private PostArticleModel mEditPostArticle;

    private int mGroupID;

    private int mTopicID;

    private String mTopicTitle;

    /**
     * Set to false once ChooseCoverActivity returns RESULT_OK, so the post just published is not
     * written back as a draft on stop.
     */
    private boolean mNeedSaveDraftWhenStop = true;//默认退出需要保存

    /**
     * startTimer replaces this object instead of reusing it, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private Timer mTimer = new Timer();

    /**
     * Loaded only when not editing; when non-null, initView fills the title and content from it.
     */
    private PublishPostModel mDraftPost;//发帖历史

    /**
     * Created on the main thread, so the delayed finish in onBackPressed runs there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops autosave ticks while the screen is in the background; onResume calls startTimer,
        // which builds a fresh Timer because this one can no longer schedule.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes the draft on leaving, except in edit mode or after a successful publish.
        if (isNeedSaveDraftWhenStop()) {
            saveDraft();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int topicId, String topicTitle) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        context.startActivity(intent);
    }

    /**
     * The article travels as a Serializable extra, and the caller gets RESULT_OK for requestCode
     * once the edit is published.
     */
    public static void startEdit(IUIContainer container, PostArticleModel postArticle, int requestCode) {
        Intent intent = new Intent(container.getContext(), PublishPostActivity.class);
        intent.putExtra(EXTRA_EDIT_ARTICLE, postArticle);
        container.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_publish_post;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing topic id reads as 0, and getDraftPost is then called with 0.
        mEditPostArticle = (PostArticleModel) getIntent().getSerializableExtra(EXTRA_EDIT_ARTICLE);
        mTopicID = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        mTopicTitle = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
        if (!isEdit()) {
            mDraftPost = SearchHistoryManager.getInstance(getContext()).getDraftPost(mTopicID);
        }
        // initData starts the timer and onResume starts it again; startTimer cancels the previous
        // one each time, so only one schedule stays active.
        startTimer();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        hideLoadingLayout();
        if (isEdit()) {
            // In edit mode the article's theme overrides the topic from the intent, so
            // processTitle below sees the article's topic title.
            if (mEditPostArticle.theme != null) {
                mTopicID = mEditPostArticle.theme.id;
                mTopicTitle = mEditPostArticle.theme.tittle;
            }
            mTitleEdt.setText(mEditPostArticle.title);
            // The loading layout stays up until CommunityEditText calls back onSetContentFinished.
            showLoadingLayout();
            mContentEdt.setContent(mEditPostArticle.dataList, this);
        } else if (isReadDraft()) {
            mTitleEdt.setText(mDraftPost.title);
            showLoadingLayout();
            mContentEdt.setContent(mDraftPost.dataList, this);
        }
        // Runs after the title was filled from the article or the draft, so a non-empty topic
        // title replaces that text.
        processTitle();
    }

    /**
     * When a topic title is present, the title field shows it in grey and is locked against
     * editing; with no topic the field stays editable.
     */
    private void processTitle() {
        if (!TextUtils.isEmpty(mTopicTitle)) {
            mTitleEdt.setText(mTopicTitle);
            mTitleEdt.setTextColor(ContextCompat.getColor(mContext, R.color.mocha_text_grey));
            mTitleEdt.setEnabled(false);
            mTitleEdt.setFocusable(false);
            mTitleEdt.setClickable(false);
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

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: animtxt flashes the label and, if allowed, saves the
        // draft, then the screen finishes 1500 ms later. With empty content animtxt does nothing,
        // but the delayed finish still happens.
        animtxt(mSaveTxt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PublishPostActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    public void onRightBtnClick(View rightBtn) {
        // The title is checked before the content, so an empty title is reported first even when
        // both are empty.
        if (mTitleEdt.length() == 0) {
            ToastUtils.show(rightBtn.getContext(), R.string.publish_null_title);
        } else if (mContentEdt.length() == 0) {
            ToastUtils.show(rightBtn.getContext(), R.string.publish_null_content);
        } else {
            // Loading stays visible during applyPublishContent; commitNewPost hides it, while for
            // an edit it is hidden when ChooseCoverActivity returns to onActivityResult.
            showLoadingLayout();
            mContentEdt.applyPublishContent(new CommunityEditText.ApplyCallback() {
                @Override
                public void onPublish(List<ReplyDataModel> contextList) {
                    if (isEdit()) {
                        commitEditPost(contextList);
                    } else {
                        commitNewPost(contextList);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides loading for every returning request, including a cancelled cover screen.
        hideLoadingLayout();
        if (resultCode == RESULT_OK) {
            // Either code means the post went through: drafts stop being saved on stop, the draft
            // for the returned nonzero t_id is cleared, and the screen finishes with RESULT_OK for
            // a startEdit caller.
            if (requestCode == REQUEST_CODE_GROUP || requestCode == ChooseCoverActivity.REQUEST_POST) {
                setNeedSaveDraftWhenStop(false);//不保存
                if (data != null) {
                    int tId = data.getIntExtra("t_id", 0);
                    if (tId != 0) {
                        //发帖成功,删除草稿箱
                        SearchHistoryManager.getInstance(getContext()).clearDraftPost(tId);
                    }
                }
                setResult(RESULT_OK);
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
        // Only the first picked media path is used; an empty path inserts nothing.
        String imageUrl = MediaPicker.getFirstMediaPath(data);
        if (!TextUtils.isEmpty(imageUrl)) {
            mContentEdt.insertLocalImage(new LocalImage(imageUrl));
        }
    }

    private boolean isEdit() {
        return mEditPostArticle != null;
    }

    private boolean isReadDraft() {
        return mDraftPost != null;
    }

    private void commitNewPost(List<ReplyDataModel> dataList) {
        hideLoadingLayout();
        // New posts carry post id 0 and group id 0; only the topic id comes from this screen.
        PublishPostModel postModel = createPublishPostModel(0,mTopicID,0,dataList);
        ChooseCoverActivity.startWhenPost(this, postModel, ChooseCoverActivity.PAGE_TYPE_POST, REQUEST_CODE_GROUP);
    }

    private void commitEditPost(List<ReplyDataModel> dataList) {
        // Edits keep the article's own id and group id, and the cover screen is opened with
        // PAGE_UPDATE_POST instead of PAGE_TYPE_POST.
        PublishPostModel postModel = createPublishPostModel(mEditPostArticle.id, mTopicID,mEditPostArticle.getGroupID(), dataList);
        ChooseCoverActivity.startWhenPost(this, postModel, ChooseCoverActivity.PAGE_UPDATE_POST, REQUEST_CODE_GROUP);
    }

    /**
     * The title is read from the field at call time, so each autosave picks up the latest text.
     */
    private PublishPostModel createPublishPostModel(int postID,int themeID,int groupID,List<ReplyDataModel> dataList) {
        PublishPostModel models = new PublishPostModel();
        models.setTitle(mTitleEdt.getText().toString());
        models.setPostID(postID);
        models.setDataList(dataList);
        models.themeID = themeID;
        models.groupID = groupID;
        return models;
    }

    /**
     * Drafts are always built as a new post (ids 0) under the current topic id. With empty content
     * the callback gets a null list directly, so only the title is saved; otherwise stopUpload is
     * called on the editor before applySaveContent hands the content to the callback.
     */
    private void saveDraft() {
        CommunityEditText.ApplyCallback callback = new CommunityEditText.ApplyCallback() {
            @Override
            public void onPublish(List<ReplyDataModel> contextList) {
                SearchHistoryManager.getInstance(getContext()).saveDraftPost(createPublishPostModel(0, mTopicID, 0, contextList));
            }
        };
        if (mContentEdt.length() == 0) {
            callback.onPublish(null);
        } else {
            mContentEdt.stopUpload();
            mContentEdt.applySaveContent(callback);
        }
    }

    @Override
    public void onSetContentFinished() {
        // Called by CommunityEditText once setContent has filled it, and hides the loading layout
        // shown in initView.
        hideLoadingLayout();
        if (isReadDraft()) {
            // Posted to the view so it runs on a later message-loop pass after the restored
            // content is set. The caret goes to the end: content of length 120 puts the selection
            // at 120.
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

    public boolean isNeedSaveDraftWhenStop() {
        // Returns false in edit mode whatever the flag says, so an edited article is never saved
        // as a draft.
        return mNeedSaveDraftWhenStop && !isEdit();
    }

    public void setNeedSaveDraftWhenStop(boolean needSaveDraftWhenStop) {
        mNeedSaveDraftWhenStop = needSaveDraftWhenStop;
    }

    /**
     * The first tick comes after 30 s and then every 30 s (30 * 1000 ms). The TimerTask runs on
     * the Timer's background thread, so the animation is posted to the UI thread with
     * runOnUiThread.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PublishPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animtxt(mSaveTxt);
                        }
                    });
                }
            }, 30 * 1000, 30 * 1000);
        }
    }

    private void animtxt(final TextView _textv) {
        // Runs only when the editor has content or is null after unbind; an empty editor gets no
        // flash and no autosave.
        if (mContentEdt == null || mContentEdt.length() != 0) {
            try {
                // The alpha keyframes 0, 1, 1, 1, 0 over 3000 ms fade the label in, hold it, then
                // fade it out.
                ObjectAnimator anim = ObjectAnimator.ofFloat(_textv, "alpha", 0f, 1f, 1f, 1f, 0f);
                anim.setDuration(3000);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        _textv.setVisibility(View.VISIBLE);
                        // The draft is saved when the flash starts, so each timer tick or back
                        // press with content saves once.
                        if (isNeedSaveDraftWhenStop()) {
                            saveDraft();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE at the end, so the hidden label takes no layout space.
                        _textv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
                anim.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
