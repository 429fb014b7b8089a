/*
 * Shows one forum post: it loads the post by id, builds a list header with the title, the author
 * bar and rich content blocks (product cards, pictures, videos, subjects, votes), and feeds the
 * post's floors (replies) into a refreshing list. Each network call is a JsonRequestTask inner
 * class that calls MochaApi and writes its result back into shared fields such as postInfo,
 * floorList and floorAdapter, then re-runs showPostContent or notifies the adapter. A "more" popup
 * and managed dialogs, created by id in onCreateDialog, drive favorite, share, floor jump, order,
 * report, author-only, delete and admin actions. Static helpers take the activity as their first
 * argument so that separate listener classes can reach its package-private state. postInfo must be
 * loaded before showPostContent, the floor-jump dialog or the edit flow run.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.Home;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinFragmentActivity;
import com.garrofen.mocha.forum.ReplyBar;
import com.garrofen.mocha.forum.buylist.BuyStoreListView;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.AddZanStatus;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.model.forum.PostInfoModel;
import com.garrofen.mocha.model.forum.PostManageRetModel;
import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.model.forum.PostPicDataModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.PostReplyRetModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.forum.UserForumPostAuthorModel;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.forum.vote.VoteWriteModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.TextLinkifier;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.CircularImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贴子详情
 */
