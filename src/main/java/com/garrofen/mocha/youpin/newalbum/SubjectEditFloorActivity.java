/*
 * Composes and submits forum content in a mode chosen by an integer type extra: a new post, an
 * edited post, a reply or an edited reply to a post, a reply or an edited reply to a video, and a
 * subject reply. The user edits a title, a body holding colored @mention spans, and an attachment
 * list of products, pictures, linked posts, videos and votes. Pickers are started for results, and
 * onActivityResult folds what they return into attachments and refreshes the adapter. Local
 * pictures upload in the background on a shared executor, while uploadingModels tracks the ones
 * not yet done. Submitting first waits for that executor to drain; then publishPost starts the
 * JsonRequestTask for the mode, which builds its request body from the shared fields. New and
 * edited posts are auto-saved as a draft on a timer while the screen is resumed, and the user is
 * asked whether to save them on exit.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.nhaarman.listviewanimations.widget.DynamicListView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.SectionTagAdapter;
import com.garrofen.mocha.forum.post.AddAtActivity;
import com.garrofen.mocha.forum.post.AttachmentAdapter;
import com.garrofen.mocha.forum.post.ChooseForumSection;
import com.garrofen.mocha.forum.post.ChoosePost;
import com.garrofen.mocha.forum.post.ChooseProducts;
import com.garrofen.mocha.forum.post.ChooseVideo;
import com.garrofen.mocha.forum.post.EditImgActivity;
import com.garrofen.mocha.forum.post.ImageUtils;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.forum.post.VideoSiteInfo;
import com.garrofen.mocha.forum.post.upyun.CloudUploader;
import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;
import com.garrofen.mocha.forum.post.vote.EditVoteActivity;
import com.garrofen.mocha.forum.post.vote.VoteActivity;
import com.garrofen.mocha.forum.video.VideoUrlParser;
import com.garrofen.mocha.forum.view.MonitorCursorChangeEditText;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.FollowManagerMessage;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoRelyFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyFloorDataModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyRetModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoUpdateFloorModel;
import com.garrofen.mocha.model.forum.ChoosePostsModel;
import com.garrofen.mocha.model.forum.FloorPicDataModel;
import com.garrofen.mocha.model.forum.PostAttachmentModel;
import com.garrofen.mocha.model.forum.PostAttachmentModelsContainer;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostImageListModel;
import com.garrofen.mocha.model.forum.PostImageModel;
import com.garrofen.mocha.model.forum.PostInfoModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.PostPicDataModel;
import com.garrofen.mocha.model.forum.PostPicUpdateModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.PostReplyPicInModel;
import com.garrofen.mocha.model.forum.PostReplyRetModel;
import com.garrofen.mocha.model.forum.PostWriteRetModel;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.forum.SectionTagModel;
import com.garrofen.mocha.model.forum.UpdateFloorModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorRequestModel;
import com.garrofen.mocha.model.subject.reply.SubjectReplyReturnModel;
import com.garrofen.mocha.model.video.NewVideoInfoModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.TextLinkifier;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 回复帖子界面
 */
public class SubjectEditFloorActivity extends BaseActivity {
    /**
     * Intent extra holding the mode: 0 new post, 1 edit post, 2 reply to a post, 3 edit a post
     * floor, 4 reply to a video, 5 edit a video floor reply, 6 subject reply. onCreate reads it
     * into type, which every mode switch in this class tests, and it is also forwarded to
     * ChooseProducts.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * saved state key，编辑位置。
     * edit position in attachment list
     */
    public static final String EXTRA_EDIT_POSITION = "edit_position";

    /**
     * saved state key，图片路径。
     * image file path of the camera photo
     */
    public static final String EXTRA_IMAGE_PATH = "image_path";

    /**
     * 视频ID。
     * 回复视频时，视频的ID
     * videoId when reply to video
     */
    public static final String EXTRA_VIDEO_ID_INT = "video_id";

    /**
     * saved state key，楼层ID。
     * 编辑视频回复时，楼层的ID
     * id of the edited video floor reply
     */
    public static final String EXTRA_FLOOR_INDEX_INT = "floor_index";

    /**
     * saved state key，post model，serializable。
     */
    public static final String EXTRA_POST = "post_model";

    /**
     * Resolved once when the class loads, so cacheDir follows whatever external storage path
     * existed at that moment.
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getPath();

    /**
     * 默认图片缓存目录
     * default cache file directory
     */
    static final String cacheDir = storageRoot + "/mochaCache/";

    /**
     * Runs the ImageUploadTask instances. shutdownExecutor closes it before publishing, and
     * UploadWaitTask replaces it with a new pool when uploads are still pending, because a
     * shut-down executor rejects new tasks.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Target video for a type 4 reply, read from the video_id extra. It is kept across recreation
     * through EXTRA_VIDEO_ID_INT and sent by buildVideoReplyModel.
     */
    private int videoId;

    private View footerView;
    private View headerView;
    /**
     * Adapter over attachments. Every change to that list must be followed by
     * notifyDataSetChanged, and the adapter is created only at the end of onCreate, after
     * restoring may have replaced the list object.
     */
    private AttachmentAdapter adapter;

    /**
     * Mode value from EXTRA_TYPE. It decides the screen setup in onCreate, the task publishPost
     * runs and the attachment limit, and drafts and auto-save apply only when it is 0 or 1.
     */
    int type;
    /**
     * Ordered attachments shown between the header and footer and sent in this order.
     * restoreFromPostModel replaces this list object rather than its contents.
     */
    List<PostAttachmentModel> attachments;
    /**
     * Index into attachments of the item sent to EditImgActivity or EditVoteActivity. The results
     * for codes 4 and 10 remove or change that same index, so the list must keep its order while
     * those screens are open.
     */
    int editPosition;
    /**
     * Absolute path given to the camera as its output file. It is saved in onSaveInstanceState
     * because the activity may be recreated while the camera runs, and it is read back when result
     * code 3 arrives.
     */
    String imagePath;

    /**
     * images still waiting for upload
     */
    private List<PostAttachmentModel> uploadingModels;

    /**
     * The auto-save task and timer exist only between onResume and onPause, and only for types 0
     * and 1. onPause nulls both so that the next onResume schedules them again.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer;
    /**
     * Snapshot used to restore the editor: the stored draft for type 0, or the model written by
     * onSaveInstanceState.
     */
    private PostModel postModel;
    /**
     * True for types 0 and 1. onCreate uses it to show the vote button and to pick the background
     * of the at button.
     */
    private boolean newPost;
    /**
     * Set for type 1 and passed to EditVoteActivity as edit_button.
     */
    boolean editMode;

    /**
     * Id of the video floor reply being edited in type 5, taken from the video_floor extra and
     * sent as floorReplyID.
     */
    private int floorIndex;
    /**
     * Holds the post id in types 1 and 2. In type 3, initEditFloor stores the floor id here
     * instead, and UpdateFloorTask sends it as floorReplyId.
     */
    int postId;
    AppPrefs accountManager;
    ProductDataCache postManager;
    RelativeLayout tipsLayout;
    DynamicListView listView;
    MonitorCursorChangeEditText contentEdit;
    /**
     * Users mentioned in the body. buildContent looks names up here to turn spans into ids, and
     * the request bodies send their uids. insertAtUsers adds an entry only when its uid is not
     * already listed.
     */
    List<UserFollowListModel> atUsers;
    /**
     * Mentions the edited item had when it was loaded. Edit requests send them as the previous
     * at-user list, next to the current ones.
     */
    List<UserFollowListModel> preAtUsers;
    /**
     * Chosen forum section. A value restored from saved state or the draft takes precedence over
     * the section extra, and a result from the section chooser replaces either.
     */
    SectionModel section;
    private TitleBar titleBar;
    TextView sectionText;
    EditText titleEdit;
    TextView contentHint;
    private HListView tagList;

    private View tagLine;
    private View tagLineOther;
    private InputMethodManager inputMethodManager;
    private RelativeLayout addAtLayout;
    private RelativeLayout addVoteLayout;
    /**
     * Defaults to true when the youpin_video extra is absent. When true, the video source dialog
     * gets an extra first entry.
     */
    boolean youpinVideo;

    /**
     * Selected tag id, where 0 means none. It comes from the tag_id extra or from the first tag of
     * a restored draft, and buildPostModel sends it only when it is nonzero.
     */
    int tagId = 0;
    private RelativeLayout sectionLayout;
    private View voteLine;

    /**
     * Pasted video link. VideoParseTask parses it and stores it as the page URL of the new
     * attachment.
     */
    String videoUrl;
    /**
     * Input field inside dialog 1002, assigned whenever onCreateDialog builds that dialog.
     */
    EditText videoUrlEditText;
    TextWatcher textWatcher = new AtMentionTextWatcher(this);

