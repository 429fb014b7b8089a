/*
 * Shows one product's detail page, loaded either by product id or by seckill id through
 * ApiManager, which hands the model back to onTaskSuccess. setData then fills the list header
 * (picture pager or video, name, price, gift, origin, want button), builds the row list for
 * ShoppingDetailAdapter, and prepares the option-selection popup. The popup's option grid,
 * mCurrentPrice and the quantity text in mPopupNumber are shared state that the cart and order
 * actions read, and an option combination can only be chosen when a Price with the same sorted id
 * string has stock. A Timer posts to the main-thread Handler once a second to redraw the seckill
 * countdown, and it can trigger a reload when the countdown ends. The bottom bar switches between
 * add-to-cart, group-buy and seckill ordering depending on what the loaded model holds.
 */
package com.garrofen.mocha.module.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.PlantResultModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.shopping.AlbumItem;
import com.garrofen.mocha.model.shopping.CreateOrderCommodityModel;
import com.garrofen.mocha.model.shopping.Gift;
import com.garrofen.mocha.model.shopping.GoodsOrigin;
import com.garrofen.mocha.model.shopping.GroupBuy;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ProductItem;
import com.garrofen.mocha.model.shopping.ProductItemVideo;
import com.garrofen.mocha.model.shopping.ProductPriceModel;
import com.garrofen.mocha.model.shopping.PropGroupItemModel;
import com.garrofen.mocha.model.shopping.PropGroupModel;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.SeckillStatus;
import com.garrofen.mocha.model.shopping.ShippingDesItemModel;
import com.garrofen.mocha.model.shopping.ShippingDesModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailDataModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailItemModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.VideoResultHandler;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.AnimUtil;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.BuyStoreListView;
import com.garrofen.mocha.widget.CenteredImageSpan;
import com.garrofen.mocha.widget.ElasticListView;
import com.garrofen.mocha.widget.PassThroughTouchEventViewPager;
import com.garrofen.mocha.widget.PlantOperationView;
import com.garrofen.mocha.view.tag.FlowLayout;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered under the router key shopping_details. Implementing OnCloseListener lets the cart
 * popup's close animation report back through onClose, which clears the flag that blocks back
 * navigation while the popup is closing.
 */
@MLinkRouter(keys = "shopping_details")//商品详情
public class ShoppingDetailActivity extends NewBaseCoinActivity implements BuyStoreListView.OnCloseListener {

    /**
     * Extra key for an Agent passed by openDetail. init reads it back, and addToCart forwards it
     * to shoppingCartAdd.
     */
    public static final String EXTRA_AGENT = "extra_agent";
    /**
     * Request code used when onCartClick sends a logged-out user to login. A RESULT_OK for it
     * makes onActivityResult call loadData again.
     */
    private static final int LOGIN_REQUEST_CODE = 1010;
    /**
     * Convenience overload with no Agent. It delegates to the four-argument version, which logs
     * the display event and starts the page.
     */
    public static void openDetail(Context context, int productId, String from) {
        openDetail(context, productId,from,null);
    }

    /**
     * Overload with neither source tag nor Agent. The analytics event is still logged, with a null
     * source.
     */
    public static void openDetail(Context context, int productId) {
        openDetail(context, productId,null,null);
    }

