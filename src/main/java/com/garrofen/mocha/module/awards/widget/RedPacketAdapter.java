/*
 * Recycler adapter for a single-choice list of red packets, where each row shows an intimacy
 * bonus, a formatted amount and a selected marker. Selection lives in the models' isSelected
 * flags. The first row is marked on the first bind. A tap moves the flag from the previous row to
 * the tapped one and redraws every row. getChosenPacket scans the list for the flagged model.
 */
package com.garrofen.mocha.module.awards.widget;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.live.RedPacketModel;

import java.text.DecimalFormat;
import java.util.List;

public class RedPacketAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RedPacketModel> {

    /**
     * Index of the row whose flag is currently set; it starts at 0 to match the first row being
     * selected on first load.
     */
    private int mLastPosition;
    /**
     * 第一次加载数据后,选中第一个红包
     */
    private boolean mIsFirstLoaded = true;



    public RedPacketAdapter(List<RedPacketModel> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_red_packet_layout, null);
        return new RedPacketViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RedPacketViewHolder viewHolder = (RedPacketViewHolder) holder;
        RedPacketModel model = getItem(position);
        viewHolder.leftDanmuTxt.setText("+" + model.intimacyValue
                + viewHolder.leftDanmuTxt.getContext().getString(R.string.intimacy_degree));
        // Runs once: marking row 0 here, before the marker visibility is set below, makes the
        // first bind already show it as selected.
        if (position == 0 && mIsFirstLoaded) {
            getItem(position).isSelected = true;
            mIsFirstLoaded = false;
        }
        if (model.isSelected) {
            viewHolder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImg.setVisibility(View.INVISIBLE);
        }
        String text;
        if (position == 5) {
            // 位置5的红包在金额与单位之间加空格
            text = new DecimalFormat("0.##").format(model.money) + " 元";
        } else {
            text = new DecimalFormat("0.##").format(model.money) + "元";
        }
        SpannableString spannableString = new SpannableString(text);
        // Both spans cover every character except the final 元, so only the amount is enlarged and
        // bolded; e.g. money 1.5 gives "1.5元" and the spans cover "1.5".
        spannableString.setSpan(new RelativeSizeSpan(1.6f), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.moneyTxt.setText(spannableString);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // position is the one captured when this row was bound; notifyDataSetChanged
                // rebinds all rows, so every listener and marker is refreshed after a change.
                // Tapping the row that is already selected does nothing.
                if (mLastPosition != position) {
                    getItem(mLastPosition).isSelected = false;
                    getItem(position).isSelected = true;
                    mLastPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取选中的红包
     *
     * @return 红包
     */
    public RedPacketModel getChosenPacket() {
        // Returns the first flagged model, or null when no model is flagged.
        for (RedPacketModel model : getList()) {
            if (model.isSelected) {
                return model;
            }
        }
        return null;
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.red_packet_txt_danmu)
        TextView leftDanmuTxt;
        @BindView(R.id.red_packet_txt_money)
        TextView moneyTxt;
        @BindView(R.id.red_packet_img_selected)
        ImageView selectedImg;

        public RedPacketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
