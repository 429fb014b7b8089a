/*
 * Shows one product's purchase page. The product id arrives in the "pro_id" extra, and
 * LoadProductTask fetches the product model. On success it fills, in order, the like-user strip,
 * the picture flipper, the price, stock and buy tab, the related videos and the description list.
 * The model and id go into the saved instance state, and on restore the same binding runs without
 * a network call. A Timer drives the countdown banner through updateCountdown; it starts in
 * onResume and is cancelled in onPause and onDestroy. The "want" button edits the like list
 * locally first and then reports the new state with LikeTask.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.danpin.DanPinAddAdapter;
import com.garrofen.mocha.danpin.DanPinFlipperView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.model.gobuy.BuyLikeProModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.gobuy.BuyProInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProductPicModel;
import com.garrofen.mocha.model.shopping.PlaceOrderReqModel;
import com.garrofen.mocha.model.shopping.order.PlaceOrderInfoModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.shopping.order.OrderActivity;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 购物单品详情页面
 */
public class  BuyProDetails extends BaseCoinActivity {
	/**
	 * @param context  上下文信息
	 * @param proId 商品id
	 */
	public static void start3(Context context,int proId) {
		Intent intent = new Intent(context, BuyProDetails.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-Activity context such as
		// the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("pro_id", proId);
		context.startActivity(intent);
	}
	 /**
	  * Application context, assigned in setupContent. Adapters, tasks and resource lookups in this
	  * class use it rather than the activity.
	  */
	 Context context;	
	//图片库加载
	private ProductImageLoader imageLoader;
	private TextView tipsView;
	//头部视图view
	private View headerView;
	//加载头部 xml的视图布局
	private LayoutInflater inflater;
	//图片轮播控件
	private DanPinFlipperView flipper;
	//产品名称
	private TextView productName;
	//折扣价
	private TextView salePrice;
	//价格
	private TextView price;
	//半价 xx折
	private TextView saleType;
	//剩余件数
	private TextView saleCount;
	//购买按钮
	private TextView buyButton; 
	private HListView likeList;
	LikeUserAdapter likeAdapter;
	List<UserModel> likeUsers;
	TextView likeButton;
	//相关视频
	private View recommendVideoLayout;
	private LinearLayout recommendVideoContainer;
	//底部tabar的view
	private View bottomTab;
	//上提加载的listview
	RefreshListView listView;
	//单品数据适配器
	private DanPinAddAdapter danPinAdapter;
	//没有数据的视图
	private View noDataFooter;
	private TextView noDataText;
	//商品id
	int proId;
	//商品模型
	BuyProInfoModel productModel;
	/**
	 * 分享
	 */
	ShareManager shareHelper; 
	
	/***倒计时****/
	Timer countdownTimer;
	/**
	 * 用来保存接口获取的时间
	 */
	long interval;
	/**
	 * 开始时间
	 */
	long startTime;
	Handler  handler = new Handler();
	
	TextView topBarText;
	private View topBar;
	private View topBarDivider;	
	/***
	 * 倒计时文字
	 */
	String notice;
	/**
	 * 此次ID
	 */
	int entityId;
	
	/**
	 * 显示头条标题栏
	 */
	boolean showTopBar;

	private boolean firstLoad = true;
	
	/**
	 * 分享商品
	 */
	void shareProduct(int itemId) {
		// The share manager is created on the first share and reused after that.
		if (shareHelper == null) {
			shareHelper = new ShareManager(this);
		}
		ShareManager share = shareHelper;
		// Type and id are written onto the reused manager before every dialog, so each dialog
		// carries the current item.
		share.shareType = 16;
		share.buyItemId = itemId;
		share.showShareDialog("\u5206\u4eab\u5b9d\u8d1d");
	}

	/**
	 * 刷新倒计时文字
	 * @param remaining 剩余毫秒数
	 */
	void updateCountdown(long remaining) {
		// When time runs out the timer stops. If a countdown was started from server data
		// (startTime set) and the banner is showing, the list's refresh is triggered.
		if (remaining <= 0) {
			countdownTimer.cancel();
			if (startTime > 0 && showTopBar) {
				listView.startRefresh(true);
			}
		} else {
			// Hours are dropped by the modulo. For 125000 ms, minutes is 2 and seconds is 5, shown
			// as "02", the minute label, "05", then the second label.
			long minutes = remaining / 1000 / 60 % 60;
			long seconds = remaining / 1000 % 60;
			String time = (minutes < 10 ? "0" + minutes : String.valueOf(minutes))
					+ getString(R.string.min)
					+ (seconds < 10 ? "0" + seconds : String.valueOf(seconds))
					+ getString(R.string.sec);
			// The notice may carry HTML markup, so the whole line goes through Html.fromHtml with
			// the time appended after the notice.
			topBarText.setText(Html.fromHtml(notice + time));
		}
	}

	/**
	 * 我要 / 取消我要
	 */
	void toggleLike() {
		// A logged-out user is sent to Login, and neither the button nor the list changes.
		if (!prefs2.isLoggedIn()) {
			Login.startLoginPage(getApplicationContext());
		} else {
			// Un-liking removes the first user whose id equals the current uid. The break right
			// after removal stops the for-each before it touches the changed list again.
			if (likeButton.isSelected()) {
				likeButton.setSelected(false);
				if (likeUsers != null) {
					for (UserModel user : likeUsers) {
						if (user.getId() == prefs2.getUid()) {
							likeUsers.remove(user);
							likeAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
				updateLikeTips(likeUsers);
			} else {
				// Liking inserts a copy holding only photo, name, role image and id at index 0, so
				// the current user's avatar appears first in the strip.
				UserModel me = new UserModel();
				UserModel current = prefs2.getUser();
				me.setPhotoURL(current.getPhotoURL());
				me.setUserName(current.getUserName());
				me.setRoleImg(current.getRoleImg());
				me.setId(current.getId());
				if (likeUsers == null) {
					likeUsers = new ArrayList<UserModel>();
				}
				likeUsers.add(0, me);
				updateLikeTips(likeUsers);
				likeButton.setSelected(true);
			}
			// The list is handed to the adapter again because the branch above may have just
			// created it.
			likeAdapter.setUsers(likeUsers);
			likeAdapter.notifyDataSetChanged();
			// The server is told the new selected state only after the UI has already changed.
			// LikeTask's reply then only rewrites the count on the button.
			new LikeTask(context).execute(likeButton.isSelected());
		}
	}

	/**
	 * 重新加载商品
	 */
	void reload() {
		// No dialog is shown, but a fresh LoadProductTask still runs, and the loading dialog is
		// dismissed if it was open.
		showLoading(false);
	}

	/**
	 * 更新喜欢单品用户
	 */
	final void refreshLikeUsers() {
		// setupContent already creates the adapter, so the else branch is the usual path.
		if (likeAdapter == null) {
			likeAdapter = new LikeUserAdapter(context, likeUsers);
			likeList.setAdapter(likeAdapter);
		} else {
			likeAdapter.setUsers(likeUsers);
			likeAdapter.notifyDataSetChanged();
		}
		updateLikeTips(likeUsers);
	}
	
	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_buypro_details);
		// Falls back to 0 when the extra is absent.
		proId = this.getIntent().getIntExtra("pro_id", 0);
		context = getApplicationContext();
		// The load and like tasks read the uid and "accountId" from prefs2, so it must be set here
		// before any task starts.
		prefs2 = AppPrefs.getInstance(this.context);
		inflater = LayoutInflater.from(context);
		imageLoader = ProductImageLoader.getInstance(this.context);
		/**头部视图**/
		headerView = inflater.inflate(R.layout.view_buypro_header, null);
		/**底部tab**/
		bottomTab = findViewById(R.id.bottom_tab);
		saleCount = (TextView) findViewById(R.id.sale_count);
		buyButton = (TextView) findViewById(R.id.tab_taobao);
		buyButton.setOnClickListener(new BuyNowListener(this));
		/**标题栏**/
		TitleBar title =(TitleBar) findViewById(R.id.title_bar);
		title.setOnBtnClickListener(new TitleBarListener(this));
		/**头部视图里边逻辑处理**/
		{
			{
				tipsView = (TextView) headerView.findViewById(R.id.tips);
				flipper = (DanPinFlipperView) headerView.findViewById(R.id.flipper);
				productName = (TextView) headerView.findViewById(R.id.product_name);
				salePrice = (TextView) headerView.findViewById(R.id.sale_price);
				price = (TextView) headerView.findViewById(R.id.price);
				// The original price is drawn struck through, next to the discount price.
				price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			/***喜欢列表和相关视频**/
			{
				//头部喜欢
				likeList = (HListView) headerView.findViewById(R.id.like_list);
				likeButton = (TextView) headerView.findViewById(R.id.like_button);
				
				recommendVideoLayout = headerView.findViewById(R.id.recommend_video_layout);
				recommendVideoContainer = (LinearLayout) headerView.findViewById(R.id.recommend_video_container);
				saleType = (TextView) headerView.findViewById(R.id.sale_type);
				
			}
		}
		//我要
		likeButton.setOnClickListener(new WantClickListener(this));
		// likeUsers is still null at this point, and the adapter reports 0 items for a null list.
		likeAdapter = new LikeUserAdapter(context, likeUsers);
		likeList.setAdapter(likeAdapter);
		likeList.setOnItemClickListener(new FollowListener(this));
		//头条标题栏
		topBarText = (TextView) findViewById(R.id.shopping_top_bar_text);
		topBar = findViewById(R.id.shopping_top_bar);
		topBarDivider = findViewById(R.id.shopping_top_bar_divider);
		//商品描述列表
		noDataFooter = inflater.inflate(R.layout.view_no_data, null);
		noDataText = (TextView) noDataFooter.findViewById(R.id.no_data);
		listView = (RefreshListView) findViewById(R.id.list_view);
		((BackTop) findViewById(R.id.back_to_top)).setListView(listView);
		// The list holds only the header, the description rows and the footer, with no paging.
		listView.setCanLoadMore(false);//不可上拉加载
		// The header and footer are attached here, before showDanPinAdds sets the adapter.
		listView.addHeaderView(headerView);
		listView.addFooterView(noDataFooter);
		listView.setListViewListener(new ViewCallbackListener(this));
		findViewById(R.id.content).setOnClickListener(new DiscountClickListener(this));
		// On restore, a saved model is bound directly. Without one, the product is loaded as on a
		// first start.
		if (savedInstanceState != null) {
			productModel = (BuyProInfoModel) savedInstanceState.get("model");
			// The saved id replaces the one read from the intent above.
			proId = savedInstanceState.getInt("pro_id");
			if (productModel != null) {			
				likeUsers = productModel.getLikeUserList();
				likeAdapter.setUsers(likeUsers);
				likeAdapter.notifyDataSetChanged();
				updateLikeTips(likeUsers);
				showPictures(productModel);
				bindProduct(productModel);
				showDanPinAdds(productModel.getItemDescModelList());	
			} else {
				// State was saved before a model arrived, so the product is fetched again with the
				// dialog shown.
				showLoading(true);
			}
		} else {
			showLoading(true);
		}

	}
	
	/**
	 * Only non-null entries with a non-null URL become pictures, and the flipper is hidden when
	 * none remain.
	 */
	private void showPictures(BuyProInfoModel models) {
		List<String> pics = new ArrayList<String>();
		if (models.getItemPicModelList() != null) {
			for (BuyProductPicModel pic : models.getItemPicModelList()) {
				if (pic != null && pic.getPicURL() != null) {
					pics.add(pic.getPicURL());
				}
			}	
		}
		if(pics.size()!=0){
			flipper.setVisibility(View.VISIBLE);
			flipper.setImages(pics, this,
					new ImagePreviewListener(this, pics),
					ImageView.ScaleType.FIT_CENTER);
		}else{
			flipper.setVisibility(View.GONE);
		}
	}

	/**
	 * The adapter is created and attached on the first call only. Later calls just swap its items
	 * and notify.
	 */
	private void showDanPinAdds(List<DanPinAddDataModel> danpins) {
		if (danPinAdapter == null) {
			danPinAdapter = new DanPinAddAdapter(context, danpins);
			listView.setAdapter(danPinAdapter);
		}
		// A null or empty list shows the no-data footer; any rows hide it.
		if (danpins == null || danpins.size() == 0) {
			noDataText.setVisibility(View.VISIBLE);
			noDataFooter.setVisibility(View.VISIBLE);
		} else {
			noDataFooter.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
		}
		danPinAdapter.items = danpins;
		danPinAdapter.notifyDataSetChanged();
	}	
	
	/**
	 * showTopBar is recorded so updateCountdown knows whether to trigger a refresh at zero.
	 */
	private void setTopBarVisible(boolean show) {
		showTopBar = show;
		topBar.setVisibility(show ? View.VISIBLE : View.GONE);
		topBarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 开启倒计时
	 */
	private void startCountdown() {
		// A cancelled java.util.Timer cannot take new tasks, so each start builds a new one after
		// cancelling the old one. This keeps two timers from ticking at once.
		if(countdownTimer!=null){
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		// The first tick runs at once, and then one runs every 1000 ms.
		countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
	}

	private void bindProduct(BuyProInfoModel models) {
		// The bottom tab is shown even when the model has no item details.
		bottomTab.setVisibility(View.VISIBLE);
		BuyProInfo item = models.getTopicItemModel();//商品详情
		if (item != null) {
			productName.setText(models.getEntityName() + "");
			// "0.##" drops trailing zeros, so 99.50 shows as "99.5" and 100.00 as "100".
			salePrice.setText(getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(item.getItemDiscountPrice()));
			price.setText(getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(item.getItemPrice()));
			likeButton.setText(context.getResources().getString(R.string.want)+"\n"+models.getLikeUserCount());
			likeButton.setSelected(models.isILikeItem());
			saleType.setText(item.getDiscount()
					+ context.getResources().getString(R.string.discount_text));
			showRecommendVideos(models.getVideoModelList());
			// The discount label shows only for values below 10 and is hidden for 10 or more.
			if (item.getDiscount() < 10) {
				saleType.setVisibility(View.VISIBLE);
			} else {
				saleType.setVisibility(View.GONE);
			}
			saleCount.setText(context.getResources().getString(R.string.remnant) 
					+ ":"
					+ models.getTopicItemModel().getItemStock()
					+ context.getResources().getString(R.string.part));
			// A sold-out item disables the button and changes its text; otherwise the buy text is
			// restored.
			if (item.isSoldOut()) {
				buyButton.setEnabled(false);
				buyButton.setText(context.getResources().getString(R.string.already_sold));
			} else {
				buyButton.setEnabled(true);
				buyButton.setText(context.getResources().getString(R.string.now_buy));
			}
			// An item outside the current topic stays disabled whatever its stock, while keeping
			// the text chosen above.
			if (!models.isCurrentTopic()) {
				buyButton.setEnabled(false);
			}
			/**顶部通知不为空**/
			if (!TextUtils.isEmpty(models.getTopNotice())) {
				// Characters 2–3 of the notice are checked for the "XX" placeholder. For a notice
				// "ABXX..YY" with discount 8, "XX" becomes "8" and every "YY" becomes "7".
				if (models.getTopNotice().length() >= 4 && "XX".equals(models.getTopNotice().substring(2, 4)))  {
					StringBuilder sb = new StringBuilder(models.getTopNotice());
					sb.replace(2, 4,  String.valueOf( models
							.getTopicItemModel().getDiscount()));
					notice = sb.toString().replace(
							"YY",
							String.valueOf( models
									.getTopicItemModel().getDiscount() - 1));
					setTopBarVisible(true);
				} else {
					notice = models.getTopNotice();
					setTopBarVisible(true);
				}
			}else{
				setTopBarVisible(false);
			}
			// The countdown runs only when the model supplies an interval, and startTime records
			// the moment it was received.
			if(!TextUtils.isEmpty(models.getInterval())){
				 startTime = System.currentTimeMillis();
				 interval =Long.valueOf(models.getInterval());
				 //倒计时已结束时不显示标题栏
				 if(interval<=0){
					 showTopBar = false;
					 topBarText.setText(notice);
				 }
				 startCountdown();
			}
			// LikeTask sends this id, so a like made before any load succeeds sends the field
			// default 0.
			entityId = item.getEntityId();
		}
	}
	
	
	private void showRecommendVideos(List<NewVideoListModel> videos){
		// A null or empty list hides the whole related-video section.
		if(videos==null||videos.size()==0){
			recommendVideoLayout.setVisibility(View.GONE);
			return;
		}
		// Old rows are removed first so that a rebind does not duplicate them.
		recommendVideoContainer.removeAllViews();		
		recommendVideoLayout.setVisibility(View.VISIBLE);
		for(int i =0;i<videos.size();i++){
			// The last row hides its divider.
			boolean islasst = false;
			if(i==videos.size()-1){
				islasst = true;
			}
			NewVideoListModel v =videos.get(i);
			View video = null;
			if(v!=null){
				video = inflater.inflate(R.layout.view_buy_recommend_video, null);
				ImageView image = (ImageView)video.findViewById(R.id.image);
				TextView title = (TextView)video.findViewById(R.id.title);
				TextView content = (TextView)video.findViewById(R.id.content);
				TextView like = (TextView)video.findViewById(R.id.like);				
				TextView weiguan = (TextView)video.findViewById(R.id.weiguan);
				ImageView videoType=(ImageView)video.findViewById(R.id.video_type);
				View line = video.findViewById(R.id.line);
				image.setImageDrawable(null);
				imageLoader.displayThumbnail300(image, v.getPicUrl());
				// Type 1 and type 2 get their own badge images. Any other type hides the badge and
				// the line.
				if(v.getVideoType()==1){
           		    line.setVisibility(View.VISIBLE);
           		    videoType.setVisibility(View.VISIBLE);
           		    videoType.setImageResource(R.drawable.good_product);
           	    }else if(v.getVideoType()==2){
           	     //课程视频
           		    line.setVisibility(View.VISIBLE);
           		    videoType.setVisibility(View.VISIBLE);
           		    videoType.setImageResource(R.drawable.course);
           	    }else{
           	    	line.setVisibility(View.GONE); 
           	    	videoType.setVisibility(View.GONE); 
           	    }
				title.setText(v.getTitle()+"");
				content.setText(v.getDes()+"");
				weiguan.setText(v.getViewCount() + context.getResources().getString(R.string.weiguan));
				like.setText(v.getLikeCount() + context.getResources().getString(R.string.like));
				// This title check sets the line and badge visibility again, overriding the type
				// branch: a non-empty title shows both and is indented with spaces, and an empty
				// or null title hides both.
				if((v.getTitle()==null||v.getTitle().equals(""))){
           		 line.setVisibility(View.GONE);     	    	
           	    	videoType.setVisibility(View.GONE);    	    	
           	    	title.setText(v.getTitle());
           	    }else{
           	    	line.setVisibility(View.VISIBLE);
           		    videoType.setVisibility(View.VISIBLE);
           	    	title.setText("      "+v.getTitle());
           	    }
				if(v.getDes()!=null){
						content.setText(v.getDes());
           	        content.setVisibility(View.VISIBLE);
           	    }else{
           	    	content.setVisibility(View.GONE);
           	    }
				View line_new = video.findViewById(R.id.divider_line);
				if(islasst){
					line_new.setVisibility(View.GONE);
				}else{
					line_new.setVisibility(View.VISIBLE);
				}
				// Tapping a row passes that row's model to PlayVideoListener.
				video.setOnClickListener(new PlayVideoListener(this, v));
			}
			if(video!=null){
				recommendVideoContainer.addView(video);
			}
		}
	}

	
	
	/**
	 * 显示加载
	 */
	private void showLoading(boolean show) {
		// One loading dialog is created lazily and then reused for every load.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (show) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		// The fetch starts whether the dialog was shown or dismissed.
		new LoadProductTask(this.context, progressDialog).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 10001 with RESULT_OK refreshes the list and opens dialog 10002, which
		// onCreateDialog builds.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			listView.startRefresh(true);
			showDialog(10002);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder = null;
		//android 3.0 以上特殊处理
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		// Only id 10002 is built here; other ids go to the superclass.
		if (id == 10002) {
			builder.setPositiveButton(getResources().getString(R.string.confirm), new DismissDialogListener(this));
			AlertDialog alertDialog = builder.create();
			View popView = alertDialog.getLayoutInflater().inflate(R.layout.view_toaster_layout, null);
			TextView tips = (TextView) popView.findViewById(R.id.toast_text);
			tips.setText(getResources().getString(R.string.share_gobuy_success_text));
			alertDialog.setView(popView);
			alertDialog.setTitle(getResources().getString(R.string.hint));
			dialog = alertDialog;
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**关闭定时器**/
		if(countdownTimer!=null){
			countdownTimer.cancel();
		}	
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**关闭定时器**/
		if(countdownTimer!=null){
			countdownTimer.cancel();
		}	
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**开启定时器**/
		 startCountdown();
	}

	/**
	 * 加载商品
	 */
	private final class LoadProductTask extends JsonRequestTask {

		protected LoadProductTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected void onPreUpdate() {
			// The pull-refresh indicator is stopped before the new result is applied.
			if (listView != null) {
				listView.stopRefresh();
			}
		}

		@Override
		protected String fetchRawResponse(Object[] args) {
			// The request sends the uid, the stored account id and the current product id.
			return MochaApi.getGobuyItemDetail(prefs2.getUid(),
					prefs2.getString("accountId"), proId);
		}

		@Override
		protected void onSuccess2(Object result) {
			BuyProInfoModel model = (BuyProInfoModel) result;
			// A null result leaves the page unchanged. onErrorCode does nothing, so error codes
			// have no visible effect here.
			if (model != null) {
				productModel = model;
				// likeUsers must be assigned before refreshLikeUsers, which reads the field.
				likeUsers = model.getLikeUserList();
				refreshLikeUsers();
				showPictures(model);
				bindProduct(model);
				showDanPinAdds(model.getItemDescModelList());
			}
		}

		@Override
		protected void onErrorCode(int errorCode) {
		}

		@Override
		protected Type getResultType() {
			return BuyProInfoModel.class;
		}

	}

	/**
	 * 立即购买
	 */
	final class PlaceOrderTask extends JsonRequestTask {

		protected PlaceOrderTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected String fetchRawResponse(Object[] args) {
			// args[0] must be the PlaceOrderReqModel, which is posted as a JSON body.
			PlaceOrderReqModel param = (PlaceOrderReqModel) args[0];
			return MochaApi.postEncoded("https://api.shop.example/gobuy/order/buy", JsonUtil.toJson(param));
		}

		@Override
		protected void onSuccess2(Object result) {
			PlaceOrderInfoModel orderResult = (PlaceOrderInfoModel) result;
			// A non-zero result code shows the server's description as a toast. Zero opens
			// OrderActivity with the whole result as the "order_info" extra.
			if (orderResult.getResultCode() != 0) {
				Toast.makeText(context, orderResult.getResultDesc(), Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(context, OrderActivity.class);
				intent.putExtra("order_info", orderResult);
				startActivity(intent);
			}
		}

		@Override
		protected void onErrorCode(int errorCode) {
		}

		@Override
		protected Type getResultType() {
			return PlaceOrderInfoModel.class;
		}
	}
	/**
	 * 我要
	 */
	private final class LikeTask extends JsonRequestTask {
		protected LikeTask(Context context) {
			// No dialog is passed, and needsDialog returns false, so likes run silently.
			super(context, null);
		}

		@Override
		protected String fetchRawResponse(Object[] args) {
			// args[0] is the button's selected state after the toggle.
			boolean iLike = (Boolean) args[0];
			return MochaApi.likeGobuyEntity(prefs2.getUid(),
					prefs2.getString("accountId"), entityId, iLike);
		}

		@Override
		protected void onSuccess2(Object result) {
			BuyLikeProModel model = (BuyLikeProModel) result;
			// The server's count and list are stored only on productModel. The avatar strip keeps
			// the locally edited list until the next load.
			if (model != null && productModel != null) {
				productModel.setLikeUserCount(model.getLikeUserCount());
				productModel.setLikeUserList(model.getLikeUserList());
				likeButton.setText(context.getResources().getString(R.string.want)+"\n"+productModel.getLikeUserCount());		
			}
		}

		@Override
		protected void onErrorCode(int errorCode) {
		}

		@Override
		protected Type getResultType() {
			return BuyLikeProModel.class;
		}

		@Override
		protected boolean needsDialog() {
			return false;
		}
	}
	
	/**
	 * 没有喜欢的用户时显示提示
	 * @param users
	 */
	final void updateLikeTips(List<UserModel> users) {
		// The tip shows when no one has liked the item, whether the list is null or empty.
		if (users == null || users.size() == 0) {
			tipsView.setVisibility(View.VISIBLE);
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The model is saved as Serializable and read back by setupContent on recreation.
		outState.putSerializable("model", productModel);
		outState.putInt("pro_id", proId);
	}
}