    /**
     * Logs a display event carrying the product id, then starts the page with the "id" int extra
     * and the Agent extra. FLAG_ACTIVITY_NEW_TASK is added so any Context, not only an Activity,
     * can start it.
     */
    public static void openDetail(Context context, int productId, String from, Agent agent) {
        Map<String, String> map = new HashMap<>();
        map.put("商品ID", String.valueOf(productId));
        TCAgent.onEvent(context, "商品详情页展现次数", from, map);

        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra(EXTRA_AGENT,agent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For-result entry from an Activity. It puts no Agent extra and no NEW_TASK flag, so the
     * result comes back to the caller's onActivityResult. addToCart and onActivityResult call
     * setResult(RESULT_OK) after a cart change.
     */
    public static void openDetailForResult(Activity activity, int productId, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("商品ID", String.valueOf(productId));
        TCAgent.onEvent(activity, "商品详情页展现次数", "拔草来源", map);
        Intent intent = new Intent(activity, ShoppingDetailActivity.class);
        intent.putExtra("id", productId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity variant, but the request is started from the Fragment, so the result is
     * delivered to that Fragment.
     */
    public static void openDetailForResult(Fragment fragment, int productId, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("商品ID", String.valueOf(productId));
        TCAgent.onEvent(fragment.getContext(), "商品详情页展现次数", "拔草来源", map);
        Intent intent = new Intent(fragment.getContext(), ShoppingDetailActivity.class);
        intent.putExtra("id", productId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Seckill entry. It passes seckill_id and is_seckill=true but no "id", so mId stays 0 and
     * loadData uses the seckill endpoint.
     */
    public static void openSeckill(Context context, int seckillId) {
        TCAgent.onEvent(context, "秒杀商品详情页展现次数", String.valueOf(seckillId));

        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("seckill_id", seckillId);
        intent.putExtra("is_seckill", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Request code for the cart page opened by onCartClick. On RESULT_OK the badge count is
     * reloaded and RESULT_OK is passed on to this page's own caller.
     */
    private static final int CART_REQUEST_CODE = 1020;

    /**
     * Product id, taken from the intent, a deep link or saved state. It is used for analytics,
     * order creation, cart adds and sharing, and is copied into mDataID at the end of init.
     */
    private int mId;
    /**
     * Seckill id. It is read only when mIsSeckill is true, both for loading and for the
     * want-button analytics.
     */
    private int mSeckillId;

    /**
     * Set true when startPlayVideo hands a URL to the player. The completion and error listeners
     * set it back to false.
     */
    private boolean mIsVideoPlaying;

    /**
     * List holding the header (mHeader), the adapter rows built from mItemData, and a 10dp footer.
     * BackTop is attached to it in initList.
     */
    @BindView(R.id.shopping_detail_listview)
    ElasticListView mListView;


    /**
     * Holds one inflated row per option group in the popup. findAvailableCombination and the item
     * click listener treat its child index as the group index.
     */
    @BindView(R.id.shopping_detail_popup_container)
    LinearLayout mPopupContainer;

    /**
     * Text view driven by NewOrderPrompt, which is restarted on every setData.
     */
    @BindView(R.id.shopping_detail_txt_new_order_prompt)
    TextView mTxtPrompt;

    /**
     * The option/quantity popup. onBackPressed closes it first when it is visible.
     */
    @BindView(R.id.shopping_detail_cart_popup)
    ScrollView mCartPopup;

    /**
     * Dimmed background behind the popup. Tapping it closes the popup.
     */
    @BindView(R.id.shopping_details_cart_bg)
    View mCartPopupBg;

    /**
     * Add-to-cart button. For group-buy products it is relabelled as the solo-order button, and it
     * is hidden for seckill products.
     */
    @BindView(R.id.shopping_detail_drop_to_cart)
    TextView mDropToCart;

    /**
     * Order-now button. Its text and enabled state are set by setNotSeckillOrderView or
     * setSeckillOrderView.
     */
    @BindView(R.id.order_now)
    TextView mOrderNow;

    /**
     * Cart count badge. init sets its alpha to 0 and loadCartCount raises it to 1 once a non-zero
     * count arrives.
     */
    @BindView(R.id.shopping_cart_count)
    BadgeView mCartCount;

    @BindView(R.id.shopping_detail_stock)
    TextView mStock;

    /**
     * Seckill countdown bar. updateTopBar writes mTopText plus the formatted remaining time into
     * it.
     */
    @BindView(R.id.shopping_seckill_count_down)
    TextView mCountDown;

    @BindView(R.id.shopping_cart)
    View mCart;

    @BindView(R.id.popup_pic)
    SimpleDraweeView mPopupPic;

    @BindView(R.id.price)
    TextView mPopupPrice;

    @BindView(R.id.stock)
    TextView mPopupStock;

    @BindView(R.id.selected)
    TextView mPopupSelected;

    @BindView(R.id.shopping_detail_popup)
    LinearLayout mPopup;

    @BindView(R.id.back_to_top)
    BackTop mBackTop;

    @BindView(R.id.add_to_cart_animate)
    SimpleDraweeView mCartAnimate;
    @BindView(R.id.shopping_detail_bottom_bar)
    View mBottomBar;
    /**
     * Quantity shown in the popup, kept as text. Order and cart calls parse it with
     * Integer.parseInt, and the plus/minus handlers keep it between 1 and the stock.
     */
    @BindView(R.id.shopping_detail_popup_num)
    TextView mPopupNumber;

    private MyImageLoader mImageLoader;
    @BindView(R.id.service)
    View mService;

    /**
     * True after order-now was tapped and false after add-to-cart. onPopupConfirm uses it to pick
     * ordering or adding to cart.
     */
    private boolean mIsOrderNow;
    private boolean mIsGroupBuy;

    /**
     * Adapter for everything below the header. setData gives it mItemData together with the whole
     * model.
     */
    private ShoppingDetailAdapter mAdapter;
    /**
     * Row models for the adapter. A list position maps to index position minus the header count.
     * Types seen here: 0 resource row, 1 detail content, 2 recommended album, 3 recommended
     * product pair, 4 guess title, 5 section title, 6 shipping.
     */
    private List<ShoppingDetailItemModel> mItemData;

    /**
     * Holder for the header views. It is created once in initList, before any setData call.
     */
    private HeaderViewHolder mHolder;

    private int mPicCount;
    /**
     * Header picture URLs, taken from the model in setData. bindPics builds its dots and page
     * count from this field.
     */
    private List<String> mPicUrls;

    /**
     * Loaded detail model. It is saved in onSaveInstanceState, so a recreated page calls setData
     * with it instead of loading again.
     */
    private ShoppingDetailModel mData;

    /**
     * Time in milliseconds when the current seckill countdown began. It is set to 0 whenever no
     * countdown is running.
     */
    private long mCountDownStart;
    /**
     * Countdown length in milliseconds. Remaining time is total minus (now minus start). For
     * example, total 90000 with 30 s elapsed leaves 60000, which is drawn as 00, 01, 00.
     */
    private long mCountDownTotal;

    /**
     * Current tick timer. A java.util.Timer cannot be rescheduled after cancel, so startTimer
     * replaces it with a new one each time.
     */
    private Timer mTimer;
    /**
     * Status text from the seckill model, shown in front of the countdown digits.
     */
    private String mTopText;

    private boolean mIsSeckill;

    /**
     * Created with the activity on the main thread. Timer ticks and image-download callbacks post
     * through it to touch views.
     */
    private Handler mHandler = new Handler();
    private View mHeader;

    /**
     * Row type for product-detail content built in addProductDetailItem.
     */
    private static final int TYPE_CONTENT = 1;
    /**
     * Row type for a recommended album. The item click handler treats the value 2 as an album tap.
     */
    private static final int TYPE_PIC = 2;
    /**
     * Row type for a pair of recommended products. The item click handler treats the value 3 as a
     * product tap.
     */
    private static final int TYPE_TITLE = 3;
    /**
     * False while the popup close animation is running and set true again in onClose. While it is
     * false, back presses are ignored.
     */
    private boolean mPopupCartAnimationEnd = true;
    /**
     * Cleared before an order or cart request and restored in onTaskFinish, so repeated taps do
     * not send duplicate requests.
     */
    private boolean canClickOrder = true;
    private Agent mAgent;
    private NewOrderPrompt mNewOrderPrompt;
    /**
     * Price whose propItemIDList matches the current option selection, or null when none matches.
     * orderNow and addToCart return early while it is null.
     */
    private Price mCurrentPrice;
    /**
     * Want-button state: 1 means not yet added, 2 means added. It is set from the model in
     * setWantedView and from the server result in addToWishList.
     */
    private int mPlantState;
    private boolean mShouldPlayVideo;

    /**
     * Writes the model and ids under the same keys that init reads back, so a restored page can
     * call setData without a network load.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", mData);
        outState.putInt("id", mId);
        outState.putInt("seckill_id", mSeckillId);
        outState.putBoolean("is_seckill", mIsSeckill);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shopping_detail_activity;
    }

    /**
     * Resolves which product to show, builds the list and header, then fills the page from saved
     * state or starts a load.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Keeps the badge invisible until loadCartCount reports a non-zero count.
        mCartCount.setAlpha(0);
        // The service button's visibility comes from a stored preference, "showKefu". A missing
        // preference counts as 1, so the button is shown.
        int shown = PreferenceUtils.getInt(mContext, "showKefu", 1);
        if (shown == 1) {
            mService.setVisibility(View.VISIBLE);
        } else {
            mService.setVisibility(View.GONE);
        }

        TCAgent.onEvent(mContext, "商品详情页总点击次数");

        Intent data = getIntent();
        String action = data.getAction();
        // A deep link supplies only the product id, so the seckill fields keep their defaults and
        // loadData uses the normal product endpoint.
        if (Intent.ACTION_VIEW.equals(action)) {
            mId = ViewUtil.parseIdFromIntent(data);
        } else {
            mId = data.getIntExtra("id", 0);
            // Some callers put the id as a String. Integer.valueOf throws NumberFormatException on
            // text that is not a number.
            if (mId == 0 && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                mId = Integer.valueOf(getIntent().getStringExtra("id"));
            }
            mSeckillId = data.getIntExtra("seckill_id", 0);
            mIsSeckill = data.getBooleanExtra("is_seckill", false);
            mAgent = (Agent) data.getSerializableExtra(EXTRA_AGENT);
        }

        mImageLoader = MyImageLoader.getInstance(this);
        // Must run before setData, because setData writes into mHolder, mAdapter and the list.
        initList();
        // Sizes the popup content to at least the screen height minus the status bar.
        mPopup.setMinimumHeight(ViewUtil.getScreenHeight(this) - ViewUtil.getStatusBarHeight(this));
        // Saved values override the intent values, so a restored page keeps the product it was
        // showing.
        if (null != savedInstanceState) {
            mData = (ShoppingDetailModel) savedInstanceState.getSerializable("data");
            mId = savedInstanceState.getInt("id");
            mSeckillId = savedInstanceState.getInt("seckill_id");
            mIsSeckill = savedInstanceState.getBoolean("is_seckill");
        }

        if (null != mData) {
            setData();
        } else {
            loadData();
        }
        mDataID = String.valueOf(mId);
    }

    /**
     * Restarts the countdown timer. When no countdown is set, total and start are both 0, so the
     * first tick computes a negative remaining time and simply cancels the timer without
     * reloading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    /**
     * Stops the ticks while the page is not visible. onResume starts a fresh timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    /**
     * Stops header video playback when the page leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) mVideoView.stop();
    }

    /**
     * Stops the current order prompt. startNewOrderPrompt stops any earlier one itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mNewOrderPrompt) {
            mNewOrderPrompt.stop();
        }
    }

    /**
     * Only RESULT_OK results are handled. A video result handler, once full screen has been
     * opened, receives every OK result after the switch.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE:
                    loadData();
                    break;
                case CART_REQUEST_CODE:
                    loadCartCount();
                    setResult(RESULT_OK);
                    break;
            }
            if (mFullResultHandler != null) mFullResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A visible popup is closed instead of leaving. While its close animation runs, back presses
     * are swallowed until onClose sets the flag again.
     */
    @Override
    public void onBackPressed() {
        if (mCartPopup.getVisibility() == View.VISIBLE) {
            animCloseCartPopup();
        } else if (mPopupCartAnimationEnd) {
            super.onBackPressed();
        }
    }

    /**
     * Inner (non-static) holder for the list header views, so its click handlers and binders read
     * the activity's fields such as mData, mPlantState and mVideo directly.
     */
    final class HeaderViewHolder {

        @BindView(R.id.shopping_detail_activity)
        RelativeLayout shoppingActivity;

        @BindView(R.id.activity_content)
        TextView activityContent;

        @BindView(R.id.shopping_detail_header_viewpager)
        PassThroughTouchEventViewPager viewPager;

        @BindView(R.id.shopping_detail_dots_container)
        LinearLayout dotsContainer;

        @BindView(R.id.shopping_detail_layout_goods_origin)
        ViewGroup layoutGoodsOrigin;
        @BindView(R.id.shopping_detail_layout_group_buy_price)
        ViewGroup layoutGroupBuyPrice;
        @BindView(R.id.shopping_detail_layout_lonely_buy_price)
        ViewGroup layoutLonelyBuyPrice;
        @BindView(R.id.shopping_detail_layout_group_buy_method)
        ViewGroup layoutGroupBuyMethod;
        @BindView(R.id.shopping_detail_name)
        TextView name;
        @BindView(R.id.shopping_detail_gifts)
        TextView txtGift;
        @BindView(R.id.shopping_detail_goods_origin)
        TextView txtGoodsOrigin;
        @BindView(R.id.shopping_detail_discount_info)
        TextView txtDiscountInfo;
        @BindView(R.id.shopping_detail_group_buy_method_divider)
        View vDividerGroupBuyMethod;

        @BindView(R.id.shopping_detail_group_buy_step)
        GroupBuyStepView groupBuyStepView;

        @BindView(R.id.shopping_detail_txt_group_buy_count)
        TextView txtGroupBuyCount;
        @BindView(R.id.shopping_detail_txt_group_buy_price)
        TextView txtGroupBuyPrice;
        @BindView(R.id.shopping_detail_txt_lonely_buy_price)
        TextView txtLonelyBuyPrice;

        @BindView(R.id.shopping_detail_price_area)
        View priceArea;

        @BindView(R.id.shopping_detail_sale_price)
        TextView salePrice;
        @BindView(R.id.shopping_detail_origin_price)
        TextView originPrice;
        @BindView(R.id.shopping_detail_discount)
        TextView discount;

        @BindView(R.id.sold_out)
        View soldOut;

        @BindView(R.id.shopping_detail_tax)
        TextView tax;

        @BindView(R.id.want_count)
        TextView wantCount;

        @BindView(R.id.shopping_detail_txt_want)
        PlantOperationView txtWant;

        @BindView(R.id.shopping_detail_tax_icon)
        ImageView taxIcon;

        @BindView(R.id.shopping_detail_divider_intro)
        View vDividerIntro;
        @BindView(R.id.shopping_detail_txt_intro)
        TextView txtIntro;

        @BindView(R.id.shipping_des_container)
        FlowLayout shippingDesContainer;

        @BindView(R.id.shopping_detail_video_view)
        YVideoView videoView;

        /**
         * Logged-out users are sent to login. Otherwise the id logged is the seckill id on seckill
         * pages and the product id elsewhere. State 1 plays the planting animation and requests an
         * add; any other state requests a removal. The label and state are updated in the request
         * callbacks.
         */
        @OnClick(R.id.shopping_detail_txt_want)
        void onClickWishList(View view) {
            if (!mAuthManager.isLoggedIn()) {
                Login.startLoginPage(mContext);
            } else {
                int id;
                if(mIsSeckill){
                    id = mSeckillId;
                }else{
                    id = mId;
                }
                TCAgent.onEvent(ShoppingDetailActivity.this, "商品详情页种草点击次数", id +"");
                TCAgent.onEvent(ShoppingDetailActivity.this,"种草点击次数",id+"");
                if (mPlantState == 1) {//种草
                    mHolder.txtWant.setPlant(ShoppingDetailActivity.this);
                    addToWishList(true);
                } else {//取消种草
                    addToWishList(false);
                }
            }
        }

        /**
         * Shows the tariff dialog only when the model carries tariff data. The VdsAgent wrapper is
         * used when the fragment is a DialogFragment.
         */
        @OnClick(R.id.shopping_detail_tax_icon)
        void onClickTaxInfo(View view) {
            if (null != mData && mData.tariff != null) {
                TariffInfoDialogFragment fragment = new TariffInfoDialogFragment(mData.tariff);
                FragmentManager fm = getSupportFragmentManager();
                if(!(fragment instanceof DialogFragment)){
                    fragment.show(fm,"TraiffInfo");
                }else{
                    VdsAgent.showDialogFragment((DialogFragment) fragment, fm,"TraiffInfo");
                }

            }
        }

        /**
         * Binds this holder's fields to the inflated header and adds the strike-through flag to
         * the original price text.
         */
        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Places the video view where the picture pager would be. It takes the pager's
         * RelativeLayout params, sets the height to 9/16 of the screen width (1080 px wide gives
         * 9720/16 = 607) with a 45dp top margin, and applies them to the video view.
         */
        void bindVideo(final ProductItemVideo video) {
            if (video != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = (9 * ViewUtil.getScreenWidth(mContext)) / 16;
                params.topMargin = ViewUtil.dpToPx(mContext, 45);
                videoView.setLayoutParams(params);
                videoView.setVisibility(View.VISIBLE);
                videoView.setCanAdjust(true);
                videoView.setBackgroundColor(getResources().getColor(R.color.black));
                videoView.setVideoCoverBackgroundColor(R.color.black);
                if (mVideo != null && !TextUtils.isEmpty(mVideo.infoPicURL)) {
                    videoView.setVideoCover(video.infoPicURL, ViewUtil.getScreenWidth(ShoppingDetailActivity.this));
                }

                // Tapping play goes through startPlayVideo, which sets the URL and turns on
                // autoplay.
                videoView.setOnPlayClickListener(new YVideoView.OnMyClickListener() {
                    @Override
                    public void click() {
                        startPlayVideo();
                    }
                });

                videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        mIsVideoPlaying = false;
                    }
                });

                // Returns false, reporting the error as not handled by this listener, after
                // clearing the playing flag.
                videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                        mIsVideoPlaying = false;
                        return false;
                    }
                });

                // Stores a VideoResultHandler for this view so onActivityResult can hand the
                // player's result back. It then opens the full-screen player at the current
                // playback position.
                videoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
                    @Override
                    public void click() {
                        mFullResultHandler = new VideoResultHandler(videoView);
                        VideoPlayer.openVideoPlayerForResult(ShoppingDetailActivity.this, video.infoPicURL, video.videoViewURL, null, videoView.getCurrentPosition());
                    }
                });
            }
        }

        /**
         * Shows the picture pager at 15/16 of the screen width in height (1080 px wide gives
         * 16200/16 = 1012). The dots and page count come from mPicUrls while page images come from
         * picUrls; setData passes mPicUrls, so both are the same list.
         */
        void bindPics(final List<String> picUrls) {
            if (picUrls != null) {
                viewPager.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = (15 * ViewUtil.getScreenWidth(mContext)) / 16;
                viewPager.setLayoutParams(params);

                addDots(mPicUrls.size());
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return mPicUrls.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Each page is a new image view with 20dp of top and bottom padding.
                        // destroyItem removes it again when the pager drops the page.
                        SimpleDraweeView imageView = new SimpleDraweeView(ShoppingDetailActivity.this);
                        int margin = ViewUtil.dpToPx(mContext, 20);
                        imageView.setPadding(0,margin,0,margin);

                        mImageLoader.loadDefault(imageView, picUrls.get(position));
                        container.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The page position is stored as the view's tag after the listener
                                // is set. A tap opens the preview at that index. The list is
                                // reused when it is already an ArrayList, otherwise it is copied,
                                // because the intent extra needs an ArrayList.
                                Object tag = v.getTag();
                                if (tag instanceof Integer) {
                                    int index = (int) tag;

                                    ArrayList<String> bigPics;
                                    if (picUrls instanceof ArrayList) {
                                        bigPics = (ArrayList<String>) picUrls;
                                    } else {
                                        bigPics = new ArrayList<>();
                                        for (String pic : picUrls) {
                                            bigPics.add(pic);
                                        }
                                    }
                                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                                    intent.putStringArrayListExtra("image_urls", bigPics);
                                    intent.putExtra("image_index", index);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        imageView.setTag(position);
                        return imageView;
                    }
                });
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Turns every dot gray, then the selected one green. It also re-checks the
                    // sold-out overlay: seckill stock on seckill pages, total stock elsewhere.
                    @Override
                    public void onPageSelected(int position) {
                        int childCount = dotsContainer.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            ImageView child = (ImageView) dotsContainer.getChildAt(i);
                            child.setImageResource(R.drawable.dot_gray);
                        }
                        ImageView select = (ImageView) dotsContainer.getChildAt(position);
                        select.setImageResource(R.drawable.dot_green);

                        if (mData.seckill == null) {
                            if (mData.totalStockCount > 0) {
                                soldOut.setVisibility(View.GONE);
                            } else {
                                soldOut.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mData.seckill.currStock > 0) {
                                soldOut.setVisibility(View.GONE);
                            } else {
                                soldOut.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }

        /**
         * Draws one dot per picture only when there are at least two. Every dot except the last
         * gets a 5dp right margin, and the first starts green. For example, three pictures give
         * green, gray, gray.
         */
        private void addDots(int size) {
            dotsContainer.removeAllViews();
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = ViewUtil.dpToPx(mContext, 5);
                    if (i == size - 1) {
                        dotsContainer.addView(imageView);
                    } else {
                        dotsContainer.addView(imageView, params);
                    }
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.dot_green);
                    } else {
                        imageView.setImageResource(R.drawable.dot_gray);
                    }
                }
            }
        }
    }
    private ProductItemVideo mVideo;
    /**
     * The header's video view, cached from mHolder so the touch-intercept rule and lifecycle
     * methods can reach it.
     */
    private YVideoView mVideoView;
    /**
     * Set when full-screen playback opens. onActivityResult forwards OK results to it.
     */
    private VideoResultHandler mFullResultHandler;

    /**
     * Inflates the header against the list for layout params without attaching it, creates the
     * holder and video reference, then sets up touch handling, header, footer, adapter and row
     * clicks.
     */
    private void initList() {
        mBackTop.setListView(mListView);
        mHeader = LayoutInflater.from(this).inflate(R.layout.shopping_detail_listview_header, mListView, false);
        mHolder = new HeaderViewHolder(mHeader);
        mVideoView = mHolder.videoView;

        // Decides whether the list takes a touch. While no video is playing, the list always
        // intercepts and the video's adjust gestures are turned off. While it plays, the list
        // intercepts only touches outside the video's on-screen bounds. For example, a touch at
        // y=300 on a video spanning 100 to 700 stays with the video.
        mListView.setShouldInterceptTouchEvent(new ElasticListView.ShouldInterceptTouchEvent() {
            @Override
            public boolean shouldInterceptTouchEvent(MotionEvent ev) {
                if (mVideoView != null) {
                    if (!mVideoView.isPlaying()) {
                        mVideoView.setCanAdjust(false);
                        return true;
                    }
                    int[] location = new int[2];
                    mVideoView.getLocationOnScreen(location);
                    float x = ev.getRawX();
                    float y = ev.getRawY();
                    boolean contains = x >= location[0] && x <= location[0] + mVideoView.getWidth()
                            && y >= location[1] && y <= location[1] + mVideoView.getHeight();

                    boolean boo = !contains;

                    if (boo) {
                        mVideoView.setCanAdjust(false);
                    } else {
                        mVideoView.setCanAdjust(true);
                    }
                    return boo;
                }
                return true;
            }
        });
        // The header is added as not selectable, so taps on it never reach the item click
        // listener.
        mListView.addHeaderView(mHeader, null, false);
        mListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_10dp, mListView, false));
        mAdapter = new ShoppingDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        // Publishing from the adapter's entry point opens the publish page only when
        // ensureLoggedIn succeeds.
        mAdapter.SetOnPostPhotoEntranceClickListener(new ShoppingDetailAdapter.OnPostPhotoEntranceClickListener() {
            @Override
            public void onClick() {
                if (ViewUtil.ensureLoggedIn(ShoppingDetailActivity.this)) {
                    PublishPostActivity.start(getContext());
                }
            }
        });
        // Translates the list position to an mItemData index by subtracting header views, ignores
        // positions outside the rows (footer), then dispatches on the row type.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (null != mItemData) {
                    int index = position - mListView.getHeaderViewsCount();
                    if (index >= 0 && index < mItemData.size()) {
                        ShoppingDetailItemModel itemData = mItemData.get(index);
                        switch (itemData.type) {
                            case 0: {
                                // A resource row opens a post (dataType 1), a video with an
                                // analytics event (2), or a photo post (3). dataInfo is parsed as
                                // an int, and a parse failure is caught and only printed.
                                final ShoppingDetailDataModel data = itemData.chayouSay;
                                if (!(data == null)) {
                                    try {
                                        switch (data.dataType) {
                                            case 1:
                                                PostDetailsActivity.start(ShoppingDetailActivity.this, Integer.parseInt(data.dataInfo));
                                                break;
                                            case 2:
                                                int videoId = Integer.parseInt(data.dataInfo);
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("商品详情页", mId);
                                                TCAgent.onEvent(mContext, "茶友怎么说视频点击数", String.valueOf(videoId), map);
                                                VideoNavigator.open(ShoppingDetailActivity.this, data.isVertical, videoId);
                                                break;
                                            case 3:
                                                PostPhotoDetailActivity.showPostPhotoDetails(ShoppingDetailActivity.this, Integer.parseInt(data.dataInfo));
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }
                            // Album row: logs the album id with this product id, then opens the
                            // subject page.
                            case 2: {
                                AlbumItem recommendAlbum = itemData.recommendAlbum;
                                if (recommendAlbum != null) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("商品详情页", mId);
                                    TCAgent.onEvent(mContext, "猜你还喜欢专题点击数", String.valueOf(recommendAlbum.id), map);
                                    SubjectDetailsActivity.showSubjectDetailsActivity(ShoppingDetailActivity.this, recommendAlbum.id);
                                }
                                break;
                            }
                            // Product-pair row: the view holder's leftTouched flag picks the left
                            // or right product. That product's page is opened with its own id, and
                            // a missing product on that side does nothing.
                            case 3: {
                                Object tag = view.getTag();
                                // A two-product row reports which half was tapped through its view
                                // holder's leftTouched flag.
                                if (tag instanceof ShoppingDetailAdapter.Guess2ViewHolder) {
                                    ShoppingDetailAdapter.Guess2ViewHolder holder = (ShoppingDetailAdapter.Guess2ViewHolder) tag;
                                    if (holder.leftTouched) {
                                        ProductItem recommendProductLeft = itemData.recommendProductLeft;
                                        if (recommendProductLeft != null) {
                                            Map<String, Object> map = new HashMap<String, Object>();
                                            map.put("商品详情页", mId);
                                            TCAgent.onEvent(mContext, "猜你还喜欢商品点击数", String.valueOf(recommendProductLeft.id), map);
                                            openDetail(ShoppingDetailActivity.this, recommendProductLeft.id, "猜你还喜欢商品");
                                        }
                                    } else {
                                        ProductItem recommendProductRight = itemData.recommendProductRight;
                                        if (recommendProductRight != null) {
                                            Map<String, Object> map = new HashMap<String, Object>();
                                            map.put("商品详情页", mId);
                                            TCAgent.onEvent(mContext, "猜你还喜欢商品点击数", String.valueOf(recommendProductRight.id), map);
                                            openDetail(ShoppingDetailActivity.this, recommendProductRight.id, "猜你还喜欢商品");
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs only when the model has a video with a non-empty URL. The analytics event differs for
     * seckill products. Autoplay is set before the URL so playback starts once the URL is loaded,
     * and the picture dots are hidden.
     */
    private void startPlayVideo() {
        if (mVideo != null) {
            String videoUrl = mVideo.videoViewURL;
            if (!TextUtils.isEmpty(videoUrl)) {
                if (null != mData) {
                    if (mData.seckill == null) {
                        TCAgent.onEvent(ShoppingDetailActivity.this, "商品详情页视频播放次数", String.valueOf(mId));
                    } else {
                        TCAgent.onEvent(ShoppingDetailActivity.this, "秒杀商品详情页视频播放次数", String.valueOf(mId));
                    }
                }
                mVideoView.setAutoPlay(true);
                mVideoView.setVideoUrl(videoUrl);
                mIsVideoPlaying = true;
                mHolder.dotsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the seckill or product endpoint from mIsSeckill. Both report back to this activity's
     * onTaskSuccess. The cart badge is loaded only for a logged-in user and is hidden otherwise.
     */
    @Override
    protected void loadData() {
        if (mIsSeckill) {
            ApiManager.getInstance(this).loadShoppingDetailSeckillData(mSeckillId, this);
        } else {
            ApiManager.getInstance(this).loadShoppingDetailData(mId, this);
        }

        if (PreferenceStore.getInstance(this).isLoggedIn()) {
            loadCartCount();
        } else {
            mCartCount.hide();
        }
    }

    /**
     * Stores the loaded model and rebuilds the whole page from it. Each successful load, including
     * reloads after login or a finished countdown, redoes header, rows and popup.
     */
    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        mData = (ShoppingDetailModel) data;
        setData();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    /**
     * The count arrives as a String. "0" hides the badge, and any other value shows it with that
     * text. A non-String result makes the cast throw, which is caught and also hides the badge, as
     * does a failed request.
     */
    private void loadCartCount() {
        ApiManager.getInstance(this).loadCartCount(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                try {
                    String count = (String) data;
                    if ("0".equals(count)) {
                        mCartCount.hide();
                    } else {
                        if (mCartCount.getAlpha() == 0) {
                            mCartCount.setAlpha(1);
                        }
                        mCartCount.show();
                        mCartCount.setText(count);
                    }
                } catch (Exception e) {
                    mCartCount.hide();
                }
            }

            @Override
            public void onTaskFailed(GsonModel data) {
                mCartCount.hide();
            }

            @Override
            public void onTaskFinish() {

            }
        });

    }

    /**
     * Rebuilds the page from mData; with no model the header and bottom bar are hidden. The order
     * matters: header sections first, then seckill or normal price and buttons, then media, rows,
     * popup and prompt.
     */
    private void setData() {
        if (null == mData) {
            mHeader.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.GONE);
        } else {

            Seckill seckill = mData.seckill;

            // The sold-out overlay appears only when there is no video and the relevant stock is 0
            // or less. Seckill pages check the seckill's current stock; others check the total
            // stock.
            mHolder.soldOut.setVisibility((mData.video == null) && (seckill == null ? mData.totalStockCount <= 0 : seckill.currStock <= 0) ? View.VISIBLE : View.GONE);
            setGiftView(mData.gift);

            // The origin/discount area is shown when either part is present, and each setter hides
            // its own empty part.
            if (mData.goodsOrigin != null || !TextUtils.isEmpty(mData.discountInfo)) {
                setGoodsOriginView(mData.goodsOrigin);
                setDiscountInfoView(mData.discountInfo);
            } else {
                mHolder.layoutGoodsOrigin.setVisibility(View.GONE);
            }

            setGroupBuyMethodView();

            setIntroView();
            setWantedView();
            setActivityView();

            // Seckill pages take name, price and buttons from the seckill object; other pages use
            // the product fields and group-buy data.
            if (seckill != null) {
                setSeckillView(seckill);
            } else {
                setNotSeckillProductView();
            }


            mPicUrls = mData.picURLList;
            if (mPicUrls != null) {
                mPicCount = mPicUrls.size();
            }

            // A video takes the header's place, and the picture pager is bound only when the model
            // has no video.
            mVideo = mData.video;
            if(mVideo!=null){
                mHolder.bindVideo(mVideo);
            }else{
                mHolder.bindPics(mPicUrls);
            }

            // Rows are appended in this order: resource section, shipping row, product-detail
            // section, recommended albums, recommended product pairs.
            mItemData = new ArrayList<>();
            addSayItem();
            addH5Item();
            addProductDetailItem();
            List<AlbumItem> recommendSubjectList = mData.recommendSubjectList;
            // The album block gets its own guess title (type 4) followed by one album row per
            // entry.
            if (recommendSubjectList != null && recommendSubjectList.size() > 0) {
                ShoppingDetailItemModel itemGuessTitle = new ShoppingDetailItemModel();
                itemGuessTitle.type = 4;
                mItemData.add(itemGuessTitle);
                for (int i = 0; i < recommendSubjectList.size(); i++) {
                    ShoppingDetailItemModel itemSubject = new ShoppingDetailItemModel();
                    itemSubject.type = TYPE_PIC;
                    itemSubject.recommendAlbum = recommendSubjectList.get(i);
                    mItemData.add(itemSubject);
                }
            }
            List<ProductItem> recommendCommodityList = mData.recommendCommodityList;
            if (recommendCommodityList != null && recommendCommodityList.size() > 0) {
                // Products get a guess title only when no album block already added one, and this
                // title has its bottom margin removed.
                if (recommendSubjectList == null || recommendSubjectList.size() <= 0) {
                    ShoppingDetailItemModel itemGuessTitle = new ShoppingDetailItemModel();
                    itemGuessTitle.type = 4;
                    itemGuessTitle.isRemoveBottomMargin = true;
                    mItemData.add(itemGuessTitle);
                }
                // Packs products two per row: even indexes go left, odd indexes go right. When the
                // slot is taken, a new row is opened and i-- retries the same product. For
                // example, 5 products give rows [p0,p1], [p2,p3], [p4,empty].
                List<ShoppingDetailItemModel> itemProduct = new ArrayList<>();
                for (int i = 0; i < recommendCommodityList.size(); i++) {
                    ShoppingDetailItemModel itemData;
                    if (itemProduct.size() == 0) {
                        itemData = new ShoppingDetailItemModel();
                        itemData.type = TYPE_TITLE;
                        itemProduct.add(itemData);
                    } else {
                        itemData = itemProduct.get(itemProduct.size() - 1);
                    }
                    if (i % 2 == 0) {
                        if (itemData.recommendProductLeft == null) {
                            itemData.recommendProductLeft = recommendCommodityList.get(i);
                        } else {
                            itemData = new ShoppingDetailItemModel();
                            itemData.type = TYPE_TITLE;
                            itemProduct.add(itemData);
                            i--;
                        }
                    } else {
                        if (itemData.recommendProductRight == null) {
                            itemData.recommendProductRight = recommendCommodityList.get(i);
                        } else {
                            itemData = new ShoppingDetailItemModel();
                            itemData.type = TYPE_TITLE;
                            itemProduct.add(itemData);
                            i--;
                        }
                    }
                }
                mItemData.addAll(itemProduct);
            }

            // The adapter receives the new row list and the model together before redrawing.
            mAdapter.setData(mItemData, mData);
            mAdapter.notifyDataSetChanged();

            // The popup's option grid and default price are built after the rows. Shipping icons
            // are then added to the header.
            setPopupData(mData.propPrice);
            setShippingDes(mData.shippingType);

            // Replaces any running prompt with one for the new data.
            startNewOrderPrompt();
        }
    }

    /**
     * Shows the topic-buy banner only when the model has one. A tap opens that topic, read from
     * mData at tap time.
     */
    private void setActivityView() {
        if (mData.topicBuy == null) {
            mHolder.shoppingActivity.setVisibility(View.GONE);
        } else {
            mHolder.shoppingActivity.setVisibility(View.VISIBLE);
            mHolder.activityContent.setText(mData.topicBuy.name);
            mHolder.shoppingActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NewTopicDetailActivity.start(ShoppingDetailActivity.this, mData.topicBuy.topicID);
                }
            });
        }
    }

    /**
     * A new prompt is created on every setData. The one from an earlier load is stopped first,
     * and the current one is stopped in onDestroy. It starts only when there is stock.
     */
    private void startNewOrderPrompt() {
        if (null != mNewOrderPrompt) {
            mNewOrderPrompt.stop();
        }
        mNewOrderPrompt = new NewOrderPrompt(mTxtPrompt);
        mNewOrderPrompt.initDelays();
        if (mData.seckill == null ? mData.totalStockCount > 0 : mData.seckill.currStock > 0) {
            mNewOrderPrompt.start2();
        }
    }

    /**
     * The resource section title (type 5, with its title flag) is always added, even when the
     * resource list is empty. Each resource then becomes a type 0 row, which the click handler
     * opens.
     */
    private void addSayItem() {
        List<ShoppingDetailDataModel> resourceList = mData.resourceList;
        ShoppingDetailItemModel chayouSay = new ShoppingDetailItemModel();
        chayouSay.type = 5;
        chayouSay.title = getString(R.string.chayou_say);
        chayouSay.chayouSayHasTitle = true;
        mItemData.add(chayouSay);

        if (resourceList != null && !resourceList.isEmpty()) {
            for (int i = 0; i < resourceList.size(); i++) {
                ShoppingDetailItemModel item = new ShoppingDetailItemModel();
                item.type = 0;
                item.chayouSay = resourceList.get(i);
                mItemData.add(item);
            }
        }
    }

    /**
     * Adds one type 6 row carrying the shipping model, only when the model has shipping data.
     */
    private void addH5Item() {
        if (mData.shippingType != null) {
            ShoppingDetailItemModel shoppingDetailItemModel = new ShoppingDetailItemModel();
            shoppingDetailItemModel.type = 6;
            shoppingDetailItemModel.shippingDesModel = mData.shippingType;
            mItemData.add(shoppingDetailItemModel);
        }
    }

    /**
     * Adds the product-detail title only when there is detail data. Entries become text (dataType
     * 1), picture (2) or title (3) rows, and entries of any other type are dropped. viewBigPic
     * collects the same dataType 2 pictures.
     */
    private void addProductDetailItem() {
        List<ShoppingDetailDataModel> dataList = mData.dataList;


        if (dataList != null && !dataList.isEmpty()) {
            ShoppingDetailItemModel productDetail = new ShoppingDetailItemModel();
            productDetail.type = 5;
            productDetail.title = getString(R.string.shopping_detail_product_detail);
            mItemData.add(productDetail);

            for (int i = 0; i < dataList.size(); i++) {
                ShoppingDetailItemModel itemData = new ShoppingDetailItemModel();
                itemData.type = TYPE_CONTENT;
                ShoppingDetailDataModel data = dataList.get(i);
                switch (data.dataType) {
                    case 1:
                        itemData.content = data.dataInfo;
                        mItemData.add(itemData);
                        break;
                    case 2:
                        itemData.picUrl = data.dataInfo;
                        mItemData.add(itemData);
                        break;
                    case 3:
                        itemData.title = data.dataInfo;
                        mItemData.add(itemData);
                        break;
                }
            }
        }
    }

    /**
     * Clears the container first so a reload does not duplicate entries. Each entry's icon
     * downloads asynchronously and is attached on the main thread through mHandler, so the text
     * appears before its icon.
     */
    private void setShippingDes(ShippingDesModel shippingDes){
        if(shippingDes!=null) {
            mHolder.shippingDesContainer.removeAllViews();
            List<ShippingDesItemModel> itemList = shippingDes.itemList;
            if(itemList!=null){
                for (ShippingDesItemModel model:itemList) {
                    final TextView itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.shopping_detail_shipping_type_des_item, mHolder.shippingDesContainer, false);
                    itemView.setText(model.content);
                    ImageDownLoader.loadImage(model.picURL, this, new ImageDownLoader.ImageDownLoadedListener() {
                        @Override
                        public void downloaded(final Drawable drawable) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    itemView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                }
                            });
                        }
                    });

                    mHolder.shippingDesContainer.addView(itemView);
                }
            }
        }

    }

    /**
     * Sends the add or remove request with an Agent of zeros. On success, adding marks the button
     * successful, shows the returned coupon and sets state 2, while removing resets icon and label
     * and sets state 1. Both refresh the want count from the server. On failure, adding marks the
     * request failed, and removing puts the "planted" label back.
     */
    private void addToWishList(final boolean isWish) {
        if (null != mData) {
            Agent agent = new Agent(0, 0, 0);
            ApiManager.getInstance(this).plantGrass(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    PlantResultModel resultModel = (PlantResultModel) data;
                    if (isWish) {
                        mHolder.txtWant.setIsRequestSuccess(true);
                        mHolder.txtWant.setCoupon(resultModel.coupon);
                        mPlantState = 2;
                    } else {
                        mHolder.txtWant.setPlantIcon(R.drawable.grow_grass_postdetail);
                        mHolder.txtWant.setText(R.string.plant);
                        mPlantState = 1;
                    }
                    mHolder.wantCount.setText(resultModel.productWantCount + "人");

                }

                @Override
                public void onTaskFailed(GsonModel data) {
                    if (isWish) {
                        mHolder.txtWant.setIsRequestSuccess(false);
                    } else {
                        mHolder.txtWant.setText(R.string.planted);
                    }
                }

                @Override
                public void onTaskFinish() {

                }
            }, mData.productID, agent, isWish);
        }
    }

    private boolean changeWanted() {
        if (null != mData) {
            boolean isWanted = !mData.iWanted;
            if (isWanted) {
                mData.wantCount = mData.wantCount + 1;
            } else {
                mData.wantCount = mData.wantCount - 1;
            }
            mData.iWanted = isWanted;
            setWantedView();
            return isWanted;
        }
        return false;
    }

    /**
     * The want button and count are shown only when the product's total stock is 0 or less;
     * otherwise they are hidden. The state, icon and label follow iWanted.
     */
    private void setWantedView() {
        if (null != mData && mData.totalStockCount <= 0) {
            mHolder.wantCount.setVisibility(View.VISIBLE);
            mHolder.txtWant.setVisibility(View.VISIBLE);
            mHolder.wantCount.setText(mData.wantCount + "人");
            if (mData.iWanted) {
                mPlantState = 2;
                mHolder.txtWant.setPlantIcon(R.drawable.have_grass_postdetail);
                mHolder.txtWant.setText(R.string.planted);
            } else {
                mPlantState = 1;
                mHolder.txtWant.setPlantIcon(R.drawable.grow_grass_postdetail);
                mHolder.txtWant.setText(R.string.plant);
            }
        } else {
            mHolder.txtWant.setVisibility(View.GONE);
            mHolder.wantCount.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Rebuilds the popup from the price model. It clears the old grid and mCurrentPrice, picks
     * default option indexes, and inflates one row per group with items. If no default exists,
     * every item starts disabled.
     */
    private void setPopupData(ProductPriceModel propPrice) {
        if (null != propPrice) {
            mCurrentPrice = null;
            List<Price> priceList = propPrice.propValueList;
            mPopupContainer.removeAllViews();

            // Default indexes per group, or null when no price has stock. Only the default items
            // are enabled and selected here. findAvailableCombination later sets every item's
            // final enabled state.
            Integer[] defaultProps = findDefaultPropItem(propPrice);
            List<Integer> selectedProps = new ArrayList<>();
            String selectedString = "";

            List<PropGroupModel> propGroups = propPrice.propGroupList;
            if (propGroups != null) {
                for (int i = 0; i < propGroups.size(); i++) {
                    PropGroupModel propGroupModel = propGroups.get(i);
                    List<PropGroupItemModel> itemList = propGroupModel.itemList;
                    // Groups with no items are skipped and get no row in the container.
                    if (itemList != null && itemList.size() > 0) {
                        View item = LayoutInflater.from(this).inflate(R.layout.cart_popup_item, mPopupContainer, false);
                        TextView name = (TextView) item.findViewById(R.id.name);
                        FlowLayout items = (FlowLayout) item.findViewById(R.id.items);
                        name.setText(propGroupModel.name);
                        for (int j = 0; j < itemList.size(); j++) {
                            TextView itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.cart_popup_item_name, items, false);
                            PropGroupItemModel propGroupItemModel = itemList.get(j);
                            itemView.setText(propGroupItemModel.name);
                            items.addView(itemView);
                            if (defaultProps == null) {
                                itemView.setEnabled(false);
                            } else if (j == defaultProps[i]) {
                                itemView.setEnabled(true);
                                itemView.setSelected(true);
                                selectedProps.add(propGroupItemModel.id);
                                selectedString += propGroupItemModel.name + " ";
                            }
                            // The tag holds the item model, so the click listener and
                            // findCombination can read its id and name back from the view.
                            itemView.setOnClickListener(mPopupItemListener);
                            itemView.setTag(propGroupItemModel);
                        }
                        mPopupContainer.addView(item);
                    }
                }
            }

            // Marks which items can still form an in-stock combination and may move the selection
            // to an available item.
            findAvailableCombination(priceList, defaultProps);


            // Ids are sorted and joined with ":" to match the format of price.propItemIDList. For
            // example, ids 12 and 5 become "5:12". The selected text is built in group order,
            // before findAvailableCombination has run.
            Collections.sort(selectedProps);
            String defaultPropString = "";
            for (int i = 0; i < selectedProps.size(); i++) {
                int id = selectedProps.get(i);
                if (i != 0) {
                    defaultPropString += ":";
                }
                defaultPropString += id;
            }
            // The first price whose id string matches becomes mCurrentPrice and fills the popup
            // picture, price, stock and selection text.
            List<Price> propValueList = propPrice.propValueList;
            if (propValueList != null && propValueList.size() > 0) {
                for (Price price : propValueList) {
                    if (defaultPropString.equals(price.propItemIDList)) {
                        mCurrentPrice = price;
                        mImageLoader.loadSmall(mPopupPic, price.picURL);
                        mImageLoader.loadMicro(mCartAnimate, price.picURL);
                        mPopupPrice.setText(String.format(getString(R.string.yuan_s), new DecimalFormat("0.##").format(price.salePrice)));
                        mPopupStock.setText(String.format(getString(R.string.popup_stock), price.currStock));
                        mPopupSelected.setText(selectedString);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Works out item availability. findCombination first marks every combination, indexed in
     * mixed-radix order where the last group changes fastest. Then for group i, item j is
     * available if any combination in the block from offset + j*multiple to offset +
     * (j+1)*multiple - 1 is in stock. Here multiple is the product of the later groups' sizes, and
     * offset fixes the choices made in earlier groups.
     */
    private void findAvailableCombination(List<Price> priceList, Integer[] defaultProps) {
        int groupNum = mPopupContainer.getChildCount();
        int[] availablePropNumbers = new int[groupNum];
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < groupNum; i++) {
            FlowLayout items = (FlowLayout) mPopupContainer.getChildAt(i).findViewById(R.id.items);
            availablePropNumbers[i] = items.getChildCount();
            temp.add(0);
        }
        List<Boolean> availables = new ArrayList<>();
        if (priceList != null) {
            findCombination(groupNum, availablePropNumbers, temp, 0, availables, priceList);
        }

        // Worked case: sizes 2 and 3. For group 0, multiple is 3, so item 1 covers indexes 3 to 5.
        // If item 1 is chosen, offset becomes 3 and group 1's item j covers only index 3+j.
        int offset = 0;
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            FlowLayout items = (FlowLayout) mPopupContainer.getChildAt(i).findViewById(R.id.items);
            int multiple = 1;
            for (int j = i + 1; j < mPopupContainer.getChildCount(); j++) {
                FlowLayout laterItems = (FlowLayout) mPopupContainer.getChildAt(j).findViewById(R.id.items);
                multiple = multiple * laterItems.getChildCount();
            }
            List<View> selectedViews = new ArrayList<>();
            List<Integer> selectedIndexs = new ArrayList<>();
            boolean isPropsGroupChanged = false;
            for (int j = 0; j < items.getChildCount(); j++) {
                boolean available = false;
                for (int k = j * multiple + offset; k < j * multiple + offset + multiple; k++) {
                    if (k >= 0 && k < availables.size() && availables.get(k)) {
                        available = true;
                        break;
                    }
                }

                View child = items.getChildAt(j);
                child.setEnabled(available);
                if (available) {
                    selectedViews.add(child);
                    selectedIndexs.add(j);
                } else {
                    if (child.isSelected()) {
                        isPropsGroupChanged = true;
                        child.setSelected(false);
                    }
                }

            }

            // When the chosen item has just been disabled, or the group had no choice (-1), the
            // first available item is selected instead.
            if (selectedIndexs.size() > 0 && selectedViews.size() > 0 && (isPropsGroupChanged || defaultProps[i] == -1)) {
                defaultProps[i] = selectedIndexs.get(0);
                selectedViews.get(0).setSelected(true);
            }
            // The scan stops at the first group that has no choice, because later groups' blocks
            // depend on it.
            if (defaultProps == null || defaultProps[i] == -1) {
                break;
            } else {
                offset += defaultProps[i] * multiple;
            }
        }

    }

    /**
     * Recursively picks one item per group, reading each item id from its view tag. At the last
     * group it sorts and joins the ids and appends whether a matching price has stock. Items are
     * visited in order, so the list index equals the mixed-radix index that
     * findAvailableCombination uses. The list has one entry per combination, the product of all
     * group sizes.
     */
    private void findCombination(int propNum, int[] availablePropNumbers, List<Integer> selectedProps, int currentProp,
                                 List<Boolean> availables, List<Price> priceList) {
        if (currentProp == propNum) {
            List<Integer> propCombine = new ArrayList<>();
            for (Integer integer : selectedProps) {
                propCombine.add(integer);
            }
            Collections.sort(propCombine);
            String s = "";
            for (int i = 0; i < propCombine.size(); i++) {
                if (i != 0) {
                    s += ":";
                }
                s += propCombine.get(i);
            }
            boolean available = false;
            for (Price price : priceList) {
                if (s.equals(price.propItemIDList) && price.currStock > 0) {
                    available = true;
                    break;
                }
            }
            availables.add(available);
        } else {
            for (int i = 0; i < availablePropNumbers[currentProp]; i++) {
                FlowLayout items = (FlowLayout) mPopupContainer.getChildAt(currentProp).findViewById(R.id.items);
                View child = items.getChildAt(i);
                PropGroupItemModel propGroupItemModel = (PropGroupItemModel) child.getTag();
                selectedProps.set(currentProp, propGroupItemModel.id);
                findCombination(propNum, availablePropNumbers, selectedProps, currentProp + 1, availables, priceList);
            }
        }
    }

    /**
     * 默认的属性组合
     * -1 表示未取得
     */
    private Integer[] findDefaultPropItem(ProductPriceModel propPrice) {
        if (propPrice == null) {
            return null;
        }

        final List<Price> propValueList = propPrice.propValueList;
        String selectedProps = null;
        if (propValueList != null && propValueList.size() > 0) {
            // The first price that is both flagged default and in stock wins.
            for (Price price : propValueList) {
                if (price.isDefault == 1 && price.currStock > 0) {
                    selectedProps = price.propItemIDList;
                    break;
                }
            }
            // Falls back to the first price with stock when no default price has any.
            if (selectedProps == null) {
                for (Price price : propValueList) {
                    if (price.currStock > 0) {
                        selectedProps = price.propItemIDList;
                        break;
                    }
                }
            }
        } else {
            return null;
        }
        // Null when nothing is in stock. setPopupData then disables every item.
        if (selectedProps == null) {
            return null;
        } else {
            return findGroupItems(propPrice, selectedProps);
        }
    }

    /**
     * Turns an id string into an item index per group, with -1 for groups that none of its ids
     * matched. For example, groups [[5,6],[12,13]] with "6:12" give [1,0]. Each id is assigned
     * only to the first group containing it.
     */
    private Integer[] findGroupItems(ProductPriceModel propPrice, String selectedProps) {
        if (propPrice == null || TextUtils.isEmpty(selectedProps)) {
            return null;
        }
        final List<Price> propValueList = propPrice.propValueList;
        if (propValueList != null && propValueList.size() > 0) {
            final List<PropGroupModel> propGroups = propPrice.propGroupList;
            if (propGroups != null) {
                Integer[] defaultProps = new Integer[propGroups.size()];
                for (int i = 0; i < defaultProps.length; i++) {
                    defaultProps[i] = -1;
                }
                String[] split = selectedProps.split(":");
                for (String prop : split) {
                    boolean isChanged = false;
                    for (int i = 0; i < propGroups.size(); i++) {
                        PropGroupModel propGroupModel = propGroups.get(i);
                        List<PropGroupItemModel> itemList = propGroupModel.itemList;
                        if (itemList != null) {
                            for (int j = 0; j < itemList.size(); j++) {
                                PropGroupItemModel propGroupItemModel = itemList.get(j);
                                if (prop.equals(String.valueOf(propGroupItemModel.id))) {
                                    defaultProps[i] = j;
                                    isChanged = true;
                                    break;
                                }
                            }
                        }
                        if (isChanged) {
                            break;
                        }
                    }
                }
                return defaultProps;
            }
        }
        return null;
    }

    private void setCountDownVisibility(boolean isShow) {
        if (isShow) {
            mCountDown.setVisibility(View.VISIBLE);
        } else {
            mCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Seckill pages show the countdown bar and take name, price and button state from the seckill
     * object.
     */
    private void setSeckillView(Seckill seckill) {
        setCountDownVisibility(true);
        setNameView(seckill.name);
        setSeckillPriceView(seckill);
        setSeckillOrderView(seckill);
    }

    /**
     * Logs a display event, hides the countdown, and zeroes its start so timer ticks end without
     * reloading.
     */
    private void setNotSeckillProductView() {
        TCAgent.onEvent(this, "商品详情页展现次数", String.valueOf(mId));
        setCountDownVisibility(false);
        mCountDownStart = 0;

        setNameView(mData.name);
        setNotSeckillPriceView(mData.groupBuy, getShowPrice());
        setNotSeckillOrderView();
    }

    /**
     * Sets the plain name first. If the model has sale info, the first icon is downloaded and the
     * name is replaced by that icon as an image span over the four-character placeholder "info",
     * followed by a space and mData.name.
     */
    private void setNameView(String seckillName) {
        mHolder.name.setText(seckillName);
        if (mData.saleInfo == null || mData.saleInfo.size() == 0) return;
        ImageDownLoader.loadImage(mData.saleInfo.get(0).picUrl, mContext, new ImageDownLoader.ImageDownLoadedListener() {
            @Override
            public void downloaded(Drawable drawable) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("info");
                    CenteredImageSpan mSpan = new CenteredImageSpan(drawable);
                    spannableBuilder.setSpan(mSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableBuilder.append(" " + mData.name);
                    mHolder.name.setText(spannableBuilder);
                }
            }
        });
    }

    /**
     * Normal products: the cart button shows with empty stock text and order-now is hidden, and
     * zero stock turns the cart button into a disabled sold-out label. Group-buy products: the
     * cart button becomes the solo-order button. Stock 0 disables both, stock 1 or 2 disables only
     * group ordering with a shortage label, and 3 or more enables both.
     */
    private void setNotSeckillOrderView() {

        mDropToCart.setVisibility(View.VISIBLE);
        if (mData.groupBuy == null) {//非拼团
            mStock.setVisibility(View.VISIBLE);
            mStock.setText("");
            mOrderNow.setVisibility(View.GONE);
            if (mData.totalStockCount <= 0) {//非团购，并且无库存
                mDropToCart.setEnabled(false);
                mDropToCart.setText(R.string.already_sold);
                mDropToCart.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now_disable));
            } else {//非拼团，有库存
                mDropToCart.setEnabled(true);
                mDropToCart.setText(R.string.drop_to_cart);
                mDropToCart.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now));
            }
        } else {
            mStock.setVisibility(View.GONE);
            mOrderNow.setVisibility(View.VISIBLE);
            mDropToCart.setText(R.string.shopping_detail_lonely_order);
            if (mData.totalStockCount <= 0) {//拼团，无库存
                mOrderNow.setEnabled(false);
                mOrderNow.setText(R.string.already_sold);
                mOrderNow.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now_disable));
                mDropToCart.setEnabled(false);
                mDropToCart.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now_disable));
            } else if (mData.totalStockCount > 0 && mData.totalStockCount < 3) {//拼团，有库存，小于3件
                mOrderNow.setEnabled(false);
                mOrderNow.setText(R.string.inventory_shortage);
                mOrderNow.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now_disable));
                mDropToCart.setEnabled(true);
                mDropToCart.setBackgroundColor(getResources().getColor(R.color.shopping_bg_add_cart));
            } else {//拼团，有库存，不少于3件
                mOrderNow.setEnabled(true);
                mOrderNow.setText(R.string.shopping_detail_group_order);
                mOrderNow.setBackgroundColor(getResources().getColor(R.color.shopping_bg_buy_now));
                mDropToCart.setEnabled(true);
                mDropToCart.setBackgroundColor(getResources().getColor(R.color.shopping_bg_add_cart));
            }

            // An existing group overrides everything above: order-now is enabled and becomes the
            // invite button, even when stock is 0. onOrderNowClick then shares the group instead
            // of ordering.
            if (mData.createdGroupID > 0) {
                mOrderNow.setEnabled(true);
                mOrderNow.setText(R.string.shopping_detail_group_invite);
            }
        }
    }

    /**
     * Shows "remaining N pieces" with the prefix and suffix in grey and the number in the default
     * color. Order-now is enabled only while the seckill is running (status 1 starts a countdown,
     * 2 enables ordering, 3 marks it sold out). A missing status, or status 0 or any other code,
     * hides the countdown and disables ordering.
     */
    private void setSeckillOrderView(Seckill seckill) {
        mDropToCart.setVisibility(View.GONE);
        mStock.setVisibility(View.VISIBLE);

        SpannableStringBuilder stock = new SpannableStringBuilder(getString(R.string.haisheng));
        stock.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_grey)), 0,
                stock.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String part = getString(R.string.part);
        stock.append(String.valueOf(seckill.currStock)).append(part);
        stock.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_grey)),
                stock.length() - part.length(), stock.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStock.setText(stock);

        SeckillStatus seckillStatus = seckill.seckillStatus;
        if (seckillStatus != null) {
            switch (seckillStatus.statusCode) {
                case 1://即将开始
                    mOrderNow.setEnabled(false);
                    mOrderNow.setText(R.string.oder_now);
                    mCountDownStart = System.currentTimeMillis();
                    // The long literal keeps the multiplication in long arithmetic. For example,
                    // 3600 seconds become 3,600,000 ms.
                    mCountDownTotal = seckillStatus.statusSeconds * 1000L;
                    mTopText = seckillStatus.statusContent;
                    startTimer();
                    break;
                case 2://秒杀中
                    mOrderNow.setEnabled(true);
                    mOrderNow.setText(R.string.oder_now);
                    mCountDown.setText(seckillStatus.statusContent);
                    mCountDownStart = 0;
                    break;
                case 3://已被抢光
                    mOrderNow.setEnabled(false);
                    mOrderNow.setText(R.string.already_sold);
                    mCountDown.setText(seckillStatus.statusContent);
                    mCountDownStart = 0;
                    break;
                case 0://隐藏
                default:
                    mOrderNow.setEnabled(false);
                    mOrderNow.setText(R.string.oder_now);
                    setCountDownVisibility(false);
                    mCountDownStart = 0;
                    break;
            }
        } else {
            mOrderNow.setEnabled(false);
            mOrderNow.setText(R.string.oder_now);
            setCountDownVisibility(false);
            mCountDownStart = 0;
        }
    }

    /**
     * The group-buy steps are shown only for non-seckill products that have group-buy data,
     * starting at step 0.
     */
    private void setGroupBuyMethodView() {
        if (mData.seckill == null && mData.groupBuy != null) {//拼团
            mHolder.vDividerGroupBuyMethod.setVisibility(View.VISIBLE);
            mHolder.layoutGroupBuyMethod.setVisibility(View.VISIBLE);
            mHolder.groupBuyStepView.setStep(0);
        } else {//非拼团
            mHolder.vDividerGroupBuyMethod.setVisibility(View.GONE);
            mHolder.layoutGroupBuyMethod.setVisibility(View.GONE);
        }
    }

    /**
     * Price for the header, copied from the first price flagged default whether or not it has
     * stock. With no flagged price, or no price list at all, every field is 0.
     */
    private Price getShowPrice() {
        Price showPrice = new Price();

        ProductPriceModel propPrice = mData.propPrice;
        if (propPrice != null) {
            List<Price> propValueList = propPrice.propValueList;
            if (propValueList != null && propValueList.size() > 0) {
                boolean hasDefaultFlag = false;
                for (Price price : propValueList) {
                    if (price.isDefault == 1) {
                        showPrice.discount = price.discount;
                        showPrice.salePrice = price.salePrice;
                        showPrice.originPrice = price.originPrice;
                        hasDefaultFlag = true;
                        break;
                    }
                }
                if (!hasDefaultFlag) {
                    showPrice.discount = 0d;
                    showPrice.salePrice = 0d;
                    showPrice.originPrice = 0d;
                }
            } else {
                showPrice.discount = 0d;
                showPrice.salePrice = 0d;
                showPrice.originPrice = 0d;
            }
        } else {
            showPrice.discount = 0d;
            showPrice.salePrice = 0d;
            showPrice.originPrice = 0d;
        }
        return showPrice;
    }

    /**
     * Group-buy products show the group and solo price rows and hide the single-price, original
     * price, discount and tax views. Other products show the single price path.
     */
    private void setNotSeckillPriceView(GroupBuy groupBuy, Price showPrice) {
        if (groupBuy != null) {
            mHolder.layoutGroupBuyPrice.setVisibility(View.VISIBLE);
            mHolder.layoutLonelyBuyPrice.setVisibility(View.VISIBLE);
            mHolder.salePrice.setVisibility(View.GONE);
            mHolder.originPrice.setVisibility(View.GONE);
            mHolder.discount.setVisibility(View.GONE);
            mHolder.tax.setVisibility(View.GONE);
            mHolder.taxIcon.setVisibility(View.GONE);
            setGroupBuyPriceView(groupBuy, showPrice);
        } else {
            mHolder.layoutGroupBuyPrice.setVisibility(View.GONE);
            mHolder.layoutLonelyBuyPrice.setVisibility(View.GONE);
            mHolder.salePrice.setVisibility(View.VISIBLE);
            setNotGroupBuyPriceView(showPrice);
        }
    }

    /**
     * The group price comes from the group-buy data, and the solo price is the default price's
     * sale price.
     */
    private void setGroupBuyPriceView(GroupBuy groupBuy, Price showPrice) {
        mHolder.txtGroupBuyCount.setText(R.string.shopping_group_buy_price_tag);
        mHolder.txtGroupBuyPrice.setText(PriceFormatter.format(this, groupBuy.price));
        mHolder.txtLonelyBuyPrice.setText(PriceFormatter.format(this, showPrice.salePrice));
    }

    /**
     * Copies the seckill's three price fields into a Price so it can share the normal single-price
     * display.
     */
    private void setSeckillPriceView(Seckill seckill) {
        Price price = new Price();
        price.discount = seckill.discount;
        price.originPrice = seckill.originPrice;
        price.salePrice = seckill.salePrice;
        setNotGroupBuyPriceView(price);
    }

    /**
     * When PriceRules rejects the sale price, the whole price area is hidden. With tariff data,
     * the tax label and icon replace the original price and discount. Without it, those two are
     * shown through their own checks.
     */
    private void setNotGroupBuyPriceView(Price showPrice) {
        if (PriceRules.isInvalidPrice(showPrice.salePrice)) {
            mHolder.priceArea.setVisibility(View.GONE);
        } else {
            mHolder.priceArea.setVisibility(View.VISIBLE);
            // "0.##" drops trailing zeros. For example, 12.5 prints as 12.5, 12.0 as 12, and 9.999
            // as 10.
            mHolder.salePrice.setText(String.format(getString(R.string.yuan_s), new DecimalFormat("0.##").format(showPrice.salePrice)));
            if (mData.tariff != null) {
                mHolder.originPrice.setVisibility(View.GONE);
                mHolder.discount.setVisibility(View.GONE);
                mHolder.tax.setVisibility(View.VISIBLE);
                mHolder.taxIcon.setVisibility(View.VISIBLE);
            } else {
                mHolder.tax.setVisibility(View.GONE);
                mHolder.taxIcon.setVisibility(View.GONE);
                setOriginPriceView(showPrice.originPrice);
                setDiscountView(showPrice.discount);
            }
        }
    }

    private void setOriginPriceView(double originPrice) {
        if (PriceRules.isInvalidPrice(originPrice)) {
            mHolder.originPrice.setVisibility(View.GONE);
        } else {
            mHolder.originPrice.setVisibility(View.VISIBLE);
            mHolder.originPrice.setText(String.format(getString(R.string.yuan_s), new DecimalFormat("0.##").format(originPrice)));
        }
    }

    private void setDiscountView(double discount) {
        if (PriceRules.isOutOfRange(discount)) {
            mHolder.discount.setVisibility(View.GONE);
        } else {
            mHolder.discount.setVisibility(View.VISIBLE);
            mHolder.discount.setText(String.format(getString(R.string.shopping_detail_format_discount), new DecimalFormat("0.##").format(discount)));
        }
    }

    /**
     * Shows nothing without gift text. Text with no '#' or only one is shown as is. Otherwise it
     * is wrapped by the gift format string, and the part between the first and last '#' becomes a
     * grey clickable span that opens the gift user's profile, with both '#' removed. For example,
     * "by #abc# now" gives "by abc now" with "abc" clickable.
     */
    private void setGiftView(final Gift gift) {
        if (gift == null || TextUtils.isEmpty(gift.content)) {
            mHolder.txtGift.setVisibility(View.GONE);
            return;
        }

        mHolder.txtGift.setVisibility(View.VISIBLE);

        if (gift.content.indexOf("#") < 0 || gift.content.indexOf("#") == gift.content.lastIndexOf("#"))
            mHolder.txtGift.setText(gift.content);

        else {

            String contents = String.format(getString(R.string.shopping_format_gift), gift.content);

            String contents1 = contents.substring(0, contents.indexOf("#"));//起始到#
            String contents2 = contents.substring(contents.lastIndexOf("#") + 1, contents.length());//第二个#到最后
            String contents3 = contents.substring(contents.indexOf("#") + 1, contents.lastIndexOf("#"));//中间

            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(contents1);
            spannableBuilder.append(contents3);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.mocha_text_grey)); // 设置文本的颜色
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    ProfileActicvity.viewUserProfile(widget.getContext(), gift.userID);

                }
            };

            spannableBuilder.setSpan(clickableSpan, contents1.length(), contents1.length() + contents3.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableBuilder.append(contents2);
            mHolder.txtGift.setText(spannableBuilder);
            // ClickableSpan receives taps only when the TextView uses a link movement method.
            mHolder.txtGift.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Shows the origin text immediately and adds its icon on the left when the download returns a
     * drawable.
     */
    private void setGoodsOriginView(GoodsOrigin goodsOrigin) {
        if (goodsOrigin == null) {
            mHolder.txtGoodsOrigin.setVisibility(View.GONE);
        } else {
            mHolder.txtGoodsOrigin.setVisibility(View.VISIBLE);
            mHolder.txtGoodsOrigin.setText(goodsOrigin.content);
            ImageDownLoader.loadImage(goodsOrigin.picUrl, mContext, new ImageDownLoader.ImageDownLoadedListener() {
                @Override
                public void downloaded(Drawable drawable) {
                    if (drawable != null) {
                        mHolder.txtGoodsOrigin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            });
        }
    }

    private void setDiscountInfoView(String discountInfo) {
        if (!TextUtils.isEmpty(discountInfo)) {
            mHolder.txtDiscountInfo.setVisibility(View.VISIBLE);
            mHolder.txtDiscountInfo.setText(discountInfo);
        } else {
            mHolder.txtDiscountInfo.setVisibility(View.GONE);
        }
    }

    private void setIntroView() {
        if (TextUtils.isEmpty(mData.introduction)) {
            mHolder.txtIntro.setVisibility(View.GONE);
            mHolder.vDividerIntro.setVisibility(View.GONE);
        } else {
            mHolder.txtIntro.setVisibility(View.VISIBLE);
            mHolder.vDividerIntro.setVisibility(View.VISIBLE);
            mHolder.txtIntro.setText(mData.introduction);
        }
    }

    /**
     * Cancels the old timer and schedules a new one every 1000 ms, starting at once. Each tick
     * posts to the main thread, because updateTopBar writes to views.
     */
    private void startTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTopBar(mCountDownTotal - (System.currentTimeMillis() - mCountDownStart));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * When time is up, the timer is cancelled and the page reloads only if a countdown was
     * actually set (total above 0). Otherwise it prints zero-padded hours, minutes and seconds.
     * Hours are not capped, so 3,725,000 ms gives 01, 02, 05 and 90,000,000 ms gives 25 hours.
     */
    private void updateTopBar(long remaining) {
        if (remaining <= 0) {
            mTimer.cancel();
            if (mCountDownTotal > 0) {
                loadData();
            }
        } else {
            final long hour = remaining / 1000 / 60 / 60;
            final long min = (remaining / 1000 / 60) % 60;
            final long sec = (remaining / 1000) % 60;
            String timer = (hour < 10 ? 0 + "" + hour : hour) + getString(R.string.hour) +
                    (min < 10 ? 0 + "" + min : min) + getString(R.string.min) +
                    (sec < 10 ? 0 + "" + sec : sec) + getString(R.string.sec);
            String topBar = mTopText + timer;
            mCountDown.setText(topBar);
        }
    }

    /**
     * 查看大图，只查看商品描述中的大图
     */
    public void viewBigPic(String url) {
        // Collects only dataType 2 pictures from the detail data, in order. The preview opens at
        // the last entry matching url, or at index 0 when none matches.
        if (null != mData && !TextUtils.isEmpty(url)) {
            ArrayList<String> picUrls = new ArrayList<>();
            List<ShoppingDetailDataModel> dataList = mData.dataList;
            if (dataList != null) {
                int position = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    ShoppingDetailDataModel data = dataList.get(i);
                    if (data.dataType == 2) {
                        if (url.equals(data.dataInfo)) {
                            position = picUrls.size();
                        }
                        picUrls.add(data.dataInfo);
                    }
                }

                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("image_urls", picUrls);
                intent.putExtra("image_index", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        }
    }

    private void orderNowNormal() {
        orderNow(false);
    }

    /**
     * Returns early without a selected price, without login, or while a request is running. It
     * sends one commodity with the popup quantity, this product id and the selected price id,
     * passing 7 as the order kind for group buy and 5 otherwise.
     */
    private void orderNow(boolean isGroupBuy) {
        if (mCurrentPrice == null || !ViewUtil.ensureLoggedIn(this) || !canClickOrder) return;
        canClickOrder = false;
        showLoadingLayout();

        List<CreateOrderCommodityModel> commodids = new ArrayList<>();
        CreateOrderCommodityModel commodity = new CreateOrderCommodityModel();
        commodity.resultCount = Integer.parseInt(mPopupNumber.getText().toString());
        commodity.commodityID = mId;
        commodity.commodityPropValueID = mCurrentPrice.id;
        commodids.add(commodity);

        // On success the confirm page opens with the returned order. Failure adds no UI.
        // onTaskFinish always hides the loading layout and re-enables clicks.
        ApiManager.getInstance(this).createOrder(isGroupBuy?7:5, 0, false, commodids, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                OrderInfoModel orderInfoModel = (OrderInfoModel) data;
                OrderDetailActivity.openOrderConfirm(ShoppingDetailActivity.this, orderInfoModel);
            }

            @Override
            public void onTaskFailed(GsonModel data) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
                canClickOrder = true;
            }
        });
    }

    /**
     * Seckill orders pass 6 and the seckill id with no commodity list, so neither the popup
     * selection nor the quantity is used.
     */
    private void orderNowSeckill() {
        if (mData != null) {
            Seckill seckill = mData.seckill;
            if (seckill == null || !ViewUtil.ensureLoggedIn(this) || !canClickOrder) return;
            canClickOrder = false;
            showLoadingLayout();

            ApiManager.getInstance(this).createOrder(6, seckill.id, false, null, new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    OrderInfoModel orderInfoModel = (OrderInfoModel) data;
                    OrderDetailActivity.openOrderConfirm(ShoppingDetailActivity.this, orderInfoModel);
                }

                @Override
                public void onTaskFailed(GsonModel data) {

                }

                @Override
                public void onTaskFinish() {
                    hideLoadingLayout();
                    canClickOrder = true;
                }
            });
        }
    }

    /**
     * Opens the popup and fades in its background. The scroll to the bottom is posted so it runs
     * after the popup has been laid out.
     */
    private void onPopUp() {
        AnimUtil.showPopup(mCartPopup, null);
        AnimUtil.fadeIn(mCartPopupBg, null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCartPopup.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @OnClick(R.id.share)
    void onShare() {
        TCAgent.onEvent(this, "商品详情页分享数");
        // Seckill pages share the seckill's commodity id once data is loaded; otherwise the
        // product id is shared.
        new ShareManager(this).shareProduct(mIsSeckill && mData != null && mData.seckill != null ? mData.seckill.commodityID : mId);
    }

    @OnClick(R.id.shopping_details_cart_bg)
    void onClickPopupBg(View view) {
        animCloseCartPopup();
    }

    /**
     * Topic-buy products only show a toast, so the quantity stays where it is. Otherwise the
     * quantity goes up by one, capped at the selected price's stock. For example, stock 3 and
     * quantity 3 stays 3, and a stock of 0 sets it to 0.
     */
    @OnClick(R.id.add)
    void onPopupAdd() {
        if (mData != null && mData.topicBuy != null) {
            ToastUtils.showToast(this,getString(R.string.shopping_detail_topic_limit_count));
        } else {
            int number = Integer.parseInt(mPopupNumber.getText().toString());
            number++;
            if (mCurrentPrice != null) {
                if (number > mCurrentPrice.currStock) {
                    number = mCurrentPrice.currStock;
                }
            }
            mPopupNumber.setText(String.valueOf(number));
        }
    }

    /**
     * Lowers the quantity by one, never below 1.
     */
    @OnClick(R.id.minus)
    void onPopupMinus() {
        int number = Integer.parseInt(mPopupNumber.getText().toString());
        number--;
        if (number < 1) {
            number = 1;
        }
        mPopupNumber.setText(String.valueOf(number));
    }

    /**
     * Starts closing the popup and sends the cart request at the same time.
     */
    private void animAddToCart() {
        animCloseCartPopup();
        addToCart();
    }

    /**
     * Same guards as orderNow. It adds the popup quantity of the selected price, passing the Agent
     * from the intent. Success shows a toast, refreshes the badge and sets RESULT_OK for the
     * caller.
     */
    private void addToCart() {
        if (mCurrentPrice == null || !ViewUtil.ensureLoggedIn(this) || !canClickOrder) return;
        canClickOrder = false;
        if (mCurrentPrice != null) {
            showLoadingLayout();
            ApiManager.getInstance(this).shoppingCartAdd(mId, mCurrentPrice.id, Integer.parseInt(mPopupNumber.getText().toString()), mAgent, new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    ToastUtils.showToast(ShoppingDetailActivity.this, "成功加入购物车");

                    loadCartCount();
                    setResult(Activity.RESULT_OK);
                }

                @Override
                public void onTaskFailed(GsonModel data) {

                }

                @Override
                public void onTaskFinish() {
                    hideLoadingLayout();
                    canClickOrder = true;
                }
            });
        }
    }

    /**
     * Logged-out users go to login for a result that reloads the page. Otherwise the cart opens
     * for a result that refreshes the badge.
     */
    @OnClick(R.id.shopping_cart)
    void onCartClick() {
        if (!PreferenceStore.getInstance(this).isLoggedIn()) {
            Login.startLoginPage(this, LOGIN_REQUEST_CODE);
        } else {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivityForResult(intent, CART_REQUEST_CODE);
        }
    }

    @OnClick(R.id.back)
    void onBackPress() {
        finish();
    }

    /**
     * Handles a tap on an option item: clears its siblings and selects it, then rebuilds the
     * per-group choice array from what is selected. findAvailableCombination may move selections
     * that are no longer possible, so the final selection is read back afterwards and looked up as
     * a sorted id string.
     */
    private View.OnClickListener mPopupItemListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);
            // Groups with no selected option keep -1 here, which findAvailableCombination
            // treats as unchosen.
            Integer[] defaultProps = new Integer[mPopupContainer.getChildCount()];
            for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
                defaultProps[i] = -1;
                View child = mPopupContainer.getChildAt(i);
                FlowLayout childGroup = (FlowLayout) child.findViewById(R.id.items);
                for (int j = 0; j < childGroup.getChildCount(); j++) {
                    View childItem = childGroup.getChildAt(j);
                    if (childItem.isSelected()) {
                        defaultProps[i] = j;
                        break;
                    }
                }
            }
            // Recomputes item availability from the new choices, which can change selections in
            // later groups.
            findAvailableCombination(mData.propPrice.propValueList, defaultProps);
            String selectedString = "";
            List<Integer> propsSelectedId = new ArrayList<>();

            for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
                View child = mPopupContainer.getChildAt(i);
                FlowLayout childGroup = (FlowLayout) child.findViewById(R.id.items);
                for (int j = 0; j < childGroup.getChildCount(); j++) {
                    View childItem = childGroup.getChildAt(j);
                    if (childItem.isSelected()) {
                        PropGroupItemModel propGroupItemModel = (PropGroupItemModel) childItem.getTag();
                        selectedString += propGroupItemModel.name + " ";
                        propsSelectedId.add(propGroupItemModel.id);
                        break;
                    }
                }
            }

            if (mData != null) {
                ProductPriceModel productPriceModel = mData.propPrice;
                if (productPriceModel != null) {
                    List<Price> priceList = productPriceModel.propValueList;
                    Collections.sort(propsSelectedId);
                    String defaultPropString = "";
                    for (int i = 0; i < propsSelectedId.size(); i++) {
                        int id = propsSelectedId.get(i);
                        if (i != 0) {
                            defaultPropString += ":";
                        }
                        defaultPropString += id;
                    }

                    if (priceList != null && priceList.size() > 0) {
                        boolean isSet = false;
                        for (Price price : priceList) {
                            if (!defaultPropString.equals(price.propItemIDList)) {
                                continue;
                            }
                            mCurrentPrice = price;
                            mImageLoader.loadSmall(mPopupPic, price.picURL);
                            mImageLoader.loadMicro(mCartAnimate, price.picURL);
                            mPopupPrice.setText(String.format(getString(R.string.yuan_s), new DecimalFormat("0.##").format(price.salePrice)));
                            mPopupStock.setText(String.format(getString(R.string.popup_stock), price.currStock));
                            mPopupSelected.setText(selectedString);
                            isSet = true;
                            break;
                        }
                        // No matching price clears mCurrentPrice, which blocks ordering and adding
                        // to cart. The popup labels keep their previous values.
                        if (!isSet) {
                            mCurrentPrice = null;
                        }
                    } else {
                        mCurrentPrice = null;
                    }

                    // Lowers the quantity to the new price's stock if it is above it. For example,
                    // quantity 5 with stock 2 becomes 2.
                    if (mCurrentPrice != null) {
                        int number = Integer.parseInt(mPopupNumber.getText().toString());
                        if (number > mCurrentPrice.currStock) {
                            mPopupNumber.setText(String.valueOf(mCurrentPrice.currStock));
                        }
                    }
                }
            }
        }
    };

    /**
     * Confirms the popup: orders directly after an order-now tap, otherwise closes the popup and
     * adds to cart.
     */
    @OnClick(R.id.confirm)
    void onPopupConfirm() {
        TCAgent.onEvent(this, "拔草弹层确定按钮点击次数");
        if (mIsOrderNow) {
            TCAgent.onEvent(this, "立即下单点击次数", String.valueOf(mId));
            orderNowNormal();
        } else {
            animAddToCart();
        }
    }

    /**
     * Group-buy products either share the existing group or start a group order straight away with
     * the current selection. Other products order only when the model has a seckill.
     */
    @OnClick(R.id.order_now)
    void onOrderNowClick() {
        mIsOrderNow = true;
        if (mData.groupBuy != null) {
            if (mData.createdGroupID > 0) {
                new ShareManager(this).shareGroupBuy(mData.createdGroupID);
            } else {
                TCAgent.onEvent(this, "开始拼团按钮的点击次数", String.valueOf(mId));
                orderNow(true);
            }
        } else {
            if (mData == null) return;
            if (mData.seckill != null) {
                TCAgent.onEvent(this, "秒杀立即下单点击次数", String.valueOf(mId));
                orderNowSeckill();
            }
        }
    }

    /**
     * Opens the popup unless the price list has exactly one entry. In that case it adds straight
     * to the cart using the mCurrentPrice that setPopupData chose.
     */
    @OnClick(R.id.shopping_detail_drop_to_cart)
    void onDropToCartClick() {
        mIsOrderNow = false;
        TCAgent.onEvent(this, "放入购物车点击次数", String.valueOf(mId));
        if (mData.propPrice.propValueList == null || mData.propPrice.propValueList.size() != 1) {
            onPopUp();
        } else {
            addToCart();
        }
    }

    /**
     * Logs a seckill or normal service event when data is loaded, then opens pre-sale service for
     * this product id.
     */
    @OnClick(R.id.service)
    void onServiceClick() {
        if (mData != null) {
            if (mData.seckill == null) {
                TCAgent.onEvent(this, "售前客服点击次数");
            } else {
                TCAgent.onEvent(this, "秒杀售前客服点击次数");
            }
        }
        NavigationHelper.openPreSaleService(ShoppingDetailActivity.this, "售前客服", String.valueOf(mId));
    }

    /**
     * Called by the popup's close animation. Setting the flag lets back presses and the next close
     * request go through again.
     */
    @Override
    public boolean onClose() {
        mPopupCartAnimationEnd = true;
        return false;
    }

    /**
     * Ignores the call while a close animation is already running. Passing this as the close
     * listener ensures onClose resets the flag when the animation ends.
     */
    private void animCloseCartPopup() {
        if (mPopupCartAnimationEnd) {
            mPopupCartAnimationEnd = false;
            AnimUtil.hidePopup(mCartPopup, null, this);
            AnimUtil.fadeOut(mCartPopupBg);
        }
    }


}
