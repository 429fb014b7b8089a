/*
 * Shows one daily mood entry as a full-screen overlay fragment and renders it into a shareable
 * picture. showMood puts the model in the fragment's arguments and places the fragment in the mood
 * container. initData then fills the image, text and date views and derives a per-date PNG path,
 * while onResume saves the entry's QR code to local storage. When share is tapped, the view
 * decorations switch to their share layout; after the next layout pass the container is drawn to a
 * bitmap, the QR code is stamped into its lower-left corner, and the result is saved and handed to
 * ShareManager. Back presses close an open share sheet before they close the fragment.
 */
package com.garrofen.mocha.module.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.NewBaseFragment;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.DailyMoodModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.BitmapUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MoodDialog extends NewBaseFragment {
    /**
     * Argument key: showMood stores the serialized DailyMoodModel under it, and initData reads the
     * model back with the same key.
     */
    public static final String EXTRA_MOOD_MODEL = "mood_model";

    @BindView(R.id.main_container)
    View mMainContainer;
    @BindView(R.id.mood_line)
    View mMoodLine;
    @BindView(R.id.mood_img)
    SimpleDraweeView mMoodImg;
    @BindView(R.id.mood_txt_content)
    TextView mMoodContent;

    @BindView(R.id.logo_name)
    ImageView mLogoName;
    @BindView(R.id.mood_txt_year)
    TextView mYear;
    @BindView(R.id.mood_txt_month)
    TextView mMonth;
    @BindView(R.id.mood_txt_day)
    TextView mDay;
    @BindView(R.id.mood_dot)
    View mMoodDot;
    @BindView(R.id.short_separate_line)
    ImageView mShortLine;
    @BindView(R.id.separate_line_img)
    ImageView mSeparateLine;
    @BindView(R.id.line_share_out)
    ImageView mLineShareOut;
    @BindView(R.id.sign_qrcode)
    ImageView mQrCode;


    /**
     * Set only through setActivity, so the caller of showMood must supply it; when it is null, the
     * full-screen flag is neither added nor cleared and no ShareManager is created.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Per-date PNG path of the share picture; stays null if displayTime cannot be parsed, and
     * after a render it holds whatever saveBitmap returned.
     */
    private String mPath;

    /**
     * Stays null until the QR download in onResume completes; while it is null or empty, the
     * bundled QR drawable is drawn instead.
     */
    private String mQrCodePath;
    private Dialog mLoadingDialog;
    private String mFileName;
    private String mDateStamp;


    /**
     * Set when ShareManager reports that its sheet is showing, so the next back press closes the
     * sheet rather than the fragment.
     */
    private boolean mShareDialogShowing;

    private DailyMoodModel mDailyMood;

    private ShareManager mShareManager;
    /**
     * Pixel insets, from 9 dp and 10 dp, that place the QR code in the lower-left corner of the
     * rendered picture.
     */
    private int marginLeft;
    private int marginRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Uses replace, so any fragment already in mood_container is swapped out, and the back-stack
     * entry lets the transaction be popped.
     */
    public static MoodDialog showMood(FragmentManager fm, DailyMoodModel model) {
        MoodDialog dialog = new MoodDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_MOOD_MODEL, model);
        dialog.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.mood_container, dialog, "mood_dialog");
        transaction.addToBackStack(null);
        transaction.commit();
        return dialog;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_daily_mood2;
    }

    @Override
    protected void init(LayoutInflater inflater, View mainView, Bundle savedInstanceState) {
        initData();

        // One animation instance is set on both views, so the card and the line slide in from the
        // top together over 400 ms.
        Animation anim = AnimationUtils.loadAnimation(mainView.getContext(), R.anim.guidance_trans_from_top);
        anim.setDuration(400);
        mMainContainer.setAnimation(anim);
        mMoodLine.setAnimation(anim);
    }

    private void initData() {
        mDailyMood = (DailyMoodModel) getArguments().getSerializable(EXTRA_MOOD_MODEL);
        // With no model, the views stay empty and the date texts, file name and paths stay null.
        if (mDailyMood == null)
            return;

        MyImageLoader.getInstance(mContext).loadDefault(mMoodImg, mDailyMood.picURL);
        mMoodContent.setText(mDailyMood.content);

        // displayTime must match this pattern; on a ParseException only the stack trace is
        // printed, so the date views stay blank and mPath stays null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(mDailyMood.displayTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            mYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar.MONTH counts from zero, so a March date gives 2 here and is shown as 3.
            mMonth.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            mDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

            // The stamp is built from zero-padded parts, so 2016-03-07 gives "20160307" and the
            // file is moodpic20160307.png. Each date gets its own file name.
            mDateStamp = new SimpleDateFormat("yyyyMMdd").format(date);
            mFileName = "moodpic" + mDateStamp + ".png";
            mPath = StoragePaths.IMAGE_DIR + mFileName;

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when an activity was supplied does the window go full screen and a ShareManager get
        // created.
        if (mActivity != null) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mShareManager = new ShareManager(getActivity());
        }

        // Runs on every resume and rewrites qrcode.png each time; loadFailed does nothing, so
        // mQrCodePath keeps its earlier value or stays null.
        MyImageLoader.getInstance(mContext.getApplicationContext()).loadBitmap(mContext, mDailyMood.QRCodeURL, new MyImageLoader.LoadBitmapCallbackAdapter() {
            @Override
            public void loadFailed(Throwable e) {
            }

            @Override
            public void loadComplete(Bitmap bitmap) {
                if (bitmap != null) {
                    mQrCodePath = BitmapUtils.saveBitmap(StoragePaths.IMAGE_DIR + "qrcode.png", bitmap, 100, Bitmap.CompressFormat.PNG);
                }
            }
        });

        marginLeft = ViewUtil.dpToPx(mContext, 9);
        marginRight = ViewUtil.dpToPx(mContext, 10);

    }

    /**
     * Tapping outside the card removes the fragment directly; the full-screen flag is then cleared
     * by onPause, not by dismiss.
     */
    @OnClick(R.id.mood_main)
    public void onClickMain() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * The empty handler absorbs taps on the card, so only taps outside it reach onClickMain.
     */
    @OnClick(R.id.main_container)
    void onClickContainer(View view) {
        // consumes clicks so they do not reach the outer area
    }

    @OnClick(R.id.mood_txt_share)
    void onClickShare(View view) {
        // Records an analytics event through TCAgent before the share work starts.
        TCAgent.onEvent(mContext, "一抹心情分享");

        showLoadingDialog();
        // These visibility changes give the picture its share layout; onSharePic restores them
        // afterwards.
        mLogoName.setVisibility(View.GONE);
        mMoodDot.setVisibility(View.GONE);
        mLineShareOut.setVisibility(View.VISIBLE);
        mSeparateLine.setVisibility(View.GONE);

        // The visibility changes trigger a relayout, and waiting for that pass makes the measured
        // size match the share layout. The listener removes itself first, so it runs once per tap.
        mMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A picture already saved for this date is shared as it is, without rendering
                // again.
                if (new File(mPath).exists()) {
                    LogUtils2.log("JOHNDOE", "file exist");
                    mShareManager.shareYimoxinqing(mPath, mDailyMood.id);
                    hideLoadingDialog();
                } else {
                    int width = mMainContainer.getMeasuredWidth();
                    int height = mMainContainer.getMeasuredHeight();
                    //绘制mainLayout 成bitmap
                    Bitmap containerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas containerCanvas = new Canvas(containerBitmap);
                    // Lays the container out again at its current bounds before drawing, so draw
                    // uses the updated child positions.
                    mMainContainer.layout(mMainContainer.getLeft(), mMainContainer.getTop(), mMainContainer.getRight(), mMainContainer.getBottom());
                    mMainContainer.draw(containerCanvas);

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    canvas.drawBitmap(containerBitmap, 0, 0, null);

                    //绘制二维码

                    Bitmap qrCodeBitmap;
                    // The downloaded QR code is preferred; the bundled drawable covers a download
                    // that has not finished or has failed.
                    if (mQrCodePath != null && !mQrCodePath.equals("")) {
                        qrCodeBitmap = BitmapFactory.decodeFile(mQrCodePath);
                    } else {
                        qrCodeBitmap = BitmapFactory.decodeResource(StoragePaths.getContext().getResources(), R.drawable.heart_sign_qr_code);
                    }
                    // Scales the QR code to the on-screen size of the QR view, so it fills the
                    // same slot as in the layout.
                    qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, mQrCode.getWidth(), mQrCode.getHeight(), true);
                    // Destination box: left marginLeft, top height minus QR height minus
                    // marginRight, right QR width plus marginLeft, bottom height minus marginLeft.
                    // For example, height 1000, a 200 px QR and margins 27 and 30 give the box
                    // (27, 770, 227, 973).
                    canvas.drawBitmap(qrCodeBitmap, null, new RectF(marginLeft, (height - qrCodeBitmap.getHeight() - marginRight), qrCodeBitmap.getWidth() + marginLeft, (height - marginLeft)), null);

                    canvas.save(Canvas.ALL_SAVE_FLAG);
                    canvas.restore();
                    // mPath takes the path that saveBitmap returns, so the share call below uses
                    // that value.
                    mPath = BitmapUtils.saveBitmap(mPath, bitmap, 100, Bitmap.CompressFormat.PNG);

                    hideLoadingDialog();
                    mShareManager.shareYimoxinqing(mPath, mDailyMood.id);
                }
            }
        });

        // Registered synchronously here, so it is in place before the deferred layout callback
        // calls shareYimoxinqing.
        mShareManager.setSharePicListener(new ShareManager.OnSharePicListener() {
            @Override
            public void onSharePic() {
                //分享图片时实现
                mLogoName.setVisibility(View.VISIBLE);
                mMoodDot.setVisibility(View.VISIBLE);
                mSeparateLine.setVisibility(View.VISIBLE);
                mLineShareOut.setVisibility(View.GONE);
            }

            @Override
            public void onShareDialogShowing() {
                mShareDialogShowing = true;
            }
        });
    }

    protected void showLoadingDialog() {
        // The dialog is created once and reused, so later calls only show it again.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = CustomDialogUtil
                    .showCustomDialog(mActivity);
        }
        VdsAgent.showDialog(mLoadingDialog);
    }

    /**
     * Only dismisses the dialog and keeps the instance for the next showLoadingDialog call.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Clears the full-screen flag before removing the fragment, so the host window does not stay
     * full screen.
     */
    public void dismiss() {
        if (mActivity != null) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mActivity != null) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Back presses resolve in this order: an open share sheet is closed, an attached fragment
     * dismisses itself, and only otherwise is the base class asked. The first two cases report the
     * press as handled.
     */
    @Override
    public boolean onBackPressed() {
        boolean isHandled = true;
        if (mShareDialogShowing) {
            mShareDialogShowing = false;
            mShareManager.dismissShareSheet();
        } else {
            if (isAdded()) {
                dismiss();
            } else {
                isHandled = super.onBackPressed();
            }
        }
        return isHandled;
    }
}
