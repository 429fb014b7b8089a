/*
 * Binds one upcoming-live entry into a list row and turns its scheduled time into a relative
 * Chinese label. The adapter constructs the holder with the parent ViewGroup and then calls
 * showViewContent on each bind, passing the model, a click listener and the row position.
 * showViewContent fills the name, subject, avatar and follow button, and formats the time through
 * changeTimes, which parses the string and hands the Date to the static getTime. getTime compares
 * that Date with the current clock, using a per-thread yyyy-MM-dd formatter to test whether both
 * instants fall on the same local day.
 */
package com.garrofen.mocha.module.live.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.live.LiveAdvanceModel;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.live.adapter.LiveAdvanceAdapter;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LiveAdvanceHolder extends DataRecyclerViewHolder {

    @BindView(R.id.live_advance_item_follow)
    TextView mFollow;
    @BindView(R.id.live_advance_item_name)
    TextView mName;
    @BindView(R.id.live_advance_item_subject)
    TextView mSubject;
    @BindView(R.id.live_advance_item_time)
    TextView mTime;
    @BindView(R.id.user_head)
    UserHeadView mHeaderView;

    private Context mContext;

    private MyImageLoader mImageLoader;
    private PreferenceStore mAuthManager;

    /**
     * Each thread gets its own SimpleDateFormat because that class keeps mutable state and cannot
     * be shared safely across threads; getTime reads it twice per call to compare calendar days.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    /**
     * Inflates live_item_advance through the superclass, so itemView exists before its context is
     * used to fetch the image loader and preference singletons.
     */
    public LiveAdvanceHolder(ViewGroup parentView) {
        super(parentView, R.layout.live_item_advance);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        mAuthManager = PreferenceStore.getInstance(mContext);
    }

    public void showViewContent(final LiveAdvanceModel model, final LiveAdvanceAdapter.OnFollowClickListener listener, final int position){

        // A missing model or user leaves every view as it was last bound, including any listeners
        // from a previous item.
        if(model == null || model.user == null)
            return;

        mName.setText(model.user.userName);
        // Only the FOLLOWED case sets the button text (已关注, "followed") here.
        if(model.user.followType == FollowType.FOLLOWED)
            mFollow.setText("已关注");
        mSubject.setText(model.subject);
        mTime.setText(changeTimes(model.liveTime));
        mHeaderView.setHeadImage(model.user.photoURL);
        // Shows roleImg when set, otherwise falls back to levelPicURL.
        mHeaderView.setUserRole(model.user.roleImg == null ? model.user.levelPicURL : model.user.roleImg);
        FollowButtonHelper.setFollowHiddenState(mFollow, model.user.followType);
        // Runs after FollowButtonHelper, so when the entry belongs to the signed-in uid, GONE
        // overrides whatever state the helper set.
        if (model.user.id == mAuthManager.getUid()) {
            mFollow.setVisibility(View.GONE);
        }

        // New listeners are set on every bind, so each captures this bind's model and position;
        // itemView and mFollow are handed over so the listener can act on the row and the button.
        mFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                listener.onFollowClick(itemView, mFollow, model.user, position);
            }
        });

        mHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onHeadClick(v, model.user);
            }
        });
    }


    /**
     * Returns an empty string for a null time, and Unknown when TimeUtils.parseDate yields null;
     * otherwise it delegates to getTime.
     */
    public String changeTimes(String time) {
        if (time == null) {
            return "";
        }
        Date date = TimeUtils.parseDate(time);
        if (date == null) {
            return "Unknown";
        }
        return getTime(date);
    }

    /**
     * Builds the label from the gap between date and now. A future time on the same day gives
     * seconds, minutes or a 今天HH:mm start, a future time on another day gives a day-based label,
     * and a time that is now or past gives the delay in whole minutes.
     */
    public static String getTime(Date date) {
        if (date == null) {
            return "Unknown";
        }
        SimpleDateFormat h_sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String str = "";
        Calendar c = Calendar.getInstance(Locale.CHINA);
        String currstr = dateFormater.get().format(c.getTime());
        String datestr = dateFormater.get().format(date);
        // Positive while the live is still ahead; zero counts as started, so ms equal to 0
        // produces 已延迟0分钟.
        long ms = date.getTime() - c.getTimeInMillis();
        // nd, nh and nm are milliseconds per day, hour and minute; 86,400,000 still fits in an int
        // before widening.
        long s = 0, m = 0, h = 0, d2 = 0, nd = 1000 * 24 * 60 * 60, nh = 1000 * 60 * 60, nm = 1000 * 60;

        // 若直播时间在当前时间以后 显示开始时间
        if (ms > 0) {
            // 比较当前时间与直播时间是否为同一天
            if (currstr.equals(datestr)) {
                // 同一天的 显示xx秒/xx分钟后开始 或 今天...开始

                h = (int) ((date.getTime() - c.getTimeInMillis()) / nh);
                // Example: a start 90 s ahead gives h = 0 and m = 1, so 1分钟后开始; a start 30 s ahead
                // gives m = 0 and falls through to seconds.
                if (h == 0) {
                    m = (int) ((date.getTime() - c.getTimeInMillis()) / nm);
                    if (m == 0) {
                        // Integer division floors 500 ms to 0, so the max lifts it to 1 and the
                        // label never reads 0秒.
                        s = Math.max((date.getTime() - c.getTimeInMillis()) / 1000, 1);
                        str += s + "秒后开始";
                    } else {
                        str += Math.max(m, 1) + "分钟后开始";
                    }
                } else if (h < 0) {
                    str += h + "小时前";
                } else if (h > 0) {
                    // At one hour or more ahead on the same day, the label switches to the clock
                    // time, e.g. 今天20:30开始.
                    str += "今天" + h_sdf.format(date) + "开始";
                }
            } else {
                // Shifts each epoch time by the local zone offset before dividing by a day, so this
                // counts local midnights crossed, in line with the local date check above.
                d2 = (int) ((date.getTime() + c.getTimeZone().getOffset(date.getTime())) / nd - (c.getTimeInMillis() + c.getTimeZone().getOffset(c.getTimeInMillis())) / nd); //获取天数差
                // Example: now 23:00 and a start at 09:30 the next local day gives d2 = 1 and
                // 明天09:30开始; a d2 of 3 or more matches no branch and str stays empty.
                if (d2 == 0) {
                    str += "今天" + h_sdf.format(date) + "开始";
                } else if (d2 == 1) {
                    str += "明天" + h_sdf.format(date) + "开始";
                } else if (d2 == 2) {
                    str += "后天" + h_sdf.format(date) + "开始";
                }
            }
        } else {
            // Example: ms = -125000 gives 125000 / 60000 = 2, so 已延迟2分钟; the division drops any
            // partial minute.
            str += "已延迟" + (Math.abs(ms) / 60000) + "分钟";
            // 上面是显示 延迟xx分钟
        }
        return str;
    }
}
