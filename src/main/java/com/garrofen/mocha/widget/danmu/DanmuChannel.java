/*
 * Plays danmaku items in one horizontal lane. mStartAnimation builds an item view from a
 * DanmuModel, adds it as a child and slides it with a linear ValueAnimator from the screen's right
 * edge until it is fully past the left side. The public isRunning flag is what DanmuManager reads
 * to decide whether this lane can take a new item. It is cleared early, once the item's x drops
 * below 50, so a lane can start its next item while the previous one is still visible. When an
 * animation ends, its view is removed and the lane asks its DanmakuActionInter to dispatch more.
 */
package com.garrofen.mocha.widget.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.live.DanmuModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.UserHeadView;

public class DanmuChannel extends RelativeLayout {

    /**
     * This becomes true once the current item has slid far enough left, or has finished. It is
     * set back to false when a new item starts, so the early release at x < 50 fires once for
     * each item a lane plays.
     */
    private boolean mIsOccupy;
    /**
     * True while the lane should not be handed another item. It is set when an item starts,
     * cleared at the x < 50 threshold or at animation end, and read directly by DanmuManager.
     */
    public boolean isRunning = false;
    /**
     * Receives pollDanmu after each item finishes; while this is null, a finished lane does not
     * request more items.
     */
    private DanmakuActionInter danAction;
    /**
     * Animator of the most recently started item; older items that are still on screen keep moving
     * on their own animators.
     */
    private ValueAnimator mAnimator;


    public DanmakuActionInter getDanAction() {
        return danAction;
    }

    public void setDanAction(DanmakuActionInter danAction) {
        this.danAction = danAction;
    }

    public DanmuChannel(Context context) {
        super(context);
        init();
    }

    public DanmuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmuChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public DanmuChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.danmaku_channel_layout, null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setClipToOutline(false);
        }
    }

    //通过数据信息，生成ItemView
    public void mStartAnimation(DanmuModel data){
        isRunning = true;
        if (data != null) {
            final View itemView = View.inflate(getContext(), R.layout.item_danmu_view, null);
            TextView mContent = (TextView) itemView.findViewById(R.id.content);
            UserHeadView mHead = (UserHeadView) itemView.findViewById(R.id.head_img);
            //显示内容
            String name = data.name;
            String nameNext = data.content;
            // The text is the name, one space, then the content. For example, name "Ann" and
            // content "hi" give "Ann hi": grey over 0–3 and white over 4–6, where the +1 skips the
            // space.
            StringBuilder sb = new StringBuilder(name);
            sb.append(" ").append(nameNext);
            SpannableString spanableInfo = new SpannableString(sb);
            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#bfbfbf")), 0, data.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new ForegroundColorSpan(Color.WHITE), data.name.length() + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContent.setText(spanableInfo);
            //显示头像
            mHead.setHeadImage(data.headUrl);
            mHead.setUserBadge(data.roleUrl, data.levelUrl);
            //测量自身的宽度，从屏幕右侧移动到完全移出左侧
            itemView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int itemWidth = itemView.getMeasuredWidth();
            mIsOccupy = false;
            // The item travels from the screen width to minus its own width. For example, a 1080
            // screen and a 400 item give 1080 to -400, which is 1480 px in 7500 ms, so x passes 50
            // after about 5220 ms and the lane is released then.
            mAnimator = createAnimator(itemView, ViewUtil.getScreenWidth(getContext()), -itemWidth);
            mAnimator.start();
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Posting runs the view removal and the next dispatch after this end callback
                    // has returned, on the looper of the thread that created the Handler.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mIsOccupy = true;
                            isRunning = false;
                            //播放一个后，立即移出
                            removeView(itemView);
                            if (danAction != null) {
                                danAction.pollDanmu();
                            }
                        }
                    });

                }
            });
            addView(itemView);
        }
    }

    /**
     * @param itemView      显示文本信息自身
     * @param start         开始位移的距离
     * @param end           结束位移的距离
     */
    private ValueAnimator createAnimator(final View itemView, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        IntEvaluator evaluator = new IntEvaluator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                itemView.setTranslationX(currentValue);
                // Releases the lane once the item's x goes below 50, before the item has left the
                // screen; mIsOccupy keeps this to a single release per item.
                if (currentValue < 50) {
                    // Only the current animator may release the lane, so an older item crossing
                    // the threshold after a newer one has started cannot clear isRunning for the
                    // newer one.
                    if (!mIsOccupy && animation == mAnimator) {
                        isRunning = false;
                        mIsOccupy = true;
                    }
                }
            }
        });
        // A fixed 7500 ms with a linear interpolator gives constant speed over a distance that
        // grows with item width, so wider items move faster.
        animator.setDuration(7500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setEvaluator(evaluator);
        return animator;
    }

    /**
     * Pauses only the current item's animator but hides the whole lane; does nothing if no item
     * was ever started.
     */
    public void pause(){
        if(mAnimator != null){
            mAnimator.pause();
            setVisibility(View.INVISIBLE);
        }
    }

    public void resume(){
        if(mAnimator != null){
            mAnimator.resume();
            setVisibility(View.VISIBLE);
        }
    }
    /**
     * end() jumps the current animator to its final value and runs its end listeners, which post
     * the removal and a pollDanmu; all children are then removed here.
     */
    public void release(){
        if(mAnimator != null && isRunning){
            mAnimator.end();
        }
        if(getChildCount() != 0){
            removeAllViews();
        }
    }
}
