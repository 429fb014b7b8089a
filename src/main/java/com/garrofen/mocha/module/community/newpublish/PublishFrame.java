/*
 * Shows a bottom action sheet with ask, video and post buttons over a dimmed backdrop, and reports
 * which button was tapped to an ActionListener. The fragment is added without a container, and
 * onCreateView builds the whole sheet by hand and attaches it straight to the activity's decor
 * view, so it covers the full window. onDestroyView plays the exit animations and detaches that
 * view later. The mDismissed flag gates show, dismiss, clicks and back presses, and is saved
 * across recreation. Builder sets the listener and the ask-hiding flag before the fragment is
 * shown.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

@Instrumented
public class PublishFrame extends Fragment implements View.OnClickListener {

    /**
     * View id for the ask button; onClick uses it to route the tap to onAskClick.
     */
    public static final int ASK_ID = 10001;

    public static final int VIDEO_ID = 10003;

    public static final int PUBLISH_ID = 10002;

    /**
     * Negative ids for the backdrop and the cancel button, kept apart from the three positive
     * action ids so onClick can tell a plain close from an action.
     */
    public static final int BG_VIEW_ID = -10001;
    public static final int CANCEL_BUTTON_ID = -10002;
    public static final String EXTRA_DISMISSED = "extra_dismissed";
    /**
     * The backdrop fade is 300 ms, longer than the 200 ms slide, and onDestroyView waits this long
     * before removing the sheet so both exit animations can finish.
     */
    public static final int ALPHA_DURATION = 300;
    public static final int TRANSLATE_DURATION = 200;
    private ViewGroup mGroup;
    private View mView;
    private View mBg;
    /**
     * Starts true so the first call to show goes ahead; it turns false while the sheet is up and
     * true again in dismiss.
     */
    private boolean mDismissed = true;
    private LinearLayout mContainer;


    private ActionListener mListener;

    /**
     * When true, the ask button is left out of the row and the row's weight sum drops from 3 to 2.
     */
    private boolean mHideAsk;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Does nothing if the sheet is already showing or the manager is destroyed, so repeated taps
     * on a trigger add only one fragment. The back-stack entry is what dismiss later pops.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed && !manager.isDestroyed()) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Pops the back-stack entry added by show and also removes this fragment explicitly. Both
     * commits allow state loss, so dismissing after state is saved does not throw.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            final FragmentTransaction ft = getFragmentManager()
                    .beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown or dismissed state so a recreated fragment restores it in onCreate.
        outState.putBoolean(EXTRA_DISMISSED, mDismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Hides the soft keyboard first; without a focused view there is no window token to pass,
        // so that case is skipped.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);       //强制隐藏键盘

        }

        mView = createBrowerRecylcerView();

        // Adds the sheet to the decor view rather than returning it, so it draws above the whole
        // activity, not inside a fragment container.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);

        // The backdrop fades in while the button panel slides up from below, both starting at the
        // same time.
        mBg.startAnimation(createAlphaInAnimation());
        mContainer.startAnimation(createTranslationInAnimation());

        // The fragment has no view of its own; the visible content lives only in the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mBg.startAnimation(createAlphaOutAnimation());
        mContainer.startAnimation(createTranslationOutAnimation());

        // Removal is delayed by ALPHA_DURATION so the exit animations stay visible until they end.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);

        super.onDestroyView();
    }

    private Animation createTranslationInAnimation() {
        // The Y start value of 1 relative to self places the panel one full panel height below its
        // resting spot, and it slides up to 0.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        animation.setDuration(TRANSLATE_DURATION);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1
        );
        animation.setDuration(TRANSLATE_DURATION);
        // Fill-after holds the panel off-screen at the end of the slide, so it does not jump back
        // before the delayed removal in onDestroyView.
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        // Keeps the backdrop transparent after the fade, until the view is removed.
        animation.setFillAfter(true);
        return animation;
    }

    private View createBrowerRecylcerView() {
        FrameLayout mFrameLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams mFrameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout.setLayoutParams(mFrameLayoutParams);

        mBg = new View(getActivity());
        mBg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A full-size semi-transparent backdrop. Its click listener closes the sheet when the user
        // taps outside the panel.
        mBg.setBackgroundColor(getResources().getColor(R.color.trans_50));
        mBg.setId(BG_VIEW_ID);
        mBg.setOnClickListener(this);

        mContainer = new LinearLayout(getActivity());
        FrameLayout.LayoutParams luLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        luLayoutParams.gravity = Gravity.BOTTOM;
        mContainer.setLayoutParams(luLayoutParams);
        mContainer.setOrientation(LinearLayout.VERTICAL);

        TextView askBtn = getTextView(ASK_ID, getResources().getString(R.string.ask_text), R.drawable.release_asking_questions);
        TextView videoBtn = getTextView(VIDEO_ID, getResources().getString(R.string.publish_video_text), R.drawable.release_video);
        TextView publishBtn = getTextView(PUBLISH_ID, getResources().getString(R.string.publish_text), R.drawable.release_post);
        // Layout params for the button row, matching the panel's width.
        LinearLayout.LayoutParams layoutParams = createButtonLayoutParams();
        // One params object is shared by all three buttons. With weight 1 each, and a weight sum
        // of 3 or 2, each shown button gets an equal share of the row width.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.weight = 1;
        // Margins are converted from dp so spacing matches across screen densities.
        buttonLayoutParams.topMargin = ViewUtil.dpToPx(getContext(), 20);
        buttonLayoutParams.bottomMargin = ViewUtil.dpToPx(getContext(), 20);
        buttonLayoutParams.leftMargin = ViewUtil.dpToPx(getContext(), 30);
        buttonLayoutParams.rightMargin = ViewUtil.dpToPx(getContext(), 30);
        askBtn.setLayoutParams(buttonLayoutParams);
        videoBtn.setLayoutParams(buttonLayoutParams);
        publishBtn.setLayoutParams(buttonLayoutParams);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setBackgroundResource(R.drawable.white_stroke_bottom_bg);
        if (!mHideAsk) {
            linearLayout.setWeightSum(3);
            linearLayout.addView(askBtn);
        } else {
            linearLayout.setWeightSum(2);
        }
        linearLayout.addView(videoBtn);
        linearLayout.addView(publishBtn);
        mContainer.addView(linearLayout, layoutParams);

        TextView cancelBnt = new TextView(getActivity());
        cancelBnt.setId(CANCEL_BUTTON_ID);
        cancelBnt.setBackgroundColor(getResources().getColor(R.color.white));
        cancelBnt.setPadding(0, ViewUtil.dpToPx(getContext(), 20), 0, ViewUtil.dpToPx(getContext(), 20));
        cancelBnt.setText(getResources().getString(R.string.cancel));
        cancelBnt.setGravity(Gravity.CENTER);
        // Text size is set in pixels from a dp conversion, so it follows screen density but not
        // the user's font-scale setting.
        cancelBnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.dpToPx(getContext(), 15));
        cancelBnt.setTextColor(getResources().getColor(R.color.mocha_text_dark_grey));
        cancelBnt.setOnClickListener(this);
        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLayoutParams.gravity = Gravity.CENTER;
        mContainer.addView(cancelBnt, cancelLayoutParams);


        // Bottom padding equal to the navigation bar height lifts the panel above an on-screen
        // navigation bar. The padding is 0 when none is detected.
        mFrameLayout.setPadding(0, 0, 0, getNavBarHeight(getActivity()));
        mFrameLayout.addView(mBg);
        mFrameLayout.addView(mContainer);
        return mFrameLayout;
    }

    /**
     * Builds one action button with a centred label and its icon drawn above the text. Its click
     * goes to onClick, where the id picks the listener callback.
     */
    private TextView getTextView(int id, String textString, int drawableRes) {
        TextView textView = new TextView(getActivity());
        textView.setId(id);
        textView.setText(textString);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.dpToPx(getContext(), 12));
        textView.setTextColor(getResources().getColor(R.color.mocha_text_light_grey));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * Looks up the height only when the device has neither a permanent menu key nor a hardware
     * back key. It reads the platform's own dimen resource and returns 0 if no such resource is
     * found. For example, a phone in landscape reads "navigation_bar_width", while a tablet in
     * landscape reads "navigation_bar_height_landscape".
     */
    public int getNavBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                //The device has a navigation bar
                Resources resources = context.getResources();

                int orientation = this.getResources().getConfiguration().orientation;
                int resourceId;
                if (isTablet(context)) {
                    resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
                } else {
                    resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
                }
                if (resourceId > 0) {
                    return getResources().getDimensionPixelSize(resourceId);
                }
            }
        }
        return result;
    }

    private boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout and treats large or xlarge screens as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setActionListener(ActionListener listener) {
        mListener = listener;
    }

    public void hideAsk(boolean hide) {
        mHideAsk = hide;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (!mDismissed) {
            dismiss();
            switch (view.getId()) {
                case BG_VIEW_ID:
                case CANCEL_BUTTON_ID:
                    break;
                case ASK_ID:
                    // The listener is optional; with none set, an action button just closes the
                    // sheet.
                    if (mListener != null)
                        mListener.onAskClick(view);
                    break;
                case PUBLISH_ID:
                    if (mListener != null)
                        mListener.onPublishClick(view);
                    break;
                case VIDEO_ID:
                    if(mListener != null)
                        mListener.onVideoClick(view);
                    break;
            }
        }
    }

    /**
     * Meant for the host activity to call on back press. It closes the sheet only while it is
     * showing.
     */
    public void onBackPressed() {
        if (!mDismissed) {
            dismiss();
        }
    }



