/*
 * Adapts a post's floors into list rows. Each row shows the author, a floor label, highlighted
 * content, media, nested replies and a like button, and it wires small listener classes that call
 * back into this adapter's static helpers or into a FloorActionListener. Rows are floors followed
 * by extraFloors, so positions at or past floors.size() index into extraFloors. A row's more
 * button builds a menu through buildMoreStates and shows it with showMorePopup. A picked entry
 * goes to handleMoreAction, which calls the listener and dismisses the popup. When collapsedCount
 * is nonzero, a load-more strip is attached under the last row of floors.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.view.LinkTextView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.FloorPicDataModel;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.model.forum.UserForumPostAuthorModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostFloorAdapter
  extends BaseAdapter
{
  Context context;
  FloorCallback callback;
  /**
   * Count shown in the load-more strip. Any nonzero value makes the last row of floors carry that
   * strip and changes which divider lines are hidden.
   */
  private int collapsedCount;
  /**
   * Rows shown after floors. It may be null, and then every count treats it as empty.
   */
  private List<PostFloorModel> extraFloors;
  /**
   * Primary rows. getCount treats null as zero, but getItem and getView call size() on it
   * directly, so it must be set before rows are bound.
   */
  List<PostFloorModel> floors;
  /**
   * Row that flashes once with the transition background. getView resets it to -1 after drawing
   * that row, so each highlight plays a single time.
   */
  int highlightPosition = -1;
  private ProductImageLoader imageLoader;
  LayoutInflater inflater;
  /**
   * Post author. When non-null, floors and replies whose user id matches it show the fixed author
   * label instead of a user name.
   */
  private UserForumPostAuthorModel author;
  AppPrefs userSession;
  private Animation slideInAnimation;
  private Animation slideOutAnimation;
  /**
   * Receives floor and reply actions. When it is null, handleMoreAction does nothing, and that
   * includes not dismissing the popup.
   */
  FloorActionListener listener;
  /**
   * Popup most recently created by showMorePopup. handleMoreAction dismisses it, so a menu must
   * have been shown first.
   */
  PopupWindow popupWindow;
  /**
   * Titles indexed by menu id minus one; for example, id 3 uses index 2. menuIcons must keep the
   * same order.
   */
  String[] menuTitles = { "编辑", "删除", "管理", "复制" };
  int[] menuIcons = { R.drawable.edit_icon, R.drawable.post_delete, R.drawable.admin_icon, R.drawable.post_detail_copy };
  
  public PostFloorAdapter(Context paramContext, UserForumPostAuthorModel paramUserForumPostAuthorModel, FloorCallback paramFloorCallback)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.imageLoader = ProductImageLoader.getInstance(this.context);
    this.userSession = AppPrefs.getInstance(paramContext);
    this.author = paramUserForumPostAuthorModel;
    this.callback = paramFloorCallback;
    this.slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_right_to_left);
    this.slideOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_left_to_right);
  }
  
  // Builds the entries of the "more" menu for a floor
  static List buildMoreStates(PostFloorAdapter paramPostFloorAdapter, boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList();
    String[] arrayOfString = paramPostFloorAdapter.menuTitles;
    // Edit (id 1) appears for privileged users or for the floor's own author. An unprivileged
    // non-author therefore gets an empty list.
    if ((paramPostFloorAdapter.userSession.hasPrivilege()) || (paramBoolean))
    {
    	PostMoreStateModel localPostMoreStateModel = new PostMoreStateModel();
    	localPostMoreStateModel.setId(1);
    	localPostMoreStateModel.setTitle(paramPostFloorAdapter.menuTitles[0]);
    	localPostMoreStateModel.setDrawable(paramPostFloorAdapter.menuIcons[0]);
    	localArrayList.add(localPostMoreStateModel);
    }
    // Delete (id 2) needs both authorship and level-3 privilege. For example, a level-3 author
    // without general privilege gets ids 1 and 2.
    if ((paramBoolean) && (paramPostFloorAdapter.userSession.isLevel3Privileged()))
    {
    	PostMoreStateModel localPostMoreStateModel = new PostMoreStateModel();
    	localPostMoreStateModel.setId(2);
    	localPostMoreStateModel.setTitle(paramPostFloorAdapter.menuTitles[1]);
    	localPostMoreStateModel.setDrawable(paramPostFloorAdapter.menuIcons[1]);
    	localArrayList.add(localPostMoreStateModel);
    }
    // Privileged users also get Admin (id 3) and Copy (id 4). Entries always come out in id order,
    // such as 1, 3, 4 for a privileged non-author.
    if (paramPostFloorAdapter.userSession.hasPrivilege())
    {
    	PostMoreStateModel localPostMoreStateModel = new PostMoreStateModel();
    	localPostMoreStateModel.setId(3);
    	localPostMoreStateModel.setTitle(paramPostFloorAdapter.menuTitles[2]);
    	localPostMoreStateModel.setDrawable(paramPostFloorAdapter.menuIcons[2]);
    	localArrayList.add(localPostMoreStateModel);
    	PostMoreStateModel localPostMoreStateModel2 = new PostMoreStateModel();
    	localPostMoreStateModel2.setId(4);
    	localPostMoreStateModel2.setTitle(paramPostFloorAdapter.menuTitles[3]);
    	localPostMoreStateModel2.setDrawable(paramPostFloorAdapter.menuIcons[3]);
    	localArrayList.add(localPostMoreStateModel2);
    }
    return localArrayList;
  }
  
  /**
   * Rebuilds a row's media block from its picture list, with one builder per source type. The
   * counter i advances for every entry, including entries that add no view, and source type 2
   * passes it to PicClickListener as the picture's index.
   */
  private void addPictures(LinearLayout paramLinearLayout, List<FloorPicDataModel> paramList, int paramInt)
  {
    // Recycled rows still hold the children of an earlier floor, so the block is emptied before
    // anything is added.
    paramLinearLayout.removeAllViews();
    // A null or empty list hides the block and adds nothing.
    if ((paramList == null) || (paramList.size() <= 0))
    {
      paramLinearLayout.setVisibility(8);
      return;
    }
    paramLinearLayout.setVisibility(View.VISIBLE);
    int i = 0;
    Iterator itorPic = paramList.iterator();
    while (itorPic.hasNext())
    {
      FloorPicDataModel fpdm = (FloorPicDataModel)itorPic.next();
      // Source type 1 uses createPicView with the adapter's FloorCallback.
      if (fpdm.getSourceType() == 1)
      {
        View imagePreViewer = ForumPostUtils.createProductView(this.context, fpdm, this.imageLoader, this.callback);
        paramLinearLayout.addView(imagePreViewer);
      }
      else if (fpdm.getSourceType() == 2)
      {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.activity_forum_pictureview, null);
        ImageView imageView = (ImageView)contentView.findViewById(R.id.image);
        imageView.setOnClickListener(new PicClickListener(this, paramInt, i));
        // If loadPicImage returns false, the inflated view is discarded, so the picture is skipped
        // while i still counts it.
        if (ForumPostUtils.bindImageByRatio(fpdm.getPicUrl(), imageView))
        {
          ForumPostUtils.setContentText(fpdm.getContent(), contentView);
        }
        else
        {
          contentView = null;
        }
        if (contentView != null) {
          paramLinearLayout.addView(contentView);
        }
      }
      else if (fpdm.getSourceType() == 3)
      {
        // Types 3, 4 and 5 add a view only when their builder returns one. Any other type adds
        // nothing.
        View attachView = ForumPostUtils.createPostView(fpdm, this.context);
        if (attachView != null) {
          paramLinearLayout.addView(attachView);
        }
      }
      else if(fpdm.getSourceType() == 4)
      {
    	  View videoPlayer = ForumPostUtils.createVideoView(fpdm, this.context);
    	  if(videoPlayer != null)
    		  paramLinearLayout.addView(videoPlayer);
      }
      else if(fpdm.getSourceType() == 5)
      {
    	  View contentView = ForumPostUtils.createVideoCoverView(fpdm, this.context);
    	  if(contentView != null)
    		  paramLinearLayout.addView(contentView);
      }
      i++;
    }
  }
  
  static void startFloorThread(PostFloorAdapter paramPostFloorAdapter, int paramInt)
  {
    // Each call starts a new thread that runs FloorTaskRunnable for the given position.
    new Thread(new RefreshRunnable(paramPostFloorAdapter, paramInt)).start();
  }
  
  // Runs the action picked from the "more" menu and closes the popup
  static void handleMoreAction(PostFloorAdapter paramPostFloorAdapter, int paramInt1, PostFloorModel paramPostFloorModel, int paramInt2)
  {
    // Ids match buildMoreStates. Id 1 edits with the row position, id 2 deletes by floor id, id 3
    // opens admin with the floor index and id, and id 4 copies.
    if (paramPostFloorAdapter.listener != null)
    {
      switch (paramInt1)
      {
      case 1: 
        paramPostFloorAdapter.listener.onFloorEdit(paramPostFloorModel, paramInt2);
        break;
      case 2: 
        paramPostFloorAdapter.listener.onFloorDelete(paramPostFloorModel.getId());
        break;
      case 3: 
        paramPostFloorAdapter.listener.onFloorAdmin(paramPostFloorModel.getFloorIndex(), paramPostFloorModel.getId());
        break;
      case 4: 
        // Copy runs the content through the same highlight and mention steps that getView uses, on
        // a throwaway TextView, then copies that view's text as a plain string.
        TextView localTextView = new TextView(paramPostFloorAdapter.context);
        TextLinkifier.highlightText(localTextView, paramPostFloorModel.getContent(), "#");
        if ((localTextView.getText() instanceof SpannableString)) {
          TextLinkifier.linkMentions(localTextView, paramPostFloorAdapter.context, paramPostFloorModel.getAtUserList(), 1);
        }
        CommonUtils2.copyToClipboard(paramPostFloorAdapter.context, localTextView.getText().toString());
        break;
      default: 
        break;
      }
      // Every id, including an unknown one, closes the popup. This relies on showMorePopup having
      // set popupWindow.
      paramPostFloorAdapter.popupWindow.dismiss();
    }
  }
  
  static void openImagePreview(PostFloorAdapter paramPostFloorAdapter, int paramInt, ArrayList paramArrayList)
  {
    Intent localIntent = new Intent(paramPostFloorAdapter.context, ImagePreviewActivity.class);
    localIntent.putStringArrayListExtra("image_urls", paramArrayList);
    localIntent.putExtra("image_index", paramInt);
    localIntent.addFlags(268435456);
    paramPostFloorAdapter.context.startActivity(localIntent);
  }
  
  /**
   * Builds one row per menu entry, in list order, inside a new popup shown below the anchor and
   * offset 3 down. Each row's click goes to MoreStateClickListener, which carries the entry, the
   * floor and the position.
   */
  static void showMorePopup(PostFloorAdapter paramPostFloorAdapter, View paramView, List paramList, PostFloorModel paramPostFloorModel, int paramInt)
  {
    View localView = paramPostFloorAdapter.inflater.inflate(R.layout.view_post_floor_popwindow, null);
    LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(R.id.container);
    for (int i = 0; i < paramList.size(); i++)
    {
      // k flags the last entry. Its divider line is hidden so nothing is drawn below the final
      // item.
      int k = i == paramList.size() - 1 ? 1 : 0;
      LayoutInflater localLayoutInflater = paramPostFloorAdapter.inflater;
      PostMoreStateModel localPostMoreStateModel3 = (PostMoreStateModel)paramList.get(i);
      View localView1 = localLayoutInflater.inflate(R.layout.view_pop_floor_item, null);
      TextView localTextView = (TextView)localView1.findViewById(R.id.title);
      ImageView localImageView = (ImageView)localView1.findViewById(R.id.img);
      View localView2 = localView1.findViewById(R.id.line);
      localTextView.setText(localPostMoreStateModel3.getTitle());
      localImageView.setImageDrawable(paramPostFloorAdapter.context.getResources().getDrawable(localPostMoreStateModel3.getDrawable()));
      if (k != 0) {
        localView2.setVisibility(4);
      }
      localView1.setOnClickListener(new MoreStateClickListener(paramPostFloorAdapter, localPostMoreStateModel3, paramPostFloorModel, paramInt));
      // Only the Admin entry (id 3) also reacts to a long press.
      if (localPostMoreStateModel3.getId() == 3) {
        localView1.setOnLongClickListener(new FloorLongClickListener(paramPostFloorAdapter, paramPostFloorModel, paramInt));
      }
      localLinearLayout.addView(localView1);
    }
    // Each call replaces popupWindow with a new popup and does not dismiss any earlier one.
    paramPostFloorAdapter.popupWindow = new PopupWindow(localView, -2, -2);
    paramPostFloorAdapter.popupWindow.setTouchable(true);
    paramPostFloorAdapter.popupWindow.setFocusable(true);
    paramPostFloorAdapter.popupWindow.setOutsideTouchable(true);
    // A background drawable is set together with outside-touchable so that touches outside the
    // popup can dismiss it.
    paramPostFloorAdapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(paramPostFloorAdapter.context.getResources(), (Bitmap)null));
    paramPostFloorAdapter.popupWindow.setAnimationStyle(R.style.AnimationFade);
    paramPostFloorAdapter.popupWindow.showAsDropDown(paramView, 0, 3);
  }
  
  /**
   * Rebuilds a floor's reply list. Each reply reads as the author name, an optional reply target,
   * then a colon and the content. Names are clickable spans, and a 1-pixel divider goes between
   * replies but not after the last.
   */
  private void addReplies(LinearLayout paramLinearLayout, List<PostFloorReplyModel> paramList, int paramInt)
  {
	  paramLinearLayout.removeAllViews();
	  if ((paramList == null) || (paramList.size() <= 0))
	  {
		  paramLinearLayout.setVisibility(View.GONE);
		  return;
	  }
	  paramLinearLayout.setVisibility(View.VISIBLE);
	  for (int i = 0; i < paramList.size(); i++)
	  {
		  PostFloorReplyModel localPostFloorReplyModel = paramList.get(i);
		  View localView = this.inflater.inflate(R.layout.activity_forum_postdetails_repley, paramLinearLayout, false);
		  LinkTextView localTextView = (LinkTextView)localView.findViewById(R.id.content);
		  String str = localPostFloorReplyModel.getAuthorUserName();
		  // Replies written by the post author show the fixed author label instead of the user
		  // name.
		  if ((this.author != null) && (this.author.getId() == localPostFloorReplyModel.getAuthorUserID())) {
			  str = "楼主";
		  }
		  SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str);
		  // The author span is set before anything is appended, so it covers only the name.
		  localSpannableStringBuilder.setSpan(new AuthorProfileSpan(this, localPostFloorReplyModel), 0, localSpannableStringBuilder.length(), 33);
		  if ((localPostFloorReplyModel.getReplyUserName() != null) && (localPostFloorReplyModel.getReplyUserName().length() > 0))
		  {
			  localSpannableStringBuilder.append(" 回复 ");
			  // j marks where the target name starts, so its span covers only that name. For
			  // example, after "Ann" plus " 回复 " the length is 3 + 4 = 7, and "Bob" is spanned
			  // from 7 to 10.
			  int j = localSpannableStringBuilder.length();
			  if ((this.author != null) && (this.author.getId() == localPostFloorReplyModel.getReplyUserID())) {
				  localSpannableStringBuilder.append("楼主");
			  } else {
				  localSpannableStringBuilder.append(localPostFloorReplyModel.getReplyUserName());
			  }
			  localSpannableStringBuilder.setSpan(new ReplyUserProfileSpan(this, localPostFloorReplyModel), j, localSpannableStringBuilder.length(), 33);
		  }
		  localSpannableStringBuilder.append(": " + localPostFloorReplyModel.getContent());
		  // LinkClickMovement is set so taps reach the ClickableSpans in the text.
		  localTextView.setMovementMethod(LinkTextView.LinkClickMovement.getInstance());
		  localTextView.setText(localSpannableStringBuilder);
		  paramLinearLayout.addView(localView);

		  // Tapping the reply row itself goes to PostReplyClickListener. A long press goes to
		  // ReplyLongClickListener for this reply.
		  localView.setOnClickListener(new PostReplyClickListener(this, paramLinearLayout, paramInt, localPostFloorReplyModel));
		  localView.setOnLongClickListener(new ReplyLongClickListener(this, localPostFloorReplyModel));
		  if (i < paramList.size() - 1)
		  {
			  View localDivider = new View(this.context);
			  localDivider.setBackgroundColor(this.context.getResources().getColor(R.color.post_reply_divider));
			  paramLinearLayout.addView(localDivider, -1, 1);
		  }
	  }
  }
  
  public final int getCount()
  {
    // Each list counts as zero when null. For example, 5 floors and a null extraFloors give 5.
    int i = this.floors == null ? 0 : this.floors.size();
    int j = this.extraFloors == null ? 0 : this.extraFloors.size();
    return i + j;
  }
  
  public final Object getItem(int paramInt)
  {
    // Positions at or past floors.size() shift into extraFloors. For example, with 5 floors,
    // position 6 returns extraFloors.get(1).
    return paramInt < this.floors.size() ? this.floors.get(paramInt) : this.extraFloors.get(paramInt - this.floors.size());
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Rows are recycled. The ViewHolder is cached in the view's tag, so child lookups happen once
    // per inflated row.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.activity_forum_postdetails_floor, null);
    }
    PostFloorAdapter.ViewHolder localViewHolder = (PostFloorAdapter.ViewHolder)paramView.getTag();
    PostFloorModel localPostFloorModel;
    if (localViewHolder == null)
    {
      localViewHolder = new PostFloorAdapter.ViewHolder();
      localViewHolder.photo = ((ImageView)paramView.findViewById(R.id.photo));
      localViewHolder.userType = ((ImageView)paramView.findViewById(R.id.user_type));
      localViewHolder.name = ((TextView)paramView.findViewById(R.id.name));
      localViewHolder.age = ((TextView)paramView.findViewById(R.id.age));
      localViewHolder.skinInfo = ((TextView)paramView.findViewById(R.id.skininfo));
      localViewHolder.floorNumber = ((TextView)paramView.findViewById(R.id.floor_number));
      localViewHolder.content = ((TextView)paramView.findViewById(R.id.content));
      localViewHolder.container = ((LinearLayout)paramView.findViewById(R.id.container));
      localViewHolder.time = ((TextView)paramView.findViewById(R.id.time));
      localViewHolder.top = ((TextView)paramView.findViewById(R.id.top));
      localViewHolder.reply = paramView.findViewById(R.id.reply);
      localViewHolder.replyContainer = ((LinearLayout)paramView.findViewById(R.id.reply_container));
      localViewHolder.mochaValueContainer = ((LinearLayout)paramView.findViewById(R.id.mocha_value_container));
      localViewHolder.bottomLine = paramView.findViewById(R.id.bottom_line);
      localViewHolder.topLine = paramView.findViewById(R.id.top_line);
      localViewHolder.edit = paramView.findViewById(R.id.edit);
      localViewHolder.floorReport = ((ImageView)paramView.findViewById(R.id.floor_report));
      localViewHolder.optionLayout = paramView.findViewById(R.id.option_layout);
      localViewHolder.floorDelete = ((ImageView)paramView.findViewById(R.id.floor_delete));
      localViewHolder.floorDelete.setVisibility(View.VISIBLE);
      localViewHolder.optionMore = ((TextView)paramView.findViewById(R.id.option_more));
      paramView.setTag(localViewHolder);
    }
    // The same two-list lookup as getItem.
    localPostFloorModel = paramInt < this.floors.size() ? this.floors.get(paramInt) : this.extraFloors.get(paramInt - this.floors.size());
    // The more button is hidden only when the user has no privilege and did not write this floor.
    if ((!this.userSession.hasPrivilege()) && (localPostFloorModel.getAuthorUserID() != this.userSession.getUid()) && (!this.userSession.isLevel3Privileged() || localPostFloorModel.getAuthorUserID() != this.userSession.getUid())) {
      localViewHolder.optionMore.setVisibility(8);
    } else {
      localViewHolder.optionMore.setVisibility(0);
    }
    // Listeners are rebuilt on every bind so that a recycled row acts on its current floor and
    // position.
    localViewHolder.optionMore.setOnClickListener(new PostFloorMoreClickListener(this, localPostFloorModel, paramInt));
    localViewHolder.floorReport.setOnClickListener(new FloorClickListener(this, localPostFloorModel));
    // The default avatar is set first so a recycled row doesn't show the previous user's photo
    // while the new one loads.
    localViewHolder.photo.setImageResource(R.drawable.touxiang_none);
    this.imageLoader.displayThumbnail100(localViewHolder.photo, localPostFloorModel.getPhotoURL());
    localViewHolder.photo.setOnClickListener(new AuthorProfileClickListener(this, localPostFloorModel));
    // The role icon takes precedence. The level icon is shown only when the role image is null.
    ForumPostUtils.loadImageOrHide(localViewHolder.userType, localPostFloorModel.getRoleImg());
    if (localPostFloorModel.getRoleImg() == null) {
      ForumPostUtils.loadImageOrHide(localViewHolder.userType, localPostFloorModel.getLevelPicURL());
    }
    if ((this.author != null) && (localPostFloorModel.getAuthorUserID() == this.author.getId())) {
      localViewHolder.name.setText("楼主");
    } else {
      localViewHolder.name.setText(localPostFloorModel.getUserName());
    }
    localViewHolder.name.setOnClickListener(new AuthorAvatarClickListener(this, localPostFloorModel));
    localViewHolder.age.setText(localPostFloorModel.getAuthorAge());
    localViewHolder.skinInfo.setText(localPostFloorModel.getAuthorSkin());
    // Floors 1 to 3 show only an icon. Other floors clear any icon left by a recycled row and show
    // the number with a suffix, for example 7 becomes "7楼".
    switch (localPostFloorModel.getFloorIndex())
    {
    case 1: 
      localViewHolder.floorNumber.setText("");
      localViewHolder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_shafa_icon, 0, 0, 0);
      break;
    case 2: 
      localViewHolder.floorNumber.setText("");
      localViewHolder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_bandeng_icon, 0, 0, 0);
      break;
    case 3: 
      localViewHolder.floorNumber.setText("");
      localViewHolder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_diban_icon, 0, 0, 0);
      break;
    default: 
      localViewHolder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      localViewHolder.floorNumber.setText(localPostFloorModel.getFloorIndex() + "楼");
    }
    // Content is highlighted first. Mentions are linked only when that step left a SpannableString
    // in the view.
    TextLinkifier.highlightText(localViewHolder.content, localPostFloorModel.getContent(), "#");
    TypefaceUtil.applyLineSpacing(localViewHolder.content);
    TypefaceUtil.applyLineSpacing(localViewHolder.name);
    if ((localViewHolder.content.getText() instanceof SpannableString)) {
      TextLinkifier.linkMentions(localViewHolder.content, this.context, localPostFloorModel.getAtUserList(), 1);
    }
    localViewHolder.time.setText(DateUtil.formatRelativeTime(localPostFloorModel.getCreateTime()));
    int likesCount = localPostFloorModel.getLikeCount();
    // A count of zero or less shows empty text instead of a number.
    if (likesCount > 0) {
      localViewHolder.top.setText(String.valueOf(likesCount));
    } else {
      localViewHolder.top.setText("");
    }
    // A floor the user already liked gets the selected icon and a disabled button. Otherwise the
    // button is re-enabled and given a LikeClickListener2 for this floor.
    if (localPostFloorModel.isIToped())
    {
      localViewHolder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
      localViewHolder.top.setEnabled(false);
    }
    else
    {
      localViewHolder.top.setEnabled(true);
      localViewHolder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
      localViewHolder.top.setOnClickListener(new LikeClickListener2(this, localPostFloorModel));
    }
    // The reply button sends the row position to ItemClickListener.
    localViewHolder.reply.setOnClickListener(new ItemClickListener(this, paramInt));

    addPictures(localViewHolder.container, localPostFloorModel.getPicDataList(), paramInt);
    addReplies(localViewHolder.replyContainer, localPostFloorModel.getReplyList(), paramInt);
    ForumPostUtils.fillMochaValues(localViewHolder.mochaValueContainer, localPostFloorModel.getMochaValueList());
    RelativeLayout localRelativeLayout = (RelativeLayout)paramView;
    // The bottom line is hidden on the last row of floors when collapsed, and on the overall last
    // row. For example, 5 floors plus 3 extra with collapsedCount 2 hides it at positions 4 and 7.
    int j = this.floors.size();
    int k = this.extraFloors == null ? 0 : this.extraFloors.size();
    if ((this.collapsedCount != 0) && (paramInt == j - 1)) {
      localViewHolder.bottomLine.setVisibility(8);
    } else if (paramInt == j + k - 1) {
      localViewHolder.bottomLine.setVisibility(8);
    } else {
      localViewHolder.bottomLine.setVisibility(View.VISIBLE);
    }
    // When collapsed, the first extra row's top line is made invisible; in the same example that
    // is position 5. All other rows show it.
    if ((this.collapsedCount != 0) && (this.extraFloors != null) && (k != 0) && (paramInt == j)) {
      localViewHolder.topLine.setVisibility(4);
    } else {
      localViewHolder.topLine.setVisibility(View.VISIBLE);
    }
    // The load-more strip is placed under the mocha value block on the last row of floors. It is
    // created once per holder, and it is removed before being added so it is never attached twice.
    if ((this.collapsedCount != 0) && (paramInt == this.floors.size() - 1))
    {
      if (localViewHolder.loadMore == null) {
        localViewHolder.loadMore = this.inflater.inflate(R.layout.forum_click_loadmore, null);
      }
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams.addRule(3, R.id.mocha_value_container);
      // The top margin is 16 dp converted to pixels for the current display.
      localLayoutParams.topMargin = CommonUtils2.dipToPx(this.context, 16.0F);
      localRelativeLayout.removeView(localViewHolder.loadMore);
      localRelativeLayout.addView(localViewHolder.loadMore, localLayoutParams);
      // load_down triggers RefreshRunnable and load_desc triggers ListToggleOffClickListener, both
      // bound to this adapter.
      localViewHolder.loadMore.findViewById(R.id.load_down).setOnClickListener(new ListToggleOnClickListener(this));
      localViewHolder.loadMore.findViewById(R.id.load_desc).setOnClickListener(new ListToggleOffClickListener(this));
      ((TextView)localViewHolder.loadMore.findViewById(R.id.load_more_text)).setText("收起了 " + this.collapsedCount + " 楼");
    }
    else if (localViewHolder.loadMore != null)
    {
      // A recycled row at any other position drops a strip it carried before.
      localRelativeLayout.removeView(localViewHolder.loadMore);
    }
    // The highlight plays once: a 4000 ms transition starts, then highlightPosition goes back to
    // -1.
    if (this.highlightPosition == paramInt)
    {
      TransitionDrawable localTransitionDrawable = (TransitionDrawable)this.context.getResources().getDrawable(R.drawable.post_detail_item_bg);
      // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT < 16) {
        paramView.setBackgroundDrawable(localTransitionDrawable);
      }else {
        paramView.setBackground(localTransitionDrawable);
      }
      localTransitionDrawable.startTransition(4000);
      this.highlightPosition = -1;
    }
    else
    {
        // Other rows clear their background, which also removes a finished highlight from a
        // recycled row.
        paramView.setBackgroundDrawable(null);
    }
    return paramView;
  }
  
  public final boolean hasStableIds()
  {
    return true;
  }
  
  /**
   * Passed to createPicView for type 1 pictures, so taps on those views reach the owner.
   */
  public static abstract interface FloorCallback
  {
    public abstract void onFloorSelected(int paramInt);
  }
  
  /**
   * Receives row actions. This adapter calls onFloorEdit, onFloorDelete and onFloorAdmin from the
   * menu, and PostReplyClickListener calls onReplyClick.
   */
  public static abstract interface FloorActionListener
  {
    public abstract void onFloorDelete(int paramInt);
    
    public abstract void onReplyUser(int paramInt, String paramString1, String paramString2);
    
    public abstract void onFloorEdit(PostFloorModel paramPostFloorModel, int paramInt);
    
    public abstract void onTopToggle(boolean paramBoolean);
    
    public abstract void onFloorAdmin(int paramInt1, int paramInt2);
    
    public abstract void onReplyClick(View paramView1, View paramView2, int paramInt1, int paramInt2, String paramString);
    
    public abstract void onFloorRefresh(int paramInt);
    
    public abstract void onMoreClick(View paramView, int paramInt);
  }
  
  /**
   * Child views of one row, cached in its tag. loadMore stays null until the row first needs the
   * strip, and is then reused.
   */
  static final class ViewHolder
  {
    ImageView photo;
    ImageView userType;
    TextView name;
    TextView age;
    TextView skinInfo;
    TextView floorNumber;
    TextView content;
    LinearLayout container;
    TextView time;
    TextView top;
    View reply;
    LinearLayout replyContainer;
    View loadMore;
    View bottomLine;
    View topLine;
    View edit;
    LinearLayout mochaValueContainer;
    ImageView floorReport;
    ImageView floorDelete;
    TextView optionMore;
    View optionLayout;
  }
}