    /**
     * Blocks until every queued and running upload has ended. shutdown stops new tasks from being
     * accepted, then the loop waits in two-second slices with no overall limit. It runs on the
     * background thread of UploadWaitTask, so the wait does not hold the UI thread. Afterwards the
     * executor rejects new work until it is replaced.
     */
    private void shutdownExecutor() {
        executor.shutdown();
        try {
            // wait until all running uploads are done
            while (!executor.awaitTermination(2L, TimeUnit.SECONDS)) {
            }

        } catch (InterruptedException e) {
            // On interrupt the wait ends early, and UploadWaitTask still goes on to check
            // uploadingModels.
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread by UploadWaitTask once no upload is pending. It does nothing if the
     * activity is already finishing.
     */
    private void publishPost() {
        if (!this.isFinishing()) {
            // The dialog is normally the one submit already created and showed, and it is handed
            // to whichever task is started.
            if (progressDialog == null) progressDialog = DialogUtils.createLoadingDialog(this);

            // For the two draft-keeping modes, the stored draft is cleared before the request
            // starts.
            if (type == 0 || type == 1) clearDraft();

            // Each mode maps to one task, and each task builds its request body in
            // fetchRawResponse from the fields as they are at that moment.
            switch (type) {
                case 0:
                    new PostWriteTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 1:
                    new SavePostTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 2:
                    new PostReplySubmitTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 3:
                    new UpdateFloorTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 4:
                    new VideoReplySubmitTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 5:
                    new VideoFloorReplySubmitTask(getApplicationContext(), progressDialog).execute();
                    break;
                case 6:
                    new SubjectReplySubmitTask(getApplicationContext(),progressDialog).execute();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Builds the reply-to-post body for type 2. Each attachment becomes one entry with its content
     * and type: type 1 carries the product pid, type 2 the picture URL, type 3 the linked post id,
     * type 4 the external video fields, and type 5 the inside video id and picture. picUrl is set
     * to an empty string for types 1 and 3. Any other type, such as a vote, carries only content
     * and type.
     */
    private PostReplyModel buildReplyModel() {
        PostReplyModel postReply = new PostReplyModel();

        List<PostReplyPicInModel> postReplyPicIns = new ArrayList<PostReplyPicInModel>();
        if (attachments != null && attachments.size() > 0) {
            for (PostAttachmentModel postAttachmentModel : attachments) {
                PostReplyPicInModel postReplyPicIn = new PostReplyPicInModel();
                postReplyPicIn.setContent(postAttachmentModel.getContent());
                postReplyPicIn.setType(postAttachmentModel.getType());
                if (postAttachmentModel.getType() == 1) {
                    postReplyPicIn.setPicUrl("");
                    postReplyPicIn.setPid(postAttachmentModel.getPid());

                } else if (postAttachmentModel.getType() == 2) {
                    postReplyPicIn.setPid(0);
                    postReplyPicIn.setPicUrl(postAttachmentModel.getPicUrl());
                } else if (postAttachmentModel.getType() == 3) {
                    postReplyPicIn.setPicUrl("");
                    postReplyPicIn.setPostid(postAttachmentModel.getPostid());
                } else if (postAttachmentModel.getType() == 4) {
                    postReplyPicIn.setVideoType(postAttachmentModel.getVideoType());
                    postReplyPicIn.setVideoID(postAttachmentModel.getVideoID());
                    postReplyPicIn.setVideoPageUrl(postAttachmentModel.getVideoPageUrl());
                    postReplyPicIn.setVideoPic(postAttachmentModel.getVideoPic());
                    postReplyPicIn.setVideoTitle(postAttachmentModel.getVideoTitle());
                    postReplyPicIn.setVideoHDType(postAttachmentModel.getVideoHDType());
                }else if (postAttachmentModel.getType() == 5){
                    postReplyPicIn.setInsideVideoID(postAttachmentModel.getInsideVideoID());
                    postReplyPicIn.setInsideVideoPicURL(postAttachmentModel.getInsideVideoPicURL());
                }

                postReplyPicIns.add(postReplyPicIn);
            }
        }
        // The account fields are read from AppPrefs at build time, so they reflect whoever is
        // signed in when the request is made.
        postReply.setAccountId(accountManager.getString("accountId"));
        postReply.setCur_uid(accountManager.getUid());
        // buildContent turns mention spans into (@uid) markers, so it must run while contentEdit
        // still holds its spans.
        postReply.setContent(buildContent());
        postReply.setPicList(postReplyPicIns);
        postReply.setPostId(postId);
        // at
        List<Integer> atUserIds = new ArrayList<Integer>();

        // When nobody is mentioned, an empty list is sent rather than no list.
        if (atUsers != null && atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                atUserIds.add(atUsers.get(i).getUId());
            }
        }
        postReply.setAtIDS(atUserIds);
        return postReply;
    }

    /**
     * 视频回复楼层
     */
    private VideoRelyFloorModel buildVideoReplyModel() {
        // Builds the video reply body for type 4. Attachment data goes into a string dataInfo: the
        // product pid or linked post id as decimal text, the picture URL for type 2, and null for
        // an external video, whose fields are sent separately. Types outside 1 to 4 send only
        // content and data type. initEditVideoReply parses these strings back, so the two formats
        // must stay in step.
        VideoRelyFloorModel videoReplyFloorModel = new VideoRelyFloorModel();

        List<VideoReplyFloorDataModel> list = new ArrayList<VideoReplyFloorDataModel>();
        if (attachments != null && attachments.size() > 0) {
            for (PostAttachmentModel postAttachmentModel : attachments) {
                VideoReplyFloorDataModel videoReplyFloorDataModel = new VideoReplyFloorDataModel();
                videoReplyFloorDataModel.setContent(postAttachmentModel.getContent());
                videoReplyFloorDataModel.setDataType(postAttachmentModel.getType());
                if (postAttachmentModel.getType() == 1) {
                    videoReplyFloorDataModel.setDataInfo(String.valueOf(postAttachmentModel.getPid()));

                } else if (postAttachmentModel.getType() == 2) {
                    videoReplyFloorDataModel.setDataInfo(postAttachmentModel.getPicUrl());

                } else if (postAttachmentModel.getType() == 3) {
                    videoReplyFloorDataModel.setDataInfo(String.valueOf(postAttachmentModel.getPostid()));

                } else if (postAttachmentModel.getType() == 4) {
                    videoReplyFloorDataModel.setDataInfo(null);
                    videoReplyFloorDataModel.setVideoType(postAttachmentModel.getVideoType());
                    videoReplyFloorDataModel.setVideoID(postAttachmentModel.getVideoID());
                    videoReplyFloorDataModel.setVideoPageUrl(postAttachmentModel.getVideoPageUrl());
                    videoReplyFloorDataModel.setVideoPic(postAttachmentModel.getVideoPic());
                    videoReplyFloorDataModel.setVideoTitle(postAttachmentModel.getVideoTitle());
                    videoReplyFloorDataModel.setVideoHDType(postAttachmentModel.getVideoHDType());

                }

                list.add(videoReplyFloorDataModel);
            }
        }

        // The target is the videoId from the intent or from saved state, and it stays 0 if neither
        // supplied one.
        videoReplyFloorModel.setAccountId(accountManager.getString("accountId"));
        videoReplyFloorModel.setContent(buildContent());
        videoReplyFloorModel.setUid(accountManager.getUid());
        videoReplyFloorModel.setVideoId(videoId);
        videoReplyFloorModel.setDataList(list);
        // at
        List<Integer> atUserIds = new ArrayList<Integer>();

        if (atUsers != null && atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                atUserIds.add(atUsers.get(i).getUId());
            }
        }
        videoReplyFloorModel.setAtUserIDList(atUserIds);
        return videoReplyFloorModel;
    }

    /**
     * Uses the same attachment mapping as buildVideoReplyModel to edit a video floor reply in type
     * 5. It addresses the reply by floorIndex instead of videoId, and it also carries the mentions
     * the reply had before editing.
     */
    private VideoUpdateFloorModel buildVideoUpdateModel() {
        VideoUpdateFloorModel videoUpdateFloorModel = new VideoUpdateFloorModel();
        List<VideoReplyFloorDataModel> list = new ArrayList<VideoReplyFloorDataModel>();
        if (attachments != null && attachments.size() > 0) {
            for (PostAttachmentModel postAttachmentModel : attachments) {

                VideoReplyFloorDataModel videoReplyFloorDataModel = new VideoReplyFloorDataModel();
                videoReplyFloorDataModel.setContent(postAttachmentModel.getContent());
                videoReplyFloorDataModel.setDataType(postAttachmentModel.getType());
                if (postAttachmentModel.getType() == 1) {
                    videoReplyFloorDataModel.setDataInfo(String.valueOf(postAttachmentModel.getPid()));

                } else if (postAttachmentModel.getType() == 2) {
                    videoReplyFloorDataModel.setDataInfo(postAttachmentModel.getPicUrl());

                } else if (postAttachmentModel.getType() == 3) {
                    videoReplyFloorDataModel.setDataInfo(String.valueOf(postAttachmentModel.getPostid()));

                } else if (postAttachmentModel.getType() == 4) {
                    videoReplyFloorDataModel.setDataInfo(null);
                    videoReplyFloorDataModel.setVideoType(postAttachmentModel.getVideoType());
                    videoReplyFloorDataModel.setVideoID(postAttachmentModel.getVideoID());
                    videoReplyFloorDataModel.setVideoPageUrl(postAttachmentModel.getVideoPageUrl());
                    videoReplyFloorDataModel.setVideoPic(postAttachmentModel.getVideoPic());
                    videoReplyFloorDataModel.setVideoTitle(postAttachmentModel.getVideoTitle());
                    videoReplyFloorDataModel.setVideoHDType(postAttachmentModel.getVideoHDType());
                }
                list.add(videoReplyFloorDataModel);
            }
        }

        videoUpdateFloorModel.setAccountId(accountManager.getString("accountId"));
        videoUpdateFloorModel.setContent(buildContent());
        videoUpdateFloorModel.setUid(accountManager.getUid());
        videoUpdateFloorModel.setFloorReplyID(floorIndex);
        videoUpdateFloorModel.setDataList(list);

        // at
        List<Integer> atUserIds = new ArrayList<Integer>();

        if (atUsers != null && atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                atUserIds.add(atUsers.get(i).getUId());
            }
        }
        videoUpdateFloorModel.setAtUserIDList(atUserIds);

        // The previous list is set only when initEditVideoReply loaded one; otherwise the field
        // stays unset.
        if (preAtUsers != null) {
            List<Integer> preAtUserIds = new ArrayList<Integer>();
            for (int i = 0; i < preAtUsers.size(); i++) {
                preAtUserIds.add(preAtUsers.get(i).getUId());
            }
            videoUpdateFloorModel.setPreAtUserIDList(preAtUserIds);
        }

        return videoUpdateFloorModel;
    }

    /**
     * Formats a section as its name in black followed by its description in gray parentheses, so a
     * name A with content B reads A (B). A null section or a negative id gives an empty label.
     */
    private static CharSequence buildSectionLabel(SectionModel section) {
        CharSequence label = "";
        if (section != null && section.getId() >= 0) {
            String secName = "<font color=\"#000000\">" + section.getName() + "</font>";
            String secDesc = "<font color=\"#b8b8b8\"> (" + section.getContent() + ")</font>";
            label = Html.fromHtml(secName + secDesc);
        }
        return label;
    }

    private void insertAtUsers(Intent data) {
        FollowManagerMessage manager = (FollowManagerMessage) data.getSerializableExtra("at");

        if (atUsers == null) {
            atUsers = new ArrayList<UserFollowListModel>();
        }
        // Linear scan for each returned user, so a user already listed keeps the original entry.
        for (int i = 0; i < manager.getList().size(); i++) {

            boolean hasAtUser = false;
            for (int j = 0; j < atUsers.size(); j++) {
                if (manager.getList().get(i).getUId() == atUsers.get(j).getUId()) {
                    hasAtUser = true;
                    break;
                }

            }
            if (!hasAtUser) {
                atUsers.add(JsonUtil.fromJson(JsonUtil.toJson(manager.getList().get(i)), UserFollowListModel.class));
            }
        }
        int length = manager.getList().size();

        CharSequence text = contentEdit.getText();
        int start = contentEdit.getSelectionStart();
        int prefixEnd = start;

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        contentBuilder.append(text.subSequence(0, start));
        if (start > 0) {
            char[] result = new char[1];
            contentBuilder.getChars(contentBuilder.length() - 1, contentBuilder.length(),
                    result, 0);
            if ("@".equals(new String(result))) {
                contentBuilder.delete(contentBuilder.length() - 1, contentBuilder.length());
                prefixEnd--;
            }
        }
        // prefixEnd is the prefix length after any @ was removed, so an empty prefix gets no
        // leading space.
        if (prefixEnd > 0) {
            char[] result = new char[1];
            contentBuilder.getChars(contentBuilder.length() - 1, contentBuilder.length(),
                    result, 0);
            if (!" ".equals(new String(result))) {
                contentBuilder.append(" ");
            }
        }
        for (int i = 0; i < length; i++) {
            int atStart = contentBuilder.length();
            contentBuilder.append("@");
            contentBuilder.append(manager.getList().get(i).getUserName());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span, so
            // buildContent sees exactly the @ plus the name.
            ForegroundColorSpan at = new ForegroundColorSpan(getResources().getColor(R.color.mocha));
            contentBuilder.setSpan(at, atStart, contentBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(" ");
        }
        contentBuilder.append(text.subSequence(start, text.length()));

        contentEdit.setText(contentBuilder);
        contentEdit.setSelection(contentBuilder.length());
    }

    /**
     * Adds a gallery or camera picture as a type 2 attachment with pid 0 and only a local path,
     * then queues its upload, where ImageUploadTask fills in picUrl. Without a network nothing is
     * added and a toast is shown.
     */
    private void addLocalImage(String path) {
        if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
            PostAttachmentModel imgModel = new PostAttachmentModel();
            imgModel.setType(2);
            imgModel.setPid(0);
            imgModel.setContent("");
            imgModel.setLocalPicUrl(path);
            attachments.add(imgModel);
            adapter.notifyDataSetChanged();
            showTipsImage();
            if (executor.isShutdown()) executor = Executors.newCachedThreadPool();
            executor.execute(new ImageUploadTask(imgModel));
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "没有网络喔:)");
        }
    }

    /**
     * order by start asc
     */
    private static void sortSpans(SpanRange[] spans) {
        // Bubble sort by start that swaps the start and end values between the existing objects
        // instead of swapping the objects. For starts 7, 2, 5 the first pass gives 2, 5, 7 and
        // later passes change nothing. The sorted order lets buildContent copy the text between
        // spans from left to right.
        int count = spans.length;
        int inner;
        int outer;
        int start;
        int end;

        for (outer = 0; outer < count - 1; outer++) {
            for (inner = 1; inner < count - outer; inner++) {
                if (spans[inner - 1].start > spans[inner].start) {
                    start = spans[inner - 1].start;
                    end = spans[inner - 1].end;
                    spans[inner - 1].start = spans[inner].start;
                    spans[inner - 1].end = spans[inner].end;
                    spans[inner].start = start;
                    spans[inner].end = end;
                }
            }
        }
    }

    private static SubjectFloorRequestModel buildSubjectFloorRequest() {
        return null;
    }

    /**
     * Handles result code 7. Each chosen inside video becomes a type 5 attachment with its id,
     * description as caption, and cover picture.
     */
    private void addInsideVideos(Intent data) {
        NewVideoInfoModel videoInfoModel = (NewVideoInfoModel) data.getSerializableExtra("youpin_video_info");
        List<NewVideoListModel> videoListModelList = videoInfoModel.getVideoListModel();
        // The batch passes the chosen count plus the existing count minus one. With 8 attachments
        // in a reply mode, 2 videos give 9 and are added, bringing the total to exactly 10; 3
        // videos give 10 and the whole batch is refused.
        int size = videoListModelList.size() + attachments.size() - 1;
        if(!checkAttachmentLimit(size)){
            for (NewVideoListModel videoListModel : videoListModelList) {
                PostAttachmentModel postAttachmentModel = new PostAttachmentModel();
                postAttachmentModel.setType(5);
                postAttachmentModel.setInsideVideoID(videoListModel.getId());
                postAttachmentModel.setContent(videoListModel.getDes());
                postAttachmentModel.setInsideVideoPicURL(videoListModel.getPicUrl());
                attachments.add(postAttachmentModel);
            }
            adapter.notifyDataSetChanged();
            showTipsImage();
        }
    }

    /**
     * Copies a stored draft or saved state back into the editor. The attachments field is replaced
     * by the model's list, and every type 2 item is queued for upload again; ImageUploadTask
     * returns at once when offline or when isImageUrlExists accepts the picUrl. This runs before
     * the adapter exists, so no notify is needed.
     */
    private void restoreFromPostModel() {
        if (postModel != null) {
            titleEdit.setText(postModel.getTitle());
            contentEdit.setText(postModel.getContent());
            attachments = postModel.getAttachments();

            for (PostAttachmentModel model : attachments) {
                if (model.getType() == 2)
                    executor.execute(new ImageUploadTask(model));
            }
            section = this.postModel.getSectionModel();
            // Only the first tag is kept, which matches buildPostModel sending at most one.
            List<Integer> tagArray = this.postModel.getTagList();
            if(null != tagArray && tagArray.size() > 0){
                this.tagId = tagArray.get(0);
            }

        }
    }

    /**
     * Handles result code 5. Each chosen post becomes a type 3 attachment with its id and title, a
     * missing extra is ignored, and the batch limit works as in addInsideVideos.
     */
    private void addChosenPosts(Intent data) {
        if (data.getSerializableExtra("extra_posts") == null)
            return;
        ChoosePostsModel postsModel = (ChoosePostsModel) data
                .getSerializableExtra("extra_posts");
        List<PostListModel> posts = postsModel.getList();
        int size = posts.size() + attachments.size() - 1;
        if(!checkAttachmentLimit(size)){
            for (PostListModel model : posts) {
                PostAttachmentModel imgModel = new PostAttachmentModel();
                imgModel.setType(3);
                imgModel.setPostid(model.getId());
                imgModel.setPostTitle(model.getTitle());
                imgModel.setContent("");
                attachments.add(imgModel);
            }
            adapter.notifyDataSetChanged();
            showTipsImage();
        }
    }

    /**
     * Rebuilds the tag chips from the section, skipping ids of 0 or less and marking the tag whose
     * id equals tagId as focused. Without a tag list, only the two divider lines swap visibility,
     * and the tag list view keeps its current visibility.
     */
    private void refreshTagList() {
        if (this.section != null && section.getTagList() != null) {
            List<SectionTagModel> tagList = section.getTagList();
            tags = new ArrayList<SectionTagModel>();
            for (SectionTagModel tag : tagList) {
                if (tag.getId() > 0) {
                    SectionTagModel addTag = new SectionTagModel();
                    addTag.setId(tag.getId());
                    addTag.setTagName(tag.getTagName());
                    if (tagId == tag.getId()) {
                        addTag.setFocus(true);
                    }
                    tags.add(addTag);
                }
            }
            tagAdapter = new SectionTagAdapter(tags, this);
            tagAdapter.listener = new SectionTagSelectListener(this);
            this.tagList.setAdapter(tagAdapter);
            this.tagList.setVisibility(View.VISIBLE);
            tagLine.setVisibility(View.VISIBLE);
            tagLineOther.setVisibility(View.GONE);
        } else {
            tagLine.setVisibility(View.GONE);
            tagLineOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current chip models and their adapter, rebuilt on every call to refreshTagList.
     */
    List<SectionTagModel> tags;
    SectionTagAdapter tagAdapter;
    /**
     * Handles result code 1 from ChooseProducts. Each entry keeps the type and pid the chooser
     * set, and entries without an image URL are skipped. The limit check counts every returned
     * entry, including the ones skipped afterwards.
     */
    private void addChosenImages(Intent data) {
        if (data.getSerializableExtra("imgUrl") != null) {
            List<PostImageModel> postImages = ((PostImageListModel) data
                    .getSerializableExtra("imgUrl")).getList();
            int size = postImages.size() + attachments.size() - 1;
            if(!checkAttachmentLimit(size)){
                for (PostImageModel model : postImages) {
                    if (model.getImageUrl() != null) {
                        PostAttachmentModel imgModel = new PostAttachmentModel();
                        imgModel.setPicUrl(model.getImageUrl());
                        imgModel.setType(model.getType());
                        imgModel.setPid(model.getpId());
                        imgModel.setContent("");
                        attachments.add(imgModel);
                    }
                }
                adapter.notifyDataSetChanged();
                showTipsImage();
            }
        }
    }

    /**
     * Sets up type 1 from the post extra: fills the title and body, colors the existing mentions,
     * and seeds atUsers and preAtUsers. Attachments are rebuilt from the picture data list only
     * when restoring did not already fill them, which keeps a recreated activity from doubling its
     * items.
     */
    private void initEditPost() {
        titleBar.setTitle("编辑旧帖");
        contentEdit.setHint("修改帖子正文");
        PostInfoModel post = (PostInfoModel) getIntent().getSerializableExtra("post");
        if (post != null) {
            postId = post.getId();
            if (postModel == null) {
                titleEdit.setText(post.getTitle());
                contentEdit.setText(post.getContent());
            }

            TextLinkifier.linkMentions(contentEdit, this, post.getAtUserList(), 2);
            contentEdit.setSelection(contentEdit.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }

            List<UserFollowListModel> post_atUsers = post.getAtUserList();
            if (post_atUsers != null) {
                atUsers.addAll(post_atUsers);
            }

            // atUsers received copies of these entries, while preAtUsers keeps the model's own
            // list, so inserting mentions later changes only atUsers.
            preAtUsers = post.getAtUserList();// 之前的usermodel
            // 如果附件列表为空再填入，否则不填充
            if (attachments.size() <= 0) {
                List<PostPicDataModel> models = post.getPicDataList();

                if (models != null) {
                    // Every field is copied whatever the source type, including any vote, so one
                    // entry may carry data for several kinds.
                    for (PostPicDataModel model : models) {
                        PostAttachmentModel attachModel = new PostAttachmentModel();
                        attachModel.setPostid(model.getPostId());
                        attachModel.setPostTitle(model.getPostTitle());
                        attachModel.setPicUrl(model.getPicUrl());
                        attachModel.setPid(model.getProductID());
                        attachModel.setId(model.getId());
                        attachModel.setType(model.getSourceType());
                        attachModel.setContent(model.getContent());
                        attachModel.setVideoID(model.getVideoID());
                        attachModel.setVideoPageUrl(model.getVideoPageUrl());
                        attachModel.setVideoPic(model.getVideoPicUrl());
                        attachModel.setVideoTitle(model.getVideoTitle());
                        attachModel.setVideoType(model.getVideoType());
                        attachModel.setInsideVideoID(model.getInsideVideoID());
                        attachModel.setInsideVideoPicURL(model.getInsideVideoPicURL());
                        attachModel.setVote(model.getVote());
                        attachments.add(attachModel);
                    }

                }

            }
        }
    }

    /**
     * Sets up type 5 from the video_floor extra and hides the section and title. The attachment
     * decoding mirrors buildVideoUpdateModel.
     */
    private void initEditVideoReply() {
        sectionLayout.setVisibility(View.GONE);

        titleEdit.setVisibility(View.GONE);

        titleBar.setTitle("编辑回复");
        contentEdit.setHint("修改回复内容");

        VideoFloorReplyModel edit_floor = (VideoFloorReplyModel) getIntent().getSerializableExtra("video_floor");
        if (edit_floor != null) {
            // The reply id is stored in floorIndex, which buildVideoUpdateModel sends.
            floorIndex = edit_floor.getId();

            contentEdit.setText(edit_floor.getContent());

            TextLinkifier.linkMentions(contentEdit, this, edit_floor.getAtUserList(), 2);
            contentEdit.setSelection(contentEdit.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }

            List<UserFollowListModel> post_atUsers = edit_floor.getAtUserList();
            if (post_atUsers != null) {
                atUsers.addAll(post_atUsers);
            }

            preAtUsers = edit_floor.getAtUserList();// 之前的usermodel
            // 如果附件列表为空再填入，否则不填充
            if (attachments.size() <= 0) {
                List<FloorDataModel> models = edit_floor.getDataList();
                if (models != null) {
                    for (FloorDataModel model : models) {
                        PostAttachmentModel attachModel = new PostAttachmentModel();
                        attachModel.setContent(model.getContent());
                        attachModel.setType(model.getDataType());
                        if (model.getDataType() == 1) {
                            // For products and linked posts, dataInfo must be decimal text;
                            // Integer.parseInt throws NumberFormatException on anything else.
                            attachModel.setPid(Integer.parseInt(model.getDataInfo()));
                            attachModel.setPicUrl("");
                        } else if (model.getDataType() == 2) {
                            attachModel.setPicUrl(model.getDataInfo());
                            attachModel.setPid(0);
                        } else if (model.getDataType() == 3) {
                            attachModel.setPostid(Integer.parseInt(model.getDataInfo()));
                            attachModel.setPostTitle(model.getDataPostTitle());
                            attachModel.setPicUrl("");
                        } else if (model.getDataType() == 4) {
                            attachModel.setVideoID(model.getVideoID());
                            attachModel.setVideoPageUrl(model.getVideoPageUrl());
                            attachModel.setVideoPic(model.getVideoPicUrl());
                            attachModel.setVideoTitle(model.getVideoTitle());
                            attachModel.setVideoType(model.getVideoType());

                        } else if (model.getDataType() == 5) {
                            attachModel.setInsideVideoID(model.getInsideVideoID());
                            attachModel.setInsideVideoPicURL(model.getInsideVideoPicURL());

                        }
                        attachModel.setId(model.getId());
                        attachments.add(attachModel);
                    }
                }
            }
        }
    }

    /**
     * Sets up type 3 from the floor extra, like initEditPost but without title or section.
     */
    private void initEditFloor() {
        sectionLayout.setVisibility(View.GONE);

        titleEdit.setVisibility(View.GONE);

        titleBar.setTitle("编辑回复");
        contentEdit.setHint("修改回复内容");

        PostFloorModel edit_floor = (PostFloorModel) getIntent().getSerializableExtra("floor");
        if (edit_floor != null) {
            // The floor id goes into postId, and UpdateFloorTask sends it as floorReplyId.
            postId = edit_floor.getId();

            contentEdit.setText(edit_floor.getContent());

            TextLinkifier.linkMentions(contentEdit, this, edit_floor.getAtUserList(), 2);
            contentEdit.setSelection(contentEdit.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }

            List<UserFollowListModel> post_atUsers = edit_floor.getAtUserList();
            if (post_atUsers != null) {
                atUsers.addAll(post_atUsers);
            }

            preAtUsers = edit_floor.getAtUserList();// 之前的usermodel
            // 如果附件列表为空再填入，否则不填充
            if (attachments.size() <= 0) {
                List<FloorPicDataModel> models = edit_floor.getPicDataList();
                if (models != null) {
                    for (FloorPicDataModel model : models) {
                        PostAttachmentModel attachModel = new PostAttachmentModel();
                        attachModel.setPostid(model.getPostId());
                        attachModel.setPostTitle(model.getPostTitle());
                        attachModel.setPicUrl(model.getPicUrl());
                        attachModel.setPid(model.getProductID());
                        attachModel.setId(model.getId());
                        attachModel.setType(model.getSourceType());
                        attachModel.setContent(model.getContent());
                        attachModel.setVideoID(model.getVideoID());
                        attachModel.setVideoPageUrl(model.getVideoPageUrl());
                        attachModel.setVideoPic(model.getVideoPicUrl());
                        attachModel.setVideoTitle(model.getVideoTitle());
                        attachModel.setVideoType(model.getVideoType());
                        attachModel.setInsideVideoID(model.getInsideVideoID());
                        attachModel.setInsideVideoPicURL(model.getInsideVideoPicURL());
                        attachments.add(attachModel);
                    }

                }

            }
        }
    }

    /**
     * Records a TCAgent event, then opens ChoosePost with request code 5 unless the single-item
     * limit is already reached.
     */
    private void openPostChooser() {
        TCAgent.onEvent(getApplicationContext(), "发帖-添加帖子次数");
        if(!checkAttachmentLimit(attachments.size())){
            startActivityForResult(new Intent(getApplicationContext(), ChoosePost.class), 5);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Only the draft-keeping modes ask before leaving. A non-blank title or body, or any
     * attachment, opens dialog 1003; otherwise, and in every other mode, the activity finishes
     * without saving.
     */
    final void confirmExit() {
        if (type == 0 || type == 1) {
            if ((titleEdit != null && !titleEdit.getText().toString().trim().equals("")) ||
                    (contentEdit != null && !contentEdit.getText().toString().trim().equals("")) ||
                    (attachments != null && attachments.size() > 0))
                showDialog(1003);
            else
                finish(); // nothing entered, just quit
        } else {
            finish();
        }
    }

    /**
     * Starts publishing once the pending image uploads are done.
     */
    void submit() {
        // Hides the keyboard and shows the loading dialog, then UploadWaitTask waits for the
        // uploads off the UI thread before publishing. Offline, only a toast is shown and nothing
        // is sent.
        CommonUtils2.hideKeyboard(this);
        if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            progressDialog.show();
            new UploadWaitTask().execute();
        } else {
            ToastUtil.showLongToast(getApplicationContext(), "没有网络");
        }
    }

    /**
     * Replaces the stored draft with null.
     */
    final void clearDraft() {
        if (postManager != null) {
            postManager.savePostModel(null);
        }
    }

    /**
     * Builds the post body for new and edited posts, and the model used for drafts and saved
     * state. Being synchronized, it lets concurrent callers on this activity build one at a time.
     * Section, tag and post id are set only when present, with tag 0 and post id 0 meaning absent.
     * The at list is set only when it is non-empty, and the previous list only when an edit loaded
     * one.
     */
    final synchronized PostModel buildPostModel() {
        PostModel model = new PostModel();
        model.setAccountId(accountManager.getString("accountId"));
        model.setUid(accountManager.getUid());
        model.setContent(buildContent());
        model.setTitle(titleEdit.getText().toString());
        if (this.section != null) {
            model.setSectionId(section.getId());
        }
        model.setAttachments(attachments);
        if (tagId != 0) {
            List<Integer> tagArray = new ArrayList<Integer>();
            tagArray.add(tagId);
            model.setTagList(tagArray);
        }
        if (postId != 0) {
            model.setPostId(postId);
        }

        // at
        List<Integer> atIds = new ArrayList<Integer>();

        if (atUsers != null && atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                atIds.add(atUsers.get(i).getUId());
            }
            model.setAtUserIDList(atIds);
        }
        if (preAtUsers != null) {
            List<Integer> preAtIds = new ArrayList<Integer>();
            for (int i = 0; i < preAtUsers.size(); i++) {
                preAtIds.add(preAtUsers.get(i).getUId());
            }
            model.setPreAtUserIDList(preAtIds);
        }
        return model;
    }

    /**
     * Shows a one-time hint image over the second visible list row once the adapter reports at
     * least two rows and AppPrefs still allows the first tip. If that row is not laid out yet,
     * getChildAt returns null and nothing is shown.
     */
    private void showTipsImage() {
        if (listView != null && adapter.getCount() >= 2 && accountManager.isFirstTipsShow()) {
            tipsLayout = (RelativeLayout) findViewById(R.id.layout);
            View view = listView.getChildAt(1);
            if (view != null) {
                int top = view.getTop();
                ImageView tipsImage = new ImageView(this);
                tipsImage.setTag("tips");
                tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.tips_post_img));
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The top margin is the row's top plus the title bar height, which places the
                // image level with the row inside the layout that also holds the title bar.
                lParams.setMargins(0, top + titleBar.getHeight(), 0, 0);

                tipsLayout.addView(tipsImage, lParams);
            }
        }
    }

    /**
     * Opens the vote editor with request code 10 for the attachment at editPosition, passing its
     * vote and whether this screen is in edit mode.
     */
    void openEditVote() {
        Intent intent = new Intent(getApplicationContext(), EditVoteActivity.class);
        PostAttachmentModel model = attachments.get(editPosition);
        if (model != null) {
            intent.putExtra("vote_model", model.getVote());
            intent.putExtra("edit_button", editMode);
            startActivityForResult(intent, 10);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Sends the attachment at editPosition to EditImgActivity. Result code 4 then deletes that
     * item or replaces its caption.
     */
    void openEditImage() {
        Intent intent = new Intent(getApplicationContext(), EditImgActivity.class);
        PostAttachmentModel model = attachments.get(editPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Records a TCAgent event and, unless the limit is reached, opens dialog 1000 to choose
     * between gallery and camera.
     */
    private void onAddImageClicked() {
        TCAgent.onEvent(getApplicationContext(), "发帖-添加图片次数");
        if(!checkAttachmentLimit(attachments.size())){
            showDialog(1000);
        }
    }

    /**
     * Guests are sent to Login instead. Signed-in users get ChooseProducts with the mode and the
     * current attachment count, and the result arrives as code 1.
     */
    private void onAddProductClicked() {
        TCAgent.onEvent(getApplicationContext(), "发帖-添加妆品次数");
        if(!checkAttachmentLimit(attachments.size())){
            // Not logined yet，go login
            if (!accountManager.hasAccount()) {
                startActivity(new Intent(getApplicationContext(), Login.class));
            } else {// log in，go add product
                Intent intent = new Intent(getApplicationContext(), ChooseProducts.class);
                intent.putExtra(EXTRA_TYPE, type);
                intent.putExtra("count", attachments.size());
                startActivityForResult(intent, 1);
            }
        }

    }

    /**
     * Starts the camera writing to a new jpg in cacheDir, named from the current time to the
     * second, and creates the directory first if needed. The path is kept in imagePath because
     * result code 3 reads the file from there.
     */
    void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(cacheDir, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg");
        imagePath = photo.getAbsolutePath();
        intent.putExtra("output", Uri.fromFile(photo));
        startActivityForResult(intent, 3);
    }

    /**
     * Hands the current post, with its section attached, to ProductDataCache as the draft; this
     * only happens when the cache is present.
     */
    void saveDraft() {
        if (postManager != null) {
            PostModel model = buildPostModel();
            model.setSectionModel(section);
            postManager.savePostModel(model);
        }
    }

    final String buildContent() {
        StringBuilder sb = new StringBuilder();
        if (contentEdit.length() > 0) {
            Editable editable = contentEdit.getText();
            String plainText = editable.toString();
            ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(),
                    ForegroundColorSpan.class);
            // With no spans, the text is returned unchanged.
            if (spans == null || spans.length <= 0) {
                sb.append(plainText);
                return sb.toString();
            }
            int spanlen = spans.length;
            SpanRange[] spanRanges = new SpanRange[spanlen];
            for (int i = 0; i < spanlen; i++) {
                int start = editable.getSpanStart(spans[i]);
                int end = editable.getSpanEnd(spans[i]);
                spanRanges[i] = new SpanRange();
                spanRanges[i].start = start;
                spanRanges[i].end = end;
            }
            // getSpans does not promise any order, so the ranges are sorted before the
            // left-to-right copy.
            sortSpans(spanRanges);

            // replace each "@name" span with "(@uid)"
            int lastEnd = 0;
            for (int i = 0; i < spanRanges.length; i++) {
                sb.append(plainText.substring(lastEnd, spanRanges[i].start));
                for (int j = 0; j < atUsers.size(); j++) {
                    String uName = atUsers.get(j).getUserName();
                    // start + 1 skips the @, so the comparison uses the bare name; the first
                    // matching entry wins.
                    if (uName.equals(plainText.substring(spanRanges[i].start + 1, spanRanges[i].end))) {
                        sb.append("(@");
                        sb.append(atUsers.get(j).getUId());
                        sb.append(")");
                        break;
                    }
                }
                // Everything up to lastEnd has been written, so the next gap starts here, and the
                // tail after the last span is appended after the loop.
                lastEnd = spanRanges[i].end;
            }
            sb.append(plainText.substring(lastEnd, plainText.length()));
        }
        return sb.toString();
    }

    /**
     * @param type 1,youku;2,tudou
     */
    public final void openVideoSite(int type) {
        // Records a TCAgent event and, unless the limit is reached, opens ChooseVideo with a start
        // page chosen by type 1 or 2. Any other type passes no url, and the result comes back as
        // code 6.
        TCAgent.onEvent(getApplicationContext(), "发帖-添加视频次数");
        if(!checkAttachmentLimit(attachments.size())){
            Intent intent = new Intent(getApplicationContext(), ChooseVideo.class);
            if (type == 1) intent.putExtra("url", "http://www.youku.com");
            else if (type == 2) intent.putExtra("url", "http://www.tudou.com");
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Turns parsed video info into a type 4 attachment. videoUrl is stored as the video id,
     * description as the page URL and ownerName as the HD type, and the title serves as both title
     * and caption. A null info adds nothing, and no limit check happens here.
     */
    final void addVideoItem(VideoSiteInfo vInfo) {
        if (vInfo != null) {
            PostAttachmentModel videoModel = new PostAttachmentModel();
            videoModel.setType(4);
            videoModel.setVideoType(vInfo.type);
            videoModel.setVideoID(vInfo.videoUrl);
            videoModel.setVideoPageUrl(vInfo.description);
            videoModel.setVideoPic(vInfo.coverUrl);
            videoModel.setVideoTitle(vInfo.title);
            videoModel.setContent(vInfo.title);
            videoModel.setVideoHDType(vInfo.ownerName);
            attachments.add(videoModel);
            adapter.notifyDataSetChanged();
            showTipsImage();
        }
    }

    /**
     * Returns true, after a toast, when count has reached the limit for the mode: 50 for types 0
     * and 1, 10 for types 2 and 3, and no limit for the others. Single additions pass the current
     * size, so a reply that already holds 10 items refuses an eleventh. Batch additions pass the
     * existing count plus the chosen count minus one.
     */
    final boolean checkAttachmentLimit(int count){
        if(type == 0 || type == 1){
            if(count >= 50){
                ToastUtil.showLongToast(getApplicationContext(), "新帖添加图片、妆品和帖子总共不能超过50条");
                return true;
            }
        }else if(type == 2 || type == 3){
            if(count >= 10){
                ToastUtil.showLongToast(getApplicationContext(), "回帖添加图片、妆品和帖子总共不能超过10条");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2018 comes back from the details of a post this screen just published. It is
        // handled before the result code check, so whatever that screen returns, this activity
        // finishes with the section id.
        if (requestCode == 2018) {
            // back from post details: return the section id
            Intent result = new Intent();
            result.putExtra("sectionId",this.section.getId());
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        // All other codes ignore pickers that were cancelled.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // choose section
            case 0:
                // A new section also rebuilds the tag chips. tagId is left as it was, so a
                // matching id in the new section shows as focused.
                SectionModel section = (SectionModel) data.getSerializableExtra("section");
                if (section != null) {
                    this.section = section;
                    sectionText.setText(buildSectionLabel(this.section));
                    refreshTagList();
                }
                return;
            // choose products with data
            case 1:
                addChosenImages(data);
                return;
            // image picker
            case 2:
                if (data != null) {
                    ArrayList<Photo> photoArrayList = data.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
                    if (photoArrayList != null && photoArrayList.size() > 0) {
                        // Only the first selected photo is used, and its path is the c field of
                        // Photo.
                        String path = photoArrayList.get(0).c;
                        if (path == null) {
                            ToastUtil.showShortToast(this, R.string.add_img_error);
                        } else {
                            addLocalImage(path);
                        }
                    }
                }
                return;
            // camera
            case 3:
                // The camera writes to external storage, so without mounted storage the photo is
                // not added.
                if (Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    addLocalImage(imagePath);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(),
                            "SDCard不存在,相机功能暂时无法使用");
                    return;
                }
                return;
            // edit image content
            case 4:
                // Either removes the item at editPosition, from the upload queue too, or replaces
                // its caption with the content extra.
                boolean deleted = data.getBooleanExtra("delete", false);
                if (deleted) {
                    PostAttachmentModel removed = attachments.remove(editPosition);
                    synchronized (this) {
                        if (uploadingModels != null) {
                            uploadingModels.remove(removed);
                        }
                    }
                } else {
                    PostAttachmentModel model = attachments.get(editPosition);
                    model.setContent(data.getStringExtra("content"));
                }
                adapter.notifyDataSetChanged();
                return;
            // choose and add post
            case 5:
                addChosenPosts(data);
                return;
            //choose and add video
            case 6:
                addVideoItem((VideoSiteInfo) data.getSerializableExtra("video_info"));
                return;
            //choose and add inside video
            case 7:
                addInsideVideos(data);
                return;
            // A new vote is appended as a type 6 attachment. Missing data or a missing vote
            // returns without a refresh, while break continues to the notify after the switch.
            case 8:
                if (data != null) {
                    VoteModel voteModel = (VoteModel) data.getSerializableExtra("vote_model");
                    if (voteModel != null) {
                        PostAttachmentModel postAttachmentModel = new PostAttachmentModel();
                        postAttachmentModel.setVote(voteModel);
                        postAttachmentModel.setType(6);
                        attachments.add(postAttachmentModel);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 9:
                insertAtUsers(data);
                return;
            // An edited vote is removed from editPosition and a new type 6 item is appended, so
            // after editing the vote moves to the end of the list.
            case 10://edit
                if (data != null) {
                    boolean isDelete = data.getBooleanExtra("delete", false);
                    if (isDelete) {
                        attachments.remove(editPosition);
                    } else {
                        boolean isEdit = data.getBooleanExtra("edit", false);
                        if (isEdit) {
                            VoteModel voteModel = (VoteModel) data.getSerializableExtra("vote_model");
                            if (voteModel != null) {
                                attachments.remove(editPosition);
                                PostAttachmentModel postAttachmentModel = new PostAttachmentModel();
                                postAttachmentModel.setVote(voteModel);
                                postAttachmentModel.setType(6);
                                attachments.add(postAttachmentModel);
                            }
                        }
                    }
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Only cases 8 and 10 get here; every other case has already notified or returned.
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the views and listeners, then sets state in a fixed order: a fresh attachments list,
     * the mode, saved state or draft, the per-mode setup, any picker requested by reply_type, the
     * section label and tags, and last the adapter. Restoring must come before the per-mode setup,
     * because the edit loaders fill attachments only while the list is still empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_new_post);
        postManager = ProductDataCache.getInstance(this.getApplicationContext());
        accountManager = AppPrefs.getInstance(this.getApplicationContext());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        youpinVideo = getIntent().getBooleanExtra("youpin_video", true);
        titleBar = (TitleBar) findViewById(R.id.contact_title_bar);
        titleBar.setOnBtnClickListener(new PostSubmitTitleBarListener(this));

        headerView = LayoutInflater.from(this).inflate(R.layout.activity_publish_head, null);
        headerView.findViewById(R.id.post_section_layout).setOnClickListener(new AddButtonClickListener());

        sectionLayout = (RelativeLayout) headerView.findViewById(R.id.post_section_layout);
        sectionText = (TextView) headerView.findViewById(R.id.post_section);
        titleEdit = (EditText) headerView.findViewById(R.id.post_title);
        contentEdit = (MonitorCursorChangeEditText) headerView.findViewById(R.id.post_message);
        contentHint = (TextView) headerView.findViewById(R.id.post_message_hint);
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.setOnTouchListener(new EditorTouchListener(this));
        contentEdit.setSelectionChanged(new EditCursorChangeListener(this));
        tagList = (HListView) headerView.findViewById(R.id.tag_list);
        tagLine = headerView.findViewById(R.id.tag_line);
        tagLineOther = headerView.findViewById(R.id.tag_line_other);

        View.OnClickListener addButtonListener = new AddButtonClickListener();
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_publish_foot, null);
        footerView.findViewById(R.id.post_addimg_button).setOnClickListener(addButtonListener);
        footerView.findViewById(R.id.post_addproduct_button).setOnClickListener(addButtonListener);
        footerView.findViewById(R.id.add_post).setOnClickListener(addButtonListener);
        footerView.findViewById(R.id.add_video).setOnClickListener(addButtonListener);
        addAtLayout = (RelativeLayout) footerView.findViewById(R.id.add_at);
        addAtLayout.setOnClickListener(addButtonListener);
        addVoteLayout = (RelativeLayout) footerView.findViewById(R.id.add_vote);
        voteLine = footerView.findViewById(R.id.vote_line);
        addVoteLayout.setOnClickListener(addButtonListener);
        listView = (DynamicListView) findViewById(R.id.post_addlist);
        // The header holds the section, title and body, and the footer holds the add buttons, so
        // the attachment rows sit between them.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setOnTouchListener(new TipsDismissTouchListener(this));

        listView.setOnItemClickListener(new AttachmentItemClickListener(this));

        // Created before restoring, so the draft and edit loaders always find a list, although
        // restoreFromPostModel may replace it.
        attachments = new ArrayList<PostAttachmentModel>();

        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        tagId = getIntent().getIntExtra("tag_id", 0);
        // Saved state wins over the intent. The editor position, photo path, ids and post model
        // are restored, then restoreFromPostModel reapplies the text and attachments and queues
        // the uploads again.
        if (savedInstanceState != null) {
            editPosition = savedInstanceState.getInt(EXTRA_EDIT_POSITION);
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            this.videoId = savedInstanceState.getInt(EXTRA_VIDEO_ID_INT, this.videoId);
            this.floorIndex = savedInstanceState.getInt(EXTRA_FLOOR_INDEX_INT, this.floorIndex);
            this.postModel = (PostModel) savedInstanceState.getSerializable(EXTRA_POST);
            this.restoreFromPostModel();

            // restore images that were still uploading
            PostAttachmentModelsContainer attachmentModelsContainer = (PostAttachmentModelsContainer) savedInstanceState.getSerializable("uploading_imgs");
            if (attachmentModelsContainer != null) {
                // Uploads still pending when the state was saved are listed again, so
                // UploadWaitTask still sees them.
                uploadingModels = attachmentModelsContainer.getModels();
            }

        } else {
            // A single attachment passed as model starts the editor with that item. Otherwise a
            // type 0 screen loads the stored draft.
            PostAttachmentModel draftModel = (PostAttachmentModel) getIntent().getSerializableExtra("model");
            if (draftModel != null) {
                attachments.add(draftModel);
            } else if (type == 0) {//load draft
                postModel = postManager.getPostModel();
                restoreFromPostModel();
            }
        }
        switch (type) {
            case 0://publish post
                newPost = true;

                this.titleBar.setTitle("发布新帖子");

                contentEdit.setHint("这里是帖子正文");
                break;
            case 1:
                newPost = true;
                editMode = true;
                initEditPost();

                break;
            // Reply to a post: postId, the starting text and the cursor come from the intent, and
            // cursorIndex defaults to the end of that text.
            case 2:
                sectionLayout.setVisibility(View.GONE);
                titleEdit.setVisibility(View.GONE);

                this.titleBar.setTitle("回复楼主");

                contentEdit.setHint("添加回复内容");
                Intent intent = getIntent();
                postId = intent.getIntExtra("postId", 0);
                contentEdit.setText(intent.getStringExtra("content"));
                int start = intent.getIntExtra("cursorIndex", contentEdit.length());
                contentEdit.setSelection(start);
                break;
            case 3:
                initEditFloor();
                break;
            case 4:
                sectionLayout.setVisibility(View.GONE);
                titleEdit.setVisibility(View.GONE);
                this.titleBar.setTitle("回复楼主");
                contentEdit.setHint("添加回复内容");
                // Video reply: like type 2, but the target is video_id and no postId is read.
                videoId = getIntent().getIntExtra("video_id", 0);
                contentEdit.setText(getIntent().getStringExtra("content"));
                start = getIntent().getIntExtra("cursorIndex", contentEdit.length());
                contentEdit.setSelection(start);
                break;
            case 5:
                initEditVideoReply();
                break;
            default:
                break;
        }
        // reply_type lets the caller open a picker straight away: 1 products, 2 the image source
        // dialog, 3 the post chooser, 4 the video source dialog, and 5 the mention picker when
        // isLevel1Privileged holds, otherwise dialog 1004. Case 1 skips the limit and login checks
        // done by onAddProductClicked.
        int fromType = getIntent().getIntExtra("reply_type", 0);
        switch (fromType) {
            case 1://from add product
                startActivityForResult(new Intent(getApplicationContext(), ChooseProducts.class), 1);
                break;
            case 2://first btn image
                showDialog(1000);
                break;
            case 3:
                openPostChooser();
                break;
            case 4:
                showDialog(1001);
                break;
            case 5:
                if (accountManager.isLevel1Privileged()) {
                    startActivityForResult(new Intent(this, AddAtActivity.class), 9);
                } else {
                    showDialog(1004);
                }
                break;
            default:
                break;
        }

        // New posts show the vote button. Other modes make it invisible, which keeps its space in
        // the layout.
        if (newPost) {
            addAtLayout.setBackgroundResource(R.drawable.post_layout_small);
            addVoteLayout.setVisibility(View.VISIBLE);
        } else {
            addAtLayout.setBackgroundResource(R.drawable.post_layout_small_right_bottom);
            addVoteLayout.setVisibility(View.INVISIBLE);
        }
        // The section extra is only a fallback for when restoring supplied no section.
        if (section == null) {
            section = (SectionModel) getIntent().getSerializableExtra("section");
        }
        sectionText.setText(buildSectionLabel(section));
        refreshTagList();

        // Built last so that it wraps the final attachments list.
        adapter = new AttachmentAdapter(attachments, this);
        listView.setAdapter(adapter);

    }

    /**
     * The legacy showDialog mechanism calls this once per id and reuses the dialog afterwards. The
     * ids are 1000 image source, 1001 video source, 1002 paste a link, 1003 save or discard on
     * exit, and 1004 and 1005 the level prompts.
     */
    @Override
    @Deprecated
    @SuppressLint({"NewApi", "InflateParams"})
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder;
        // The Builder constructor that takes a theme exists from API 11 on, so older systems get
        // the default look.
        if (Build.VERSION.SDK_INT > 10)
            builder = new AlertDialog.Builder(this, R.style.dialog);
        else
            builder = new AlertDialog.Builder(this);
        Dialog dialog;
        if (id == 1001) {
            String[] what;
            // With youpinVideo the list gains a first entry, so the other choices reach
            // AddMediaDialogListener at indexes one higher.
            if (youpinVideo) {
                what = new String[]{"抹茶视频", "优酷网", "土豆网", "粘贴视频链接"};
            } else {
                what = new String[]{"优酷网", "土豆网", "粘贴视频链接"};
            }
            builder.setTitle("请选择视频来源");
            builder.setItems(what, new AddMediaDialogListener(this)).setNegativeButton("取消", null);
            dialog = builder.create();

        } else if (1000 == id) {
            builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
                    .setItems(new String[]{"从相册选取", "拍照"},
                            new PickImageDialogListener(this))
                    .setNegativeButton("取消", null);
            dialog = builder.create();

        } else if (1002 == id) {
            builder.setTitle("请粘贴视频链接").setPositiveButton("确定", new VideoUrlDialogListener(this))
                    .setNegativeButton("取消", null);

            // The input view is attached after create, and videoUrlEditText keeps a reference to
            // its field.
            AlertDialog alertDialog = builder.create();
            LayoutInflater factory = alertDialog.getLayoutInflater();
            View textView = factory.inflate(R.layout.dialog_with_edittext, null);

            videoUrlEditText = (EditText) textView.findViewById(R.id.video_url);

            alertDialog.setView(textView);
            dialog = alertDialog;

        } else if (1003 == id) {
            builder.setMessage("是否保存发帖内容")
                    .setPositiveButton("保存", new ExitSaveDialogListener(this))
                    .setNegativeButton("舍弃", new ExitDiscardDialogListener(this));
            dialog = builder.create();
        } else if (1004 == id) {
            builder.setTitle("提示");
            builder.setMessage("升级到Lv4才有此权限喔~")
                    .setPositiveButton("确定", new CancelDialog1004Listener(this));
            dialog = builder.create();
        } else if (1005 == id) {
            builder.setTitle("提示");
            builder.setMessage("升级到Lv5才有此权限喔~")
                    .setPositiveButton("确定", new CancelDialog1005Listener(this));
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    /**
     * Stops auto-save whenever the screen leaves the foreground. Timer.cancel also ends the
     * timer's thread once any running task finishes.
     */
    @Override
    protected void onPause() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onPause();
    }

    /**
     * 添加定时器任务
     */
    @Override
    protected void onResume() {
        // Auto-save runs only for types 0 and 1. It first runs after 30 seconds and then every 30
        // seconds on the timer's own thread.
        super.onResume();
        if ((type == 0 || type == 1) && refreshTimer == null) {
            refreshTask = new AutoSaveTimerTask(this);
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, 30000, 30000);
        }
    }

    /**
     * Saves the edit state, the current post model and the images still uploading.
     *
     * @param outState bundle to save
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the positions and ids that only this class holds, plus a freshly built post model
        // with its section, which onCreate feeds back through restoreFromPostModel. Pending
        // uploads are wrapped in a serializable container.
        outState.putInt(EXTRA_EDIT_POSITION, editPosition);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putInt(EXTRA_VIDEO_ID_INT, this.videoId);
        outState.putInt(EXTRA_FLOOR_INDEX_INT, this.floorIndex);
        this.postModel = this.buildPostModel();
        if (this.section != null) {
            this.postModel.setSectionModel(this.section);
        }

        outState.putSerializable(EXTRA_POST, this.postModel);

        if (uploadingModels != null) {
            PostAttachmentModelsContainer attachmentModelsContainer = new PostAttachmentModelsContainer();
            attachmentModelsContainer.setModels(uploadingModels);
            outState.putSerializable("uploading_imgs", attachmentModelsContainer);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A touch that reaches the activity itself closes the soft keyboard on the down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Mutable start and end of one mention span, sorted in place by sortSpans.
     */
    private final class SpanRange {
        public int start;
        public int end;
    }

    /**
     * Type 0 publish. On success it opens the details of the new post with the returned id and
     * bill under code 2018, and onActivityResult then finishes this screen.
     */
    final class PostWriteTask extends JsonRequestTask {

        protected PostWriteTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            // The body is built here from the fields as they are now, not from the moment the task
            // was created.
            return MochaApi.writePost(buildPostModel());
        }

        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected Type getResultType() {
            return PostWriteRetModel.class;
        }

        @Override
        protected void onSuccess2(Object result) {
            PostWriteRetModel writeReturnModel = (PostWriteRetModel) result;
            Intent intent = new Intent(getApplicationContext(), PostDetailsActivity.class);
            intent.putExtra("postID", writeReturnModel.getListPost().getId());
            intent.putExtra("extra_mocha_bill", writeReturnModel.getMochaBill());
            startActivityForResult(intent, 2018);
        }
    }

    /**
     * Type 1 save of an edited post. Success returns RESULT_OK and closes the screen.
     */
    final class SavePostTask extends JsonRequestTask {

        protected SavePostTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.updatePost(buildPostModel());
        }

        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected Type getResultType() {
            return null;
        }

        @Override
        protected void onSuccess2(Object result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Type 2 reply. The parsed result goes back to the caller under data.
     */
    final class PostReplySubmitTask extends JsonRequestTask {
        private PostReplyRetModel replyResult;

        protected PostReplySubmitTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.replyPost(buildReplyModel());
        }

        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected Type getResultType() {
            return PostReplyRetModel.class;
        }

        @Override
        protected void onSuccess2(Object result) {
            this.replyResult = (PostReplyRetModel) result;
            Intent intent = new Intent();
            intent.putExtra("data", replyResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Type 3 floor edit. Every entry carries the pid and id it was loaded with, whatever its type,
     * and the floor id is taken from postId.
     */
    final class UpdateFloorTask extends JsonRequestTask {

        protected UpdateFloorTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            UpdateFloorModel model = new UpdateFloorModel();

            List<PostPicUpdateModel> postUpdates = new ArrayList<PostPicUpdateModel>();
            for (PostAttachmentModel postAttachmentModel : attachments) {
                PostPicUpdateModel update = new PostPicUpdateModel();
                update.setContent(postAttachmentModel.getContent());
                update.setPid(postAttachmentModel.getPid());
                update.setId(postAttachmentModel.getId());
                update.setType(postAttachmentModel.getType());
                if (postAttachmentModel.getType() == 1) {
                    update.setPicUrl("");

                } else if (postAttachmentModel.getType() == 2) {
                    update.setPicUrl(postAttachmentModel.getPicUrl());

                } else if (postAttachmentModel.getType() == 3) {
                    update.setPicUrl("");
                    update.setPostid(postAttachmentModel.getPostid());
                } else if (postAttachmentModel.getType() == 4) {
                    update.setVideoType(postAttachmentModel.getVideoType());
                    update.setVideoID(postAttachmentModel.getVideoID());
                    update.setVideoPageUrl(postAttachmentModel.getVideoPageUrl());
                    update.setVideoPic(postAttachmentModel.getVideoPic());
                    update.setVideoTitle(postAttachmentModel.getVideoTitle());
                    update.setVideoHDType(postAttachmentModel.getVideoHDType());
                }else if (postAttachmentModel.getType() == 5){
                    update.setInsideVideoID(postAttachmentModel.getInsideVideoID());
                    update.setInsideVideoPicURL(postAttachmentModel.getInsideVideoPicURL());
                }
                postUpdates.add(update);
            }

            model.setAccountId(accountManager.getString("accountId"));
            model.setUid(accountManager.getUid());
            model.setContent(buildContent());
            model.setPicList(postUpdates);
            model.setFloorReplyId(postId);

            // at
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                // Here the at list is set only when it is non-empty, whereas buildReplyModel
                // always sends one.
                List<Integer> atUserIds = new ArrayList<Integer>();
                for (int i = 0; i < atUsers.size(); i++) {
                    atUserIds.add(atUsers.get(i).getUId());
                }
                model.setAtUserIDList(atUserIds);
            }

            if (preAtUsers != null) {
                List<Integer> preAtUserIds = new ArrayList<Integer>();
                for (int i = 0; i < preAtUsers.size(); i++) {
                    preAtUserIds.add(preAtUsers.get(i).getUId());
                }
                model.setPreAtUserIDList(preAtUserIds);
            }

            return MochaApi.updatePostReply(model);
        }

        @Override
        protected void onErrorCode(int code) {
        }

        @Override
        protected Type getResultType() {
            return PostFloorModel.class;
        }

        /**
         * The updated floor goes back under floor when the response holds one; in both cases the
         * result is RESULT_OK.
         */
        @Override
        protected void onSuccess2(Object result) {
            PostFloorModel post = (PostFloorModel) result;
            if (post != null) {
                Intent data = new Intent();
                data.putExtra("floor", post);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Type 4 video reply. The screen stays open when the parsed result is null.
     */
    private final class VideoReplySubmitTask extends JsonRequestTask {

        protected VideoReplySubmitTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.postVideoReply(buildVideoReplyModel());
        }

        @Override
        protected void onErrorCode(int code) {

        }

        @Override
        protected Type getResultType() {
            return VideoReplyRetModel.class;
        }

        @Override
        protected void onSuccess2(Object result) {
            VideoReplyRetModel replyResult = (VideoReplyRetModel) result;

            if (replyResult != null) {
                Intent intent = new Intent();

                intent.putExtra("data", replyResult);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Type 5 edit of a video floor reply. The updated reply goes back under data.
     */
    private final class VideoFloorReplySubmitTask extends JsonRequestTask {

        protected VideoFloorReplySubmitTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.updateVideoReply(buildVideoUpdateModel());
        }

        @Override
        protected void onErrorCode(int code) {

        }

        @Override
        protected Type getResultType() {
            return VideoFloorReplyModel.class;
        }

        @Override
        protected void onSuccess2(Object result) {
            VideoFloorReplyModel videoFloorReplyModel = (VideoFloorReplyModel) result;
            if (videoFloorReplyModel != null) {
                Intent data = new Intent();
                data.putExtra("data", videoFloorReplyModel);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Type 6 subject reply. The returned model, if any, goes back under data.
     */
    private final class SubjectReplySubmitTask extends JsonRequestTask {

        protected SubjectReplySubmitTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            return MochaApi.replySubject(buildSubjectFloorRequest());
        }

        @Override
        protected void onErrorCode(int code) {

        }

        @Override
        protected Type getResultType() {
            return SubjectReplyReturnModel.class;
        }

        @Override
        protected void onSuccess2(Object result) {
            SubjectReplyReturnModel subjectReplyReturnModel = (SubjectReplyReturnModel)result;
            if(subjectReplyReturnModel != null){
                Intent data = new Intent();
                data.putExtra("data", subjectReplyReturnModel);
                setResult(RESULT_OK, data);
            }else{
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Uploads one local picture and keeps it in uploadingModels until the cloud upload returns a
     * result or the picture is deleted. Several of these run at the same time on the executor.
     */
    private final class ImageUploadTask implements Runnable {
        private PostAttachmentModel model;

        private ImageUploadTask(PostAttachmentModel model) {
            this.model = model;
        }

        @Override
        public final void run() {
            // check and upload
            if (!CommonUtils2.isNetworkConnected(getApplicationContext()) || CommonUtils2.isImageUrlExists(model.getPicUrl())) {
                return;
            }

            String filePath = model.getLocalPicUrl().replace("file://", "");

            synchronized (SubjectEditFloorActivity.this) {
                if (uploadingModels == null) {
                    uploadingModels = new ArrayList<PostAttachmentModel>();
                }
                // contains keeps a model that is being retried from being listed twice.
                if (!uploadingModels.contains(model))
                    uploadingModels.add(model);
            }
            InputStream is = null;
            try {
                // The rotation and file type are read before the bounds are read, and the rotation
                // goes into the upload policy.
                int degree = ImageUtils.readExifRotation(filePath);
                String fileType = ImageUtils.getImageExtension(filePath);
                ImageUtils.readBounds(filePath);
                String savePath = model.getPicUrl();
                // A save path is created only once and is written to picUrl before the upload.
                // Retries reuse it, so the remote name stays the same, and request bodies built
                // later already point at it.
                if (savePath == null) {
                    savePath = UpYunImageHelper.buildSavePath(filePath, "subject");
                    model.setPicUrl(savePath);
                }
                String policy = UpYunImageHelper.buildRotatePolicy(savePath, degree);
                String signature = UpYunImageHelper.sign(policy);
                is = ImageUtils.compressToStream(filePath, fileType);
                // A non-null result counts as success and removes the model from the pending list;
                // a null result leaves it listed.
                Object result = CloudUploader.upload(policy, signature, "mocha-image", "1", is);
                if (result != null) {
                    synchronized (SubjectEditFloorActivity.this) {
                        uploadingModels.remove(model);
                    }
                }

            } catch (UpYunException e) {
                // upload failed, the model stays in the uploading list
            } catch (Exception e) {
                // Other failures also leave the model pending, and UploadWaitTask retries it at
                // the next submit.
                e.printStackTrace();
            } finally {
                // The stream is closed whether the upload succeeded or failed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Parses a pasted video link off the UI thread, choosing the parser by which site name the
     * link contains. A link that matches neither leaves parsedVideo null.
     */
    final class VideoParseTask extends AsyncTask<Void, Void, Void> {
        VideoSiteInfo parsedVideo;
        private boolean timedOut;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (videoUrl.contains("youku")) {
                    String videoId = VideoUrlParser.extractVideoId(videoUrl);
                    parsedVideo = VideoUrlParser.fetchYoukuVideo(videoId);
                } else if (videoUrl.contains("tudou")) {
                    parsedVideo = VideoUrlParser.fetchVideoInfo(videoUrl);
                }
            } catch (TimeoutException e) {
                // Only a timeout is told apart from other failures in onPostExecute.
                this.timedOut = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread: closes the loading dialog, then adds the video with the
            // pasted link as its page URL, or shows a timeout toast or a cannot-parse toast.
            if (progressDialog != null) progressDialog.dismiss();
            if (parsedVideo != null) {
                parsedVideo.description = videoUrl;
                addVideoItem(parsedVideo);

            } else if (timedOut) {
                ToastUtil.showLongToast(getApplicationContext(), R.string.network_timeout);

            } else {
                ToastUtil.showLongToast(getApplicationContext(), "系统无法解析该视频，请粘贴正确视频链接");
            }
        }
    }

    /**
     * Used by submit. The background step drains the executor, and the UI step either publishes or
     * retries. The outcome is passed through publishProgress, where 0 means nothing is pending and
     * -1 means some uploads did not finish.
     */
    final class UploadWaitTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            shutdownExecutor();
            // images still waiting for upload
            if (uploadingModels != null && uploadingModels.size() > 0) {
                this.publishProgress(new Integer[]{-1});
            } else {
                this.publishProgress(new Integer[]{0});
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            Integer[] arguments = (Integer[]) values;
            // On -1 the dialog closes, a toast asks the user to publish again later, and a new
            // pool reruns every pending model. Publishing needs another press of submit.
            if (arguments[0] == 0) {
                publishPost();
            } else {
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtil.showLongToast(getApplicationContext(), "图片正在上传中，请稍后再点发布～");
                executor = Executors.newCachedThreadPool();
                for (PostAttachmentModel model : uploadingModels) {
                    executor.execute(new ImageUploadTask(model));
                }
            }
            super.onProgressUpdate(values);
        }
    }

    /**
     * One listener serves the header and footer buttons and dispatches by view id. Mentions need
     * isLevel1Privileged and votes need isLevel2Privileged; otherwise dialog 1004 or 1005 explains
     * the level required.
     */
    final class AddButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.post_addimg_button:
                    onAddImageClicked();
                    break;
                case R.id.post_addproduct_button:
                    onAddProductClicked();
                    break;
                case R.id.add_post:
                    openPostChooser();
                    break;
                case R.id.add_video:
                    showDialog(1001);
                    break;
                case R.id.add_at:
                    if (accountManager.isLevel1Privileged()) {
                        Intent intent = new Intent(SubjectEditFloorActivity.this, AddAtActivity.class);
                        startActivityForResult(intent, 9);
                    } else {
                        showDialog(1004);
                    }
                    break;
                case R.id.add_vote:
                    if (accountManager.isLevel2Privileged()) {
                        Intent intent = new Intent(SubjectEditFloorActivity.this, VoteActivity.class);
                        startActivityForResult(intent, 8);
                    } else {
                        showDialog(1005);
                    }
                    break;
                // The section chooser receives the current section and answers with code 0.
                case R.id.post_section_layout: {
                    // choose section
                    Intent intent = new Intent(getApplicationContext(), ChooseForumSection.class);
                    intent.putExtra("section", section);
                    SubjectEditFloorActivity.this.startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
