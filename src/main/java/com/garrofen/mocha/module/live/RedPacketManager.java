/*
 * Queues incoming red packet models and shows them as animated rows in a LinearLayout, driven by a
 * Handler loop in which message 0 polls the queue, 1 shows a packet and 2 fades a row out and
 * removes it. When a packet with the same id and value is already on screen, its "xN" counter is
 * bumped instead of adding a row. A Timer sweeps rows every 2 seconds and removes any whose last
 * update is at least 5 seconds old. Rows that leave the window are recycled through a detach
 * listener. Callers construct the manager, enqueue models and call startDispatching to begin the
 * loop; pause, resume, clearQueue and release change the shared paused flag.
 */
package com.garrofen.mocha.module.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.live.ShowPacketModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.DivergeView;
import com.garrofen.mocha.widget.StrokeTextView;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/*
*  直播间-红包的管理类:队列
* */
public class RedPacketManager {

    /**
     * Used as the re-poll delay on an empty queue, as the gap before a repeat of the same packet,
     * and as the first delay in startDispatching.
     */
    private final int messageDelay = 600;//ms
    /**
     * Caps packetQueue; enqueue returns false once it holds 500 models.
     */
    private final int queueCapacity = 500;
    private Context context;
    private LinearLayout container;
    private ArrayBlockingQueue<ShowPacketModel> packetQueue;
    /**
     * Set by pause, release and clearQueue and read by the handler on every message.
     */
    private boolean paused = false;
    private Timer timer;
    /**
     * Filled by the detach listener added in obtainPacketView and emptied from the front when rows
     * are reused.
     */
    private List<View> recycledViews = new ArrayList<>();
    /**
     * All three message kinds run on the thread that created this manager: 0 polls the queue, 1
     * shows or increments a packet view, and 2 fades out the view in obj. While paused, every
     * message is dropped, a packet in a 1 going back to the queue, and polling stops until
     * another 0 is sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!paused) {
                switch (msg.what) {
                    case 0:
                        // poll returns null on an empty queue instead of blocking, which is what
                        // lets the loop fall back to a delayed re-poll.
                        final ShowPacketModel model = packetQueue.poll();
                        if (model != null) {
                            Message message = new Message();
                            message.obj = model;
                            message.what = 1;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessageDelayed(0, messageDelay);//队列暂时空，隔0.6S再取
                        }
                        break;
                    case 1:
                        final ShowPacketModel packetModel = (ShowPacketModel) msg.obj;
                        //判断打赏的人是否已经在容器中了
                        final View giftView = container.findViewWithTag(packetModel.id + packetModel.value);
                        if (giftView == null) {
                            //删掉最旧过的一个
                            scheduleOldestRemoval();
                            //获得ItemView
                            final View itemView = obtainPacketView();
                            // Replaces any tag left on a recycled row.
                            itemView.setTag(packetModel.id + packetModel.value);//view的唯一性: 用户id+打赏的红包金额

                            // Resets the counter to x1 for both fresh and recycled rows.
                            final StrokeTextView tvTimes = setTimesText(itemView, false);

                            //设置按赠者头像
                            final UserHeadView headImageView = (UserHeadView) itemView.findViewById(R.id.header_photo);
                            headImageView.setHeadImage(packetModel.headUrl);
                            //设置角色图片参数
                            headImageView.setRoleImageParams(ViewUtil.dpToPx(context, 13));
                            //用户角色显示
                            headImageView.setUserBadge(packetModel.roleUrl, packetModel.levelUrl);
                            headImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (avatarClickListener != null) {
                                        avatarClickListener.onAvatarClick(packetModel.id);
                                    }
                                }
                            });

                            TextView sentNumbtxt = (TextView) itemView.findViewById(R.id.value_txt);
                            //用来记录数量
                            sentNumbtxt.setTag(packetModel.value);

                            sentNumbtxt.setText(String.format(context.getString(R.string.sent_money), packetModel.value));

                            //加载打赏的图片
                            final ImageView imgPacket = (ImageView) itemView.findViewById(R.id.img_packet);
                            LinearLayout.LayoutParams paramPacket = (LinearLayout.LayoutParams) imgPacket.getLayoutParams();
                            // Width, height and margin are set on every show because a recycled
                            // row keeps the sizes from its previous packet.
                            paramPacket.width = ViewUtil.dpToPx(context, 70);
                            paramPacket.height = ViewUtil.dpToPx(context, 110);
                            paramPacket.bottomMargin = ViewUtil.dpToPx(context, 18);
                            double money = Double.valueOf(packetModel.value);
                            // For example, a value of 100 gets the large image and the star
                            // effect, 20 gets the secondary image and the star effect, and 10 gets
                            // neither and a 120dp height, with no image set here.
                            if (money > 50) {
                                imgPacket.setImageResource(R.drawable.live_red_large);
                                paramPacket.height = ViewUtil.dpToPx(context, 110);
                                startDivergeAnimation(itemView);
                            } else if (money > 10) {
                                imgPacket.setImageResource(R.drawable.live_red_secondary);
                                paramPacket.height = ViewUtil.dpToPx(context, 110);
                                startDivergeAnimation(itemView);
                            } else {
                                paramPacket.height = ViewUtil.dpToPx(context, 120);
                            }
                            imgPacket.setLayoutParams(paramPacket);

                            //设置打赏者的昵称
                            TextView tvNickName = (TextView) itemView.findViewById(R.id.name_txt);
                            tvNickName.setText(packetModel.name);
                            // This timestamp drives both the 5-second sweep and the choice of the
                            // oldest row; repeats refresh it.
                            tvNickName.setTag(Long.valueOf(System.currentTimeMillis()));
                            container.addView(itemView);

                            //下一个模型
                            final ShowPacketModel nextModel = packetQueue.poll();
                            Message nextMessage = new Message();
                            nextMessage.what = 1;
                            nextMessage.obj = nextModel;

                            //如果是同一个人的同一种红包,0.6S以后再展示下一个
                            if (nextModel != null && nextModel.id == packetModel.id && nextModel.value == packetModel.value) {
                                handler.sendMessageDelayed(nextMessage, messageDelay);//0.6
                            } else if (nextModel != null) {
                                handler.sendMessageDelayed(nextMessage, 3500);//3.5
                            } else {
                                handler.sendEmptyMessageDelayed(0, 2000);//2
                            }

                            // The row slides in from -300px, overshoots to 150px and settles at 0
                            // while fading in, and the packet image slides in from 200px, all over
                            // 650ms; the counter bounces in once this ends.
                            ObjectAnimator itemSlide = ObjectAnimator.ofFloat(itemView, "translationX", -300f, 150, 0);
                            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(itemView, "alpha", 0, 1);
                            ObjectAnimator imageSlide = ObjectAnimator.ofFloat(imgPacket, "translationX", 200, 0);
                            itemSlide.setInterpolator(new AccelerateDecelerateInterpolator());
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(itemSlide, fadeIn, imageSlide);
                            set.setDuration(650);
                            set.start();
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    animateBounceIn(tvTimes, 600);
                                }
                            });

                        } else {
                            // No next message is sent on this path; the bump animation sends
                            // message 0 when it ends, about 250ms later, and that keeps the loop
                            // going.
                            animateBumpThenDispatch(setTimesText(giftView, true), 250);
                            TextView textView = (TextView) giftView.findViewById(R.id.name_txt);
                            // Refreshing the timestamp delays this row's sweep and makes it the
                            // newer row when choosing which one to remove.
                            textView.setTag(Long.valueOf(System.currentTimeMillis()));
                        }
                        break;
                    case 2:
                        // The view is taken when the message is sent; if it was already removed,
                        // removing it again does nothing.
                        final View removeView = (View) msg.obj;
                        fadeOutAndRemove(removeView);
                        break;
                }
            } else if (msg.what == 1 && msg.obj != null) {
                // A packet already taken from the queue goes back onto it while paused, at the
                // tail, so it can be shown later.
                packetQueue.offer((ShowPacketModel) msg.obj);
            }
        }

    };

    @NonNull
    private StrokeTextView setTimesText(View view, boolean isUpdate) {
        StringBuilder text = new StringBuilder(" x");
        StrokeTextView tvTimes = (StrokeTextView) view.findViewById(R.id.packet_txt_times);
        int times = 1;
        if (isUpdate) {
            times = (int) tvTimes.getTag();
            times++;
            text.append(times);
            text.append(" ");
        } else {
            text.append(times);
        }

        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTimes.setTag(times);
        tvTimes.setText(span);
        return tvTimes;
    }

    //当容器中item到了3个的时候,就移除一个最久没有更新的项
    private void scheduleOldestRemoval() {
        // Only the first two children are compared, and the one with the smaller timestamp is
        // removed: first 1000 and second 2000 removes child 0, and a tie also removes child 0.
        if (container.getChildCount() >= 2) {
            long firstUpdateTime = (Long) ((TextView) container.getChildAt(0).findViewById(R.id.name_txt)).getTag();
            long secondUpdateTime = (Long) ((TextView) container.getChildAt(1).findViewById(R.id.name_txt)).getTag();
            Message msg = new Message();
            if (firstUpdateTime > secondUpdateTime) {
                msg.obj = container.getChildAt(1);
            } else {
                msg.obj = container.getChildAt(0);
            }
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    private View obtainPacketView() {
        // A new item is inflated only when no recycled view is left. The detach listener is added
        // to the item, once per inflation, so each item is put in recycledViews when it leaves
        // the window; entries still inside a parent are dropped here.
        while (!recycledViews.isEmpty() && recycledViews.get(0).getParent() != null) {
            recycledViews.remove(0);
        }
        if (recycledViews.size() <= 0) {
            final View item = LayoutInflater.from(context).inflate(R.layout.gift_item3, null);
            // Inflating with a null parent leaves the root without layout params, so wrap-content
            // params are set by hand.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(itemParams);
            item.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    recycledViews.add(v);
                }
            });
            return item;
        }
        final View view = recycledViews.get(0);
        recycledViews.remove(view);
        // The fade-out left it raised; the fade-in resets only alpha and translationX.
        view.setTranslationY(0);
        return view;
    }

    /**
     * The timer starts here, but nothing is shown until startDispatching sends the first poll.
     */
    public RedPacketManager(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        packetQueue = new ArrayBlockingQueue<>(queueCapacity);
        startTimer();
    }

