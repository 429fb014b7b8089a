/*
 * Binds message-center list rows, each showing optional image, text and formatted time, from a
 * shared list of MessageModel items. onNewBindViewHolder reads the item at the position, may log
 * an analytics event once per item, reports an impression, and then sets up the picture and text
 * colour. Because holders are recycled, every visible property is set on both branches of each
 * condition. mScreenWidth is computed on the first bind that has a picture and reused after that.
 */
package com.garrofen.mocha.module.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.WebServiceHelper;

import java.util.List;

public class XiaoChaMessageAdapter extends BaseRecyclerAdapter<XiaoChaMessageAdapter.CZViewHolder, MessageModel> {
    /**
     * Target width in pixels for image loading: screen width minus 32dp. It is 0 until the first
     * bind of a row with a picture.
     */
    private int mScreenWidth;

    public XiaoChaMessageAdapter(List<MessageModel> datas) {
        super(datas);
    }

    @Override
    public CZViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new CZViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.module_xiaocha_message_listview_item, parent, false));
    }

    @Override
    public void onNewBindViewHolder(CZViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        MessageModel messageModel = mListData.get(position);
        // Only unread items of type 81 count. isAnalyzed is set on the model itself, so the event
        // fires once per model object no matter how often its row is rebound.
        if (messageModel.messageType == 81 && !messageModel.isRead && !messageModel.isAnalyzed) {
            messageModel.isAnalyzed = true;
            TCAgent.onEvent(holder.itemView.getContext(), "种草商品上架消息展现次数");
        }

        // This runs on every bind, so scrolling back to a row passes the same cpmURL and position
        // again.
        WebServiceHelper.reportAdImpression(messageModel.cpmURL, "消息中心-消息列表曝光次数", position);

        String pic = messageModel.picUrl;

        holder.content.setText(messageModel.messageContent);
        holder.time.setText(TimeUtils.formatTime(messageModel.createTime));

        if (TextUtils.isEmpty(pic)) {
            holder.pic.setVisibility(View.GONE);
        } else {
            holder.pic.setVisibility(View.VISIBLE);
            // Clears any image left from the previous item this recycled holder showed before the
            // new load starts.
            holder.pic.setImageDrawable(null);
            // Zero means not yet measured. The context of the first holder with a picture fixes
            // the value for the adapter's lifetime.
            if (mScreenWidth == 0) {
                mScreenWidth = ViewUtil.getScreenWidth(holder.itemView.getContext()) - ViewUtil.dip2px(holder.itemView.getContext(), 32.0F);
            }
            // setAspectRatio takes width over height, so the value read from the URL (default 1.0)
            // is inverted. For example, 0.5 gives 2.0, a view twice as wide as tall.
            float ratio = (float) ImageUrlUtils.getImageRatio(pic, 1.0);
            holder.pic.setAspectRatio(1f / ratio);
            MyImageLoader.getInstance(holder.itemView.getContext()).loadResizedWithScaleType(holder.pic, pic, mScreenWidth, ScalingUtils.ScaleType.FIT_XY);
        }

        // Both colours are set explicitly so a recycled holder never keeps the colour of the
        // previous row.
        if (messageModel.isRead) {
            holder.content.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.mocha_text_grey));
        } else {
            holder.content.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.mocha_text_dark_grey));
        }
    }

    /**
     * Holder whose fields ButterKnife fills in the constructor through the generated binding
     * class.
     */
    class CZViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic)
        SimpleDraweeView pic;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.time)
        TextView time;

        public CZViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
