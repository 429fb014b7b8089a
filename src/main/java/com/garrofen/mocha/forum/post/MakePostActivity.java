/*
 * Composes forum content in one screen: new posts, edits of posts, and replies or floor edits on
 * posts, videos and subjects, with the mode read from the intent's "type" extra. onCreate builds a
 * list whose header holds the section, title and body and whose footer holds the add buttons, then
 * fills its state from saved instance state, a stored draft or the intent. Attachments arrive from
 * child activities through onActivityResult request codes, and local images start uploading on a
 * thread pool as soon as they are added. Publishing runs PublishTask, which waits for that pool
 * and then starts one JsonRequestTask subclass per mode; each subclass serialises the shared
 * attachment list, the body text and the @-user lists. In mode 0 a timer saves a draft
 * every 30 seconds between onResume and onPause.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.nhaarman.listviewanimations.widget.DynamicListView;
import com.github.quarevan.selectimages.ImageDirActivity;
import com.garrofen.mocha.forum.post.search.ChooseSearchVideo;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.SectionTagAdapter;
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
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorRequestModel;
import com.garrofen.mocha.model.subject.reply.SubjectReplyReturnModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataOutsideVideoModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectUpdateFloorRequestModel;
import com.garrofen.mocha.model.video.NewVideoInfoModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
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

public class MakePostActivity extends BaseActivity {
	/**
	 * Computed once when the class loads; cachePath below is the folder where takePhoto writes
	 * camera output, and takePhoto creates the folder when it is missing.
	 */
	private static final String sdCardPath = Environment.getExternalStorageDirectory().getPath();
    static final String cachePath = sdCardPath + "/mochaCache/";
    /**
     * Runs ImageUploadTask jobs. PublishTask shuts this pool down so it can wait for running
     * uploads, and replaces it with a new pool once they are done. Code must therefore read the
     * field each time and must not keep its own reference to the pool.
     */
    private ExecutorService uploadExecutor = Executors.newCachedThreadPool();
    /**
     * 发布类型：0发布新帖；1编辑旧帖；2回帖；3编辑回帖楼层；
     * 4回复视频，5编辑视频楼层，6回复专题，7编辑专题楼层
     * */
    int postType;
    /**
     * 版块
     */
    SectionModel section;
    /**
     * 视频地址
     */
    String videoPageUrl;
    /**
     * The header holds the section picker, title, body and tags, and the footer holds the add
     * buttons. Both are attached to postListView, so they scroll together with the attachment rows
     * between them.
     */
    private View headerView, footerView;
    /**
     * Set only in modes 0 and 1. Near the end of onCreate it decides whether the vote button is
     * shown and which background the @ button gets.
     */
    private boolean allowVote;
    /**
     * 拍照保存的图片路径
     */
    String imagePath;
    /**
     * editPosition is the attachments index opened by an item click; results for request codes 4
     * and 10 act on that index, so it is saved and restored with instance state. postId holds the
     * post id in modes 1 and 2, but in mode 3 initEditPostFloorMode stores the floor's id here and
     * FloorUpdateTask sends it as the floor reply id.
     */
    int editPosition, postId;
    /**
     * videoId is the target of a mode 4 reply and is kept across recreation. albumId is read from
     * the "album_id" extra in mode 6, and SubjectReplyTask sends it as the subject id.
     */
    private int videoId, albumId;
    /**
     * 编辑专题楼层的索引
     */
    private int floorIndex, subjectFloorId;
    /**
     * Read from the "youpin_video" extra with a default of true; the click handler of dialog 1001
     * also reads it to shift the tapped index.
     */
    boolean youpinVideo; // 发帖显示的视频源，true则显示为：抹茶视频，优酷网，土豆网，粘贴视频链接
    /**
     * 发帖列表
     */
    DynamicListView postListView;
    /**
     * 正文里@的好友；originalAtUsers为编辑前已@的好友
     */
    List<UserFollowListModel> atUsers = new ArrayList<UserFollowListModel>();
    /**
     * Set only by the edit-mode initialisers, to the same list object the edited model returned.
     * It stays null in modes 0, 2, 4 and 6, so those requests never carry a previous @ list.
     */
    List<UserFollowListModel> originalAtUsers;
    /**
     * TitleBar
     */
    private TitleBar titleBar;
    /**
     * 列表adapter
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * 显示提示图的布局
     */
    RelativeLayout tipsLayout;
    /**
     * Shows the text built by buildSectionLabel; it is refreshed whenever a section is picked
     * under request code 0.
     */
    TextView sectionView;
    /**
     * 标题
     */
    EditText titleInput;
    /**
     * 内容输入
     */
    MonitorCursorChangeEditText contentInput;
    /**
     * 内容提示
     */
    TextView contentHint;
    /**
     * 标签
     * */
    private HListView tagList;
    /**
     * 标签数组
     */
    List<SectionTagModel> sectionTags;
    /**
     * 草稿存储
     * */
    ProductDataCache postService;
    /**
     * Used by onTouchEvent to hide the soft keyboard of whichever view has focus.
     */
    private InputMethodManager inputMethodManager;
    private Context appContext;
    /**
     * Created in onResume only for mode 0, and cancelled and nulled in onPause. The null
     * check in onResume keeps at most one timer alive.
     */
    private Timer autoSaveTimer;
    private TimerTask autoSaveTask;

    /**
     * Shows contentHint only while the body is empty, so the hint stays in sync with every edit,
     * including programmatic setText calls.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            contentHint.setVisibility(editable.length() > 0 ? View.GONE : View.VISIBLE);
        }
    };
    /**
     * 是否为编辑帖子
     */
    boolean isEditingPost;
    /**
     * Holds attachments whose upload has started but has not returned a result. Upload threads add
     * and remove entries while holding the activity's lock. PublishTask refuses to publish while
     * the list is non-empty, and the list is saved with instance state.
     */
    private List<PostAttachmentModel> uploadingAttachments;//上传队列
    /**
     * 附件列表
     */
    List<PostAttachmentModel> attachments;
    /**
     * 版块标签提供适配器
     */
    SectionTagAdapter tagAdapter;
    /**
     * Provides the account id, uid, privilege levels, the one-time promotion flag and the
     * first-tips flag used throughout this screen.
     */
    AppPrefs userSession;
    /**
     * 选择一下版块标签，0=不选择
     */
    int tagId = 0;
    /**
     * sectionLayout is hidden in every reply and floor mode, and its visibility lets the title-bar
     * button skip the section check in those modes.
     */
    private RelativeLayout sectionLayout, addAtButton, addVoteButton;
    /**
     * tagLine and tagLineOther are switched against each other by refreshSectionTags, depending on
     * whether the section has tags.
     */
    private View tagLine, tagLineOther, voteLine;

    /**
     * Created once, together with the cached dialog 1002, so it keeps the last pasted text between
     * openings.
     */
    EditText videoUrlInput;
    /**
     * PostModel restored from instance state or from the draft store and applied by loadDraft;
     * onSaveInstanceState rebuilds it from the current input.
     */
    private PostModel draftPost;

    /**
     * 建立版块标签显示
     * */
    private static CharSequence buildSectionLabel(SectionModel section) {
        // Returns an empty string for a null section or a negative id. Otherwise it joins the name
        // in black with the content in grey inside parentheses and parses the result through
        // Html.fromHtml. For example, name "A" and content "B" display as "A (B)".
        String label;
        if (section != null && section.getId() >= 0) {
            label = "<font color=\"#000000\">" + section.getName() + "</font>";
            String desc = "<font color=\"#b8b8b8\"> (" + section.getContent() + ")</font>";
            label += desc;
            return Html.fromHtml(label);
        }
        return "";
    }

    /**
     * 添加at用户至at
     */
    private void addAtUsers(Intent data) {
        // Merges the users chosen in AddAtActivity into atUsers, skipping uids already present. It
        // then rebuilds the body as the text before the cursor, minus a typed "@", plus a space if
        // needed, then one coloured "@name " per chosen user, then the text after the cursor. For
        // example, "hi @" with the cursor at 4 and users Ann and Bo becomes "hi @Ann @Bo ", and
        // the cursor moves to 12, the end of the whole text. Every chosen name is inserted, even
        // when its uid was already in atUsers.
        if (data != null) {
            FollowManagerMessage message = (FollowManagerMessage) data.getSerializableExtra("at");
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }
            // Duplicates are found by comparing uids in a nested loop, so a user picked twice is
            // stored only once and buildContentText can still map the name.
            for (int i = 0; i < message.getList().size(); i++) {
                boolean isExists = false;
                for (int k = 0; k < atUsers.size(); k++) {
                    if (message.getList().get(i).getUId() == atUsers.get(k).getUId()) {
                        isExists = true;
                        break;
                    }
                }
                if (!isExists) {
                    atUsers.add(JsonUtil.fromJson(JsonUtil.toJson(message.getList().get(i)), UserFollowListModel.class));
                }
            }
            int atUsersNum = message.getList().size();
            CharSequence rawText = contentInput.getText();
            int cursorPosition = contentInput.getSelectionStart();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(rawText.subSequence(0, cursorPosition));
            // 至此spanner 已经插入光标前面的内容
            int insertPosition = cursorPosition;
            // If the character just before the cursor is "@", the user started the mention by
            // typing it, and it is removed so the inserted names do not end up with a doubled "@".
            if (insertPosition > 0) {// 删除光标前的@符号
                char[] atStr = new char[1];
                spanBuilder.getChars(spanBuilder.length() - 1, spanBuilder.length(), atStr, 0);
                if ("@".equals(new String(atStr))) {
                    spanBuilder.delete(spanBuilder.length() - 1, spanBuilder.length());
                    insertPosition--;
                }
            }
            // Checked again after the possible deletion: when the "@" was the first character,
            // insertPosition is now 0 and no leading space is added.
            if (insertPosition > 0) {// 补齐应有的@空格
                char[] atStr = new char[1];
                spanBuilder.getChars(spanBuilder.length() - 1, spanBuilder.length(), atStr, 0);
                if (!" ".equals(new String(atStr))) {
                    spanBuilder.append(" ");
                }
            }

            // Each span covers only "@name", not the trailing space. buildContentText relies on
            // this, reading the name from span start + 1 to span end.
            for (int i = 0; i < atUsersNum; i++) {
                int startIndex = spanBuilder.length();
                spanBuilder.append("@");
                spanBuilder.append(message.getList().get(i).getUserName());
                spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha)), startIndex,
                        spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(" ");
            }

            spanBuilder.append(rawText.subSequence(cursorPosition, rawText.length()));
            contentInput.setText(spanBuilder);
            contentInput.setSelection(spanBuilder.length());
        }
    }

    /**
     * 本地正在上传的图片将被保存在uploadingAttachments
     */
    private void addLocalImage(String path) {
        // When online, the method builds a type 2 attachment with pid 0, an empty content and the
        // local path, and adds it to the list so it shows at once. Its upload then runs in the
        // background. picUrl is left unset so ImageUploadTask assigns the remote save path. When
        // offline, nothing is added and only a toast is shown.
        if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
            PostAttachmentModel preAttachment = new PostAttachmentModel();
            preAttachment.setType(2);
            preAttachment.setPid(0);
            preAttachment.setContent("");
            preAttachment.setLocalPicUrl(path);
            attachments.add(preAttachment);
            attachmentAdapter.notifyDataSetChanged();
            showTipsOverlay();
            uploadExecutor.execute(new ImageUploadTask(preAttachment));
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "没有网络喔:)");
        }
    }

    /**
     * Bubble sort by start offset that swaps the start and end fields rather than the objects. For
     * example, [5,9],[0,3] becomes [0,3],[5,9]. buildContentText copies text between consecutive
     * ranges, so it needs them in ascending order, and getSpans does not promise that order.
     */
    private static void sortSpans(SpanRange[] ranges) {
        for (int i = 0; i < ranges.length - 1; i++) {
            for (int j = 1; j < ranges.length - i; j++) {
                if (ranges[j - 1].start > ranges[j].start) {
                    int start = ranges[j - 1].start;
                    int end = ranges[j - 1].end;
                    ranges[j - 1].start = ranges[j].start;
                    ranges[j - 1].end = ranges[j].end;
                    ranges[j].start = start;
                    ranges[j].end = end;
                }
            }
        }
    }

    /**
     * 按下时收起软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself hides the
        // keyboard, provided a focused view with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are looked up before loadDraft and the mode initialisers,
        // which write into the title and body. The attachments list is created before the restore
        // so loadDraft can replace it. The adapter is created last so that it wraps whatever list
        // the draft or the mode setup left behind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_new_post);
        appContext = getApplicationContext();
        postService = ProductDataCache.getInstance(getApplicationContext());
        userSession = AppPrefs.getInstance(getApplicationContext());
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        youpinVideo = getIntent().getBooleanExtra("youpin_video", true);
        titleBar = (TitleBar)findViewById(R.id.contact_title_bar);
        //当点击发布按钮或者点击编辑完成后触发
        titleBar.setOnBtnClickListener(new TitleBar.TitleBarListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View v) {
                // Reply and floor modes hide the section row and may publish at once; post modes
                // need a section first.
                if (sectionLayout.getVisibility() == View.GONE || section != null) {
                    sendPost();
                } else {
                    ToastUtil.showShortToast(MakePostActivity.this, "请先选择版块");
                }
            }
        });

        // set headerView
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_publish_head, null);
        headerView.findViewById(R.id.post_section_layout).setOnClickListener(
                new PostClickListener());
        sectionLayout = ((RelativeLayout)headerView.findViewById(R.id.post_section_layout));//版块区域
        sectionView = ((TextView)headerView.findViewById(R.id.post_section));
        titleInput = ((EditText)headerView.findViewById(R.id.post_title));
        contentInput = ((MonitorCursorChangeEditText)headerView.findViewById(R.id.post_message));
        contentHint = ((TextView)headerView.findViewById(R.id.post_message_hint));
        contentInput.addTextChangedListener(contentWatcher);
        // Disallows interception for move events so the body EditText can scroll its own text
        // inside the list, but re-allows it on down and up. Returning false lets the EditText
        // still handle the event.
        contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                postListView.requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        postListView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        contentInput.setSelectionChanged(new MonitorCursorChangeEditText.SelectionChangeListener() {
            @Override
            public void onCursorChanged(int position) {
            }
        });
        // 标签栏
        tagList = (HListView)headerView.findViewById(R.id.tag_list);
        tagLine = headerView.findViewById(R.id.tag_line);
        tagLineOther = headerView.findViewById(R.id.tag_line_other);

        PostClickListener clickListener = new PostClickListener();
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_publish_foot,
                null);
        footerView.findViewById(R.id.post_addimg_button).setOnClickListener(clickListener);
        footerView.findViewById(R.id.post_addproduct_button).setOnClickListener(clickListener);
        footerView.findViewById(R.id.add_post).setOnClickListener(clickListener);
        footerView.findViewById(R.id.add_video).setOnClickListener(clickListener);
        addAtButton = (RelativeLayout)footerView.findViewById(R.id.add_at);
        addAtButton.setOnClickListener(clickListener);
        addVoteButton = (RelativeLayout)footerView.findViewById(R.id.add_vote);
        voteLine = footerView.findViewById(R.id.vote_line);
        addVoteButton.setOnClickListener(clickListener);


        postListView = (DynamicListView)findViewById(R.id.post_addlist);//在activity_publish_new_post.xml中的listview
        postListView.addHeaderView(headerView);//添加头部
        postListView.addFooterView(footerView);//添加底部
        // contentinput在listview中滑动
        postListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                contentInput.requestFocusFromTouch();
                return false;
            }
        });

        postListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            //点击附件时进入编辑页面
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions count the header view, so it is subtracted. Header and footer
                // taps fall outside 0..size-1 and are ignored. Vote attachments (type 6) open the
                // vote editor, and all others open the text editor.
                int index = position - postListView.getHeaderViewsCount();
                if (index >= 0 && index < attachments.size()) {
                    editPosition = index;
                    if (attachments.get(index).getType() == 6) {
                        openVoteEditor();
                    } else {
                        openAttachmentEditor();
                    }
                }
            }
        });

        // 显示推广信息
        if (userSession.getString("promotion") == null) {
            // Stores "1" so the rules dialog 1006 is shown only on the first visit to this screen.
            userSession.putString("promotion", "1");
            showDialog(1006);
        }

        // 附件列表
        attachments = new ArrayList<PostAttachmentModel>();
        postType = getIntent().getIntExtra("type", 0);
        tagId = getIntent().getIntExtra("tag_id", 0);

        // On recreation the saved PostModel is replayed through loadDraft after the mode setup
        // below, so the typed text wins over the intent's; loadDraft also re-queues uploads for
        // image attachments. The list of still-uploading items comes back from its container, so
        // publishing stays blocked until those uploads finish.
        if (savedInstanceState != null) {// 恢复之前保存的状态
            editPosition = savedInstanceState.getInt("edit_position");
            imagePath = savedInstanceState.getString("image_path");
            videoId = savedInstanceState.getInt("video_id", videoId);
            floorIndex = savedInstanceState.getInt("floor_index", floorIndex);
            subjectFloorId = savedInstanceState.getInt("subject_floor_id");
            draftPost = (PostModel)savedInstanceState.getSerializable("post_model");
            PostAttachmentModelsContainer container = (PostAttachmentModelsContainer)savedInstanceState
                    .getSerializable("uploading_imgs");
            if (container != null) {
                uploadingAttachments = container.getModels();
            }

        } else {
            // A single preset attachment from the "model" extra takes priority. When it is
            // present, no draft is loaded even in mode 0, and the edit initialisers skip their own
            // import because the list is no longer empty.
            PostAttachmentModel model = (PostAttachmentModel)getIntent().getSerializableExtra(
                    "model");
            if (model != null) {
                attachments.add(model);
            } else {// 新帖加载草稿
                if (postType == 0) {
                    draftPost = postService.getPostModel();
                    loadDraft();
                }
            }

        }
        // 按发布类型初始化界面
        switch (postType) {
            // Only mode 0 loads a stored draft; mode 1 fills its fields from the "post" extra
            // through initEditPostMode.
            case 0:// 新建模式方法(正常的发帖)
                allowVote = true;
                titleBar.setTitle(appContext.getResources().getString(R.string.publish_new_post));
                contentInput.setHint(appContext.getResources().getString(R.string.post_main));
                break;
            case 1:// 编辑模式(编辑旧帖)
                allowVote = true;
                isEditingPost = true;
                initEditPostMode();
                break;
            case 2:// 回帖
                sectionLayout.setVisibility(View.GONE);
                titleInput.setVisibility(View.GONE);
                titleBar.setTitle(appContext.getResources().getString(R.string.reply_auther));// 回复
                contentInput.setHint(appContext.getResources().getString(R.string.add_reply_words));// 这里输入回帖内容
                Intent intent = getIntent();// 得到入口意图
                postId = intent.getIntExtra("postId", 0);
                contentInput.setText(intent.getStringExtra("content"));
                // The caller may pass text and a cursor position; the position defaults to the end
                // of that text.
                contentInput.setSelection(intent.getIntExtra("cursorIndex", contentInput.length()));

                break;
            case 3:// 编辑回帖楼层
                initEditPostFloorMode();
                break;
            case 4:// 回复视频
                sectionLayout.setVisibility(View.GONE);
                titleInput.setVisibility(View.GONE);
                titleBar.setTitle(appContext.getResources().getString(R.string.reply_auther));// 回复
                contentInput.setHint(appContext.getResources().getString(R.string.add_reply_words));// 这里输入回帖内容
                videoId = getIntent().getIntExtra("video_id", 0);
                contentInput.setText(getIntent().getStringExtra("content"));
                contentInput.setSelection(getIntent().getIntExtra("cursorIndex",
                        contentInput.length()));
                break;
            case 5:// 编辑视频
                initEditVideoFloorMode();
                break;
            case 6:// 回复专题
                sectionLayout.setVisibility(View.GONE);
                titleInput.setVisibility(View.GONE);
                titleBar.setTitle(appContext.getResources().getString(R.string.reply_subject));
                contentInput.setHint(appContext.getResources().getString(R.string.add_reply_words));
                albumId = getIntent().getIntExtra("album_id", 0);
                contentInput.setText(getIntent().getStringExtra("content"));
                contentInput.setSelection(getIntent().getIntExtra("cursorIndex",
                        contentInput.length()));
                break;
            case 7:// 编辑专题
                initEditSubjectFloorMode();
                break;
        }
        if (savedInstanceState != null) {
            loadDraft();
        }

        // 从其他页面传入的快捷操作
        switch (getIntent().getIntExtra("reply_type", 0)) {
            case 1:// 添加商品
                startActivityForResult(new Intent(getApplicationContext(), ChooseProducts.class), 1);
                break;
            case 2:// 添加本地图片
                showDialog(1000);
                break;
            case 3:// 添加帖子
                openPostChooser();
                break;
            case 4:// 添加视频
                showDialog(1001);
                break;
            case 5:// 添加艾特
                if (userSession.isLevel1Privileged()) {
                    startActivityForResult(new Intent(this, AddAtActivity.class), 9);
                } else {
                    showDialog(1004);
                }
                break;
        }

        // 设置样式
        if (allowVote) {
            addAtButton.setBackgroundResource(R.drawable.post_layout_small);
            addVoteButton.setVisibility(View.VISIBLE);
        } else {
            addAtButton.setBackgroundResource(R.drawable.post_layout_small_right_bottom);
            addVoteButton.setVisibility(View.INVISIBLE);
        }
        // A section from the draft is kept; the intent's "section" extra is used only when none
        // was restored.
        if (section == null) {
            section = (SectionModel)getIntent().getSerializableExtra("section");
        }
        sectionView.setText(buildSectionLabel(section));
        refreshSectionTags();
        attachmentAdapter = new AttachmentAdapter(attachments, this);
        postListView.setAdapter(attachmentAdapter);// 把适配器联系起来
    }

    /**
     * 加载草稿
     */
    private void loadDraft() {
        // Does nothing when draftPost is null. Otherwise it writes the title and body and replaces
        // attachments with the draft's own list. It re-queues every type 2 attachment for upload;
        // ImageUploadTask returns early for any whose picUrl CommonUtils2 reports as already
        // existing. Only the first stored tag id is restored.
        if (draftPost != null) {
            titleInput.setText(draftPost.getTitle());
            contentInput.setText(draftPost.getContent());
            attachments = draftPost.getAttachments();
            // 上传未完成的图片
            for (PostAttachmentModel attachment : attachments) {
                if (attachment.getType() == 2)
                    uploadExecutor.execute(new ImageUploadTask(attachment));
            }
            section = draftPost.getSectionModel();
            List<Integer> tagList = draftPost.getTagList();
            if (tagList != null && tagList.size() > 0) {
                tagId = tagList.get(0);
            }
        }
    }

    /**
     * The limit check receives size + n − 1 because isAttachmentLimitReached tests with >=, so a
     * batch may fill the list up to the cap exactly. For example, in mode 0 with 48 items, 2
     * videos give 49 and are accepted (ending at 50), while 3 give 50 and are refused. A batch is
     * always added completely or not at all.
     */
    private void addYoupinVideos(Intent data) {
        if (data != null) {
            NewVideoInfoModel videoInfo = (NewVideoInfoModel)data
                    .getSerializableExtra("youpin_video_info");
            List<NewVideoListModel> videoArray = videoInfo.getVideoListModel();
            if (!isAttachmentLimitReached(attachments.size() + videoArray.size() - 1)) {
                for (NewVideoListModel v : videoArray) {
                    PostAttachmentModel attachment = new PostAttachmentModel();
                    attachment.setType(5);
                    attachment.setInsideVideoID(v.getId());
                    attachment.setContent(v.getDes());
                    attachment.setInsideVideoPicURL(v.getPicUrl());
                    attachments.add(attachment);
                }
                attachmentAdapter.notifyDataSetChanged();
                showTipsOverlay();
            }
        }
    }

    /**
     * Copies only tags with a positive id, marks the one equal to tagId as focused, and installs a
     * new adapter whose click handler sets tagId. With no section or no tag list, only the divider
     * lines are switched.
     */
    private void refreshSectionTags() {
        if (section != null && section.getTagList() != null) {
            List<SectionTagModel> tags = section.getTagList();
            sectionTags = new ArrayList<SectionTagModel>();
            for (SectionTagModel tag : tags) {
                if (tag.getId() > 0) {
                    SectionTagModel sectionTag = new SectionTagModel();
                    sectionTag.setId(tag.getId());
                    sectionTag.setTagName(tag.getTagName());
                    if (tagId == tag.getId()) {
                        sectionTag.setFocus(true);
                    }
                    sectionTags.add(sectionTag);
                }
            }

            tagAdapter = new SectionTagAdapter(sectionTags, this);
            tagAdapter.listener = new SectionTagSelectListener(this);
            tagList.setAdapter(tagAdapter);
            tagList.setVisibility(View.VISIBLE);
            tagLine.setVisibility(View.VISIBLE);
            tagLineOther.setVisibility(View.GONE);
        } else {
            tagLine.setVisibility(View.GONE);
            tagLineOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each chosen post becomes a type 3 attachment carrying the post id and title with empty
     * content. The batch limit rule matches addYoupinVideos.
     */
    private void addSharedPosts(Intent data) {
        if (data != null) {
            if (data.getSerializableExtra("extra_posts") != null) {
                List<PostListModel> posts = ((ChoosePostsModel)data.getSerializableExtra("extra_posts"))
                        .getList();
                if (!isAttachmentLimitReached(attachments.size() + posts.size() - 1)) {
                    for (PostListModel p : posts) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setType(3);
                        attachment.setPostid(p.getId());
                        attachment.setPostTitle(p.getTitle());
                        attachment.setContent("");
                        attachments.add(attachment);
                    }
                    attachmentAdapter.notifyDataSetChanged();
                    showTipsOverlay();
                }
            }
        }
    }

    /**
     * 打开编辑旧帖
     */
    private void initEditPostMode() {
        // Fills the title, body, @ users and attachments from the "post" extra. atUsers receives
        // the existing mentions so buildContentText can map their names back to uids, and
        // originalAtUsers keeps the list as it was before editing. Attachments are imported only
        // when the list is still empty, so a preset list is not duplicated; a restored list
        // replaces them afterwards.
        titleBar.setTitle(appContext.getResources().getString(R.string.edit_old_post));
        contentInput.setHint(appContext.getResources().getString(R.string.edit_post_main_word));
        PostInfoModel postInfo = (PostInfoModel)getIntent().getSerializableExtra("post");
        if (postInfo != null) {
            postId = postInfo.getId();
            titleInput.setText(postInfo.getTitle());
            contentInput.setText(postInfo.getContent());
            TextLinkifier.linkMentions(contentInput, this, postInfo.getAtUserList(), 2);
            // 光标移到末尾
            contentInput.setSelection(contentInput.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }
            List<UserFollowListModel> atUserList = postInfo.getAtUserList();
            if (atUserList != null) {
                atUsers.addAll(atUserList);
            }
            originalAtUsers = postInfo.getAtUserList();
            if (attachments.size() <= 0) {
                List<PostPicDataModel> picData = postInfo.getPicDataList();
                if (picData != null) {
                    // Each server item is copied field by field, including vote data, with its
                    // source type used as the attachment type so the serialisers branch the same
                    // way.
                    for (PostPicDataModel data : picData) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setPostid(data.getPostId());
                        attachment.setPostTitle(data.getPostTitle());
                        attachment.setPicUrl(data.getPicUrl());
                        attachment.setPid(data.getProductID());
                        attachment.setId(data.getId());
                        attachment.setType(data.getSourceType());
                        attachment.setContent(data.getContent());
                        attachment.setVideoID(data.getVideoID());
                        attachment.setVideoPageUrl(data.getVideoPageUrl());
                        attachment.setVideoPic(data.getVideoPicUrl());
                        attachment.setVideoTitle(data.getVideoTitle());
                        attachment.setVideoType(data.getVideoType());
                        attachment.setInsideVideoID(data.getInsideVideoID());
                        attachment.setInsideVideoPicURL(data.getInsideVideoPicURL());
                        attachment.setVote(data.getVote());
                        attachments.add(attachment);

                    }
                }
            }
        }
    }

    /**
     * 添加多张图片
     */
    private void addImagesFromIntent(Intent data) {
        // Handles the result of ChooseProducts (request 1). Items without an image URL are
        // skipped, but they still count in the limit check, which uses the full batch size.
        if (data != null && data.getSerializableExtra("imgUrl") != null) {
            List<PostImageModel> imgsModel = ((PostImageListModel)data
                    .getSerializableExtra("imgUrl")).getList();
            if (!isAttachmentLimitReached(attachments.size() + imgsModel.size() - 1)) {
                for (PostImageModel img : imgsModel) {
                    if (img.getImageUrl() != null) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setPicUrl(img.getImageUrl());
                        attachment.setType(img.getType());
                        attachment.setPid(img.getpId());
                        attachment.setContent("");
                        attachments.add(attachment);
                    }
                }
                attachmentAdapter.notifyDataSetChanged();
                showTipsOverlay();
            }
        }
    }

    /**
     * 打开编辑专题楼层
     */
    private void initEditSubjectFloorMode() {
        // Fills the body and attachments from the "floor" extra, keeping the floor's id in
        // subjectFloorId and its index in floorIndex. Attachment fields are copied per data type.
        // For type 4 the outside video's id is kept in setOutsiteVideoId so SubjectFloorUpdateTask
        // can send it back, and dataInfo is carried over unchanged.
        sectionLayout.setVisibility(View.GONE);
        titleInput.setVisibility(View.GONE);
        titleBar.setTitle(appContext.getResources().getString(R.string.edit_reply));
        contentInput
                .setHint(appContext.getResources().getString(R.string.revise_reply_words));
        SubjectFloorPropertyModel floor = (SubjectFloorPropertyModel)getIntent()
                .getSerializableExtra("floor");
        if (floor != null) {
            subjectFloorId = floor.getId();
            floorIndex = floor.getFloorIndex();
            contentInput.setText(floor.getContent());
            TextLinkifier.linkMentions(contentInput, this, floor.getAtUserList(), 2);
            contentInput.setSelection(contentInput.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }
            List<UserFollowListModel> atUserList = floor.getAtUserList();
            if (atUserList != null) {
                atUsers.addAll(atUserList);
            }
            originalAtUsers = floor.getAtUserList();
            if (attachments.size() <= 0) {
                List<SubjectFloorDataListModel> dataList = floor.getDataList();
                if (dataList != null) {
                    for (SubjectFloorDataListModel data : dataList) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setContent(data.getContent());
                        attachment.setType(data.getDataType());
                        attachment.setId(data.getId());
                        attachment.setDataInfo(data.getDataInfo());
                        // A missing nested object leaves the matching fields unset, but the
                        // attachment is still added with its type, id and content.
                        if (data.getDataType() == 1) {
                            if (data.getDataProduct() != null) {
                                attachment.setPid(data.getDataProduct().productID);
                                attachment.setPicUrl(data.getDataProduct().productPicURL);
                            }
                        } else if (data.getDataType() == 2) {
                            if (data.getDataPic() != null) {
                                attachment.setPicUrl(data.getDataPic().getPicURL());
                            }
                        } else if (data.getDataType() == 3) {
                            if (data.getDataPost() != null) {
                                attachment.setPostid(data.getDataPost().getId());
                                attachment.setPostTitle(data.getDataPost().getTitle());
                            }
                        } else if (data.getDataType() == 4) {
                            SubjectFloorDataOutsideVideoModel outsideVideo = data
                                    .getDataOutsideVideo();
                            if (outsideVideo != null) {
                                attachment.setOutsiteVideoId(outsideVideo.getId());
                                attachment.setVideoID(outsideVideo.getVideoID());
                                attachment.setVideoPageUrl(outsideVideo.getVideoPageURL());
                                attachment.setVideoPic(outsideVideo.getVideoPicURL());
                                attachment.setVideoTitle(outsideVideo.getVideoTitle());
                                attachment.setVideoType(outsideVideo.getVideoType());

                            }
                        } else if (data.getDataType() == 5) {
                            if (data.getDataInsideVideo() != null) {
                                attachment.setInsideVideoID(data.getDataInsideVideo().getId());
                                attachment.setInsideVideoPicURL(data.getDataInsideVideo().getPicURL());
                            }
                        }
                        attachment.setId(data.getId());
                        attachments.add(attachment);
                    }
                }
            }
        }
    }

    /**
     * Reads the photos picked in ImageDirActivity (request 2) and hands each Photo's c value to
     * addLocalImage. A null value only shows a toast and is skipped. No limit check is made here,
     * and each image goes through addLocalImage's network check on its own.
     */
    private void addPhotosFromIntent(Intent data) {
        if (data != null) {
            String bitmapCachePath = null;
            final ArrayList<Photo> list = data
                    .getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
            for (Photo photo : list) {
                bitmapCachePath = photo.c;
                if (bitmapCachePath == null) {
                    ToastUtil.showShortToast(this, R.string.add_img_error);
                    continue;
                }
                addLocalImage(bitmapCachePath);
            }
        }

    }

    /**
     * 打开编辑视频楼层
     */
    private void initEditVideoFloorMode() {
        // Fills the body and attachments from the "video_floor" extra and stores the floor's id in
        // floorIndex. For data types 1 and 3, dataInfo must be a decimal integer, because
        // Integer.parseInt throws otherwise. Type 2 keeps dataInfo as the picture URL.
        sectionLayout.setVisibility(View.GONE);
        titleInput.setVisibility(View.GONE);
        titleBar.setTitle(appContext.getResources().getString(R.string.edit_reply));
        contentInput
                .setHint(appContext.getResources().getString(R.string.revise_reply_words));
        VideoFloorReplyModel floor = (VideoFloorReplyModel)getIntent()
                .getSerializableExtra("video_floor");
        if (floor != null) {
            floorIndex = floor.getId();
            contentInput.setText(floor.getContent());
            TextLinkifier.linkMentions(contentInput, this, floor.getAtUserList(), 2);
            contentInput.setSelection(contentInput.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }
            List<UserFollowListModel> atUserList = floor.getAtUserList();
            if (atUserList != null) {
                atUsers.addAll(atUserList);
            }
            originalAtUsers = floor.getAtUserList();
            if (attachments.size() <= 0) {
                List<FloorDataModel> dataList = floor.getDataList();
                if (dataList != null) {
                    for (FloorDataModel data : dataList) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setContent(data.getContent());
                        attachment.setType(data.getDataType());
                        if (data.getDataType() == 1) {
                            attachment.setPid(Integer.parseInt(data.getDataInfo()));
                            attachment.setPicUrl("");
                        } else if (data.getDataType() == 2) {
                            attachment.setPicUrl(data.getDataInfo());
                            attachment.setPid(0);
                        } else if (data.getDataType() == 3) {
                            attachment.setPostid(Integer.parseInt(data.getDataInfo()));
                            attachment.setPostTitle(data.getDataPostTitle());
                            attachment.setPicUrl("");
                        } else if (data.getDataType() == 4) {
                            attachment.setVideoID(data.getVideoID());
                            attachment.setVideoPageUrl(data.getVideoPageUrl());
                            attachment.setVideoPic(data.getVideoPicUrl());
                            attachment.setVideoTitle(data.getVideoTitle());
                            attachment.setVideoType(data.getVideoType());
                        } else if (data.getDataType() == 5) {
                            attachment.setInsideVideoID(data.getInsideVideoID());
                            attachment.setInsideVideoPicURL(data.getInsideVideoPicURL());
                        }
                        attachment.setId(data.getId());
                        attachments.add(attachment);
                    }
                }
            }
        }
    }

    /**
     * 打开编辑旧楼层
     */
    private void initEditPostFloorMode() {
        // Fills the body and attachments from the "floor" extra and stores the floor's id in
        // postId, which FloorUpdateTask sends as the floor reply id. The field copy matches
        // initEditPostMode except that no vote is copied.
        sectionLayout.setVisibility(View.GONE);
        titleInput.setVisibility(View.GONE);
        titleBar.setTitle(appContext.getResources().getString(R.string.edit_reply));
        contentInput
                .setHint(appContext.getResources().getString(R.string.revise_reply_words));
        PostFloorModel floor = (PostFloorModel)getIntent().getSerializableExtra("floor");
        if (floor != null) {
            postId = floor.getId();
            contentInput.setText(floor.getContent());
            TextLinkifier.linkMentions(contentInput, this, floor.getAtUserList(), 2);
            contentInput.setSelection(contentInput.length());
            if (atUsers == null) {
                atUsers = new ArrayList<UserFollowListModel>();
            }
            List<UserFollowListModel> atUserList = floor.getAtUserList();
            if (atUserList != null) {
                atUsers.addAll(atUserList);
            }
            originalAtUsers = floor.getAtUserList();
            if (attachments.size() <= 0) {
                List<FloorPicDataModel> picData = floor.getPicDataList();
                if (picData != null) {
                    for (FloorPicDataModel data : picData) {
                        PostAttachmentModel attachment = new PostAttachmentModel();
                        attachment.setPostid(data.getPostId());
                        attachment.setPostTitle(data.getPostTitle());
                        attachment.setPicUrl(data.getPicUrl());
                        attachment.setPid(data.getProductID());
                        attachment.setId(data.getId());
                        attachment.setType(data.getSourceType());
                        attachment.setContent(data.getContent());
                        attachment.setVideoID(data.getVideoID());
                        attachment.setVideoPageUrl(data.getVideoPageUrl());
                        attachment.setVideoPic(data.getVideoPicUrl());
                        attachment.setVideoTitle(data.getVideoTitle());
                        attachment.setVideoType(data.getVideoType());
                        attachment.setInsideVideoID(data.getInsideVideoID());
                        attachment.setInsideVideoPicURL(data.getInsideVideoPicURL());
                        attachments.add(attachment);
                    }
                }
            }
        }
    }

    /**
     * Logs an analytics event, then opens ChoosePost (request 5) only while the current count is
     * below the mode's cap.
     */
    private void openPostChooser() {
        TCAgent.onEvent(getApplicationContext(), "发帖-添加帖子次数");
        if (!isAttachmentLimitReached(attachments.size())) {
            startActivityForResult(new Intent(getApplicationContext(), ChoosePost.class), 5);
        }
    }

    /**
     * Edit, reply and floor modes close without a prompt and never keep a draft. A new post
     * closes at once only when the title and body are blank and there are no attachments;
     * otherwise dialog 1003 asks whether to save or discard.
     */
    final void confirmExit() {
        if (postType != 0) {
            finish();
        } else {
            if ((titleInput == null || titleInput.getText().toString().trim().equals(""))
                    && (contentInput == null
                    || contentInput.getText().toString().trim().equals(""))
                    && (attachments == null || attachments.size() <= 0)) {
                finish();
            } else {
                // 询问是否保存草稿
                showDialog(1003);
            }
        }
    }

    /**
     * 检查网络后等待图片上传完成再发布
     */
    void sendPost() {
        // Hides the keyboard and shows the shared loading dialog. The actual request starts only
        // after PublishTask has confirmed that no upload is pending. When offline, only a toast is
        // shown.
        CommonUtils2.hideKeyboard(this);
        if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            progressDialog.show();
            new PublishTask().execute();
        } else {
            ToastUtil.showLongToast(getApplicationContext(), "没有网络");
        }
    }

    /**
     * 草稿,重置为null
     */
    final void resetPostService() {
        // Saving null into the store removes the stored draft; PublishTask calls this for mode 0
        // just before sending.
        if (postService != null) {
            postService.savePostModel(null);
        }
    }

    /**
     * 根据当前输入生成帖子模型
     */
    final synchronized PostModel buildPostModel() {
        // Synchronized on the activity, the same lock the upload threads use, and it also runs on
        // the auto-save timer thread. The model receives the live attachments list itself. postId
        // and the tag list are set only when nonzero, the current @ ids only when the list is
        // non-empty, and the previous @ ids whenever originalAtUsers is non-null, even if it is
        // empty.
        PostModel postModel = new PostModel();
        postModel.setAccountId(userSession.getString("accountId"));
        postModel.setUid(userSession.getUid());
        postModel.setContent(buildContentText());
        postModel.setTitle(titleInput.getText().toString());
        if (section != null) {
            postModel.setSectionId(section.getId());
        }
        postModel.setAttachments(attachments);
        if (tagId != 0) {
            List<Integer> tagList = new ArrayList<Integer>();
            tagList.add(tagId);
            postModel.setTagList(tagList);
        }
        if (postId != 0) {
            postModel.setPostId(postId);
        }
        // ArrayList内容为最新的at信息
        if (atUsers != null && atUsers != null && atUsers.size() > 0) {
            List<Integer> atIDs = new ArrayList<Integer>();
            for (int i = 0; i < atUsers.size(); i++) {
                atIDs.add(atUsers.get(i).getUId());
            }
            postModel.setAtUserIDList(atIDs);
        }
        // ArrayList内容为最原始的at信息
        if (originalAtUsers != null) {
            List<Integer> originalAtIDs = new ArrayList<Integer>();
            for (int i = 0; i < originalAtUsers.size(); i++) {
                originalAtIDs.add(originalAtUsers.get(i).getUId());
            }
            postModel.setPreAtUserIDList(originalAtIDs);
        }

        return postModel;
    }

    /* 显示附件提示图 */
    private void showTipsOverlay() {
        // Adds the tip image only when the adapter reports at least two items and the session says
        // the first tips are still due. The image is placed at the top of list child 1, offset by
        // the title bar height, and tagged "tips". This method does not clear the session flag.
        if (postListView != null && attachmentAdapter.getCount() >= 2
                && userSession.isFirstTipsShow()) {
            tipsLayout = (RelativeLayout)findViewById(R.id.layout);
            View view = postListView.getChildAt(1);
            if (view != null) {
                int top = view.getTop();
                ImageView iv;
                iv = new ImageView(this);
                iv.setTag("tips");
                iv.setImageDrawable(getResources().getDrawable(R.drawable.tips_post_img));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, top + titleBar.getHeight(), 0, 0);
                tipsLayout.addView(iv, layoutParams);
            }
        }
    }

    /**
     * 编辑投票附件
     */
    private void openVoteEditor() {
        // Passes the vote and whether a post is being edited to EditVoteActivity; the result comes
        // back under request 10 and acts on editPosition.
        Intent intent = new Intent(getApplicationContext(), EditVoteActivity.class);
        PostAttachmentModel attachment = attachments.get(editPosition);
        if (attachment != null) {
            intent.putExtra("vote_model", attachment.getVote());
            intent.putExtra("edit_button", isEditingPost);
            startActivityForResult(intent, 10);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * 编辑附件的文字内容
     */
    private void openAttachmentEditor() {
        // Sends the attachment at editPosition to EditImgActivity; request 4 later either deletes
        // that item or replaces its content text.
        Intent intent = new Intent(getApplicationContext(), EditImgActivity.class);
        PostAttachmentModel attachment = attachments.get(editPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", attachment);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 拍照，图片保存到缓存目录
     */
    private void takePhoto() {
        // The file is named from the current time to the second, so two shots taken within the
        // same second reuse one name. imagePath is recorded before the camera starts because
        // request 3 reads it back, possibly after the activity was recreated. "output" is the
        // value of MediaStore.EXTRA_OUTPUT.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File photoFile = new File(cachePath, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg");
        imagePath = photoFile.getAbsolutePath();
        intent.putExtra("output", Uri.fromFile(photoFile));
        startActivityForResult(intent, 3);
    }

    /**
     * 保存草稿
     */
    void saveDraft() {
        // Called both from the 30-second timer thread and from the save button of dialog 1003. It
        // attaches the section so a reopened draft shows the same section and its tags.
        if (postService != null) {
            PostModel postModel = buildPostModel();
            postModel.setSectionModel(section);
            postService.savePostModel(postModel);
        }
    }

    final String buildContentText() {
        StringBuilder text = new StringBuilder();
        if (contentInput.length() > 0) {
            Editable editable = contentInput.getText();
            String textContent = editable.toString();
            ForegroundColorSpan[] spans = editable
                    .getSpans(0, editable.length(), ForegroundColorSpan.class);

            int index = 0;
            if (spans != null && spans.length > 0) {
                SpanRange[] ranges = new SpanRange[spans.length];
                for (int i = 0; i < spans.length; i++) {
                    int startIndex = editable.getSpanStart(spans[i]);
                    int endIndex = editable.getSpanEnd(spans[i]);
                    ranges[i] = new SpanRange();
                    ranges[i].start = startIndex;
                    ranges[i].end = endIndex;
                }

                sortSpans(ranges);

                for (int i = 0; i < ranges.length; i++) {
                    text.append(textContent.substring(index, ranges[i].start));

                    for (int j = 0; j < atUsers.size(); j++) {
                        if (atUsers.get(j).getUserName()
                                .equals(textContent.substring(ranges[i].start + 1, ranges[i].end))) {
                            text.append("(@");
                            text.append(atUsers.get(j).getUId());
                            text.append(")");
                            break;
                        }
                    }
                    index = ranges[i].end;
                }
                // Copies whatever follows the last span; with ranges [3,7] in a 10-character body
                // this is characters 7 to 9.
                text.append(textContent.substring(index, textContent.length()));

            } else {
                text.append(textContent);
            }
        }
        return text.toString();
    }

    /**
     * Logs the event and respects the cap. Source 1 or 2 passes a start URL to ChooseVideo, and
     * any other value opens it without one. The result returns under request 6 as a VideoSiteInfo.
     */
    public final void chooseVideoSource(int source) {
        TCAgent.onEvent(getApplicationContext(), "发帖-添加视频次数");
        if (!isAttachmentLimitReached(attachments.size())) {
            Intent intent = new Intent(getApplicationContext(), ChooseVideo.class);
            if (source == 1) {
                intent.putExtra("url", "http://www.youku.com");
            } else if (source == 2) {
                intent.putExtra("url", "http://www.tudou.com");
            }
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Maps a VideoSiteInfo to a type 4 attachment: videoUrl becomes the video id, description the
     * page URL (VideoParseTask sets it to the pasted link), coverUrl the picture, and ownerName
     * the HD type. The title is also used as the content. No limit check is made here.
     */
    final void addVideoAttachment(VideoSiteInfo info) {
        if (info != null) {
            PostAttachmentModel attachment = new PostAttachmentModel();
            attachment.setType(4);
            attachment.setVideoType(info.type);
            attachment.setVideoID(info.videoUrl);
            attachment.setVideoPageUrl(info.description);
            attachment.setVideoPic(info.coverUrl);
            attachment.setVideoTitle(info.title);
            attachment.setContent(info.title);
            attachment.setVideoHDType(info.ownerName);
            attachments.add(attachment);
            attachmentAdapter.notifyDataSetChanged();
            showTipsOverlay();
        }
    }

    // 检测附件最大数量
    final boolean isAttachmentLimitReached(int currentCount) {
        // Modes 0 and 1 allow 50 attachments and modes 2 and 3 allow 10; the other modes never
        // report full. Callers pass the count the list would have before the last item of a batch.
        // For example, in mode 2 with 10 items, adding one image passes 10, shows the toast and
        // returns true.
        boolean isFull = false;
        if (postType == 0 || postType == 1) {
            if (currentCount >= 50) {
                isFull = true;
                ToastUtil.showLongToast(getApplicationContext(), "新帖添加图片、妆品和帖子总共不能超过50条");
            }
        } else if (postType == 2 || postType == 3) {
            if (currentCount >= 10) {
                isFull = true;
                ToastUtil.showLongToast(getApplicationContext(), "回帖添加图片、妆品和帖子总共不能超过10条");
            }
        }
        return isFull;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Request 2018 is the detail screen opened by PostWriteTask. Whatever its result, this
        // screen returns the section id and closes. For every other request only RESULT_OK is
        // handled. Most cases return on their own; cases 8 and 10 break so they reach the shared
        // notifyDataSetChanged at the end.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2018) {
            Intent it = new Intent();
            it.putExtra("sectionId", section.getId());
            setResult(RESULT_OK, it);
            finish();
        } else {
            if (resultCode == RESULT_OK) {// 如果结果data正确
                switch (requestCode) {
                    case 0:// 选择版块里
                        SectionModel sectionData = (SectionModel)data
                                .getSerializableExtra("section");
                        if (sectionData != null) {
                            section = sectionData;
                            sectionView.setText(buildSectionLabel(sectionData));
                            refreshSectionTags();
                        }
                        return;
                    case 1:
                        // 选择妆品后
                        addImagesFromIntent(data);
                        return;
                    case 2:// 选择图片后
                        addPhotosFromIntent(data);
                        return;
                    case 3:// 选择相机后
                        // The camera wrote to external storage, so an unmounted card stops the
                        // image from being added.
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            ToastUtil.showShortToast(getApplicationContext(),
                                    "SDCard不存在,相机功能暂时无法使用");
                            return;
                        }
                        addLocalImage(imagePath);
                        return;
                    case 4:// 添加文字内容后
                        // The editor reports either a delete flag or new content for the item at
                        // editPosition; no range check is made here. A deleted image also leaves
                        // the upload queue, so its pending upload no longer holds up publishing.
                        if (data.getBooleanExtra("delete", false)) {
                            PostAttachmentModel deleted = attachments.remove(editPosition);
                            synchronized (this) {
                                if (uploadingAttachments != null) {
                                    uploadingAttachments.remove(deleted);
                                }
                            }
                        } else {
                            PostAttachmentModel attachment = attachments.get(editPosition);
                            attachment.setContent(data.getStringExtra("content"));
                        }
                        attachmentAdapter.notifyDataSetChanged();
                        return;
                    case 5:// 选择帖子后
                        addSharedPosts(data);
                        return;
                    case 6:// 填写视频的url后
                        if (data != null) {
                            addVideoAttachment((VideoSiteInfo)data
                                    .getSerializableExtra("video_info"));
                        }
                        return;
                    case 7:// 选择抹茶视频后
                        addYoupinVideos(data);
                        return;
                    case 8://创建投票后
                    {
                        if (data != null) {
                            VoteModel vote = (VoteModel) data.getSerializableExtra("vote_model");
                            if (vote != null) {
                                PostAttachmentModel attachment = new PostAttachmentModel();
                                attachment.setVote(vote);
                                attachment.setType(6);
                                attachments.add(attachment);
                                // A new vote is appended at the end; the break falls through to
                                // the adapter refresh.
                                break;
                            }
                        }
                        return;
                    }
                    case 9:
                        // 添加at好友后
                        addAtUsers(data);
                        return;
                    case 10:
                        // 编辑或者删除投票后
                    {
                        if (data != null) {
                            if (data.getBooleanExtra("delete", false)) {
                                attachments.remove(editPosition);
                            } else if (data.getBooleanExtra("edit", false)) {
                                VoteModel vote = (VoteModel) data.getSerializableExtra("vote_model");
                                if (vote != null) {
                                    // An edited vote is removed and re-added at the end, so it
                                    // leaves its old position and becomes the last item.
                                    attachments.remove(editPosition);
                                    PostAttachmentModel attachment = new PostAttachmentModel();
                                    attachment.setVote(vote);
                                    attachment.setType(6);
                                    attachments.add(attachment);
                                }
                            }
                            break;
                        }
                        return;
                    }
                    default:
                        return;
                }
                attachmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 创建发帖页用到的各个对话框
     */
    @Deprecated
    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialogs built here are cached per id by the showDialog mechanism, so each one is built
        // once and then reused. The themed builder constructor needs API level 11 or later.
        Dialog dialog = null;
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        if (id == 1001) {// 选择视频来源
            String[] items;
            if (youpinVideo) {
                items = new String[]{"抹茶视频", "优酷网", "土豆网", "粘贴视频链接"};
            } else {
                items = new String[]{"优酷网", "土豆网", "粘贴视频链接"};
            }
            builder.setTitle("请选择视频来源");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Without the in-app option the list has three items, so the tapped index is
                    // raised by one to reuse the same switch. For example, tapping the paste entry
                    // at index 2 becomes 3 and opens dialog 1002.
                    if (!youpinVideo) {
                        which++;
                    }
                    switch (which) {
                        case 0:
                            Intent intent = new Intent(MakePostActivity.this,
                                    ChooseSearchVideo.class);
                            startActivityForResult(intent, 7);
                            break;
                        case 1:
                            chooseVideoSource(1);
                            break;
                        case 2:
                            chooseVideoSource(2);
                            break;
                        case 3:
                            MakePostActivity.this.showDialog(1002);
                            break;
                    }
                }
            }).setNegativeButton("取消", null);
            dialog = builder.create();
        } else if (1000 == id) {
            builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
                    .setItems(new String[]{"从相册选取", "拍照"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case 0:
                                    Intent photoPick = new Intent(getApplicationContext(), ImageDirActivity.class);
                                    startActivityForResult(photoPick, 2);
                                    break;
                                case 1:
                                    takePhoto();
                                    break;
                            }
                        }
                    }).setNegativeButton("取消", null);
            dialog = builder.create();
        } else if (1002 == id) {
            builder.setTitle("请粘贴视频链接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A blank link is ignored without a message. Only links containing one of the
                    // two checked site names are parsed; the URL is stored in videoPageUrl for
                    // VideoParseTask, and the loading dialog stays up until it finishes.
                    String url = videoUrlInput.getText().toString();
                    if (url.length() != 0 && !url.trim().equals("")) {
                        if (url.contains("youku") || url.contains("tudou")) {
                            videoPageUrl = url;
                            if (progressDialog == null) {
                                progressDialog = DialogUtils.createLoadingDialog(MakePostActivity.this);
                            }
                            progressDialog.show();
                            // 如果是视频，进行视频的解析，展示一个MSG ～ 正在解析
                            new VideoParseTask().execute();
                        } else {
                            ToastUtil.showShortToast(MakePostActivity.this, "抱歉，暂不支持该视频网站");
                        }
                    }
                }
            }).setNegativeButton("取消", null);
            AlertDialog alertDialog = builder.create();
            // The input field is inflated once with this cached dialog, so videoUrlInput keeps
            // pointing at it and keeps the previous text.
            View view = alertDialog.getLayoutInflater().inflate(
                    R.layout.dialog_with_edittext, null);
            videoUrlInput = (EditText)view.findViewById(R.id.video_url);
            alertDialog.setView(view);
            dialog = alertDialog;
        } else if (1003 == id) {
            builder.setMessage("是否保存发帖内容")
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves the draft and closes; the discard button instead clears any
                            // stored draft before closing.
                            saveDraft();
                            MakePostActivity.this.finish();
                        }
                    }).setNegativeButton("舍弃", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 存在草稿，立即删除草稿
                    if (postService.getPostModel() != null) {
                        postService.savePostModel(null);
                    }
                    MakePostActivity.this.finish();
                }
            });
            dialog = builder.create();
        } else if (1004 == id) {
            builder.setTitle("提示");
            builder.setMessage("升级到Lv4才有此权限喔~")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog = builder.create();
        } else if (1005 == id) {
            builder.setTitle("提示");
            builder.setMessage("升级到Lv5才有此权限喔~")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog = builder.create();
        } else if (1006 == id) {
            // Rules notice shown once on first entry; it cannot be cancelled and its only button
            // does nothing else.
            builder.setMessage(
                    "1、广告请发布到“集市”版块。" +
                            "\n\n2、昵称、头像图、个人主页，禁止包含任何广告信息。" +
                            "\n\n3、违反规定者，一旦发现、立即封号！").setPositiveButton("接受", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCancelable(false);
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Routes header and footer taps. The image, product and post buttons check the cap first. The
     * product button also sends users without an account to Login, and passes the mode and current
     * count to ChooseProducts. The @ and vote buttons need privilege levels 1 and 2 and otherwise
     * show dialogs 1004 and 1005.
     */
    final class PostClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.post_addimg_button:
                    TCAgent.onEvent(getApplicationContext(), "发帖-添加图片次数");
                    if (!isAttachmentLimitReached(attachments.size())) {
                        showDialog(1000);
                    }
                    break;
                case R.id.post_addproduct_button:
                    TCAgent.onEvent(getApplicationContext(), "发帖-添加妆品次数");
                    if (!isAttachmentLimitReached(attachments.size())) {
                        if (!userSession.hasAccount()) {
                            startActivity(new Intent(getApplicationContext(), Login.class));
                        } else {
                            intent = new Intent(getApplicationContext(), ChooseProducts.class);
                            intent.putExtra("type", postType);
                            intent.putExtra("count", attachments.size());
                            startActivityForResult(intent, 1);
                        }
                    }
                    break;
                case R.id.add_post:
                    openPostChooser();
                    break;
                case R.id.add_video:
                    showDialog(1001);
                    break;
                case R.id.add_at:
                    if (userSession.isLevel1Privileged()) {
                        startActivityForResult(new Intent(MakePostActivity.this, AddAtActivity.class), 9);
                    } else {
                        showDialog(1004);
                    }
                    break;
                case R.id.add_vote:
                    if (userSession.isLevel2Privileged()) {
                        startActivityForResult(new Intent(MakePostActivity.this, VoteActivity.class), 8);
                    } else {
                        showDialog(1005);
                    }
                    break;
                case R.id.post_section_layout:
                    intent = new Intent(getApplicationContext(), ChooseForumSection.class);
                    intent.putExtra("section", section);
                    startActivityForResult(intent, 0);//当activityforresult返回时results=0
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first save runs 30 seconds after resuming and then every 30 seconds, on the Timer's
        // own thread rather than the UI thread.
        if (postType == 0 && autoSaveTimer == null) {
            autoSaveTask = new TimerTask() {
                @Override
                public void run() {
                    saveDraft();
                }
            };
            autoSaveTimer = new Timer();
            autoSaveTimer.schedule(autoSaveTask, 30 * 1000, 30 * 1000);// 每隔30s保存一次草稿
        }
    }

    @Override
    protected void onPause() {
        // Both are cancelled and nulled so the next onResume builds a new timer; a cancelled Timer
        // cannot be scheduled again.
        if (autoSaveTask != null) {
            autoSaveTask.cancel();
            autoSaveTask = null;
        }
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Besides the ints, it saves a PostModel built from the current input, including the
        // section, which loadDraft replays on restore. The uploading list is wrapped in a
        // container so it can be stored as one Serializable.
        outState.putInt("edit_position", editPosition);
        outState.putString("image_path", imagePath);
        outState.putInt("video_id", videoId);
        outState.putInt("floor_index", floorIndex);
        outState.putInt("subject_floor_id", subjectFloorId);
        draftPost = buildPostModel();
        draftPost.setSectionModel(section);
        outState.putSerializable("post_model", draftPost);
        if (uploadingAttachments != null) {
            PostAttachmentModelsContainer container = new PostAttachmentModelsContainer();
            container.setModels(uploadingAttachments);
            outState.putSerializable("uploading_imgs", container);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Uploads one local image on a pool thread. The attachment is registered in
     * uploadingAttachments first, without duplicates, and is removed only when the upload returns
     * a non-null result or the image is deleted, so a failure leaves it blocking publication. The remote save path is
     * generated once and written into the attachment before uploading, so a retry reuses the same
     * path. The stream is always closed.
     */
    private final class ImageUploadTask implements Runnable {
        private PostAttachmentModel attachment;

        private ImageUploadTask(PostAttachmentModel att) {
            attachment = att;
        }

        @Override
        public final void run() {
            // Offline, or when CommonUtils2 reports that picUrl already exists, there is nothing
            // to upload and the attachment is not registered.
            if (!CommonUtils2.isNetworkConnected(getApplicationContext())
                    || CommonUtils2.isImageUrlExists(attachment.getPicUrl())) {
                return;
            }
            String filePath = attachment.getLocalPicUrl();
            filePath = filePath.replace("file://", "");
            InputStream is = null;
            synchronized (MakePostActivity.this) {
                if (uploadingAttachments == null) {
                    uploadingAttachments = new ArrayList<PostAttachmentModel>();
                }
                if (!uploadingAttachments.contains(attachment)) {
                    uploadingAttachments.add(attachment);
                }
            }
            try {
                int rotationAngle = ImageUtils.readExifRotation(filePath);
                String mimeType = ImageUtils.getImageExtension(filePath);
                String savePath = attachment.getPicUrl();
                if (savePath == null) {
                    savePath = UpYunImageHelper.buildSavePath(filePath, "post");
                    attachment.setPicUrl(savePath);
                }
                // The upload policy includes the rotation read from the file, and is then signed;
                // both go to CloudUploader with the compressed image stream.
                String metaInfo = UpYunImageHelper.buildRotatePolicy(savePath, rotationAngle);
                String sign = UpYunImageHelper.sign(metaInfo);
                is = ImageUtils.compressToStream(filePath, mimeType);
                String result = null;
                try {
                    result = CloudUploader.upload(metaInfo, sign, "mocha-image", "1", is);
                } catch (UpYunException e) {
                    // 上传失败时留在上传队列中
                }
                if (result != null) {
                    synchronized (MakePostActivity.this) {
                        uploadingAttachments.remove(attachment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fetches video details for the pasted link in the background; "youku" links go through the
     * extracted id, "tudou" links through the full URL. onPostExecute runs on the UI thread: it
     * closes the loading dialog, then adds the video with its page URL, or shows a timeout toast
     * or a could-not-parse toast.
     */
    final class VideoParseTask extends AsyncTask<Object, Object, Void> {
        VideoSiteInfo videoInfo;
        private boolean parseTimedOut;

        @Override
        protected Void doInBackground(Object... params) {
            try {
                if (videoPageUrl.contains("youku")) {
                    String videoId = VideoUrlParser.extractVideoId(videoPageUrl);
                    videoInfo = VideoUrlParser.fetchYoukuVideo(videoId);
                } else if (videoPageUrl.contains("tudou")) {
                    videoInfo = VideoUrlParser.fetchVideoInfo(videoPageUrl);
                }
            } catch (TimeoutException te) {
                parseTimedOut = true;
                te.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (videoInfo != null) {
                videoInfo.description = videoPageUrl;
                addVideoAttachment(videoInfo);
            } else if (parseTimedOut) {
                ToastUtil.showLongToast(getApplicationContext(), R.string.network_timeout);
            } else {
                ToastUtil.showLongToast(getApplicationContext(), "系统无法解析该视频，请粘贴正确视频链接");
            }
        }
    }

    /**
     * Mutable start and end pair, so sortSpans can reorder by swapping fields.
     */
    private final class SpanRange {
        public int start;
        public int end;
    }

    /**
     * Waits for uploads before publishing. shutdown stops new jobs but lets queued ones finish,
     * and awaitTermination is repeated in 2-second slices with no overall limit. publishProgress
     * then hands the decision to the UI thread: -1 if any upload is still unconfirmed, 0
     * otherwise.
     */
    final class PublishTask extends AsyncTask<Object, Integer, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            uploadExecutor.shutdown();
            boolean complete = false;
            try {
                complete = uploadExecutor.awaitTermination(2, TimeUnit.SECONDS);
                while (!complete) {
                    complete = uploadExecutor.awaitTermination(2, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (uploadingAttachments != null && uploadingAttachments.size() > 0) {
                publishProgress(-1);
            } else {
                publishProgress(0);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // When no uploads are pending and the activity is not finishing, the draft is cleared
            // for a new post and the request task for the current mode is started with the loading
            // dialog. Otherwise the dialog is closed and every pending upload is resubmitted, and
            // the user has to tap publish again. Either way a new pool takes later uploads.
            uploadExecutor = Executors.newCachedThreadPool();
            if (values[0] == 0) {
                if (!isFinishing()) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createLoadingDialog(MakePostActivity.this);
                    }
                    if (postType == 0) {
                        resetPostService();
                    }
                    switch (postType) {
                        case 0:
                            new PostWriteTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 1:
                            new PostSaveTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 2:// 回帖
                            new PostReplyTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 3:// 修改楼层
                            new FloorUpdateTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 4:
                            // 回视频
                            new VideoReplyTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 5:
                            // 修改视频楼层
                            new VideoFloorReplyTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 6:
                            // 回专题
                            new SubjectReplyTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                        case 7:
                            // 修改专题楼层
                            new SubjectFloorUpdateTask(MakePostActivity.this.getApplicationContext(), progressDialog).execute();
                            break;
                    }
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.showLongToast(MakePostActivity.this.getApplicationContext(),
                        "图片正在上传中，请稍后再点发布～");
                List<PostAttachmentModel> pending;
                synchronized (MakePostActivity.this) {
                    // Copied under the lock because the resubmitted tasks remove entries from
                    // uploadingAttachments while this loop runs.
                    pending = new ArrayList<PostAttachmentModel>(uploadingAttachments);
                }
                for (PostAttachmentModel attachment : pending) {
                    uploadExecutor.execute(new ImageUploadTask(attachment));
                }
            }
            super.onProgressUpdate(values);
        }
    }

    // 发帖
    final class PostWriteTask extends JsonRequestTask {
        /**
         * Builds the post from the current input when the request runs. On success it opens the
         * new post's details under request 2018, and that result then closes this screen.
         */
        protected PostWriteTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] params) {
            return MochaApi.writePost(buildPostModel());
        }

        @Override
        protected final Type getResultType() {
            return PostWriteRetModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            PostWriteRetModel data = (PostWriteRetModel)t;
            Intent intent = new Intent(getApplicationContext(), PostDetailsActivity.class);
            intent.putExtra("postID", data.getListPost().getId());
            intent.putExtra("extra_mocha_bill", data.getMochaBill());
            startActivityForResult(intent, 2018);
        }
    }

    /**
     * Sends the edited post via MochaApi.updatePost. No result type is declared, and success only
     * sets RESULT_OK and closes.
     */
    final class PostSaveTask extends JsonRequestTask {

        protected PostSaveTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] params) {
            return MochaApi.updatePost(buildPostModel());
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sends a video reply. Types 1 to 3 go into dataInfo and type 4 into the video fields; other
     * types carry only content and type. The @ id list is always sent, empty when nobody was
     * mentioned. The screen closes only when the server returns a model.
     */
    private final class VideoReplyTask extends JsonRequestTask {

        protected VideoReplyTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] params) {
            VideoRelyFloorModel replyModel = new VideoRelyFloorModel();
            List<VideoReplyFloorDataModel> dataList = new ArrayList<VideoReplyFloorDataModel>();
            if (attachments != null) {
                for (PostAttachmentModel attachment : attachments) {
                    VideoReplyFloorDataModel model = new VideoReplyFloorDataModel();
                    model.setContent(attachment.getContent());
                    model.setDataType(attachment.getType());
                    if (attachment.getType() == 1) {
                        model.setDataInfo(String
                                .valueOf(attachment.getPid()));
                    } else if (attachment.getType() == 2) {
                        model.setDataInfo(attachment.getPicUrl());
                    } else if (attachment.getType() == 3) {
                        model.setDataInfo(String
                                .valueOf(attachment.getPostid()));
                    } else if (attachment.getType() == 4) {
                        model.setDataInfo(null);
                        model.setVideoType(attachment.getVideoType());
                        model.setVideoID(attachment.getVideoID());
                        model.setVideoPageUrl(attachment.getVideoPageUrl());
                        model.setVideoPic(attachment.getVideoPic());
                        model.setVideoTitle(attachment.getVideoTitle());
                        model.setVideoHDType(attachment.getVideoHDType());
                    }
                    dataList.add(model);
                }
            }
            replyModel.setAccountId(userSession.getString("accountId"));
            replyModel.setContent(buildContentText());
            replyModel.setUid(userSession.getUid());
            replyModel.setVideoId(videoId);
            replyModel.setDataList(dataList);

            List<Integer> list = new ArrayList<Integer>();
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
            }
            replyModel.setAtUserIDList(list);
            return MochaApi.postVideoReply(replyModel);
        }

        @Override
        protected final Type getResultType() {
            return VideoReplyRetModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            VideoReplyRetModel retModel = (VideoReplyRetModel)t;
            if (retModel != null) {
                Intent intent = new Intent();
                intent.putExtra("data", retModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    // 修改视频楼层
    private final class VideoFloorReplyTask extends JsonRequestTask {

        protected VideoFloorReplyTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        /**
         * Same attachment mapping as VideoReplyTask, plus floorIndex as the floor reply id and the
         * previous @ ids when originalAtUsers is set. Success returns the updated floor, if any,
         * under "data".
         */
        @Override
        protected final String fetchRawResponse(final Object[] params) {
            VideoUpdateFloorModel updateModel = new VideoUpdateFloorModel();
            List<VideoReplyFloorDataModel> dataList = new ArrayList<VideoReplyFloorDataModel>();
            if (attachments != null) {
                for (PostAttachmentModel attachment : attachments) {
                    VideoReplyFloorDataModel model = new VideoReplyFloorDataModel();
                    model.setContent(attachment.getContent());
                    model.setDataType(attachment.getType());
                    if (attachment.getType() == 1) {
                        model.setDataInfo(String.valueOf(attachment.getPid()));
                    } else if (attachment.getType() == 2) {
                        model.setDataInfo(attachment.getPicUrl());
                    } else if (attachment.getType() == 3) {
                        model.setDataInfo(String.valueOf(attachment.getPostid()));
                    } else if (attachment.getType() == 4) {
                        model.setDataInfo(null);
                        model.setVideoType(attachment.getVideoType());
                        model.setVideoID(attachment.getVideoID());
                        model.setVideoPageUrl(attachment.getVideoPageUrl());
                        model.setVideoPic(attachment.getVideoPic());
                        model.setVideoTitle(attachment.getVideoTitle());
                        model.setVideoHDType(attachment.getVideoHDType());
                    }
                    dataList.add(model);
                }
            }
            updateModel.setAccountId(userSession.getString("accountId"));
            updateModel.setContent(buildContentText());
            updateModel.setUid(userSession.getUid());
            updateModel.setFloorReplyID(floorIndex);
            updateModel.setDataList(dataList);

            List<Integer> list = new ArrayList<Integer>();
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
            }
            updateModel.setAtUserIDList(list);

            if (originalAtUsers != null) {
                List<Integer> originalList = new ArrayList<Integer>();
                for (int i = 0; i < originalAtUsers.size(); i++) {
                    originalList.add(originalAtUsers.get(i).getUId());
                }
                updateModel.setPreAtUserIDList(originalList);
            }
            return MochaApi.updateVideoFloor(updateModel);
        }

        @Override
        protected final Type getResultType() {
            return VideoFloorReplyModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            VideoFloorReplyModel floor = (VideoFloorReplyModel)t;
            if (floor != null) {
                Intent intent = new Intent();
                intent.putExtra("data", floor);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    // 修改楼层
    final class FloorUpdateTask extends JsonRequestTask {

        protected FloorUpdateTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        /**
         * Every row carries pid and id whatever its type, and picUrl is cleared for products and
         * posts. Unlike the other tasks, the @ id list is set only when it is non-empty. Success
         * returns the updated floor under "floor".
         */
        @Override
        protected final String fetchRawResponse(final Object[] params) {
            UpdateFloorModel updateModel = new UpdateFloorModel();
            List<PostPicUpdateModel> dataList = new ArrayList<PostPicUpdateModel>();
            for (PostAttachmentModel attachment : attachments) {
                PostPicUpdateModel model = new PostPicUpdateModel();
                model.setContent(attachment.getContent());
                model.setPid(attachment.getPid());
                model.setId(attachment.getId());
                model.setType(attachment.getType());
                if (attachment.getType() == 1) {
                    model.setPicUrl("");
                } else if (attachment.getType() == 2) {
                    model.setPicUrl(attachment.getPicUrl());
                } else if (attachment.getType() == 3) {
                    model.setPicUrl("");
                    model.setPostid(attachment.getPostid());
                } else if (attachment.getType() == 4) {
                    model.setVideoType(attachment.getVideoType());
                    model.setVideoID(attachment.getVideoID());
                    model.setVideoPageUrl(attachment.getVideoPageUrl());
                    model.setVideoPic(attachment.getVideoPic());
                    model.setVideoTitle(attachment.getVideoTitle());
                    model.setVideoHDType(attachment.getVideoHDType());
                } else if (attachment.getType() == 5) {
                    model.setInsideVideoID(attachment.getInsideVideoID());
                    model.setInsideVideoPicURL(attachment.getInsideVideoPicURL());
                }
                dataList.add(model);
            }
            updateModel.setAccountId(userSession.getString("accountId"));
            updateModel.setUid(userSession.getUid());
            updateModel.setContent(buildContentText());
            updateModel.setPicList(dataList);
            updateModel.setFloorReplyId(postId);
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                List<Integer> list = new ArrayList<Integer>();
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
                updateModel.setAtUserIDList(list);
            }

            if (originalAtUsers != null) {
                List<Integer> originalList = new ArrayList<Integer>();
                for (int i = 0; i < originalAtUsers.size(); i++) {
                    originalList.add(originalAtUsers.get(i).getUId());
                }
                updateModel.setPreAtUserIDList(originalList);
            }
            return MochaApi.updatePostReply(updateModel);
        }

        @Override
        protected final Type getResultType() {
            return PostFloorModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            PostFloorModel floorModel = (PostFloorModel)t;
            if (floorModel != null) {
                Intent intent = new Intent();
                intent.putExtra("floor", floorModel);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    // 修改专题楼层
    private final class SubjectFloorUpdateTask extends JsonRequestTask {

        protected SubjectFloorUpdateTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        /**
         * Sends both floorIndex and subjectFloorId. Type 4 rows rebuild the outside video,
         * including the id kept by initEditSubjectFloorMode, and keep the stored dataInfo. Type 5
         * sends the inside video id as dataInfo. The JSON is posted directly with
         * MochaApi.postJson.
         */
        @Override
        protected final String fetchRawResponse(final Object[] params) {
            SubjectUpdateFloorRequestModel requestModel = new SubjectUpdateFloorRequestModel();
            List<SubjectFloorDataListModel> dataList = new ArrayList<SubjectFloorDataListModel>();
            if (attachments != null) {
                for (PostAttachmentModel attachment : attachments) {
                    SubjectFloorDataListModel model = new SubjectFloorDataListModel();
                    model.setContent(attachment.getContent());
                    model.setDataType(attachment.getType());
                    model.setId(attachment.getId());
                    if (attachment.getType() == 1) {
                        model.setDataInfo(String.valueOf(attachment.getPid()));
                    } else if (attachment.getType() == 2) {
                        model.setDataInfo(attachment.getPicUrl());
                    } else if (attachment.getType() == 3) {
                        model.setDataInfo(String.valueOf(attachment.getPostid()));
                    } else if (attachment.getType() == 4) {
                        SubjectFloorDataOutsideVideoModel outsideVideo = new SubjectFloorDataOutsideVideoModel();
                        outsideVideo.setId(attachment.getOutsiteVideoId());
                        outsideVideo.setVideoType(attachment.getVideoType());
                        outsideVideo.setVideoID(attachment.getVideoID());
                        outsideVideo.setVideoPageURL(attachment.getVideoPageUrl());
                        outsideVideo.setVideoPicURL(attachment.getVideoPic());
                        outsideVideo.setVideoTitle(attachment.getVideoTitle());
                        outsideVideo.setVideoHDType(attachment.getVideoHDType());
                        model.setDataOutsideVideo(outsideVideo);
                        model.setDataInfo(attachment.getDataInfo());
                    } else if (attachment.getType() == 5) {
                        model.setDataInfo(String.valueOf(attachment.getInsideVideoID()));
                    }
                    dataList.add(model);
                }
            }

            requestModel.setAccountId(userSession.getString("accountId"));
            requestModel.setContent(buildContentText());
            requestModel.setCur_uid(userSession.getUid());
            requestModel.setFloorIndex(floorIndex);
            requestModel.setFloorID(subjectFloorId);
            requestModel.setDataList(dataList);
            List<Integer> list = new ArrayList<Integer>();
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
            }
            requestModel.setAtUserIDList(list);

            if (originalAtUsers != null) {
                List<Integer> originalList = new ArrayList<Integer>();
                for (int i = 0; i < originalAtUsers.size(); i++) {
                    originalList.add(originalAtUsers.get(i).getUId());
                }
                requestModel.setPreAtUserIDList(originalList);
            }
            return MochaApi.postJson("http://api.forum.example/youpin/subject/floor/update",
                    JsonUtil.toJson(requestModel));
        }

        @Override
        protected final Type getResultType() {
            return SubjectFloorPropertyModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            SubjectFloorPropertyModel floor = (SubjectFloorPropertyModel)t;
            if (floor != null) {
                Intent intent = new Intent();
                intent.putExtra("data", floor);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();

        }

    }

    // 回贴
    final class PostReplyTask extends JsonRequestTask {

        /**
         * Set on success and returned to the caller under "data"; the result is passed back even
         * when it is null.
         */
        private PostReplyRetModel replyResult;

        protected PostReplyTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        /**
         * Products send pid with an empty picUrl, images send pid 0 with the uploaded picUrl, and
         * posts send their id. Video types fill the video fields. The reply targets postId.
         */
        @Override
        protected final String fetchRawResponse(final Object[] params) {
            PostReplyModel replyModel = new PostReplyModel();
            List<PostReplyPicInModel> dataList = new ArrayList<PostReplyPicInModel>();
            if (attachments != null) {
                for (PostAttachmentModel attachment : attachments) {
                    PostReplyPicInModel model = new PostReplyPicInModel();
                    model.setContent(attachment.getContent());
                    model.setType(attachment.getType());
                    if (attachment.getType() == 1) {
                        model.setPicUrl("");
                        model.setPid(attachment.getPid());
                    } else if (attachment.getType() == 2) {
                        model.setPid(0);
                        model.setPicUrl(attachment.getPicUrl());
                    } else if (attachment.getType() == 3) {
                        model.setPicUrl("");
                        model.setPostid(attachment.getPostid());
                    } else if (attachment.getType() == 4) {
                        model.setVideoType(attachment.getVideoType());
                        model.setVideoID(attachment.getVideoID());
                        model.setVideoPageUrl(attachment.getVideoPageUrl());
                        model.setVideoPic(attachment.getVideoPic());
                        model.setVideoTitle(attachment.getVideoTitle());
                        model.setVideoHDType(attachment.getVideoHDType());
                    } else if (attachment.getType() == 5) {
                        model.setInsideVideoID(attachment.getInsideVideoID());
                        model.setInsideVideoPicURL(attachment.getInsideVideoPicURL());
                    }
                    dataList.add(model);
                }
            }
            replyModel.setAccountId(userSession.getString("accountId"));
            replyModel.setCur_uid(userSession.getUid());
            replyModel.setContent(buildContentText());
            replyModel.setPicList(dataList);
            replyModel.setPostId(postId);
            List<Integer> list = new ArrayList<Integer>();
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
            }
            replyModel.setAtIDS(list);
            return MochaApi.replyPost(replyModel);
        }

        @Override
        protected final Type getResultType() {
            return PostReplyRetModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            replyResult = (PostReplyRetModel)t;
            Intent intent = new Intent();
            intent.putExtra("data", replyResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Sends a subject reply with albumId as the subject id. Type 4 builds a new outside video
     * object without an id, and type 5 sends the inside video id as dataInfo. Success returns the
     * server model, if any, under "data".
     */
    private final class SubjectReplyTask extends JsonRequestTask {

        protected SubjectReplyTask(final Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(final Object[] params) {
            SubjectFloorRequestModel subjectRequestModel = new SubjectFloorRequestModel();
            List<SubjectFloorDataListModel> dataList = new ArrayList<SubjectFloorDataListModel>();
            if (attachments != null) {
                for (PostAttachmentModel attachment : attachments) {
                    SubjectFloorDataListModel model = new SubjectFloorDataListModel();
                    model.setContent(attachment.getContent());
                    model.setDataType(attachment.getType());
                    if (attachment.getType() == 1) {
                        model.setDataInfo(String.valueOf(attachment.getPid()));
                    } else if (attachment.getType() == 2) {
                        model.setDataInfo(attachment.getPicUrl());
                    } else if (attachment.getType() == 3) {
                        model.setDataInfo(String.valueOf(attachment.getPostid()));
                    } else if (attachment.getType() == 4) {
                        SubjectFloorDataOutsideVideoModel outsideVideo = new SubjectFloorDataOutsideVideoModel();
                        outsideVideo.setVideoType(attachment.getVideoType());
                        outsideVideo.setVideoID(attachment.getVideoID());
                        outsideVideo.setVideoPageURL(attachment.getVideoPageUrl());
                        outsideVideo.setVideoPicURL(attachment.getVideoPic());
                        outsideVideo.setVideoTitle(attachment.getVideoTitle());
                        outsideVideo.setVideoHDType(attachment.getVideoHDType());
                        model.setDataOutsideVideo(outsideVideo);
                    } else if (attachment.getType() == 5) {
                        // 内站视频
                        model.setDataInfo(String.valueOf(attachment.getInsideVideoID()));
                    }
                    dataList.add(model);
                }
            }

            subjectRequestModel.setAccountId(userSession.getString("accountId"));
            subjectRequestModel.setCur_uid(userSession.getUid());
            subjectRequestModel.setContent(buildContentText());
            subjectRequestModel.setDataList(dataList);
            subjectRequestModel.setSubjectId(albumId);
            List<Integer> list = new ArrayList<Integer>();
            if (atUsers != null && atUsers != null && atUsers.size() > 0) {
                for (int i = 0; i < atUsers.size(); i++) {
                    list.add(atUsers.get(i).getUId());
                }
            }
            subjectRequestModel.setAtUserIDList(list);
            return MochaApi.replySubject(subjectRequestModel);
        }

        @Override
        protected final Type getResultType() {
            return SubjectReplyReturnModel.class;
        }

        @Override
        protected final void onErrorCode(final int errorCode) {

        }

        @Override
        protected final void onSuccess2(final Object t) {
            SubjectReplyReturnModel retModel = (SubjectReplyReturnModel)t;
            if (retModel != null) {
                Intent intent = new Intent();
                intent.putExtra("data", retModel);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();

        }
    }

}