    /**
     * The first sweep comes 2s after construction and then one every 2s, so a row stamped 1s after
     * the timer starts is old enough to remove at the 6s tick.
     */
    private void startTimer() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's background thread; the children are read on the handler's
                // thread, which hands removal on through message 2.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = container.getChildCount();
                        for (int i = 0; i < count; i++) {
                            final TextView itemView = (TextView) container.getChildAt(i).findViewById(R.id.name_txt);
                            // Reading the tag as a long depends on every child having its name
                            // view stamped before addView, as the show path does.
                            long duration = System.currentTimeMillis() - (long) itemView.getTag();
                            if (duration >= 5000) {
                                Message msg = new Message();
                                msg.obj = container.getChildAt(i);
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(task, 2000, 2000);
    }

    /*
    * 开始从队列中取出红包展示
    * */
    public void startDispatching() {
        // Each call starts its own poll chain, so calling it again while dispatching is running
        // adds a second chain.
        handler.sendEmptyMessageDelayed(0, messageDelay);
    }

    /**
     * 添加进队列
     */
    public boolean enqueue(ShowPacketModel model) {
        // Checking the size first returns false on a full queue, because add on a full
        // ArrayBlockingQueue would throw.
        if (packetQueue.size() >= queueCapacity) {
            return false;
        }
        return packetQueue.add(model);
    }

    /**
     * paused stays true afterwards, and a cancelled Timer cannot be rescheduled, so resume does
     * not bring the sweep back; the removed rows detach and go into recycledViews.
     */
    public void release() {
        paused = true;
        if (timer != null) {
            timer.cancel();
        }
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }
    }

