/*
 * Binds extra detail entries to rows that show either a text block or a full-width image, chosen
 * by each model's source type. getView reuses rows through a DanPinAddHolder stored in the view
 * tag. For image rows it sizes the view from the URL before loading, so the row gets its height
 * before the bitmap arrives.
 */
package com.garrofen.mocha.danpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

/**
 * 晒单详情附加信息adapter
 */
public final class DanPinAddAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getView on every call.
     */
    public List<DanPinAddDataModel> items;
    private LayoutInflater inflater;
    private Context context;

    public DanPinAddAdapter(Context context, List<DanPinAddDataModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the model.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        DanPinAddHolder view;

        if (null == v) {

            view = new DanPinAddHolder();
            v = inflater.inflate(R.layout.view_danpin_details_item, viewGroup, false);
            view.image = (ImageView) v.findViewById(R.id.image);
            view.content = (TextView) v.findViewById(R.id.content);
            v.setTag(view);
        } else {
            view = (DanPinAddHolder) v.getTag();
        }

        DanPinAddDataModel model = items.get(i);
        if (model != null) {
            // Source type 1 shows the text; every other type hides it.
            if (model.getSourceType() == 1) {
                view.content.setVisibility(View.VISIBLE);
                view.content.setText(model.getContent());
             } else {
                view.content.setVisibility(View.GONE);
            }

            // The placeholder and CENTER_INSIDE are reset on each bind, so a recycled row does not
            // keep the previous image.
            view.image.setImageResource(R.drawable.post_detail_loading_bg2);
            view.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // Only type 2 whose content lacks "/1x1/" shows the image; all else hides it. Content
            // without "http" stays visible but shows only the placeholder.
            if (model.getSourceType() == 2 && (model.getContent() == null || !model.getContent().contains("/1x1/"))) {
                view.image.setVisibility(View.VISIBLE);
                String content = model.getContent();
                ImageView imageView = view.image;
                if (content != null && content.contains("http")) {
                    // 按屏幕宽度计算图片高度，最多为屏幕高度的5/4
                    Context imageContext = imageView.getContext();
                    int screenWidth = CommonUtils2.getScreenWidth(imageContext);
                    int screenHeight = CommonUtils2.getScreenHeight(imageContext);
                    // Image width is the screen width minus 28dp. The height is capped at 5/4 of
                    // the screen height: on a 1080x1920 screen the cap is 2400, so a computed
                    // height of 3000 becomes 2400 before going through dimensionToPx.
                    int imageWidth = screenWidth - CommonUtils2.dipToPx(imageContext, 28.0F);
                    int maxHeight = screenHeight * 5 / 4;
                    int imageHeight = CommonUtils2.scaleByImageRatio(content, imageWidth);
                    int height = imageHeight <= maxHeight ? imageHeight : maxHeight;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dimensionToPx(imageContext, height));
                    params.bottomMargin = CommonUtils2.dipToPx(imageContext, 0.0F);
                    imageView.setLayoutParams(params);
                    // Loaded scaled to the full screen width and fitted centered inside the sized
                    // view.
                    ProductImageLoader.getInstance(imageContext).displayScaled(imageView, content, screenWidth, ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                view.image.setVisibility(View.GONE);
            }
        }

        return v;
    }

    final class DanPinAddHolder {
        TextView content;
        ImageView image;
    }
}
