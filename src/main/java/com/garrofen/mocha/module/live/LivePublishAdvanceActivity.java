/*
 * Lets the user enter a live preview's subject and pick its start time, then sends both to the
 * server and returns RESULT_OK to the calling activity. Tapping the time field opens a date dialog
 * and then a time dialog. The chosen moment is kept in mLiveTime only if it falls today from the
 * current minute on, tomorrow, or the day after. The title bar's right button checks the input and
 * sends the publish request. The subject and the accepted time survive recreation through the
 * saved-instance bundle.
 */
package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LivePublishAdvanceActivity extends BaseNetActivity {

    /**
     * Bundle keys under which onSaveInstanceState stores the subject text and the accepted time
     * string; init reads them back.
     */
    private static final String LIVE_ADVANCE_SUBJECT = "subject";
    private static final String LIVE_ADVANCE_TIME = "time";

    @BindView(R.id.live_publish_advance_title_bar)
    TitleBar mTitlebar;
    @BindView(R.id.live_publish_advance_theme)
    EditText mTheme;
    @BindView(R.id.live_advance_publish_time)
    TextView mTime;

    /**
     * Today's date, read when the time field is tapped and used as the date picker's first
     * selection; the month is 0-based, as Calendar returns it.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;

    /**
     * The picked date and time; mSelectMonth is stored 1-based for the time string, so March
     * becomes 3.
     */
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;
    private int mSelectHour;
    private int mSelectMinute;
    /**
     * The accepted start time in the form year-month-day hour:minute:00. It stays null until a
     * pick passes the checks, and CompletePublishClick refuses to publish while it is null.
     */
    private String mLiveTime;

    /**
     * One yyyy-MM-dd formatter per thread, since SimpleDateFormat keeps mutable state. Formatting
     * two instants with it and comparing the strings tells whether they fall on the same calendar
     * day.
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
     * Started for a result: the caller's onActivityResult gets requestCode with RESULT_OK after a
     * successful publish.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, LivePublishAdvanceActivity.class), requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_publish_advance;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(LIVE_ADVANCE_SUBJECT, mTheme.getText().toString());
        outState.putString(LIVE_ADVANCE_TIME, mLiveTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the subject and time saved by onSaveInstanceState. A restored time is shown in the
     * same dark grey that a fresh pick sets, and the title bar listener is attached on both a
     * fresh and a restored start.
     */
    @Override
    protected void init(Bundle savedlnstance) {
        super.init(savedlnstance);
        if (savedlnstance != null) {
            mLiveTime = savedlnstance.getString(LIVE_ADVANCE_TIME);
            if (mLiveTime != null) {
                mTime.setText(mLiveTime);
                mTime.setTextColor(getResources().getColor(R.color.mocha_text_dark_grey));
            }
            String temp = savedlnstance.getString(LIVE_ADVANCE_SUBJECT);
            if (temp != null) {
                mTheme.setText(temp);
            }
        }
        initListener();
    }

    private void initListener() {
        mTitlebar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
                CompletePublishClick(v);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.live_advance_publish_time)
    public void publishTimeClick() {
        //点击时先把键盘隐藏起来
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTheme.getWindowToken(), 0);

        // This calendar is read once per tap, and the time dialog later opens at its hour and
        // minute, that is, at the time of the tap.
        final Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDailog = new DatePickerDialog(LivePublishAdvanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mSelectMonth = monthOfYear + 1;
                mSelectDay = dayOfMonth;
                mSelectYear = year;
                int mSelectHourTemp = calendar.get(Calendar.HOUR_OF_DAY);
                int mSelectMinuteTemp = calendar.get(Calendar.MINUTE);
                TimePickerDialog timeDialog = new TimePickerDialog(LivePublishAdvanceActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mSelectHour = hourOfDay;
                        mSelectMinute = minute;
                        // The fields are joined without zero padding, so 5 March at 9:07 gives
                        // Y-3-5 9:7:00 for year Y; this exact string is what gets stored and sent
                        // to the server.
                        String liveTime = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay +
                                " " + mSelectHour + ":" + mSelectMinute + ":00";

                        Date date = TimeUtils.parseDateTime(liveTime);
                        // A new Calendar supplies the current time for the checks; it shadows the
                        // outer calendar, which still holds the moment of the tap.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        SimpleDateFormat dateFormat = dateFormater.get();
                        String strStartTime = dateFormat.format(calendar.getTime());
                        String strEndTime = dateFormat.format(date);
                        // On the same calendar day as now, only the minute difference is checked.
                        // On another day, the local day numbers must differ by 0 to 2. Picking the
                        // day after tomorrow gives day 2 and passes, three days ahead gives 3 and
                        // fails, and any earlier day gives a negative number and fails.
                        if (strStartTime.equals(strEndTime)) {
                            // Integer division truncates toward zero, so 30 minutes in the past
                            // gives hour 0; diffMinute is -30, and a negative minute difference
                            // fails.
                            int hour = (int) ((date.getTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60));
                            int diffMinute = (int) ((date.getTime() - calendar.getTimeInMillis()) / (1000 * 60));
                            if (diffMinute < 0) {
                                showFailed();
                                return;
                            }
                        } else {
                            // Day numbers are counted from the epoch in local time, by adding the
                            // time zone offset before dividing.
                            int day = (int) ((date.getTime() + calendar.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24)
                                    - (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / (1000 * 60 * 60 * 24));
                            if (day > 2 || day < 0) {
                                showFailed();
                                return;
                            }
                        }

                        // mLiveTime is set only once validation passes.
                        mLiveTime = liveTime;
                        mTime.setText(mLiveTime);
                        mTime.setTextColor(getResources().getColor(R.color.mocha_text_dark_grey));
                    }
                }, mSelectHourTemp, mSelectMinuteTemp, true);
                VdsAgent.showDialog(timeDialog);

            }
        }, mCurrentYear, mCurrentMonth, mCurrentDay);

        VdsAgent.showDialog(datePickerDailog);
    }

    /**
     * Checks the subject length first and then that a time was accepted; at the first failure it
     * shows a toast and stops.
     */
    public void CompletePublishClick(View view) {
        String theme = mTheme.getText().toString();
        // A subject of four characters or fewer, including an empty field, is rejected.
        if ((theme != null) && (theme.length() < 5)) {
            ToastUtils.show(this, "预告主题字数不能少于5个字哦~");
            return;
        }
        if (mLiveTime == null) {
            ToastUtils.show(this, "时间不能为空哦~");
            return;
        }

        // On success it shows a toast, sets RESULT_OK for the caller and closes the activity.
        ApiManager.getInstance(this).publishLiveAdvance(theme, mLiveTime, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                ToastUtils.show(LivePublishAdvanceActivity.this, "发布成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel error) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * Used by both rejection branches of the time check; the toast says that only today, tomorrow
     * or the day after may be chosen.
     */
    public void showFailed() {
        ToastUtils.show(LivePublishAdvanceActivity.this, "只能选择今天，明天，后天的时间哦~");
    }
}