    /**
     * Messages that arrive while paused are dropped, but the timer's posted sweep runs as a
     * Runnable and still scans rows; the removals it sends are dropped as well.
     */
    public void pause() {
        paused = true;
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int id);
    }

    private OnAvatarClickListener avatarClickListener;

    public void setOnAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    /**
     * No poll is sent, so if the chain was dropped while paused, startDispatching is needed to
     * restart it.
     */
    public void resume() {
        paused = false;
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 向上滑
     */
    public void slideContainerUp(){
        // Moves the container 550px up over 250ms; slideContainerDown animates from -550px, so it
        // expects this position.
        Animator animator = ObjectAnimator.ofFloat(container, "translationY", 0, -550f);
        animator.setDuration(250);
        animator.start();
    }

    /**
     * 向下滑
     */
    public void slideContainerDown(){
        Animator animator = ObjectAnimator.ofFloat(container, "translationY", -550f, 0);
        animator.setDuration(250);
        animator.start();
    }

    public void clearQueue() {
        // paused ends as false, so this also undoes an earlier pause.
        paused = true;
        packetQueue.clear();
        paused = false;
    }

    private void startDivergeAnimation(final View targetView) {
        final DivergeView divergeView = (DivergeView) targetView.findViewById(R.id.divergeView);
        // startDiverges(4) is called three times in a row.
        for (int i = 0; i < 3; i++)
            divergeView.startDiverges(4);//开启3个超新星

        // Posting defers the setup until after layout, so getMeasuredWidth gives a real width and
        // the end point is the top centre.
        divergeView.post(new Runnable() {
            @Override
            public void run() {
                divergeView.setEndPoint(new PointF(divergeView.getMeasuredWidth() / 2, 0));
                divergeView.setDivergeViewProvider(new DivergeView.DivergeViewProvider() {
                    @Override
                    public Bitmap getBitmap(Object o) {
                        BitmapDrawable mDivergeBitmap = (BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.live_red_star, null);//红包的星星
                        return mDivergeBitmap.getBitmap();
                    }
                });
            }
        });
    }

    private void fadeOutAndRemove(final View removeView) {
        // Rises 350px and fades over 400ms before removal; the removal detaches the row, and the
        // detach listener recycles it.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(removeView, "translationY", -350f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(removeView, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutLinearInInterpolator());
        set.playTogether(slideUp, fadeOut);
        set.setDuration(400);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.removeView(removeView);
            }
        });
    }

    private void animateBounceIn(View view, int duration) {  //弹跳进
        ObjectAnimator bounceX = ObjectAnimator.ofFloat(view, "scaleX", 2.5f, 1f);
        ObjectAnimator bounceY = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f);
        // A pivot at the bottom-left corner makes the counter shrink from 2.5x and 2x back toward
        // its left baseline.
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        AnimatorSet animation = new AnimatorSet();
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(duration);
        animation.playTogether(bounceX, bounceY);
        animation.start();
    }

    private void animateBumpThenDispatch(View view, int duration) { //弹跳出
        ObjectAnimator bounceX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
        ObjectAnimator bounceY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f);
        // The pivot is 1px from the left edge; the bump scales from 1.5x back to 1x.
        view.setPivotX(1);
        AnimatorSet animation = new AnimatorSet();
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(duration);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This message 0 resumes polling after a repeat bump, as the show path sends
                // nothing on that branch.
                handler.sendEmptyMessage(0);
            }
        });
        animation.playTogether(bounceX, bounceY);
        animation.start();
    }

}
