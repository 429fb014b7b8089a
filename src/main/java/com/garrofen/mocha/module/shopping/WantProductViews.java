/*
 * Static helpers that build product rows for wanted products and for products mentioned in a
 * video. addProductView and the shorter createProductView overloads all lead into the
 * seven-argument createProductView. It inflates a row and sets backgrounds, dividers and margins
 * by mode, fills picture, name and prices from the commodity or the model's own fields, and routes
 * clicks to openProductTarget. createVideoProductView builds a compact row with its own click
 * handling. Both try a redirect ad's URL first, then the commodity's detail page, then a search
 * for the product name.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DrawableMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;

/**
 * 想要界面产品视图辅助类
 */
public class WantProductViews {
    /**
     * 添加一个产品图标按钮到指定容器内
     * @param activity 活动页面
     * @param layout 用于添加的容器
     * @param model 产品模型对象
     * @param event TD模型
     */
    public static void addProductView(final AppCompatActivity activity, LinearLayout layout, final WantProductModel model, final TDEventModel event,
                                      boolean hideDivider) {
        // Uses a 13 dp margin, non-item mode and asItem true, so the row gets a top margin and no
        // bottom line.
        if(model == null)
            return;

        View productView = createProductView(activity, model,13, event,false, true,hideDivider );
        if(productView != null) {
            layout.addView(productView);
        }

    }

    /**
     * 创建一个产品视图按钮
     * @param activity 活动页面
     * @param model 产品模型
     * @param event TD模型
     * @return  产品视图
     */
    public static View createProductView(final AppCompatActivity activity, final WantProductModel model, final TDEventModel event , boolean hideDivider) {
        // Non-item mode with no margin; hideDivider is passed as asItem, so it hides the bottom
        // line.
        return  createProductView(activity, model,0, event,false, hideDivider,hideDivider);
    }

    /**
     * 创建一个产品视图按钮
     * @param activity 活动页面
     * @param model 产品模型
     * @param event TD模型
     * @param asItem 是否隐藏下分割线
     * @return  产品视图
     */
    public static View createProductView(final AppCompatActivity activity, final WantProductModel model, final TDEventModel event ,
                                         boolean asItem, boolean hideDivider) {
        // Item mode with no margin; the bottom line and the item divider both follow asItem.
        return  createProductView(activity, model,0, event,true, asItem,hideDivider);
    }

    /**
     * 创建产品视图按钮创建项
     * @param activity 活动页面
     * @param model 产品模型
     * @param topMargin 边距(dp)，用于左右边距，非列表项时也用于顶部边距
     * @param event TD模型
     * @param isItem  是否作为列表项
     * @param asItem 是否隐藏下分割线
     * @return 产品视图项
     */
    public static View createProductView(final AppCompatActivity activity, final WantProductModel model, int topMargin, final TDEventModel event
            , boolean isItem, boolean asItem, boolean hideDivider) {
        if(model == null)
            return null;

        // Inflation, resources and the click target all use the activity's application context.
        final Context context = activity.getApplicationContext();
        MyImageLoader myImageLoader = MyImageLoader.getInstance(context);

        View view = null;
        view= LayoutInflater.from(context).inflate(R.layout.view_shopping_view2, null);

        RelativeLayout rela = (RelativeLayout) view.findViewById(R.id.layout);
        View bottomLine = view.findViewById(R.id.bottom_line);
        bottomLine.setVisibility(asItem ? View.GONE : View.VISIBLE);
        View itemDivider = view.findViewById(R.id.item_divider);
        LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.shopping_layout);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rela.getLayoutParams();
        // Item mode gives a white card; non-item mode sets the page background, hides the item
        // divider and also uses topMargin as the top margin, converted from dp to pixels.
        if (isItem){
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            rela.setBackgroundColor(context.getResources().getColor(R.color.white));
            itemDivider.setVisibility(asItem ? View.GONE : View.VISIBLE);

        }else{
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            rela.setBackgroundColor(context.getResources().getColor(R.color.page_bg));
            itemDivider.setVisibility(View.GONE);
            linearParams.topMargin = ViewUtil.dpToPx(context, topMargin);
        }
        // Left and right margins use topMargin in both modes; e.g. 13 gives 13 dp on each side.
        linearParams.leftMargin = ViewUtil.dpToPx(context, topMargin);
        linearParams.rightMargin = ViewUtil.dpToPx(context, topMargin);
        rela.setLayoutParams(linearParams);

        SimpleDraweeView productPic = (SimpleDraweeView) view.findViewById(R.id.product_pic);
        TextView productName = (TextView) view.findViewById(R.id.product_name);
        TextView salePrice = (TextView) view.findViewById(R.id.sale_price);
        TextView originPrice = (TextView) view.findViewById(R.id.origin_price);