public class PostDetailsActivity extends BaseCoinFragmentActivity implements
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	/**
	 * Dialog ids passed to showDialog and dispatched in onCreateDialog; all thirteen values are
	 * distinct, which the if-chain there relies on.
	 */
	protected static final int BILL_DIALOG = 2011;
    protected static final int OPRATE_DIALOG = 2012;
	protected static final int OPRATE_DIALOG1 = 2010;
    protected static final int OPERATION_DIALOG = 2009;
    protected static final int DIALOG_IN = 2008;
    protected static final int REPORT_INPUT_DIALOG = 2015;
    protected final static int GO_EMPOWER = 2017;
    protected final static int FLOOR_DELETE = 2018;
    protected final static int OPRATE_COPY = 2019;
	protected final static int ADD_REDUCE_ZAN_DIALOG = 2020;
    protected final static int REPORT_REASON_DIALOG = 2014;
    protected final static int REPORT_DIALOG = 2016;
    protected final static int DIRECT_FLOOR_DIALOG = 2013;
    /**
     * Request code for the MakePostActivity edit flow, not a dialog id; request codes and dialog
     * ids are separate namespaces, so sharing 2016 with REPORT_DIALOG causes no clash.
     */
    private final static int EDIT_POST_REQUEST = 2016;

    /**
     * Bill taken from the "extra_mocha_bill" intent extra; onResume hands it to handleShareBill
     * once and then clears it, and a restored instance drops it so it is not shown twice.
     */
    private MochaBillModel pendingBill;

    /**
     * True only when the intent's "type" extra equals "push"; the back key then opens Home with
     * CLEAR_TOP instead of returning to the caller.
     */
    private boolean fromPush;
    private BuyStoreListView storeListView;
    Context appContext;
    ReplyBar replyPanel;
    String replyContent;
    /**
     * Request body for FloorReplyTask; it must be filled in before that task runs, because the
     * task reads the field directly.
     */
    ReplyFloorModel replyFloor;
    /**
     * Id of the floor or reply that the admin actions target; HideReplyTask, SubmitZanTask and the
     * DeleteTask in submitOperation all read it when they build their request.
     */
    public int operationTargetId;
    /**
     * Compared with OPRATE_DIALOG1 in submitOperation, and used as an index into operations for
     * the OPERATION_DIALOG message, so there it must be a valid array index.
     */
    protected int operationType;
    /**
     * Null until LoadPostInfoTask succeeds or saved state restores it; most header, menu and
     * dialog code dereferences it without a check.
     */
    PostInfoModel postInfo;
    int postId;
    BackTop backTop;

	private CircularImageView avatarView;
	private ImageView roleImage;
	private TextView nameView;
	private TextView followView;
	private TextView fansView;
    /** 条目索引 */
    int floorIndex;
	/**
	 * Adapter position of the floor being acted on; addFloorReply and the 2019 activity result
	 * both index floorAdapter with it, and it survives recreation under the "position" key.
	 */
	int floorPosition;
    Handler handler = new Handler();
    RefreshListView listView;
    /**
     * Guards the one-time build of the popup menu states, so later calls to showPostContent keep
     * the user's toggles, such as the favorite selection.
     */
    private boolean needsInit = true;
    /**
     * Labels read from R.array.oprations; the DIALOG_IN list shows the same array, and
     * OPERATION_DIALOG indexes it by operationType.
     */
    private String[] operations;
    private ProductImageLoader imageLoader;
    PostFloorAdapter floorAdapter;
    ShareManager shareHelper;
    View headerView;
    PopupWindow morePopup;
	PostMoreMenuAdapter popupAdapter;
    List<PostMoreStateModel> moreStates;
	boolean popupShowing;
    AbsListView.OnScrollListener scrollListener = new PostListScrollListener(this);
    List<PostFloorModel> floorList;
    int coinMode;
    EditText floorJumpEdit;
    /**
     * Maps a picture item id to its index in picUrls, so a tapped picture can open
     * ImagePreviewActivity at the matching position; addPostContent rebuilds both together.
     */
    Map<Integer, Integer> picIndexMap = new HashMap<Integer, Integer>();
    ArrayList<String> picUrls = new ArrayList<String>();
	/**
	 * Set together with reverseOrder from menu id 3; SortFloorsTask uses it only to choose the
	 * starting floor (0 when reversed, 1 otherwise).
	 */
	boolean reverseOrderFlag;
    /**
     * Chooses the FLOOR_DELETE question: true asks about the whole post, false about a reply; menu
     * id 6 sets it and resetPostDelete clears it.
     */
    boolean isPostDelete;
    /**
     * Chooses orderType 2 instead of 1 in LoadMoreFloorsTask and SortFloorsTask, and in
     * LoadMoreFloorsTask it also makes the next page start below the last floor instead of above
     * it.
     */
    boolean reverseOrder;
	View voteView;
    /**
     * A label's index becomes its menu id in onMoreItemSelected (0 favorite through 7 manage);
     * when the user lacks privilege, showPostContent drops the last entry.
     */
    String[] moreLabels = new String[] {"收藏", "分享", "直达", "倒序", "举报", "楼主", "删除", "管理" };
    /**
     * Toggled by menu id 5, which switches between the author-only floor list (getPostOwner) and a
     * full reload of the post; kept across recreation.
     */
    boolean authorMode;
    /**
     * Set after a successful edit; the back key then finishes with RESULT_OK and the section id so
     * the caller can refresh. It is kept in saved state.
     */
    private boolean refreshFlag;
    /**
     * The four bill inputs are reassigned each time createBillView inflates a layout, so they
     * belong to whichever of BILL_DIALOG or ADD_REDUCE_ZAN_DIALOG was built last; MochaCoinTask,
     * SubmitZanTask and hasBillValue read them.
     */
    private RadioButton addBillRadio;
    private RadioButton removeBillRadio;
    private EditText billValueEdit;
    private EditText billReasonEdit;

    /**
     * Opens MakePostActivity with the section from findSection (null when none matches), the post,
     * a type extra of 1 and the tag id; onActivityResult handles the return under
     * EDIT_POST_REQUEST. postInfo must be non-null.
     */
    static void editPost(PostDetailsActivity activity) {
        Intent intent = new Intent(activity.appContext, MakePostActivity.class);
        intent.putExtra("section", activity.findSection());
        intent.putExtra("post", activity.postInfo);
        intent.putExtra("type", 1);
        intent.putExtra("tag_id", activity.postInfo.getTagId());
        activity.startActivityForResult(intent, EDIT_POST_REQUEST);
    }

    /**
     * Creates the shared progressDialog on first use and shows it before running SubmitZanTask;
     * the task takes the value and its sign from the bill inputs, so the zan dialog must have been
     * built first.
     */
    static void submitZanChange(PostDetailsActivity activity) {
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        activity.new SubmitZanTask(activity.appContext, activity.progressDialog).execute();
    }

    /**
     * Uses the dialog's own inflater and stores the inputs in fields so that tasks can read them
     * after the dialog closes; the caller still has to pass the returned view to setView.
     */
    private View createBillView(AlertDialog dialog) {
        LayoutInflater factory = dialog.getLayoutInflater();
        View layout = factory.inflate(R.layout.dialog_add_remove_bill, null);

        addBillRadio = (RadioButton) layout.findViewById(R.id.add_mocha_bill);
        removeBillRadio = (RadioButton) layout.findViewById(R.id.remove_mocha_bill);
        billValueEdit = (EditText) layout.findViewById(R.id.bill_value);
        billReasonEdit = (EditText) layout.findViewById(R.id.bill_reason);
        return layout;
    }

    /**
     * Shared by the floor-jump dialog (digits only) and the free-text report reason dialog;
     * floorJumpEdit always points at the layout inflated most recently.
     */
    private View createFloorJumpView(AlertDialog dialog, boolean isNumberEdit) {
        LayoutInflater factory = dialog.getLayoutInflater();
        View layout = factory.inflate(R.layout.view_direct_floor_dialog, null);
        floorJumpEdit = (EditText)layout.findViewById(R.id.floor_value);
        if (isNumberEdit) {
            floorJumpEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        }
        return layout;
    }

    /**
     * Fills a vote card, reusing convertView when one is given. A non-empty iVoteInfo switches to
     * result mode and hides the button; otherwise the model's vote type 1 gives radio buttons and
     * any other value gives checkboxes. For example, single choice with items A, B, C adds radios
     * "1.A", "2.B", "3.C" with ids 0 to 2.
     */
    private View bindVoteView(VoteModel voteModel, Context context, View convertView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.view_vote_radio, null);
        } else {
            view = convertView;
        }
        TextView voteMessage = (TextView) view.findViewById(R.id.vote_message);
        TextView voteCount = (TextView) view.findViewById(R.id.vote_count);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView voteButton = (TextView) view.findViewById(R.id.vote_button);
        LinearLayout checkboxContainer = (LinearLayout) view.findViewById(R.id.checkbox_container);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        // 1: single choice, 2: multiple choice, 3: already voted, show results
        int voteType = 2;
        voteButton.setVisibility(View.VISIBLE);
        String voteText = "投票";
        if (voteModel.getiVoteInfo() != null && !voteModel.getiVoteInfo().equals("")) {
            voteText += "(" + voteModel.getiVoteInfo() + ")";
            voteType = 3;
            voteButton.setVisibility(View.GONE);
        } else if (voteModel.getVoteType() == 1) {
            voteText += "(单选)";
            voteType = 1;
        } else {
            voteText += "(多选)";
        }

        // The listener captures the mode chosen above and the same radio group and checkbox
        // container, so a submit reads exactly the controls built below.
        voteButton.setOnClickListener(new VoteSubmitClickListener(this, voteType, radioGroup, checkboxContainer, voteModel, view));
        voteMessage.setText(voteText);
        voteCount.setText(voteModel.getVoteCount() + "人投票");
        title.setText("" + voteModel.getTitle());
        List<VoteChooseModel> itemList = voteModel.getItemList();
        // Both containers are emptied first, so rebinding the same view after a VoteTask result
        // redraws it in place instead of appending a second copy of the items.
        radioGroup.removeAllViews();
        checkboxContainer.removeAllViews();
        if (itemList != null) {
            for (int i=0; i<itemList.size(); i++) {
                RadioButton radioButton;
                VoteChooseModel vci;
                CheckBox checkBox;

                switch (voteType) {
                case 1:
                    radioGroup.setVisibility(View.VISIBLE);
                    checkboxContainer.setVisibility(View.GONE);
                    vci = itemList.get(i);
                    radioButton = (RadioButton) inflater.inflate(R.layout.view_vote_radio_item, null);
                    // The child id and the insertion order both follow the item index, which lets
                    // getCheckedVoteIds map child i back to itemList.get(i).
                    radioButton.setId(i);
                    radioButton.setText((i + 1) + "." + vci.getName());
                    radioGroup.addView(radioButton);
                    break;
                case 2:
                    radioGroup.setVisibility(View.GONE);
                    checkboxContainer.setVisibility(View.VISIBLE);
                    vci = itemList.get(i);
                    checkBox = (CheckBox) inflater.inflate(R.layout.view_vote_checkbox, null);
                    checkBox.setText((i + 1) + "." + vci.getName());
                    checkBox.setId(i);
                    checkboxContainer.addView(checkBox);
                    break;
                case 3:
                    radioGroup.setVisibility(View.GONE);
                    checkboxContainer.setVisibility(View.VISIBLE);
                    vci = itemList.get(i);
                    View itemView = inflater.inflate(R.layout.view_vote_result, null);
                    TextView res_title = (TextView) itemView.findViewById(R.id.vote_title);
                    ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.vote_progress);
                    TextView percent = (TextView) itemView.findViewById(R.id.vote_percent);
                    TextView countText = (TextView) itemView.findViewById(R.id.vote_result_count);
                    // Expects a whole number followed by "%": for example "35%" becomes 35 on the
                    // progress bar. A value that does not parse throws NumberFormatException.
                    int per = Integer.parseInt(vci.getVotePercent().replace("%", ""));
                    progress.setProgress(per);
                    percent.setText(vci.getVotePercent());
                    countText.setText(vci.getVoteCount() + "人");
                    res_title.setText((i + 1) + "." + vci.getName());
                    checkboxContainer.addView(itemView);
                    break;
                default:
                    break;
                }
            }
        }
        return view;
    }

    /**
     * Walks the children in order and maps child i to itemList.get(i), relying on bindVoteView
     * having added exactly one child per item. For example, checkboxes 0 and 2 checked give the
     * ids of items 0 and 2. Any mode other than 1 or 2 returns an empty list.
     */
    static List<Integer> getCheckedVoteIds(int voteType, RadioGroup radioGroup, LinearLayout checkboxContainer,
            VoteModel voteModel) {
        List<Integer> ids = new ArrayList<Integer>();
        if (voteType == 1) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                    ids.add(Integer.valueOf(voteModel.getItemList().get(i).getId()));
                }
            }
        } else if (voteType == 2) {
            for (int i = 0; i < checkboxContainer.getChildCount(); i++) {
                if (((CheckBox) checkboxContainer.getChildAt(i)).isChecked()) {
                    ids.add(Integer.valueOf(voteModel.getItemList().get(i).getId()));
                }
            }
        }
        return ids;
    }

    /**
     * Floor 0 means no jump, because showPostContent only waits for layout and scrolls when
     * floorIndex is non-zero.
     */
    public static void startPostById(Context appContext, int postId) {
        startPostAtFloor(appContext, postId, 0);
    }

    public static void startPostAtFloor(Context appContext, int postId, int floor) {
        Intent intent = new Intent(appContext, PostDetailsActivity.class);
        intent.putExtra("postID", postId);
        intent.putExtra("floorIndex", floor);
        // NEW_TASK lets callers start the screen from a non-activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Rebuilds the content blocks and the picture index from scratch. Source type 1 is a product
     * card and 2 a picture, while types 3 to 6 are built by helpers or bindVoteView. Only pictures
     * advance the index: for [product, picture id 7, video, picture id 9] the map becomes {7:0,
     * 9:1} and picUrls holds two URLs.
     */
    private void addPostContent(LinearLayout container, List<PostPicDataModel> picList) {
        container.removeAllViews();
        picIndexMap.clear();
        picUrls.clear();
        int index = 0;
        if (picList != null && picList.size() > 0) {
            for (PostPicDataModel item : picList) {
                if (item.getSourceType() == 1) {
                    View view = LayoutInflater.from(appContext).inflate(R.layout.activity_forum_productview, null);
                    ImageView photoView = (ImageView) view.findViewById(R.id.image);
                    imageLoader.displayThumbnail100(photoView, item.getPicUrl());
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    titleView.setText(item.getProductName());
                    view.setOnClickListener(new ProductDetailsOpenListener(this, item));
                    ForumPostUtils.setContentText(item.getContent(), view);
                    TextView salePriceView = (TextView) view.findViewById(R.id.sale_price);
                    salePriceView.setText(item.getSalePrice());
                    // The sale price starts orange; it is recoloured to R.color.mocha further down
                    // when the item has no sale text.
                    salePriceView.setTextColor(Color.parseColor("#ff7f39"));

                    TextView originPriceView = (TextView) view.findViewById(R.id.origin_price);
                    String originPrice = item.getOriginPrice();
                    String salePrice = item.getSalePrice();
                    // The original price is hidden when it is null, "0" or equal to the sale
                    // price; otherwise it is drawn with a strike-through next to the sale price.
                    if (originPrice == null || originPrice.equals("0") || originPrice.equals(salePrice)) {
                        originPriceView.setVisibility(View.GONE);
                    } else {
                        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        originPriceView.setVisibility(View.VISIBLE);
                        originPriceView.setText(originPrice);
                    }

                    TextView saleTypeView = (TextView) view.findViewById(R.id.sale_type);
                    String saleType = item.getSaleText();
                    if (saleType == null || saleType.equals("")) {
                        salePriceView.setTextColor(getResources().getColor(R.color.mocha));
                        saleTypeView.setVisibility(View.GONE);
                    } else {
                        saleTypeView.setText(saleType);
                        saleTypeView.setVisibility(View.VISIBLE);
                        // Only the exact text "海淘价" gets the haitao badge; any other non-empty
                        // sale text gets the generic badge.
                        if (saleType.equals("海淘价")) {
                            saleTypeView.setBackgroundResource(R.drawable.sale_type_haitao);
                        } else {
                            saleTypeView.setBackgroundResource(R.drawable.sale_type_other);
                        }
                    }
                    View shoppingView = view.findViewById(R.id.shopping_icon);
                    shoppingView.setVisibility(View.VISIBLE);
                    // The shopping icon is visible and clickable only when getIsMatchDanpin()
                    // returns 1; any other value hides it.
                    if (item.getIsMatchDanpin() == 1) {
                        shoppingView.setVisibility(View.VISIBLE);
                        shoppingView.setOnClickListener(new ProductBuyClickListener(this, item));
                    } else {
                        shoppingView.setVisibility(View.GONE);
                    }
                    container.addView(view);
                } else if (item.getSourceType() == 2) {
                    // The index and URL are recorded before loadImage is tried, so a picture whose
                    // view is dropped still keeps its slot in picUrls.
                    picIndexMap.put(item.getId(), index++);
                    picUrls.add(item.getPicUrl());
                    View view = LayoutInflater.from(appContext).inflate(R.layout.activity_forum_pictureview, null);
                    ImageView photoView = (ImageView) view.findViewById(R.id.image);
                    photoView.setOnClickListener(new PostPicViewListener(this, item));
                    if (ForumPostUtils.bindImageByRatio(item.getPicUrl(), photoView)) {
                        ForumPostUtils.setContentText(item.getContent(), view);
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        container.addView(view);
                    }
				} else if (item.getSourceType() == 3) {
					View view = ForumPostUtils.createPostView(item, appContext);
					if (view != null) {
						container.addView(view);
					}
                } else if (item.getSourceType() == 4) {
                    View view = ForumPostUtils.createVideoView(item, appContext);
                    if (view != null) {
                        container.addView(view);
                    }
                } else if (item.getSourceType() == 5) {
                    View view = ForumPostUtils.createVideoCoverView(item, appContext);
                    if (view != null) {
                        container.addView(view);
                    }
                } else if (item.getSourceType() == 6) {
                    View view = bindVoteView(item.getVote(), appContext, null);
                    if (view != null) {
                        container.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Writes the label for the state that FollowTask will switch to, because it is called with the
     * old type just before followAuthor. For example, type 0 shows "-取消" and FollowTask then moves
     * 0 to 1, which showPostContent also labels "-取消".
     */
    public static void setFollowButtonText(TextView textView, int type) {
        switch (type) {
        case 0:
            textView.setSelected(false);
            textView.setText("-取消");
            break;
        case 1:
            textView.setSelected(true);
            textView.setText("+关注");
            break;
        case 2:
            textView.setSelected(false);
            textView.setText("相互关注");
            break;
        case 3:
            textView.setSelected(true);
            textView.setText("+关注");
            break;
        }
    }

    /**
     * Runs LoadProductTask for the product id behind the shared progress dialog; a non-null result
     * opens the store list through showBuyStores.
     */
    static void loadProduct(PostDetailsActivity activity, int productId) {
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        activity.new LoadProductTask(activity.appContext, activity.progressDialog).execute(Integer.valueOf(productId));
    }

    /**
     * The method takes the id before the type, but execute passes type, id, reason, reasonIndex,
     * which is the order in which ReportTask reads params[0] to params[3].
     */
    static void submitReport(PostDetailsActivity activity, int reportId, int reportType, String reason, int reasonIndex) {
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        activity.new ReportTask(activity.appContext, activity.progressDialog)
                .execute(Integer.valueOf(reportType), Integer.valueOf(reportId), reason, Integer.valueOf(reasonIndex));
    }

    static void openImagePreview(PostDetailsActivity activity, int index, ArrayList<String> urls) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        activity.startActivity(intent);
    }

    /**
     * Builds a new popup on every call and points popupAdapter and morePopup at it. An empty
     * BitmapDrawable background is set because PopupWindow needs a background for outside touches
     * to dismiss it. The popup drops 3 px below the anchor.
     */
    static void showMorePopup(PostDetailsActivity activity, View anchor, List<PostMoreStateModel> states) {
        activity.popupShowing = true;
        View root = activity.getLayoutInflater().inflate(R.layout.view_post_details_popwindow, null);
        ListView popList = (ListView) root.findViewById(R.id.pop_list);
        activity.popupAdapter = new PostMoreMenuAdapter(activity.appContext, states);
        popList.setAdapter(activity.popupAdapter);
        activity.morePopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.morePopup.setTouchable(true);
        activity.morePopup.setFocusable(true);
        activity.morePopup.setOutsideTouchable(true);
        activity.morePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        activity.morePopup.setAnimationStyle(R.style.AnimationFade);
        activity.morePopup.setOnDismissListener(new PopupDismissListener(activity));
        popList.setOnItemClickListener(new PostMoreSelectListener(activity, states));
        activity.morePopup.showAsDropDown(anchor, 0, 3);
    }

    /**
     * Appends the new reply to the floor at floorPosition, creating its reply list if it is
     * missing; floorPosition must still be a valid adapter position when the reply returns.
     */
    static void addFloorReply(PostDetailsActivity activity, PostFloorReplyModel inserted) {
        if (activity.floorList != null) {
            PostFloorModel parent = (PostFloorModel) activity.floorAdapter.getItem(activity.floorPosition);
            List<PostFloorReplyModel> replyList = parent.getReplyList();
            if (replyList == null) {
                replyList = new ArrayList<PostFloorReplyModel>();
            }
            replyList.add(inserted);
            parent.setReplyList(replyList);
        }
        if (activity.floorAdapter != null) {
            activity.floorAdapter.notifyDataSetChanged();
        }
        activity.replyPanel.clearInput();
    }

    static void submitVote(PostDetailsActivity activity, VoteWriteModel writeModel) {
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.progressDialog.show();
        activity.new VoteTask(activity.appContext, activity.progressDialog).execute(writeModel);
    }

    /**
     * Does nothing when the layout has no store list view; the string is the source label passed
     * along to bindData.
     */
    static void showBuyStores(PostDetailsActivity activity, ProductItemModel item) {
        if (activity.storeListView != null) {
            activity.storeListView.bindData(item, activity, "帖子详情页");
        }
    }

    /**
     * Switches on the state's id, which is its moreLabels index rather than its list position,
     * because ids 6 and 7 may be missing from the list. For favorite and report, a logged-out user
     * is sent to login and the item is deselected again.
     */
    static void onMoreItemSelected(PostDetailsActivity activity, List<PostMoreStateModel> states, int position,
            boolean selected) {
        switch (states.get(position).getId()) {
        case 0:
            TCAgent.onEvent(activity.appContext, "收藏帖子点击次数");
            if (!activity.prefs3.hasAccount()) {
                Login.startLoginPage(activity.appContext);
                states.get(position).setSelected(false);
                break;
            }
            activity.new FavoriteTask(activity.appContext).execute(Boolean.valueOf(selected));
            break;
        case 1:
            TCAgent.onEvent(activity.appContext, "分享帖子点击次数");
            if (activity.postInfo != null) {
                if (activity.shareHelper == null) {
                    activity.shareHelper = new ShareManager(activity);
                }
                ShareManager share = activity.shareHelper;
                int id = activity.postInfo.getId();
                share.shareType = 5;
                share.postId = id;
                share.showShareDialog("分享帖子");
            }
            break;
        case 2:
            TCAgent.onEvent(activity.appContext, "帖子直达点击次数");
            activity.showDialog(DIRECT_FLOOR_DIALOG);
            break;
        case 3:
            if (selected) {
                TCAgent.onEvent(activity.appContext, "帖子倒序点击次数");
            } else {
                TCAgent.onEvent(activity.appContext, "帖子正序点击次数");
            }
            // Both order flags take the new selection before the reload, since SortFloorsTask
            // reads them and not its argument.
            activity.reverseOrder = selected;
            activity.reverseOrderFlag = selected;
            activity.loadFloorsByOrder(true, activity.reverseOrderFlag);
            break;
        case 4:
            if (!activity.prefs3.hasAccount()) {
                Login.startLoginPage(activity.appContext);
                states.get(position).setSelected(false);
                break;
            }
            Bundle args = new Bundle();
            args.putInt("report_type", 1);
            args.putInt("report_id", activity.postId);
            activity.showDialog(REPORT_REASON_DIALOG, args);
            break;
        case 5:
            // Flips authorMode first: a true result loads the author's floors with reloadFloors,
            // and a false result reloads the whole post.
            activity.authorMode = !activity.authorMode;
            if (activity.authorMode) {
                TCAgent.onEvent(activity, "帖子查看全部点击次数");
                activity.reloadFloors(true);
                break;
            }
            TCAgent.onEvent(activity, "帖子只看楼主点击次数");
            activity.loadPostInfo(true);
            break;
        case 6:
            // Set before the dialog is shown, so that FLOOR_DELETE asks about the post; users who
            // are not level-3 privileged get the GO_EMPOWER notice instead.
            activity.isPostDelete = true;
            if (activity.prefs3.isLevel3Privileged()) {
                activity.showDialog(FLOOR_DELETE);
                break;
            }
            activity.showDialog(GO_EMPOWER);
            break;
        case 7:
            activity.showDialog(DIALOG_IN);
            break;
        default:
            break;
        }
    }

    static void setBackTopVisible(PostDetailsActivity activity, boolean visible) {
        if (activity.backTop != null) {
            if (visible) {
                activity.backTop.setVisibility(View.VISIBLE);
            } else {
                activity.backTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the reply input and, if the response carries a bill, shows it 800 ms later through
     * MochaBillRunnable; retModel must be non-null.
     */
    private void onReplySaved(PostReplyRetModel retModel) {
		ToastUtil.showShortToast(appContext, "回复成功,请刷新");
        replyPanel.clearInput();
        MochaBillModel bill = retModel.getMochaBill();
        if (bill != null) {
            handler.postDelayed(new MochaBillRunnable(this, bill), 800);
        }
    }

    /**
     * loading=true shows the progress dialog and false dismisses it, for pull-to-refresh callers;
     * SortFloorsTask builds its request from the reverseOrder and reverseOrderFlag fields.
     */
    private void loadFloorsByOrder(boolean loading, boolean asc) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        SortFloorsTask task = new SortFloorsTask(appContext, progressDialog);
        task.execute(asc);
    }

    static void refreshFloorsByOrder(PostDetailsActivity activity, boolean asc) {
        activity.loadFloorsByOrder(false, asc);
    }

	/**
	 * Same show-or-dismiss choice as loadFloorsByOrder, then it always refetches the post, which
	 * ends in showPostContent on success.
	 */
	private void loadPostInfo(boolean loading) {
		if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (loading) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new LoadPostInfoTask(appContext, progressDialog).execute();
	}

    /**
     * Creates floorList if it is missing, because LoadMoreFloorsTask appends new pages straight
     * into it.
     */
    static void loadMoreFloors(PostDetailsActivity activity, boolean isTop) {
        TCAgent.onEvent(activity.appContext, "帖子加载更多次数");
        if (activity.floorList == null) {
            activity.floorList = new ArrayList<PostFloorModel>();
        }
        activity.new LoadMoreFloorsTask(activity.appContext).execute(Boolean.valueOf(isTop));
    }

    /**
     * Searches the cached forum sections for postInfo's section id and returns the first match, or
     * null when the cache has none; postInfo must be loaded.
     */
    final SectionModel findSection() {
        new StringBuilder("sectionID = ").append(postInfo.getSectionId());
        List<SectionModel> list = ProductDataCache.getInstance(appContext).getForumSections();
        for (SectionModel section : list) {
            if (postInfo.getSectionId() == section.getId()) {
                return section;
            }
        }
        return null;
    }

    /**
     * Builds the popup states once, then on every call makes a new adapter over postInfo's floors,
     * binds the header and author bar, sets the adapter, and shows the first-run tip overlay.
     */
    void showPostContent() {
        if (needsInit) {
            String[] tabs = moreLabels;
            needsInit = false;
            boolean collected = postInfo.isICollected();
            List<PostMoreStateModel> list = new ArrayList<PostMoreStateModel>();
            // Without privilege the loop stops at 7, so "管理" is never built. With privilege, ids 6
            // and 7 are still filtered below: a privileged user who is not the level-3 author gets
            // ids 0 to 5 and 7.
            int sz = tabs.length;
            if (!prefs3.hasPrivilege()) {
                sz--;
            }
            for (int i=0; i < sz; i++) {
                PostMoreStateModel model = new PostMoreStateModel();
                model.setTitle(tabs[i]);
                model.setId(i);
                // Only the favorite item starts selected, taken from isICollected; every other
                // item starts cleared.
                if (i == 0 && collected) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                if (i == 6) {
                    if (postInfo != null && postInfo.getAuthorUser() != null &&
                            postInfo.getAuthorUser().getId() == prefs3.getUid() && prefs3.isLevel3Privileged()) {
                        list.add(model);
                    }
                } else if (i == 7) {
                    if (prefs3.hasPrivilege()) {
                        list.add(model);
                    }
                } else {
                    list.add(model);
                }
            }
            moreStates = list;
        }

        floorAdapter = new PostFloorAdapter(appContext, postInfo.getAuthorUser(), new PostDetailsFloorCallback(this));
        floorList = postInfo.getFloorList();
        listView.setCanLoadMore(true);
        floorAdapter.floors = floorList;
        floorAdapter.listener = new FloorActionHandler(this);

        // The header is inflated and added only once, before setAdapter below, so repeated loads
        // rebind it instead of stacking headers; older ListView versions require this order.
        if (headerView == null) {
            headerView = LayoutInflater.from(appContext).inflate(R.layout.activity_forum_postdetails_header, listView, false);
			bindPostHeader();
            listView.addHeaderView(headerView);
        } else {
			bindPostHeader();
		}

        UserForumPostAuthorModel author = postInfo.getAuthorUser();
        imageLoader.displayThumbnail100(avatarView, author.getPhotoURL());
        ForumPostUtils.loadImageOrHide(roleImage, author.getRoleImg());
        // The role image falls back to the level picture when the author has no role image.
        if (author.getRoleImg() == null) {
            ForumPostUtils.loadImageOrHide(roleImage, author.getLevelPicURL());
        }
        String skin = author.getSkin();
        if (skin == null) {
            skin = "";
        }
        fansView.setText(author.getFansCount() + "茶粉 " + skin);
        nameView.setText("" + author.getUserName());
        // Labels the current follow type; the mapping matches the labels setFollowButtonText shows
        // for the state after a toggle.
        switch (author.getFollowType()) {
        case 0:
            followView.setSelected(true);
            followView.setText("+关注");
            break;
        case 1:
            followView.setSelected(false);
            followView.setText("-取消");
            break;
        case 2:
            followView.setSelected(true);
            followView.setText("+关注");
            break;
        case 3:
            followView.setSelected(false);
            followView.setText("相互关注");
            break;
        default:
            break;
        }

        listView.setAdapter(floorAdapter);
        // A non-zero target floor waits for the header's layout before scrolling, because list
        // positions are not known until then.
        if (floorIndex != 0) {
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        }
        handler.postDelayed(new ListUpdateRunnable(this), 200);
        // Shown only the first time: "tips_post_detail" is written as "1" and the overlay appears
        // once. With no prefs3, showed stays true and no overlay is added.
        boolean showed = true;
        if (prefs3 != null) {
            AppPrefs prefs = prefs3;
            String key = "tips_post_detail";
            String value = "1";
            String stored = prefs.getString(key);
            if (stored == null || !stored.equals("1")) {
                stored = value;
                prefs.putString(key, String.valueOf(stored));
                showed = false;
            } else {
                showed = true;
            }
        }
        if (!showed) {
            // A half-transparent full-screen layer with the tip image pinned to the right is added
            // to R.id.screen; tapping it removes it through RemoveViewClickListener.
            RelativeLayout screen = new RelativeLayout(getApplicationContext());
            screen.setBackgroundColor(getResources().getColor(R.color.trans_50));
            RelativeLayout.LayoutParams sl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout activity = (RelativeLayout) findViewById(R.id.screen);
            activity.addView(screen, sl);
            ImageView tip = new ImageView(this);
            tip.setImageResource(R.drawable.tips_post_detail);
            RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            screen.addView(tip, tp);
            screen.setOnClickListener(new RemoveViewClickListener(this, screen, activity));
        }
    }

	/**
	 * Binds the header fields from postInfo. By operator precedence the edit icon shows when (the
	 * author is non-null and is the current user) or the user has privilege.
	 */
	private void bindPostHeader() {
		View root = headerView;
		boolean showEdit = false;
        UserForumPostAuthorModel author = postInfo.getAuthorUser();
        if (author != null && prefs3.getUid() == author.getId() || prefs3.hasPrivilege()) {
            showEdit = true;
        }
        if (showEdit) {
			ImageView edit = (ImageView) root.findViewById(R.id.edit);
			edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(new PostDetailsClickListener(this));
		}
        TextView sectionView = (TextView) root.findViewById(R.id.post_section);
        // The tag name is appended as "section > tag" only when it is present.
        if (postInfo.getTagName() == null) {
            sectionView.setText(postInfo.getSectionName());
        } else {
            sectionView.setText(postInfo.getSectionName() + " > " + postInfo.getTagName());
        }

        TextView titleView = (TextView) root.findViewById(R.id.title);
        titleView.setText(postInfo.getTitle());

        ImageView typeView = (ImageView) root.findViewById(R.id.post_type);
        ForumPostUtils.setPostTypeIcon(typeView, postInfo.getPostClass());

        TextView contentView = (TextView) root.findViewById(R.id.content);
		root.setOnClickListener(new InputClickListener(this));
        // Text marked with '#' is highlighted first; mentions are linked only when that produced a
        // SpannableString.
        TextLinkifier.highlightText(contentView, postInfo.getContent(), "#");
        if (contentView.getText() instanceof SpannableString) {
            TextLinkifier.linkMentions(contentView, appContext, postInfo.getAtUserList(), 1);
        }
        LinearLayout container = (LinearLayout) root.findViewById(R.id.container);
        addPostContent(container, postInfo.getPicDataList());

        LinearLayout coinContainer = (LinearLayout) root.findViewById(R.id.mocha_value_container);
        ForumPostUtils.fillMochaValues(coinContainer, postInfo.getMochaValueList());
        TextView timeView = (TextView) root.findViewById(R.id.time);
        // Users whose role is 3 see the raw createTime string; everyone else sees relative time.
        if (3 == prefs3.getUser().getRole()) {
            timeView.setText(postInfo.getCreateTime().toString());
        } else {
            timeView.setText(DateUtil.formatDateString(postInfo.getCreateTime()));
        }

        TextView nRead = (TextView) root.findViewById(R.id.read_num);
        nRead.setText(postInfo.getVisitCount() + "围观");
        TextView nReply = (TextView) root.findViewById(R.id.reply_num);
        nReply.setText(postInfo.getReplyCount() + "回复");

        TextView topView = (TextView) root.findViewById(R.id.top);
        int likeCount = postInfo.getLikeCount();
        // A like count of 0 or less shows empty text next to the icon instead of "0".
        if (likeCount > 0) {
            topView.setText(String.valueOf(likeCount));
        } else  {
            topView.setText("");
        }
        // The selected icon has no listener attached here, so only a post not yet liked gets the
        // like click handler from this bind.
        if (postInfo.isIToped()) {
            topView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
        } else {
            topView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
            topView.setOnClickListener(new LikeClickListener(this));
        }
	}

    /**
     * Returns the post's section id with RESULT_OK; postInfo must be loaded.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("sectionId", postInfo.getSectionId());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Clears the flag so the next FLOOR_DELETE dialog asks about a reply; it always returns false.
     */
    static boolean resetPostDelete(PostDetailsActivity activity) {
        activity.isPostDelete = false;
        return false;
    }

    /**
     * Runs DelayedActionRunnable 500 ms later on the main handler.
     */
    static void postDelayedAction(PostDetailsActivity activity) {
        activity.handler.postDelayed(new SmoothScrollRunnable(activity), 500);
    }

    /**
     * Clears the jump target so later getPostInfo calls and showPostContent runs don't scroll
     * again; it always returns 0.
     */
    static int resetFloorIndex(PostDetailsActivity activity) {
        activity.floorIndex = 0;
        return 0;
    }

    /**
     * Goes through loadPostInfo(false): it dismisses the progress dialog and still refetches the
     * post.
     */
    protected final void hideLoading() {
        loadPostInfo(false);
    }

	/**
	 * Sends the target id to DeleteTask, which calls blockFloor; the result is only a toast, and
	 * the list is not refreshed.
	 */
	protected final void deletePostOrReply(int target) {
		if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
            DeleteTask task = new DeleteTask(appContext, progressDialog);
            task.execute(target);
	}

    /**
     * Inflates the layout, wires the list, header bar and back-top listeners, and resolves postId.
     * Then it shows restored content or loads the post. A VIEW intent ending in "/123" gives
     * postId 123; a segment that is not a number leaves postId at 0, and that path reads neither
     * floorIndex nor the bill.
     */
    @Override
    protected final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_postdetails);
        appContext = getApplicationContext();
        TCAgent.onEvent(appContext, "帖子详情页展现次数");
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        fromPush = "push".equals(type);
        storeListView = (BuyStoreListView) findViewById(R.id.store_list_view);
        listView = (RefreshListView) findViewById(R.id.listview);
        backTop = (BackTop) findViewById(R.id.back_to_top);
        backTop.setListener(new BackTopListener(this));
        listView.setListViewListener(new PostLoadMoreListener(this));
        listView.setOnTouchListener(new PopupDismissTouchListener(this));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        listView.setOnScrollListener(scrollListener);

        LayoutInflater inflater = LayoutInflater.from(appContext);
        View footerView = inflater.inflate(R.layout.listview_big_footer, null);
        // The footer is added in setup, before any adapter is set, so it stays below all floors.
        listView.addFooterView(footerView);

        View loadMoreView = inflater.inflate(R.layout.listview_load_more, null);
        listView.setLoadMoreView(loadMoreView);
        imageLoader = ProductImageLoader.getInstance(appContext);

        nameView = (TextView) findViewById(R.id.name);
        avatarView = (CircularImageView) findViewById(R.id.photo);
        fansView = (TextView) findViewById(R.id.fans);
        roleImage = (ImageView) findViewById(R.id.role);
        followView = (TextView) findViewById(R.id.follow_text);
        followView.setOnClickListener(new PostClickListener());
        findViewById(R.id.layout_user_info).setOnClickListener(new PostClickListener());
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        View more = findViewById(R.id.more_action);
        more.setOnClickListener(new PostMorePopupClickListener(this, more));
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            try {
                postId = Integer.valueOf(uri.getLastPathSegment());
            } catch (NumberFormatException e) {
                e.getMessage();
            }
        } else {
            postId = intent.getIntExtra("postID", 0);
            floorIndex = intent.getIntExtra("floorIndex", 0);
            pendingBill = (MochaBillModel)intent.getSerializableExtra("extra_mocha_bill");
        }
        // ReplyBar needs the resolved postId, so it is created only after both intent branches
        // have run.
        replyPanel = new ReplyBar(this, postId, listView);
        replyPanel.setListener(new ReplyActionListener(this));
        operations = getResources().getStringArray(R.array.oprations);
        // With restored state, a saved postInfo is shown without a network call, and pendingBill
        // is dropped so the bill is not replayed.
        if (savedInstanceState != null) {
            authorMode = savedInstanceState.getBoolean("author_mode");
            refreshFlag = savedInstanceState.getBoolean("refresh_flag");
            postInfo = (PostInfoModel)savedInstanceState.getSerializable("postInfo");
			pendingBill = null;
        }
        if (postInfo != null) {
            showPostContent();
        } else {
            loadPostInfo(true);
        }
    }

    @Override
	public final void onEmojiconClicked(Emojicon emojicon) {
        replyPanel.inputEmoji(emojicon);
	}

    /**
     * The author object is shared with postInfo, so the follow type that FollowTask changes is
     * what the next click reads.
     */
    public final void followAuthor(UserForumPostAuthorModel author) {
        FollowTask task = new FollowTask(appContext);
        task.execute(author);
    }

    /**
     * Fetches the author's floors with FloorListTask; a success replaces postInfo's floor list and
     * rebuilds the screen through showPostContent.
     */
    protected final void reloadFloors(boolean loading) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        FloorListTask flTask = new FloorListTask(appContext, progressDialog);
        flTask.execute();
    }

    /**
     * Sends the state to controlPost; a returned status of -1 finishes the screen with the section
     * id, and anything else restarts the list refresh.
     */
    protected final void managePost(int state) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
            new PostManageTask(appContext, progressDialog).execute(state);
    }

    /**
     * Empty text means no value was entered; billValueEdit must exist, so a bill or zan dialog
     * must have been created.
     */
    protected final boolean hasBillValue() {
    String billValue = billValueEdit.getText().toString();
        if (billValue == null || billValue.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Runs MochaCoinTask behind the progress dialog; the task reads the bill inputs, so
     * BILL_DIALOG must have built them.
     */
    protected final void submitBillChange() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        new MochaCoinTask(appContext, progressDialog).execute();
    }

    /**
     * OPRATE_DIALOG1 means deleting the target floor with DeleteTask; every other type hides a
     * reply with HideReplyTask, both using operationTargetId.
     */
    protected final void submitOperation() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
        if (operationType == OPRATE_DIALOG1) {
            new DeleteTask(appContext, progressDialog).execute(operationTargetId);
        } else {
            new HideReplyTask(appContext, progressDialog).execute();
        }
    }

    @Override
    public void finish() {
        if (storeListView != null && storeListView.getVisibility() == View.VISIBLE) {
            storeListView.startAnimation();
        } else {
            super.finish();
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		new StringBuilder("onActivityResult() ").append(requestCode).append(" resultCode = ").append(resultCode);

        CallbackContext.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 2015) {
                // data must be non-null here and carry a PostReplyRetModel, since onReplySaved
                // dereferences it.
                PostReplyRetModel retModel = (PostReplyRetModel) data.getSerializableExtra("data");
                onReplySaved(retModel);
            } else if (requestCode == EDIT_POST_REQUEST) {
                refreshFlag = true;
                if (listView != null) {
                    listView.setSelection(0);
                    listView.startRefresh(true);
                }
			} else if (requestCode == 2019) {
				int position = floorPosition;
				PostFloorModel model = (PostFloorModel) data.getSerializableExtra("floor");
				// The patch applies only when the returned floor exists and floorPosition is
				// inside the adapter; it copies content, pictures and mentions into the existing
				// floor object.
				if (model != null && position >= 0 && floorAdapter != null && position < floorAdapter.getCount()) {
					PostFloorModel floor = (PostFloorModel) floorAdapter.getItem(floorPosition);
                    floor.setContent(model.getContent());
                    floor.setPicDataList(model.getPicDataList());
                    floor.setAtUserList(model.getAtUserList());
					floorAdapter.notifyDataSetInvalidated();
					// List positions include header views, so the header count is added to the
					// adapter position before scrolling back to the floor.
					listView.setSelection(floorPosition + listView.getHeaderViewsCount());
				}
			}
        }
	}

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        if (id == DIALOG_IN) {
            builder.setTitle("管理员功能，请慎重")
                    .setItems(R.array.oprations, new ChoiceDialogListener(this))
                    .setNegativeButton("取消", null);
            dialog = builder.create();
        } else if (id == OPERATION_DIALOG) {
            // The message indexes operations with operationType, so operationType must be within
            // that array here.
            builder.setTitle("请确认操作")
                    .setMessage("确定 " + operations[(operationType)] + " 此贴吗?")
                    .setPositiveButton("确定", new ConfirmOptionDialogListener(this))
                    .setNegativeButton("取消", new CloseDialog2009Listener(this));
            dialog = builder.create();
        } else if (id == OPRATE_DIALOG1) {
            // args must carry the "opration" message string; onPrepareDialog removes this dialog
            // so every show is rebuilt with fresh args.
            builder.setTitle("屏蔽楼层／回复")
                    .setMessage(args.getString("opration"))
                    .setPositiveButton("确定", new ConfirmDialog2010Listener(this))
                    .setNegativeButton("取消", new CloseDialog2010Listener(this));
            dialog = builder.create();
        } else if (id == BILL_DIALOG) {
            builder.setPositiveButton("确定", new DeductInputDialogListener(this))
                    .setNegativeButton("取消", new DelayedAfterDialog2011Listener(this));
            // The dialog is created before createBillView because the view is inflated with the
            // dialog's own inflater and then attached with setView.
            AlertDialog dlg = builder.create();
            dialog = dlg;
            View layout = createBillView(dlg);
            dlg.setView(layout);
            dlg.setTitle("抹茶币操作");
        } else if (id == OPRATE_DIALOG) {
            builder.setTitle("管理员功能，请慎重")
					.setItems(new String[] { "屏蔽楼层", "加减抹茶币", "加减赞" },
							new ReportOptionDialogListener(this, args))
					.setNegativeButton("取消", new CloseDialog2012Listener(this));
            dialog = builder.create();
        } else if (id == DIRECT_FLOOR_DIALOG) {
            builder.setPositiveButton("确定", new FloorJumpDialogListener(this))
                    .setNegativeButton("取消", new CloseDialog2013Listener(this));
            AlertDialog dlg = builder.create();
            dialog = dlg;
            View layout = createFloorJumpView(dlg, true);
            dlg.setView(layout);
            // The title reads the floor count from postInfo, so the post must be loaded before
            // this dialog is shown.
            dlg.setTitle("跳转楼层" + "(共" + postInfo.getFloorCount() + "楼)");
        } else if (id == REPORT_REASON_DIALOG) {
            builder.setTitle("举报")
					.setItems(
							new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪", "其它" },
							new ReportReasonDialogListener(this, args))
					.setNegativeButton("取消", new CloseDialog2014Listener(this));
            dialog = builder.create();
        } else if (id == REPORT_DIALOG) {
            builder.setTitle("举报")
					.setMessage("确认举报？")
					.setPositiveButton("确定",
							new ReportSubmitDialogListener(this, args))
					.setNegativeButton("取消", new CloseDialog2016Listener(this));
            dialog = builder.create();
        } else if (id == REPORT_INPUT_DIALOG) {
            // Reuses the floor-jump layout without the number filter, so floorJumpEdit holds a
            // free-text reason.
            builder.setPositiveButton("确定", new ReportInputDialogListener(this, args))
                    .setNegativeButton("取消", new ConfirmDialog2014Listener(this));
            AlertDialog dlg = builder.create();
            dialog = dlg;
            View layout = createFloorJumpView(dlg, false);
            dlg.setView(layout);
            dlg.setTitle("举报理由");
        } else if (id == GO_EMPOWER) {
            builder.setTitle("提示").setMessage("升级到Lv6后才能使用此功能喔~")
                    .setPositiveButton("确定", new CloseDialog2017Listener(this));
            dialog = builder.create();
        } else if (id == FLOOR_DELETE) {
            final String question;
            // Managed dialogs are created once per id and then reused, so the question chosen here
            // stays fixed after the first FLOOR_DELETE dialog.
            if (isPostDelete) {
                question = "确认删除本帖？";
            } else {
                question = "确认删除本回复?";
            }
            builder.setTitle("提示").setMessage(question)
                    .setPositiveButton("确定", new FloorDeleteDialogListener(this, args))
                    .setNegativeButton("取消", new CloseDialog2018Listener(this));
            dialog = builder.create();
        } else if (id == OPRATE_COPY) {
            builder.setTitle("请选择要进行的操作")
					.setItems(new String[] { "屏蔽回复", "复制回复" },
							new CopyOrEditDialogListener(this, args))
					.setNegativeButton("取消", new CloseDialog2019Listener(this));
            dialog = builder.create();
        } else if (id == ADD_REDUCE_ZAN_DIALOG) {
            builder.setPositiveButton("确定", new LikeCountDialogListener(this))
                    .setNegativeButton("取消", new CloseDialog2020Listener(this));
            AlertDialog dlg = builder.create();
            dialog = dlg;
            // Reuses the bill layout for likes: the radios and the hint are relabelled and the
            // reason field is hidden, while the same fields feed SubmitZanTask.
            View layout = createBillView(dlg);
            addBillRadio.setText(appContext.getResources().getString(R.string.add_zan));
            removeBillRadio.setText(appContext.getResources().getString(R.string.remove_zan));
            billValueEdit.setHint(appContext.getResources().getString(R.string.zan_value_hint));
            billReasonEdit.setVisibility(View.GONE);
            dlg.setView(layout);
            dlg.setTitle("加减赞操作");
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
	protected void onDestroy() {
		if (morePopup != null) {
			morePopup.dismiss();
			morePopup = null;
		}
        super.onDestroy();
    }

    @Override
	public void onEmojiconBackspaceClicked(View v) {
        replyPanel.backspace();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (replyPanel.handleBackPress()) {
                return true;
            }
            if (refreshFlag) {
                finishWithResult();
            }
            if (fromPush) {
                Intent home = new Intent(appContext, Home.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        if (OPRATE_DIALOG1 == id) {
            removeDialog(id);
        } else if (id == OPRATE_DIALOG) {
            removeDialog(id);
        } else if (id == OPRATE_COPY) {
            removeDialog(id);
        }
    }

    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        authorMode = savedInstanceState.getBoolean("author_mode");
        refreshFlag = savedInstanceState.getBoolean("refresh_flag");
        postInfo = (PostInfoModel)savedInstanceState.getSerializable("postInfo");
		floorPosition = savedInstanceState.getInt("position");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the launch bill once, after the screen is visible, then clears it so later resumes
        // skip it.
        if (pendingBill != null) {
            handleShareBill(getIntent());
            pendingBill = null;
        }
    }

    @Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("postInfo", postInfo);
        savedInstanceState.putBoolean("author_mode", authorMode);
        savedInstanceState.putBoolean("refresh_flag", refreshFlag);
		savedInstanceState.putInt("position", floorPosition);
        super.onSaveInstanceState(savedInstanceState);
    }

	/**
	 * Sends a follow or unfollow without a dialog. It changes the author's follow type before the
	 * request: 0 to 1 and 2 to 3 follow, while 1 to 0 and 3 to 2 unfollow; any other type sends an
	 * unfollow and stays unchanged.
	 */
	final class FollowTask extends JsonRequestTask {

        protected FollowTask(Context context) {
            super(context, null);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            boolean follow = true;
            UserForumPostAuthorModel author = (UserForumPostAuthorModel) params[0];

            switch (author.getFollowType()) {
            case 0:
                author.setFollowType(1);
                break;
            case 1:
                follow = false;
                author.setFollowType(0);
                break;
            case 2:
                author.setFollowType(3);
                break;
            case 3:
                follow = false;
                author.setFollowType(2);
                break;
            default:
                follow = false;
                break;
            }

            // Reads the account from AppPrefs for the task's context instead of prefs3.
            AppPrefs prefs = AppPrefs.getInstance(context);
			return MochaApi.followUser(prefs.getString("accountId"),
                    prefs.getUid(), author.getId(), follow);
        }

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final void onSuccess2(Object result) {
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

	}

    /**
     * Sends the admin state for this post; the result's status decides between leaving the screen
     * and refreshing it.
     */
    final class PostManageTask extends JsonRequestTask {
        private PostManageRetModel manageResult;

        protected PostManageTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            final int state = (Integer) params[0];
            return MochaApi.controlPost(prefs3.getString("accountId"),
                    prefs3.getUid(), postId, state);
        }

		@Override
		protected final Type getResultType() {
			return PostManageRetModel.class;
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final void onSuccess2(Object result) {
            manageResult = (PostManageRetModel) result;
            if (manageResult.getStatus() == -1) {
                finishWithResult();
            } else {
                listView.startRefresh(true);
            }
        }
    }

    /**
     * Reads operationTargetId when the request is built, so that field must not change while the
     * task is pending.
     */
    final class HideReplyTask extends JsonRequestTask {
		protected HideReplyTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.blockFloorReply(prefs3.getString("accountId"),
                    prefs3.getUid(), operationTargetId);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int code) {
            ToastUtil.showLongToast(context, "屏蔽失败，请重新操作");
    }

    @Override
		protected final void onSuccess2(Object result) {
            ToastUtil.showLongToast(context, "屏蔽成功，请手动刷新帖子");
    }

	}

    /**
     * Takes the floor id as params[0]; the outcome is reported only by a toast, and the floor list
     * is not reloaded.
     */
    final class DeleteTask extends JsonRequestTask {
		protected DeleteTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
            int target = (Integer) params[0];
			return MochaApi.blockFloor(prefs3.getString("accountId"), prefs3.getUid(), target);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int code) {
            ToastUtil.showLongToast(context, "删除失败，请重新操作");
    }

    @Override
		protected final void onSuccess2(Object result) {
            ToastUtil.showLongToast(context, "删除成功，请手动刷新帖子");
    }

	}

    /**
     * Adjusts a floor's coin balance from the bill inputs: with the add radio unchecked the value
     * gets a minus sign, so "20" is sent as "-20", together with coinMode and the post id.
     */
    final class MochaCoinTask extends JsonRequestTask {
        final PostDetailsActivity activity = PostDetailsActivity.this;
        protected MochaCoinTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            String account = prefs3.getString("accountId");
            int cur_uid = prefs3.getUid();
            String message = billReasonEdit.getText().toString();
            String addVal = billValueEdit.getText().toString();
            if (!addBillRadio.isChecked()) {
                addVal = "-" + addVal;
            }
            return MochaApi.encourageFloor(account, cur_uid, addVal, message, coinMode, postId);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showLongToast(context, "抹茶币操作成功");
		}

        @Override
		protected final void onPreUpdate() {
            super.onPreUpdate();
            // After the base pre-update step, PostDetailsRunnable is posted 300 ms later on the
            // activity's handler.
            handler.postDelayed(new PostDetailsRunnable(this), 300);
        }
    }

    /**
     * params arrive as type, id, reason, reasonIndex, matching the order that submitReport passes
     * to execute.
     */
    final class ReportTask extends JsonRequestTask {

        protected ReportTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            final int reportType = (Integer) params[0];
            final int reportId = (Integer) params[1];
            String reason = (String) params[2];
            int reasonIndex = (Integer) params[3];
            String accountId = prefs3.getString("accountId");
            int cur_uid = prefs3.getUid();
            return MochaApi.reportUser(cur_uid, reportType, reportId, reason, accountId, reasonIndex);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "举报成功");
        }
    }

    /**
     * Posts replyFloor and appends the returned reply to the floor at floorPosition through
     * addFloorReply.
     */
    final class FloorReplyTask extends JsonRequestTask {
		private PostFloorReplyModel floorReply;

        protected FloorReplyTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.replyFloor(replyFloor);
        }

        @Override
		protected final Type getResultType() {
			return PostFloorReplyModel.class;
		}

		@Override
		protected final void onErrorCode(int code) {
		}

        @Override
		protected final void onSuccess2(Object result) {
			floorReply = (PostFloorReplyModel) result;
			addFloorReply(PostDetailsActivity.this, floorReply);
        }
    }

    /**
     * Builds the reply from the current account and replyContent; on success onReplySaved clears
     * the input and may show a bill.
     */
    final class ReplyTask extends JsonRequestTask {
        private PostReplyRetModel replyResult;

        protected ReplyTask(Context appContext, Dialog dialog) {
            super(appContext, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            PostReplyModel reply = new PostReplyModel();
            reply.setAccountId(prefs3.getString("accountId"));
            reply.setCur_uid(prefs3.getUid());
            reply.setContent(replyContent);
            reply.setPostId(postId);
            return MochaApi.replyPost(reply);
        }

        @Override
        protected final Type getResultType() {
            return PostReplyRetModel.class;
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @Override
		protected final void onSuccess2(Object result) {
            replyResult = (PostReplyRetModel) result;
            onReplySaved(replyResult);
        }

    }

    /**
     * Fetches the author's floors with getPostOwner, replaces postInfo's floor list, clears its
     * last floor and rebuilds the screen. A result that arrives while postInfo is null is dropped.
     */
    final class FloorListTask extends JsonRequestTask {
        private List<PostFloorModel> floorListResult;

        protected FloorListTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            return MochaApi.getPostOwner(prefs3.getString("accountId"),
                    prefs3.getUid(), postId);
        }

        @Override
        protected final Type getResultType() {
            return new PostFloorListTypeToken3(this).getType();
        }

        @Override
		protected final void onErrorCode(int code) {
            if (listView != null) {
                listView.stopRefresh();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object result) {
			floorListResult = (List<PostFloorModel>) result;
            if (postInfo != null) {
                postInfo.setFloorList(floorListResult);
                postInfo.setLastFloor(null);
                showPostContent();
            }
        }

        @Override
		protected final void onPreUpdate() {
            // Stops the pull-to-refresh indicator whatever the outcome, before the success or
            // error handling runs.
            if (listView != null) {
                listView.stopRefresh();
            }
        }
    }

    /**
     * Requests the next page after the last loaded floor. Ascending with last index 20 gives begin
     * 21 and order 1; reversed gives begin 19 and order 2. An empty list gives begin 0 and order 1
     * even when reversed.
     */
    final class LoadMoreFloorsTask extends JsonRequestTask {
        protected LoadMoreFloorsTask(Context context) {
            super(context, null);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            int begin = 0;
            // 1: ascending, 2: descending
            int orderType = 1;
            if (floorList != null && floorList.size() > 0) {
                begin = floorList.get(floorList.size() - 1).getFloorIndex() + 1;
                if (reverseOrder) {
                    begin = floorList.get(floorList.size() - 1).getFloorIndex() - 1;
                    orderType = 2;
                }
            }
            return MochaApi.getPostFloorOrder(prefs3.getUid(), begin, postId,
                    orderType);
        }

        @Override
        protected final Type getResultType() {
            return new PostFloorListTypeToken(this).getType();
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object result) {
            // Pages are appended to the shared floorList, and an empty page shows a "no more"
            // toast; loading more is re-enabled either way.
            List<PostFloorModel> newFloors = (List<PostFloorModel>) result;
            if (newFloors != null && newFloors.size() > 0) {
                floorList.addAll(newFloors);
			} else {
				ToastUtil.showShortToast(context, "没有更多了~");
			}
            if (listView != null) {
                listView.stopLoadMore();
                listView.setCanLoadMore(true);
                floorAdapter.floors = floorList;
                floorAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

    }

    /**
     * Reloads the floors from the start in the chosen order: reversed uses order 2 from floor 0,
     * and normal uses order 1 from floor 1.
     */
    final class SortFloorsTask extends JsonRequestTask {

        protected SortFloorsTask(Context appContext, Dialog dialog) {
            super(appContext, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
			int orderType = reverseOrder ? 2 : 1;
			int begin = reverseOrderFlag ? 0 : 1;
            return MochaApi.getPostFloorOrder(prefs3.getUid(), begin, postId,
                    orderType);
        }

        @Override
        protected final Type getResultType() {
            return new PostFloorListTypeToken2(this).getType();
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onSuccess2(Object result) {
            // An empty result keeps the old floors, but the adapter is still set again and the
            // refresh indicator stopped.
            List<PostFloorModel> newFloors = (List<PostFloorModel>) result;
            if (newFloors != null && newFloors.size() > 0) {
                floorList = newFloors;
                floorAdapter.floors = floorList;
			}
            if (listView != null) {
                listView.setCanLoadMore(true);
                listView.setAdapter(floorAdapter);
                listView.stopRefresh();
                floorAdapter.notifyDataSetChanged();
            }
        }
	}

    /**
     * Fetches the post with floorIndex as the target floor; a success stores it in postInfo and
     * rebuilds the whole screen.
     */
    final class LoadPostInfoTask extends JsonRequestTask {
        protected LoadPostInfoTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return MochaApi.getPostInfo(prefs3.getString("accountId"),
                    prefs3.getUid(), postId, floorIndex);
        }

        @Override
		protected final Type getResultType() {
			return PostInfoModel.class;
		}

        @Override
		protected final void onErrorCode(int code) {
            if (listView != null) {
                listView.stopRefresh();
            }
            // Code 3 shows a deleted-post toast and turns off the base class's generic error
            // toast.
            if (code == 3) {
                showErrorToast = false;
                ToastUtil.showLongToast(context, "该帖子已被删除");
            }
        }

        @Override
        protected final void onSuccess2(Object result) {
			postInfo = (PostInfoModel) result;
			showPostContent();
        }

    }

    /**
     * Posts the vote as JSON. On success it redraws voteView if one is set and swaps the matching
     * vote, found by id, into postInfo's content list so a header rebind shows results.
     */
    final class VoteTask extends JsonRequestTask {
        protected VoteTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            VoteWriteModel writeModel = (VoteWriteModel) params[0];
            return MochaApi.postEncoded("http://api.forum.example/forum/post/vote", JsonUtil.toJson(writeModel));
        }

        @Override
        protected final Type getResultType() {
            return VoteModel.class;
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @Override
		protected final void onSuccess2(Object result) {
			VoteModel voteModel = (VoteModel) result;
            if (voteModel == null) {
                return;
            }
            if (voteView != null) {
                bindVoteView(voteModel, context, voteView);
            }
            if (postInfo != null) {
				List<PostPicDataModel> list = postInfo.getPicDataList();
				if (list != null) {
					for (PostPicDataModel pic : list) {
                        VoteModel vm = pic.getVote();
						if (vm != null && vm.getId() == voteModel.getId()) {
							pic.setVote(voteModel);
                        }
                    }
                }
            }
            // floorAdapter must exist here; it is created in showPostContent, so a vote can only
            // come after the post has been shown.
            floorAdapter.notifyDataSetChanged();
        }

    }

	/**
	 * Sends the favorite item's new selection as the collect flag; it shows no dialog and ignores
	 * the result.
	 */
	private final class FavoriteTask extends JsonRequestTask {

        protected FavoriteTask(Context context) {
            super(context, null);
        }

        @Override
		protected final String fetchRawResponse(Object[] params) {
            boolean collect = (Boolean) params[0];
            return MochaApi.collectPost(prefs3.getUid(), prefs3.getString("accountId"), postId, collect);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
		protected final void onErrorCode(int code) {
        }

        @Override
		protected final void onSuccess2(Object result) {
		}

        @Override
		protected final boolean needsDialog() {
			return false;
		}

	}

	/**
	 * Handles the author bar: tapping the user block opens the author's profile, and the follow
	 * button requires login, updates its label and then sends the toggle.
	 */
	final class PostClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_user_info:
				if (postInfo != null) {
                    NewProfileActivity.start(appContext, postInfo.getAuthorUser().getId());
				}
				break;
			case R.id.follow_text:
                if (!prefs3.hasAccount()) {
                    Login.startLoginPage(appContext);
                    return;
                }
				setFollowButtonText(followView, postInfo.getAuthorUser().getFollowType());
                followAuthor(postInfo.getAuthorUser());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fetches the buy guide for the product id with the account from AppPrefs; a non-null item is
	 * shown in the store list.
	 */
	final class LoadProductTask extends JsonRequestTask {
        protected LoadProductTask(Context appContext, Dialog dialog) {
            super(appContext, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
            int danpinId = (Integer) params[0];
			AppPrefs prefs = AppPrefs.getInstance(context);
			return MochaApi.getBuyGuide(prefs.getString("accountId"),
                    prefs.getUid(), danpinId);
		}

		@Override
		protected final Type getResultType() {
			return ProductItemModel.class;
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final void onSuccess2(Object result) {
			ProductItemModel item = (ProductItemModel) result;
            if (item != null) {
                showBuyStores(PostDetailsActivity.this, item);
            }
        }
    }

    /**
     * Sends a like-count change for operationTargetId, with the same minus-sign rule as
     * MochaCoinTask, and on success copies the returned count into the matching floor before
     * refreshing the list.
     */
    final class SubmitZanTask extends JsonRequestTask {
        protected SubmitZanTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            String addVal = billValueEdit.getText().toString();
            if (!addBillRadio.isChecked()) {
                addVal = "-" + addVal;
            }
            int uid = prefs3.getUid();
            String accountId = prefs3.getString("accountId");
            return MochaApi.likePostFloor(uid, accountId, operationTargetId, addVal);
        }

        @Override
        protected final Type getResultType() {
            return AddZanStatus.class;
        }

        @Override
        protected final void onErrorCode(int code) {
            ToastUtil.showShortToast(context, "操作失败");
        }

        @Override
        protected final void onSuccess2(Object result) {
            ToastUtil.showShortToast(context, "操作成功");
            AddZanStatus status = (AddZanStatus) result;
            if (floorList != null && status != null) {
                for (int i=0; i < floorList.size(); i++) {
                    PostFloorModel model =  floorList.get(i);
                    if (model.getId() == operationTargetId) {
                        floorList.get(i).setLikeCount(status.getLikeCount());
                    }
                }
            }
            if (floorAdapter != null) {
                floorAdapter.notifyDataSetChanged();
            }
        }
    }

}
