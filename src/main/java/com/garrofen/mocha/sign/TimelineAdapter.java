/*
 * Shows a fixed row of five sign-in days, each item a dot followed by a connecting line. mDays is
 * the number of days already signed. Items whose position is below mDays get the signed dot and
 * the highlighted line; the rest get the drawables the holder captured from the layout. Each
 * holder sizes its line from the screen width so the row fits.
 */
package com.garrofen.mocha.sign;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    /**
     * Item count, and also the basis of the line-width divisor.
     */
    private static final int SIGN_DAYS = 5;

    private int mDays;

    public TimelineAdapter(int days){
        mDays = days;
    }

    /**
     * Only stores the count; already-bound items keep their look until they are rebound, since no
     * change is notified here.
     */
    public void setDays(int days){
        mDays = days;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_timeline, parent, false);
        return new TimelineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        // Position 4 is the last of the five items, so its trailing line is hidden.
        if (position == 4) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // With mDays 3, positions 0, 1 and 2 show as signed; 0 marks none and 5 or more marks all.
        if (position <= mDays - 1) {
            holder.line.setBackgroundResource(R.color.mocha_light);
            holder.dotImg.setImageResource(R.drawable.sign_signed);
        } else {
            // Restores the layout's original look, needed because a recycled holder may still
            // carry signed styling from another position.
            holder.line.setBackgroundDrawable(holder.defaultLineBg);
            holder.dotImg.setImageDrawable(holder.defaultDot);
        }
    }

    @Override
    public int getItemCount() {
        return SIGN_DAYS;
    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.line)
        View line;

        @BindView(R.id.img_dot)
        ImageView dotImg;

        Drawable defaultLineBg;
        Drawable defaultDot;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after inflation, before any binding changes them, so they hold the
            // unsigned look.
            defaultLineBg = line.getBackground();
            defaultDot = dotImg.getDrawable();
            initWidth(itemView.getContext());
        }

        private void initWidth(Context context) {
            int screenWidth = ViewUtil.getScreenWidth(context);
            int leftMargin = ViewUtil.dpToPx(context, 56.0F) * 2;
            int lineMinWidth = context.getResources().getDimensionPixelOffset(R.dimen.margin_padding_15);
            int sign_days = 5;

            // 设置line的宽度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)line.getLayoutParams();
            // Four visible gaps share the space left after the margins and five minimum widths.
            // For example, a 1080 px screen, a 336 px doubled margin and lineMinWidth 45 give
            // (1080 - 336 - 225) / 4 = 129 px after integer division.
            params.width = (screenWidth - leftMargin - lineMinWidth * sign_days) / (SIGN_DAYS - 1);
            line.setLayoutParams(params);
        }
    }
}
