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
import android.text.Spanned;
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
  
  public PostFloorAdapter(Context context, UserForumPostAuthorModel author, FloorCallback callback)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.imageLoader = ProductImageLoader.getInstance(this.context);
    this.userSession = AppPrefs.getInstance(context);
    this.author = author;
    this.callback = callback;
    this.slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_right_to_left);
    this.slideOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_left_to_right);
  }
  
  // Builds the entries of the "more" menu for a floor
  static List buildMoreStates(PostFloorAdapter adapter, boolean isAuthor)
  {
    ArrayList states = new ArrayList();
    // Edit (id 1) appears for privileged users or for the floor's own author. An unprivileged
    // non-author therefore gets an empty list.
    if ((adapter.userSession.hasPrivilege()) || (isAuthor))
    {
    	PostMoreStateModel state = new PostMoreStateModel();
    	state.setId(1);
    	state.setTitle(adapter.menuTitles[0]);
    	state.setDrawable(adapter.menuIcons[0]);
    	states.add(state);
    }
    // Delete (id 2) needs both authorship and level-3 privilege. For example, a level-3 author
    // without general privilege gets ids 1 and 2.
    if ((isAuthor) && (adapter.userSession.isLevel3Privileged()))
    {
    	PostMoreStateModel state = new PostMoreStateModel();
    	state.setId(2);
    	state.setTitle(adapter.menuTitles[1]);
    	state.setDrawable(adapter.menuIcons[1]);
    	states.add(state);
    }
    // Privileged users also get Admin (id 3) and Copy (id 4). Entries always come out in id order,
    // such as 1, 3, 4 for a privileged non-author.
    if (adapter.userSession.hasPrivilege())
    {
    	PostMoreStateModel state = new PostMoreStateModel();
    	state.setId(3);
    	state.setTitle(adapter.menuTitles[2]);
    	state.setDrawable(adapter.menuIcons[2]);
    	states.add(state);
    	PostMoreStateModel copyState = new PostMoreStateModel();
    	copyState.setId(4);
    	copyState.setTitle(adapter.menuTitles[3]);
    	copyState.setDrawable(adapter.menuIcons[3]);
    	states.add(copyState);
    }
    return states;
  }
  
  /**
   * Rebuilds a row's media block from its picture list, with one builder per source type. The
   * counter i advances for every entry, including entries that add no view, and source type 2
   * passes it to PicClickListener as the picture's index.
   */
  private void addPictures(LinearLayout container, List<FloorPicDataModel> pictures, int position)
  {
    // Recycled rows still hold the children of an earlier floor, so the block is emptied before
    // anything is added.
    container.removeAllViews();
    // A null or empty list hides the block and adds nothing.
    if ((pictures == null) || (pictures.size() <= 0))
    {
      container.setVisibility(View.GONE);
      return;
    }
    container.setVisibility(View.VISIBLE);
    int i = 0;
    Iterator itorPic = pictures.iterator();
    while (itorPic.hasNext())
    {
      FloorPicDataModel fpdm = (FloorPicDataModel)itorPic.next();
      // Source type 1 uses createPicView with the adapter's FloorCallback.
      if (fpdm.getSourceType() == 1)
      {
        View imagePreViewer = ForumPostUtils.createProductView(this.context, fpdm, this.imageLoader, this.callback);
        container.addView(imagePreViewer);
      }
      else if (fpdm.getSourceType() == 2)
      {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.activity_forum_pictureview, null);
        ImageView imageView = (ImageView)contentView.findViewById(R.id.image);
        imageView.setOnClickListener(new PicClickListener(this, position, i));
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
          container.addView(contentView);
        }
      }
      else if (fpdm.getSourceType() == 3)
      {
        // Types 3, 4 and 5 add a view only when their builder returns one. Any other type adds
        // nothing.
        View attachView = ForumPostUtils.createPostView(fpdm, this.context);
        if (attachView != null) {
          container.addView(attachView);
        }
      }
      else if(fpdm.getSourceType() == 4)
      {
    	  View videoPlayer = ForumPostUtils.createVideoView(fpdm, this.context);
    	  if(videoPlayer != null)
    		  container.addView(videoPlayer);
      }
      else if(fpdm.getSourceType() == 5)
      {
    	  View contentView = ForumPostUtils.createVideoCoverView(fpdm, this.context);
    	  if(contentView != null)
    		  container.addView(contentView);
      }
      i++;
    }
  }
  
  static void startFloorThread(PostFloorAdapter adapter, int position)
  {
    // Each call starts a new thread that runs FloorTaskRunnable for the given position.
    new Thread(new RefreshRunnable(adapter, position)).start();
  }
  
  // Runs the action picked from the "more" menu and closes the popup
  static void handleMoreAction(PostFloorAdapter adapter, int actionId, PostFloorModel floor, int position)
  {
    // Ids match buildMoreStates. Id 1 edits with the row position, id 2 deletes by floor id, id 3
    // opens admin with the floor index and id, and id 4 copies.
    if (adapter.listener != null)
    {
      switch (actionId)
      {
      case 1: 
        adapter.listener.onFloorEdit(floor, position);
        break;
      case 2: 
        adapter.listener.onFloorDelete(floor.getId());
        break;
      case 3: 
        adapter.listener.onFloorAdmin(floor.getFloorIndex(), floor.getId());
        break;
      case 4: 
        // Copy runs the content through the same highlight and mention steps that getView uses, on
        // a throwaway TextView, then copies that view's text as a plain string.
        TextView textView = new TextView(adapter.context);
        TextLinkifier.highlightText(textView, floor.getContent(), "#");
        if ((textView.getText() instanceof SpannableString)) {
          TextLinkifier.linkMentions(textView, adapter.context, floor.getAtUserList(), 1);
        }
        CommonUtils2.copyToClipboard(adapter.context, textView.getText().toString());
        break;
      default: 
        break;
      }
      // Every id, including an unknown one, closes the popup. This relies on showMorePopup having
      // set popupWindow.
      adapter.popupWindow.dismiss();
    }
  }
  
  static void openImagePreview(PostFloorAdapter adapter, int index, ArrayList urls)
  {
    Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
    intent.putStringArrayListExtra("image_urls", urls);
    intent.putExtra("image_index", index);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    adapter.context.startActivity(intent);
  }
  
  /**
   * Builds one row per menu entry, in list order, inside a new popup shown below the anchor and
   * offset 3 down. Each row's click goes to MoreStateClickListener, which carries the entry, the
   * floor and the position.
   */
  static void showMorePopup(PostFloorAdapter adapter, View anchor, List states, PostFloorModel floor, int position)
  {
    View popupView = adapter.inflater.inflate(R.layout.view_post_floor_popwindow, null);
    LinearLayout container = (LinearLayout)popupView.findViewById(R.id.container);
    for (int i = 0; i < states.size(); i++)
    {
      // isLast flags the last entry. Its divider line is hidden so nothing is drawn below the final
      // item.
      int isLast = i == states.size() - 1 ? 1 : 0;
      LayoutInflater inflater = adapter.inflater;
      PostMoreStateModel state = (PostMoreStateModel)states.get(i);
      View itemView = inflater.inflate(R.layout.view_pop_floor_item, null);
      TextView titleView = (TextView)itemView.findViewById(R.id.title);
      ImageView iconView = (ImageView)itemView.findViewById(R.id.img);
      View line = itemView.findViewById(R.id.line);
      titleView.setText(state.getTitle());
      iconView.setImageDrawable(adapter.context.getResources().getDrawable(state.getDrawable()));
      if (isLast != 0) {
        line.setVisibility(View.INVISIBLE);
      }
      itemView.setOnClickListener(new MoreStateClickListener(adapter, state, floor, position));
      // Only the Admin entry (id 3) also reacts to a long press.
      if (state.getId() == 3) {
        itemView.setOnLongClickListener(new FloorLongClickListener(adapter, floor, position));
      }
      container.addView(itemView);
    }
    // Each call replaces popupWindow with a new popup and does not dismiss any earlier one.
    adapter.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    adapter.popupWindow.setTouchable(true);
    adapter.popupWindow.setFocusable(true);
    adapter.popupWindow.setOutsideTouchable(true);
    // A background drawable is set together with outside-touchable so that touches outside the
    // popup can dismiss it.
    adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(), (Bitmap)null));
    adapter.popupWindow.setAnimationStyle(R.style.AnimationFade);
    adapter.popupWindow.showAsDropDown(anchor, 0, 3);
  }
  
  /**
   * Rebuilds a floor's reply list. Each reply reads as the author name, an optional reply target,
   * then a colon and the content. Names are clickable spans, and a 1-pixel divider goes between
   * replies but not after the last.
   */
  private void addReplies(LinearLayout container, List<PostFloorReplyModel> replies, int position)
  {
	  container.removeAllViews();
	  if ((replies == null) || (replies.size() <= 0))
	  {
		  container.setVisibility(View.GONE);
		  return;
	  }
	  container.setVisibility(View.VISIBLE);
	  for (int i = 0; i < replies.size(); i++)
	  {
		  PostFloorReplyModel reply = replies.get(i);
		  View replyView = this.inflater.inflate(R.layout.activity_forum_postdetails_repley, container, false);
		  LinkTextView contentView = (LinkTextView)replyView.findViewById(R.id.content);
		  String name = reply.getAuthorUserName();
		  // Replies written by the post author show the fixed author label instead of the user
		  // name.
		  if ((this.author != null) && (this.author.getId() == reply.getAuthorUserID())) {
			  name = "楼主";
		  }
		  SpannableStringBuilder text = new SpannableStringBuilder(name);
		  // The author span is set before anything is appended, so it covers only the name.
		  text.setSpan(new AuthorProfileSpan(this, reply), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		  if ((reply.getReplyUserName() != null) && (reply.getReplyUserName().length() > 0))
		  {
			  text.append(" 回复 ");
			  // targetStart marks where the target name starts, so its span covers only that name. For
			  // example, after "Ann" plus " 回复 " the length is 3 + 4 = 7, and "Bob" is spanned
			  // from 7 to 10.
			  int targetStart = text.length();
			  if ((this.author != null) && (this.author.getId() == reply.getReplyUserID())) {
				  text.append("楼主");
			  } else {
				  text.append(reply.getReplyUserName());
			  }
			  text.setSpan(new ReplyUserProfileSpan(this, reply), targetStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		  }
		  text.append(": " + reply.getContent());
		  // LinkClickMovement is set so taps reach the ClickableSpans in the text.
		  contentView.setMovementMethod(LinkTextView.LinkClickMovement.getInstance());
		  contentView.setText(text);
		  container.addView(replyView);

		  // Tapping the reply row itself goes to PostReplyClickListener. A long press goes to
		  // ReplyLongClickListener for this reply.
		  replyView.setOnClickListener(new PostReplyClickListener(this, container, position, reply));
		  replyView.setOnLongClickListener(new ReplyLongClickListener(this, reply));
		  if (i < replies.size() - 1)
		  {
			  View divider = new View(this.context);
			  divider.setBackgroundColor(this.context.getResources().getColor(R.color.post_reply_divider));
			  container.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		  }
	  }
  }
  
  public final int getCount()
  {
    // Each list counts as zero when null. For example, 5 floors and a null extraFloors give 5.
    int floorCount = this.floors == null ? 0 : this.floors.size();
    int extraCount = this.extraFloors == null ? 0 : this.extraFloors.size();
    return floorCount + extraCount;
  }
  
  public final Object getItem(int position)
  {
    // Positions at or past floors.size() shift into extraFloors. For example, with 5 floors,
    // position 6 returns extraFloors.get(1).
    return position < this.floors.size() ? this.floors.get(position) : this.extraFloors.get(position - this.floors.size());
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are recycled. The ViewHolder is cached in the view's tag, so child lookups happen once
    // per inflated row.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.activity_forum_postdetails_floor, null);
    }
    PostFloorAdapter.ViewHolder holder = (PostFloorAdapter.ViewHolder)convertView.getTag();
    PostFloorModel floor;
    if (holder == null)
    {
      holder = new PostFloorAdapter.ViewHolder();
      holder.photo = ((ImageView)convertView.findViewById(R.id.photo));
      holder.userType = ((ImageView)convertView.findViewById(R.id.user_type));
      holder.name = ((TextView)convertView.findViewById(R.id.name));
      holder.age = ((TextView)convertView.findViewById(R.id.age));
      holder.skinInfo = ((TextView)convertView.findViewById(R.id.skininfo));
      holder.floorNumber = ((TextView)convertView.findViewById(R.id.floor_number));
      holder.content = ((TextView)convertView.findViewById(R.id.content));
      holder.container = ((LinearLayout)convertView.findViewById(R.id.container));
      holder.time = ((TextView)convertView.findViewById(R.id.time));
      holder.top = ((TextView)convertView.findViewById(R.id.top));
      holder.reply = convertView.findViewById(R.id.reply);
      holder.replyContainer = ((LinearLayout)convertView.findViewById(R.id.reply_container));
      holder.mochaValueContainer = ((LinearLayout)convertView.findViewById(R.id.mocha_value_container));
      holder.bottomLine = convertView.findViewById(R.id.bottom_line);
      holder.topLine = convertView.findViewById(R.id.top_line);
      holder.edit = convertView.findViewById(R.id.edit);
      holder.floorReport = ((ImageView)convertView.findViewById(R.id.floor_report));
      holder.optionLayout = convertView.findViewById(R.id.option_layout);
      holder.floorDelete = ((ImageView)convertView.findViewById(R.id.floor_delete));
      holder.floorDelete.setVisibility(View.VISIBLE);
      holder.optionMore = ((TextView)convertView.findViewById(R.id.option_more));
      convertView.setTag(holder);
    }
    // The same two-list lookup as getItem.
    floor = position < this.floors.size() ? this.floors.get(position) : this.extraFloors.get(position - this.floors.size());
    // The more button is hidden only when the user has no privilege and did not write this floor.
    if ((!this.userSession.hasPrivilege()) && (floor.getAuthorUserID() != this.userSession.getUid()) && (!this.userSession.isLevel3Privileged() || floor.getAuthorUserID() != this.userSession.getUid())) {
      holder.optionMore.setVisibility(View.GONE);
    } else {
      holder.optionMore.setVisibility(View.VISIBLE);
    }
    // Listeners are rebuilt on every bind so that a recycled row acts on its current floor and
    // position.
    holder.optionMore.setOnClickListener(new PostFloorMoreClickListener(this, floor, position));
    holder.floorReport.setOnClickListener(new FloorClickListener(this, floor));
    // The default avatar is set first so a recycled row doesn't show the previous user's photo
    // while the new one loads.
    holder.photo.setImageResource(R.drawable.touxiang_none);
    this.imageLoader.displayThumbnail100(holder.photo, floor.getPhotoURL());
    holder.photo.setOnClickListener(new AuthorProfileClickListener(this, floor));
    // The role icon takes precedence. The level icon is shown only when the role image is null.
    ForumPostUtils.loadImageOrHide(holder.userType, floor.getRoleImg());
    if (floor.getRoleImg() == null) {
      ForumPostUtils.loadImageOrHide(holder.userType, floor.getLevelPicURL());
    }
    if ((this.author != null) && (floor.getAuthorUserID() == this.author.getId())) {
      holder.name.setText("楼主");
    } else {
      holder.name.setText(floor.getUserName());
    }
    holder.name.setOnClickListener(new AuthorAvatarClickListener(this, floor));
    holder.age.setText(floor.getAuthorAge());
    holder.skinInfo.setText(floor.getAuthorSkin());
    // Floors 1 to 3 show only an icon. Other floors clear any icon left by a recycled row and show
    // the number with a suffix, for example 7 becomes "7楼".
    switch (floor.getFloorIndex())
    {
    case 1: 
      holder.floorNumber.setText("");
      holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_shafa_icon, 0, 0, 0);
      break;
    case 2: 
      holder.floorNumber.setText("");
      holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_bandeng_icon, 0, 0, 0);
      break;
    case 3: 
      holder.floorNumber.setText("");
      holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_diban_icon, 0, 0, 0);
      break;
    default: 
      holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      holder.floorNumber.setText(floor.getFloorIndex() + "楼");
    }
    // Content is highlighted first. Mentions are linked only when that step left a SpannableString
    // in the view.
    TextLinkifier.highlightText(holder.content, floor.getContent(), "#");
    TypefaceUtil.applyLineSpacing(holder.content);
    TypefaceUtil.applyLineSpacing(holder.name);
    if ((holder.content.getText() instanceof SpannableString)) {
      TextLinkifier.linkMentions(holder.content, this.context, floor.getAtUserList(), 1);
    }
    holder.time.setText(DateUtil.formatRelativeTime(floor.getCreateTime()));
    int likesCount = floor.getLikeCount();
    // A count of zero or less shows empty text instead of a number.
    if (likesCount > 0) {
      holder.top.setText(String.valueOf(likesCount));
    } else {
      holder.top.setText("");
    }
    // A floor the user already liked gets the selected icon and a disabled button. Otherwise the
    // button is re-enabled and given a LikeClickListener2 for this floor.
    if (floor.isIToped())
    {
      holder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
      holder.top.setEnabled(false);
    }
    else
    {
      holder.top.setEnabled(true);
      holder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
      holder.top.setOnClickListener(new LikeClickListener2(this, floor));
    }
    // The reply button sends the row position to ItemClickListener.
    holder.reply.setOnClickListener(new ItemClickListener(this, position));

    addPictures(holder.container, floor.getPicDataList(), position);
    addReplies(holder.replyContainer, floor.getReplyList(), position);
    ForumPostUtils.fillMochaValues(holder.mochaValueContainer, floor.getMochaValueList());
    RelativeLayout rowLayout = (RelativeLayout)convertView;
    // The bottom line is hidden on the last row of floors when collapsed, and on the overall last
    // row. For example, 5 floors plus 3 extra with collapsedCount 2 hides it at positions 4 and 7.
    int floorCount = this.floors.size();
    int extraCount = this.extraFloors == null ? 0 : this.extraFloors.size();
    if ((this.collapsedCount != 0) && (position == floorCount - 1)) {
      holder.bottomLine.setVisibility(View.GONE);
    } else if (position == floorCount + extraCount - 1) {
      holder.bottomLine.setVisibility(View.GONE);
    } else {
      holder.bottomLine.setVisibility(View.VISIBLE);
    }
    // When collapsed, the first extra row's top line is made invisible; in the same example that
    // is position 5. All other rows show it.
    if ((this.collapsedCount != 0) && (this.extraFloors != null) && (extraCount != 0) && (position == floorCount)) {
      holder.topLine.setVisibility(View.INVISIBLE);
    } else {
      holder.topLine.setVisibility(View.VISIBLE);
    }
    // The load-more strip is placed under the mocha value block on the last row of floors. It is
    // created once per holder, and it is removed before being added so it is never attached twice.
    if ((this.collapsedCount != 0) && (position == this.floors.size() - 1))
    {
      if (holder.loadMore == null) {
        holder.loadMore = this.inflater.inflate(R.layout.forum_click_loadmore, null);
      }
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.BELOW, R.id.mocha_value_container);
      // The top margin is 16 dp converted to pixels for the current display.
      layoutParams.topMargin = CommonUtils2.dipToPx(this.context, 16.0F);
      rowLayout.removeView(holder.loadMore);
      rowLayout.addView(holder.loadMore, layoutParams);
      // load_down triggers RefreshRunnable and load_desc triggers ListToggleOffClickListener, both
      // bound to this adapter.
      holder.loadMore.findViewById(R.id.load_down).setOnClickListener(new ListToggleOnClickListener(this));
      holder.loadMore.findViewById(R.id.load_desc).setOnClickListener(new ListToggleOffClickListener(this));
      ((TextView)holder.loadMore.findViewById(R.id.load_more_text)).setText("收起了 " + this.collapsedCount + " 楼");
    }
    else if (holder.loadMore != null)
    {
      // A recycled row at any other position drops a strip it carried before.
      rowLayout.removeView(holder.loadMore);
    }
    // The highlight plays once: a 4000 ms transition starts, then highlightPosition goes back to
    // -1.
    if (this.highlightPosition == position)
    {
      TransitionDrawable background = (TransitionDrawable)this.context.getResources().getDrawable(R.drawable.post_detail_item_bg);
      // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT < 16) {
        convertView.setBackgroundDrawable(background);
      }else {
        convertView.setBackground(background);
      }
      background.startTransition(4000);
      this.highlightPosition = -1;
    }
    else
    {
        // Other rows clear their background, which also removes a finished highlight from a
        // recycled row.
        convertView.setBackgroundDrawable(null);
    }
    return convertView;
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
    public abstract void onFloorSelected(int productId);
  }
  
  /**
   * Receives row actions. This adapter calls onFloorEdit, onFloorDelete and onFloorAdmin from the
   * menu, and PostReplyClickListener calls onReplyClick.
   */
  public static abstract interface FloorActionListener
  {
    public abstract void onFloorDelete(int floorId);
    
    public abstract void onReplyUser(int replyId, String userName, String content);
    
    public abstract void onFloorEdit(PostFloorModel floor, int position);
    
    public abstract void onTopToggle(boolean isTop);
    
    public abstract void onFloorAdmin(int floorIndex, int floorId);
    
    public abstract void onReplyClick(View replyContainer, View replyView, int position, int userId, String userName);
    
    public abstract void onFloorRefresh(int floorId);
    
    public abstract void onMoreClick(View view, int position);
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
