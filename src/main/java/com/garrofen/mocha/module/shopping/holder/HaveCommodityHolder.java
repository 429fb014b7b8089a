/*
 * Shows one list row that is either a title header (type 0) or a label with the currently chosen
 * sort order and its arrow image, plus an in-stock toggle made of a container and a checkbox. The
 * constructor inflates the row and binds its views through ButterKnife. setContentView then sets
 * which views are visible for the given type and installs three click handlers. Each handler
 * reports the click to VdsAgent, and if a listener is present it logs a TCAgent event and forwards
 * the row's views, the model and a flag to the adapter's listener. The flag tells the stock toggle
 * apart from the order selector.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.CommodityOrderByModel;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 有货啦ViewHolder
 */
public class HaveCommodityHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.shopping_have_commodity_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.shopping_have_commodity_order_txt)
    TextView mTxtOrder;
    @BindView(R.id.shopping_have_commodity_order_img)
    ImageView mImgOrder;
    /*标题*/
    @BindView(R.id.shopping_have_commodity_rl_title)
    RelativeLayout mRlTitle;
    /*有货啦按钮*/
    @BindView(R.id.shopping_have_commodity_rl_btn)
    RelativeLayout mHaveBtn;
    @BindView(R.id.shopping_have_commodity_cb)
    CheckBox mHaveCb;
    /**
     * Set once from the screen width at construction.
     */
    private int mScreenWidth;
    /**
     * Row context, used as the context for every TCAgent event this holder logs.
     */
    private Context mContext;
    private MyImageLoader mImageLoader;

    public HaveCommodityHolder(ViewGroup parent){
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the parent
        // only supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shopping_have_commodity_item, parent, false));
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        mScreenWidth = ViewUtil.getScreenWidth(mContext);
    }

    /**
     * Type 0 shows the title block and reads nothing from the model. Any other type shows the
     * order label and requires a model with a sort list. All three click handlers are replaced on
     * every bind, so a recycled holder reports the type, model and listener of its latest bind
     * only.
     */
    public void setContentView(final int titleItemPostion,final CommodityOrderByModel model,final int type,final NewShoppingAdapter.onHaveCommodityClickListener listener){
        if (type == 0){
            mTxtOrder.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.VISIBLE);
            // The divider shows only for title position 0: position 0 gives VISIBLE and position 3
            // gives GONE.
            mDivider.setVisibility(titleItemPostion == 0 ?View.VISIBLE:View.GONE);
            mImgOrder.setVisibility(View.GONE);

        }else{
            mImgOrder.setVisibility(View.VISIBLE);
            mTxtOrder.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.GONE);
            // orderByList must be non-null and orderByListChoice must be a valid index into it, or
            // get() throws.
            mTxtOrder.setText(model.orderByList.get(model.orderByListChoice).content);
        }

        // The order area passes false as the fourth argument, so the listener can tell a
        // sort-order tap from a stock-toggle tap (true).
        mRlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener != null){
                    // The event is logged only when a listener exists, so taps are neither counted
                    // nor forwarded without one.
                    TCAgent.onEvent(mContext,"值得买分类_筛选");
                    listener.onOrderByClick(mImgOrder,mHaveBtn, mHaveCb,false,model,itemView);
                }
            }
        });

        mHaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener != null){
                    // The event name depends on the type captured at bind time: type 0 logs one
                    // name and every other type logs the other.
                    if (type == 0){
                        TCAgent.onEvent(mContext,"值得买首页_有货");
                    }else{
                        TCAgent.onEvent(mContext,"值得买分类_有货");
                    }

                    // Tapping the container does not toggle the checkbox by itself, so the state
                    // is flipped here before forwarding. The listener therefore already sees the
                    // new checked state.
                    mHaveCb.setChecked(!mHaveCb.isChecked());
                    listener.onOrderByClick(mImgOrder,mHaveBtn,mHaveCb,true,model,itemView);
                }
            }
        });

        mHaveCb.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener != null){
                    if (type == 0){
                        TCAgent.onEvent(mContext,"值得买首页_有货");
                    }else{
                        TCAgent.onEvent(mContext,"值得买分类_有货");
                    }
                    // No manual flip here, because a CheckBox toggles its own state before its
                    // click listener runs. Flipping again would undo the user's tap.
                    listener.onOrderByClick(mImgOrder,mHaveBtn,mHaveCb,true,model,itemView);
                }
            }
        });

    }

}