/**
 * The lifecycle overrides below call the superclass first and then report the event to VdsAgent.
 */
@Override
		public void onHiddenChanged(boolean hidden){super.onHiddenChanged(hidden);com.growingio.android.sdk.agent.VdsAgent.onFragmentHiddenChanged(this,hidden);}





@Override
		public void onPause(){super.onPause();com.growingio.android.sdk.agent.VdsAgent.onFragmentPause(this);}



@Override
		public void onResume(){super.onResume();com.growingio.android.sdk.agent.VdsAgent.onFragmentResume(this);}



@Override
		public void setUserVisibleHint(boolean isVisibleToUser){super.setUserVisibleHint(isVisibleToUser);com.growingio.android.sdk.agent.VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);}


    /**
     * Receives the tapped view. Each method is called after dismiss has begun.
     */
    public interface ActionListener {
        void onAskClick(View view);

        void onPublishClick(View view);

        void onVideoClick(View view);
    }

    /**
     * Collects the listener and the ask-hiding flag, then creates and shows the fragment in one
     * call. Instances are always added under the tag "publishFrame".
     */
    public static class Builder {

        private Context context;
        private FragmentManager fragmentManager;

        private ActionListener listener;

        private boolean hideAsk;

        private String tag = "publishFrame";

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setActionListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHideAsk(boolean hide) {
            hideAsk = hide;
            return this;
        }

        public PublishFrame show() {
            // Created through Fragment.instantiate, which needs the no-argument constructor. The
            // listener and flag are set before showing, so onCreateView sees them when it builds
            // the buttons.
            PublishFrame frame = (PublishFrame) Fragment.instantiate(context, PublishFrame.class.getName());
            frame.setActionListener(listener);
            frame.hideAsk(hideAsk);
            if (!((Object) frame instanceof DialogFragment)) {
                frame.show(fragmentManager, tag);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) (Object) frame, fragmentManager, tag);
            }
            // Returns the shown fragment so the caller can later call dismiss or onBackPressed on
            // it.
            return frame;
        }
    }
}
