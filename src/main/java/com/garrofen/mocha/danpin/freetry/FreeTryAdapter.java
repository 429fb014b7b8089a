/*
 * Binds FreeTryModel items to trial-list rows, reusing inflated rows through a ViewHolder kept in
 * each row's tag. For each row it logs an ad exposure and fills the quantity, name/info and
 * popularity text, partly as HTML. It also loads the picture scaled to the screen width and shows
 * an apply button when the item has an action. The activity swaps in a new models list directly
 * and then notifies. ApplyClickListener reads the same list, using the position stored in the
 * button's tag.
 */
package com.garrofen.mocha.danpin.freetry;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.FreeTryModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

/**
 * 试用列表adapter
 */
public final class FreeTryAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;

    private ProductImageLoader imageLoader;

    private int screenWidth;

    /**
     * FreeTryActivity reads and replaces this list directly, and ApplyClickListener reads it; it
     * may be null, which getCount treats as empty.
     */
    List<FreeTryModel> models;

    public FreeTryAdapter(Context context, List<FreeTryModel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        imageLoader = ProductImageLoader.getInstance(this.context);
        this.models = models;
        // Measured once and passed to the image loader for every row.
        screenWidth = CommonUtils2.getScreenWidth(context);
    }

    @Override
    public final int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the model; callers look up models themselves.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a newly inflated row gets a holder, an image height and a click listener; recycled
        // rows reuse them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_free_try_item, parent,
                    false);

            holder.image = (ImageView) convertView.findViewById(R.id.image);
            RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
            // The image height is a fixed fraction of the screen width: on a 1080-pixel-wide
            // screen, 1080 × 0.35816618911174786 ≈ 386.8, which rounds to 387.
            laParams.height= (int)Math.round(CommonUtils2.getScreenWidth(context)*0.35816618911174786);
            holder.image.setLayoutParams(laParams);
            holder.tryCount = (TextView) convertView.findViewById(R.id.try_count);
            holder.canyuCount = (TextView) convertView.findViewById(R.id.canyu_count);
            holder.endDay = (TextView) convertView.findViewById(R.id.end_day);
            holder.applyButton = (TextView)convertView.findViewById(R.id.free_try_apply);
            // One listener is created per inflated row; it finds its item through the position tag
            // set below, so a recycled row points at its current item.
            holder.applyButton.setOnClickListener(new ApplyClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FreeTryModel model = models.get(position);
        // An exposure is logged every time a row is bound, including each rebind while scrolling.
        MochaApi.logAdExposure(model.getCpmURL(), "试用列表", context);
        if (model != null) {
            // Shows the quantity label in grey, the count enlarged in the mocha color resource
            // value, and then the unit.
            holder.tryCount.setText(Html.fromHtml("<font color=\"#8b8b8b\">数量:</font><font color="
                    + context.getResources().getColor(R.color.mocha) + "><big>"
                    + String.valueOf(model.getTryCount())
                    + "</big></font><font color=\"#9e9e9e\">份</font>"));
            String endDayHtml;
            // Without a try name, only the info text is shown, in grey; otherwise the name in grey
            // is followed by the info, enlarged in the mocha color.
            if(model.getTryName()==null||model.getTryName().equals("")) {
                endDayHtml = "<font color=\"#8b8b8b\">"
                        + model.getTryInfo() + "</font>";
            }else{
                endDayHtml = "<font color=\"#8b8b8b\">"
                        + model.getTryName() + "</font><font color="
                        + context.getResources().getColor(R.color.mocha) + "><big>" +  model.getTryInfo()
                        + "</big></font>";
            }
            holder.endDay.setText(Html.fromHtml(endDayHtml));
            holder.canyuCount.setText("人气:"+model.getReplyCount());

            // Clears the recycled picture so the previous item's image is not shown while the new
            // one loads.
            holder.image.setImageDrawable(null);
            imageLoader.displayResized(holder.image, model.getPicURL(), screenWidth);
            // Items with no action hide the button; visible buttons get the position tag that
            // ApplyClickListener reads.
            if(model.getTryAction()==null){
                holder.applyButton.setVisibility(View.GONE);
            }else{
                holder.applyButton.setVisibility(View.VISIBLE);
                holder.applyButton.setText(model.getTryAction());
                holder.applyButton.setTag(Integer.valueOf(position));
            }
        }

        return convertView;
    }

    /**
     * Cache
     */
    final class ViewHolder {
        ImageView image;

        TextView tryCount;

        TextView canyuCount;

        TextView endDay;

        TextView applyButton;
    }

}