        // Without a commodity the row shows the model's own picture, name and price and no origin
        // price; with one, both prices come from commodity.defaultPrice.
        if (model.commodity == null) {
            myImageLoader.loadTiny(productPic , model.productPicURL);
            productName.setText(model.productName);
            // A price of 0 shows no text; otherwise "0.##" prints at most two decimals and drops
            // trailing zeros, e.g. 12.50 as ￥12.5 and 30.0 as ￥30.
            salePrice.setText(model.price == 0 ? "" : "￥" +new DecimalFormat("0.##").format(model.price));
            originPrice.setVisibility(View.GONE);
            // Redirect-ad rows make parentLayout visible and get the shop logo before the name.
            if(model.redirectAd != null){
                parentLayout.setVisibility(View.VISIBLE);
                applyShopTypeLogo(context,model.redirectAd.shopTypeLogo,productName,model);
            }
        }else{
            myImageLoader.loadTiny(productPic , model.commodity.picURL);
            productName.setText(model.commodity.name);
            salePrice.setText("￥" +new DecimalFormat("0.##").format(model.commodity.defaultPrice.salePrice));
            originPrice.setText("￥" +new DecimalFormat("0.##").format(model.commodity.defaultPrice.originPrice));
            // The strike-through flag is OR-ed in so the paint's other flags stay set.
            originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        View finalView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to VdsAgent before opening the target.
                VdsAgent.onClick(this, v);
                openProductTarget(context,model,event);
            }
        });

        return  finalView;
    }

    /**
     * 应用商店类型徽标到指定标签文本
     * @param context 上下文
     * @param shopTypeLogoUrl 商店类型徽标地址
     * @param targetView 目标文本标签
     */
    private static void applyShopTypeLogo(Context context, final String shopTypeLogoUrl, final TextView targetView,final WantProductModel model) {
        // Without a logo URL the name stays plain text.
        if(TextUtils.isEmpty(shopTypeLogoUrl))
            return;

        ImageDownLoader.loadImage(shopTypeLogoUrl, context, new ImageDownLoader.ImageDownLoadedListener() {
            @Override
            public void downloaded(final Drawable bm) {
                // The download callback posts the text change through a new Handler on the looper
                // of the thread that calls it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(bm != null) {
                            // Rebuilds the text from productName and attaches the logo as a
                            // leading-margin span over the first character, so the name is drawn
                            // after it; a missing drawable changes nothing.
                            SpannableString span = new SpannableString(model.productName);
                            span.setSpan(new DrawableMarginSpan(bm), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            targetView.setText(span);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开一个产品的超链接目标
     * @param context 上下文
     * @param model 产品模型
     * @param event TD模型
     */
    private static void openProductTarget(Context context, WantProductModel model,TDEventModel event) {
        // The order of checks picks the target: a redirect ad wins even when a commodity exists,
        // and the name search is the fallback. Only the ad and search paths log a TCAgent event,
        // labelled from the URL or event.from.
        if(model.redirectAd != null) {
            TCAgent.onEvent(context, model.redirectAd.redirectURL + "视频附件广告点击次数");
            Browser.openUrl(model.redirectAd.redirectURL, context);
        }
        else if(model.commodity != null) {
            ShoppingDetailActivity.openDetail(context, model.commodity.id);
        }
        else {
            TCAgent.onEvent(context, event.from + "妆品点击次数");
            SearchActivity.showSearch(context, model.productName);
        }
    }

    /**
     * 创建视频提到的产品项
     * @param context 创建视图项所需要的上下文
     * @param item 产品模型
     * @param hideDivider  是否隐藏底部分割线
     * @return 视频产品项视图
     */
    public  static View createVideoProductView(final Context context, final WantProductModel item, boolean hideDivider) {
        if(item == null)
            return  null;

        View itemView = View.inflate(context, R.layout.video_new_product_item, null);

        SimpleDraweeView artwork = (SimpleDraweeView) itemView.findViewById(R.id.icon);
        TextView summary = (TextView) itemView.findViewById(R.id.title);
        View divider = itemView.findViewById(R.id.divider_line);
        View buyButton = itemView.findViewById(R.id.buy_btn);

        // The ripple background is set only on API 21 and later; older versions keep the layout's
        // background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple_effect));
        }

        divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        MyImageLoader myImageLoader = MyImageLoader.getInstance(context);
        // The icon is the ad's shop logo, else a buy drawable for a commodity, else a list
        // drawable.
        if (item.redirectAd != null){
            myImageLoader.loadMicro(artwork, item.redirectAd.shopTypeLogo);
        }else if ( item.commodity != null){
            myImageLoader.loadResource(artwork, R.drawable.video_detail_product_buy);
        } else {
            myImageLoader.loadResource(artwork, R.drawable.video_detail_product_list);
        }

        // Name-only rows get one line and no buy button; commodity rows get two lines and a
        // visible buy button.
        if(item.commodity == null) {
            summary.setText(item.productName);
            summary.setMaxLines(1);
            buyButton.setVisibility(View.GONE);
        }
        else {
            summary.setText(item.commodity.name);
            summary.setMaxLines(2);
            buyButton.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // Every click logs one fixed TCAgent event and then opens the target in the same
                // order as openProductTarget, without its extra events.
                TCAgent.onEvent(context,"视频详情页产品点击次数");

                if(item.redirectAd != null) {
                    Browser.openUrl(item.redirectAd.redirectURL, context);
                }
                else if (item.commodity != null){
                    ShoppingDetailActivity.openDetail(context,item.commodity.id);
                } else {
                    SearchActivity.showSearch(view.getContext(), item.productName);
                }
            }
        });

        return itemView;
    }
}
