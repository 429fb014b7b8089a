/*
 * Shows a bottom action sheet as a Fragment that adds its own full-screen overlay to the
 * activity's decor view instead of returning a view. ActionSheetBuilder collects titles, icons,
 * flags and a list of "more" items into the fragment arguments, then creates the fragment and
 * shows it with a back-stack transaction. onCreateView reads theme styling and builds the overlay:
 * a dim background, a horizontal row of caller-supplied buttons, a divider, a horizontal row of
 * more items, another divider and a cancel button. Every dismissal path goes through dismiss().
 * dismiss() pops and removes the fragment, and onDestroyView then plays the exit animations,
 * removes the overlay after a delay and calls ActionSheetListener.onDismiss. The mDismissed flag
 * is shared by show, dismiss and the click handlers, and is kept across state saves.
 */
package com.garrofen.mocha.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Styling read from the theme in onCreateView. Only textSize and background are applied when
     * the view is built; getOtherButtonBg reads the button backgrounds.
     */
    private ActionSheetAttributes mAttrs;

    /**
     * Equal to the fade length (TRANSLATE_DURATION + 100 = 300 ms). onDestroyView uses it as the
     * delay before removing the overlay, so removal waits until both the 200 ms slide and the 300
     * ms fade are over.
     */
    public static final int ALPHA_DURATION = 300;
    public static final int TRANSLATE_DURATION = 200;

    /**
     * Keys under which createArguments stores the builder's options in the fragment arguments; the
     * private getters below read them back.
     */
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_OTHER_BUTTON_ICONS = "other_button_icons";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String ARG_MORE_ITEMS = "more_items";
    /**
     * Key for mDismissed in the saved state, so a re-created fragment knows whether it was still
     * showing.
     */
    public static final String EXTRA_DISMISSED = "extra_dismissed";
    /**
     * True while the sheet is not showing. show() only proceeds when it is true, and dismiss() and
     * the item click handlers only proceed when it is false, so each showing is dismissed and
     * reported once.
     */
    private boolean mDismissed = true;
    /**
     * Passed to onDismiss. Nothing in this class changes it from its initial true.
     */
    private boolean isCancel = true;
    private ActionSheetListener mListener;
    private OnManageItemClickListener mOnManageItemClickListener;

    /**
     * mView is the overlay root attached to mGroup (the decor view). mBg is the dim layer and
     * mContainer is the bottom panel that slides in and out.
     */
    private View mView;
    private ViewGroup mGroup;
    private View mBg;
    private LinearLayout mPanel;
    private LinearLayout mContainer;
    /**
     * Read from the arguments; its order matches the adapter positions of the more row, so
     * position n maps to mMoreItemList.get(n).
     */
    private List<Item> mMoreItemList;

    private static final int GRID_ITEM_COUNT = 4;

    /**
     * Collects options and builds the argument Bundle; build() also attaches both listeners and
     * shows the sheet at once.
     */
    public static class ActionSheetBuilder {
        private Context context;
        private FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private int[] otherButtonIcons;
        private boolean cancelableOnTouchOutside;
        private String tag = "actionSheet";
        private ActionSheetListener listener;
        private OnManageItemClickListener manageItemClickListener;
        /**
         * Starts empty, and items appear in the more row in the order the setters append them.
         * Item does not override equals, so remove() matches these exact field instances.
         */
        private List<Item> moreItems = new ArrayList<>();
        private Item refreshItem = new Item(R.id.browser_refresh, R.drawable.brower_refresh, R.string.refresh);
        private Item copyLinkItem = new Item(R.id.browser_copy_link, R.drawable.brower_copy_link, R.string.copy_link);
        private Item reportItem = new Item(R.id.sheet_more_report, R.drawable.private_letter_report, R.string.report);
        private Item deleteItem = new Item(R.id.sheet_more_delete, R.drawable.bottom_popup_delete, R.string.delete);
        private Item editItem = new Item(R.id.sheet_more_edit, R.drawable.bottom_popup_modify, R.string.edit);

        /**
         * With showRefresh true, refresh is appended first, so it leads the more row. With false,
         * the remove call finds nothing in the new empty list.
         */
        public ActionSheetBuilder(Context context, FragmentManager fragmentManager, boolean showRefresh) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            if (showRefresh) {
                moreItems.add(refreshItem);
            } else {
                moreItems.remove(refreshItem);
            }
        }

        public ActionSheetBuilder(Context context, FragmentManager fragmentManager){
            this(context, fragmentManager, false);
        }

        public ActionSheetBuilder setCancelButtonTitle(String title){
            this.cancelButtonTitle = title;
            return this;
        }

        /**
         * false appends copy link and true removes one occurrence. Calling with false twice
         * appends it twice.
         */
        public ActionSheetBuilder setCopyLinkHidden(boolean flag) {
            if (flag) {
                moreItems.remove(copyLinkItem);
            } else {
                moreItems.add(copyLinkItem);
            }
            return this;
        }

        /**
         * Each true call appends another report entry and each false call removes one, so repeated
         * true calls produce duplicate buttons. The same holds for setDeleteVisible and
         * setEditVisible.
         */
        public ActionSheetBuilder setReportVisible(boolean flag) {
            if (flag) {
                moreItems.add(reportItem);
            } else {
                moreItems.remove(reportItem);
            }
            return this;
        }

        public ActionSheetBuilder setDeleteVisible(boolean flag) {
            if (flag) {
                moreItems.add(deleteItem);
            } else {
                moreItems.remove(deleteItem);
            }
            return this;
        }

        public ActionSheetBuilder setEditVisible(boolean flag) {
            if (flag) {
                moreItems.add(editItem);
            } else {
                moreItems.remove(editItem);
            }
            return this;
        }

        public ActionSheetBuilder setCancelButtonTitleRes(int titleRes){
            return setCancelButtonTitle(context.getString(titleRes));
        }

        public ActionSheetBuilder setOtherButtonTitles(String... titles){
            this.otherButtonTitles = titles;
            return this;
        }

        public ActionSheetBuilder setOtherButtonIcons(int... iconIds){
            this.otherButtonIcons = iconIds;
            return this;
        }

        public ActionSheetBuilder setActionSheetListener2(ActionSheetListener listener){
            this.listener = listener;
            return this;
        }

        public ActionSheetBuilder setOnManageItemClickListener2(OnManageItemClickListener onManageItemClickListener) {
            this.manageItemClickListener = onManageItemClickListener;
            return this;
        }

        public ActionSheetBuilder setCancelableOnTouchOutside(boolean flag){
            this.cancelableOnTouchOutside = flag;
            return this;
        }

        /**
         * Null titles or icons are stored as null. The share row then shows no buttons because the
         * adapter counts zero items when titles is null.
         */
        public Bundle createArguments(){
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, cancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, otherButtonTitles);
            bundle.putIntArray(ARG_OTHER_BUTTON_ICONS, otherButtonIcons);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
            // ArrayList and Item are both Serializable, so the cast holds and the list travels in
            // the arguments.
            bundle.putSerializable(ARG_MORE_ITEMS, (Serializable) moreItems);
            return bundle;
        }

        public ActionSheet build(){
            // Listeners are set as plain fields rather than stored in the arguments, so a fragment
            // re-created by the system from its arguments starts with none.
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(context,ActionSheet.class.getName(),createArguments());
            actionSheet.setActionSheetListener(listener);
            actionSheet.setOnManageItemClickListener(manageItemClickListener);
            FragmentManager fm = fragmentManager;
            // ActionSheet extends Fragment, so this goes through its own show(). The other branch
            // hands a DialogFragment to the analytics agent.
            if (!((Object) actionSheet instanceof DialogFragment)) {
                actionSheet.show(fm, tag);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) (Object) actionSheet, fm, tag);
            }
            return actionSheet;
        }
    }

    /**
     * Default styling values, overwritten by readAttribute from whichever ActionSheet styleable
     * entries the theme defines.
     */
    private static class ActionSheetAttributes {
        Drawable background;
        int cancelBackgroundId;
        Drawable firstButtonBg;
        Drawable middleButtonBg;
        Drawable lastButtonBg;
        Drawable singleButtonBg;

        int itemTextColor;
        int strokeColor;
        int largePadding;
        int smallPadding;
        int mediumPadding;
        float textSize;

        private Context context;

        /**
         * All four button backgrounds share one white ColorDrawable, and the sizes are converted
         * from dp to pixels for this context.
         */
        public ActionSheetAttributes(Context context) {
            this.context = context;
            background = new ColorDrawable(Color.TRANSPARENT);
            cancelBackgroundId = R.drawable.share_cancle_bg;
            ColorDrawable _defaultBg = new ColorDrawable(Color.WHITE);
            firstButtonBg = _defaultBg;
            middleButtonBg = _defaultBg;
            lastButtonBg = _defaultBg;
            singleButtonBg = _defaultBg;

            itemTextColor = R.color.white;
            strokeColor = Color.BLACK;
            largePadding = ViewUtil.dpToPx(context, 20);

            smallPadding = ViewUtil.dpToPx(context, 2);
            mediumPadding = ViewUtil.dpToPx(context, 10);

            textSize = ViewUtil.dpToPx(context, 15);
        }

        /**
         * When the cached drawable is a StateListDrawable, each call replaces it with whatever
         * index 3 of the theme's ActionSheet style now yields. That result can be null if the
         * theme sets nothing there.
         */
        public Drawable getMiddleButtonBg() {
            // 状态列表背景时重新从主题读取
            if (middleButtonBg instanceof StateListDrawable) {
                TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                middleButtonBg = a.getDrawable(3);
                a.recycle();
            }
            return middleButtonBg;
        }
    }

    /**
     * Builder with no more items until setters add them.
     */
    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(context, fragmentManager);
    }

    /**
     * Copy link is appended after the optional refresh. For example, createBrowserBuilder(c, fm,
     * true).setReportVisible(true) gives refresh, copy link, report.
     */
    public static ActionSheetBuilder createBrowserBuilder(Context context, FragmentManager fragmentManager, boolean showRefresh) {
        ActionSheetBuilder builder = new ActionSheetBuilder(context, fragmentManager, showRefresh);
        return builder.setCopyLinkHidden(false);
    }

    public void show(FragmentManager manager, String tag) {
        // Skips if already showing or if the manager is destroyed, so a second show() before
        // dismiss() does nothing.
        if (mDismissed && !manager.isDestroyed()) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Putting the add on the back stack lets the Back key pop it, which tears the view
            // down through onDestroyView just as dismiss() does.
            ft.addToBackStack(null);
            // Allowed after the activity has saved state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Marks the sheet dismissed first, so clicks arriving during the exit animation are ignored.
     * It then pops the back-stack entry from show() and also queues an explicit remove.
     */
    public void dismiss(){
        if(!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can restore whether this instance was still showing.
        outState.putBoolean(EXTRA_DISMISSED,mDismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, a restored fragment would start with mDismissed true even though its add
        // transaction is live again.
        if(savedInstanceState != null){
            mDismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides the soft keyboard of whichever view has focus, so it does not cover the sheet.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if(view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        mAttrs = readAttribute();
        // Must be loaded before createRealContentView, because addMoreLayout builds its adapter
        // and click mapping from this list.
        mMoreItemList = (List<Item>) getArguments().getSerializable(ARG_MORE_ITEMS);
        mView = createRealContentView();
        // The decor view covers the whole window, so the overlay sits above the activity's content
        // and bars.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        mBg.startAnimation(createAlphaInAnimation());
        mContainer.startAnimation(createTranslationInAnimation());
        // The base Fragment returns null, so the fragment has no view of its own in any container.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The out-animations fill after, so the panel stays off-screen and transparent until the
        // delayed removal below.
        mBg.startAnimation(createAlphaOutAnimation());
        mContainer.startAnimation(createTranslationOutAnimation());
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        // Runs whenever the view is destroyed, whether by dismiss(), by Back, or by the activity
        // going away.
        if(mListener != null){
            mListener.onDismiss(ActionSheet.this, isCancel);
        }
        super.onDestroyView();
    }

    /**
     * Slides from one full panel height below its final place (y 1 to 0, relative to itself) up
     * into place.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(TRANSLATE_DURATION);
        return translate;
    }

    private Animation createAlphaInAnimation() {
        // The fade runs 100 ms longer than the slide, for 300 ms in total.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(TRANSLATE_DURATION + 100);
        return alpha;
    }


    private Animation createTranslationOutAnimation() {
        // Reverse of the slide-in: from place (y 0) down by one panel height (y 1).
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translate.setDuration(TRANSLATE_DURATION);
        translate.setFillAfter(true);
        return translate;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(TRANSLATE_DURATION + 100);
        alpha.setFillAfter(true);
        return alpha;
    }

    /**
     * 构造外层View及其子View
     *
     * @return ActionSheet作为DecorView的子View，铺满全屏
     */
    private View createRealContentView() {
        // mBg is added before mContainer so the panel is drawn over the dim layer. Inside the
        // panel, top to bottom, come the share row, inset divider, more row, full-width divider
        // and cancel button.
        FrameLayout rootView = new FrameLayout(getActivity());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mBg = new View(getActivity());
        mBg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mBg.setBackgroundColor(getResources().getColor(R.color.trans_50));
        mBg.setId(R.id.sheet_bg_view);
        // A tap on the dim area reaches onClick, which dismisses only if cancelable on touch
        // outside is set.
        mBg.setOnClickListener(this);

        mContainer = new LinearLayout(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height with bottom gravity keeps the panel at the bottom of the root.
        params.gravity = Gravity.BOTTOM;
        mContainer.setLayoutParams(params);
        mContainer.setBackgroundColor(getResources().getColor(R.color.share_bg));
        mContainer.setOrientation(LinearLayout.VERTICAL);

        addShareLayout();

        int heightPx = getResources().getDimensionPixelOffset(R.dimen.divider_height);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.share_bg));
        // The divider colour is drawn as the image inside horizontal padding (18 dp left, 20 dp
        // right), so the line is inset and the share_bg background shows at both ends.
        imageView.setImageResource(R.color.divider);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        imageView.setPadding(ViewUtil.dpToPx(getContext(), 18), 0, ViewUtil.dpToPx(getContext(), 20), 0);
        imageView.setLayoutParams(lineParams);
        mContainer.addView(imageView);

        addMoreLayout();


        // Separator between the more row and the cancel button, spanning the full width.
        View moreHolderView = new View(getContext());
        moreHolderView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        moreHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        mContainer.addView(moreHolderView);

        // cancel button
        TextView canbt = new TextView(getActivity());
        // textSize already holds pixels, so the unit is COMPLEX_UNIT_PX and it is not scaled
        // again.
        canbt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.textSize);
        canbt.setId(R.id.sheet_cancel_btn);
        canbt.setBackgroundResource(R.drawable.share_cancle_bg);
        canbt.setText(getCancelButtonTitle());
        canbt.setTextColor(getResources().getColor(R.color.mocha_text_light_grey));
        canbt.setPadding(0, ViewUtil.dpToPx(getContext(),16),0, ViewUtil.dpToPx(getContext(),16));
        canbt.setGravity(Gravity.CENTER);
        // Clicks on the cancel button always dismiss, because onClick only tests cancelability for
        // the background view.
        canbt.setOnClickListener(this);
        LinearLayout.LayoutParams buttonParams = createButtonLayoutParams();
        mContainer.addView(canbt, buttonParams);
        // Replaces the share_bg colour set on the container earlier; the default is transparent
        // unless the theme defines index 0.
        mContainer.setBackgroundDrawable(mAttrs.background);
        // The root fills the decor view, so this padding lifts the panel clear of a software
        // navigation bar; it is 0 when none is detected.
        rootView.setPadding(0, 0, 0, getNavBarHeight(getActivity()));
        rootView.addView(mBg);
        rootView.addView(mContainer);
        return rootView;
    }

    private void addShareLayout() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setSaveEnabled(true);
        recyclerView.setClipToPadding(false);
        ItemsRecyclerAdapter.OnItemClickListener onItemClickListener = new ItemsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Ignores a tap that arrives after dismissal has started, so the listener gets at
                // most one click per showing.
                if (mDismissed) {
                    return;
                }
                dismiss();
                if(mListener != null){
                    // pos is the index into the titles passed to setOtherButtonTitles.
                    mListener.onOtherButtonClick(ActionSheet.this, pos);
                }
            }
        };

        // Titles and icons come from the arguments, and icons needs at least as many entries as
        // titles.
        ItemsRecyclerAdapter adapter = new ItemsRecyclerAdapter(getActivity(), onItemClickListener, getOtherButtonTitles(), getOtherButtonIcons());
        recyclerView.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.share_bg));
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(ViewUtil.dpToPx(getContext(),4), 0, ViewUtil.dpToPx(getContext(),4), ViewUtil.dpToPx(getContext(),5));
        mContainer.addView(recyclerView);
    }

    private void addMoreLayout() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setSaveEnabled(true);
        recyclerView.setClipToPadding(false);
        ItemsRecyclerAdapter.OnItemClickListener onItemClickListener = new ItemsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (mDismissed) {
                    return;
                }
                dismiss();
                // Maps the row position to the Item's view id. With items refresh, copy link and
                // report, pos 2 gives R.id.sheet_more_report.
                int viewId = mMoreItemList.get(pos).viewId;
                // Report, delete and edit go only to OnManageItemClickListener. Other items
                // (refresh, copy link) go to onOtherButtonClick with the view id as the index, so
                // listeners must tell view ids apart from share-row positions.
                if (isClickManageItem(viewId)) {
                    clickManageItem(viewId);
                } else if (mListener != null) {
                    mListener.onOtherButtonClick(ActionSheet.this, viewId);
                }
            }
        };

        ItemsRecyclerAdapter adapter = new ItemsRecyclerAdapter(getActivity(), onItemClickListener, mMoreItemList);
        recyclerView.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.share_bg));
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(ViewUtil.dpToPx(getContext(),4), 0, ViewUtil.dpToPx(getContext(),4), ViewUtil.dpToPx(getContext(),5));
        mContainer.addView(recyclerView);
    }

    /**
     * Returns 0 unless the device has neither a permanent menu key nor a hardware back key, which
     * the code takes as having a navigation bar.
     */
    public int getNavBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                //The device has a navigation bar
                Resources resources = context.getResources();

                int orientation = getResources().getConfiguration().orientation;
                int resourceId;
                if (isTablet(context)) {
                    // Looks up the system dimen by name for the current orientation, e.g.
                    // navigation_bar_height in portrait; in landscape, tablets use the landscape
                    // height and other devices the bar width.
                    resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
                } else {
                    resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
                }

                // getIdentifier returns 0 when the name is unknown, and the result then stays 0.
                if (resourceId > 0) {
                    result = getResources().getDimensionPixelSize(resourceId);
                }
            }
        }
        return result;
    }

    /**
     * @return whether the current is tablet device
     */
    private boolean isTablet(Context context) {
        // Compares the screen size bits of screenLayout, so large and xlarge screens both count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 1 title gives the single background. 2 titles give first and last. With more, index 0 is
     * first, the final index is last and the rest are middle; e.g. 4 titles, i = 2 gives middle
     * and i = 3 gives last. With 0 titles the result is null.
     */
    private Drawable getOtherButtonBg(String[] titles, int i) {
        Drawable drawable = null;
        if (titles.length == 1) {
            drawable = mAttrs.singleButtonBg;
        } else if (titles.length == 2) {
            switch (i) {
                case 0:
                    drawable = mAttrs.firstButtonBg;
                    break;
                case 1:
                    drawable = mAttrs.lastButtonBg;
                    break;
            }
        } else if (titles.length > 2) {
            if (i == 0) {
                drawable = mAttrs.firstButtonBg;
            } else if (i == titles.length - 1) {
                drawable = mAttrs.lastButtonBg;
            } else {
                drawable = mAttrs.getMiddleButtonBg();
            }
        }
        return drawable;
    }

    private ActionSheetAttributes readAttribute() {
        ActionSheetAttributes attrs = new ActionSheetAttributes(getActivity());
        // Values come from the theme's actionSheetStyle attribute, and unset indexes fall back to
        // the defaults already in attrs.
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);

        // Each drawable only replaces the default when the theme supplies one, since getDrawable
        // yields null for unset entries.
        Drawable d = a.getDrawable(0);
        if (d != null) {
            attrs.background = d;
        }
        attrs.cancelBackgroundId = 1;
        d = a.getDrawable(2);
        if (d != null) {
            attrs.firstButtonBg = d;
        }
        d = a.getDrawable(3);
        if (d != null) {
            attrs.middleButtonBg = d;
        }
        d = a.getDrawable(4);
        if (d != null) {
            attrs.lastButtonBg = d;
        }
        d = a.getDrawable(5);
        if (d != null) {
            attrs.singleButtonBg = d;
        }

        // Colours and dimensions pass the current value as the default, so missing entries keep
        // the constructor's values.
        attrs.itemTextColor = a.getColor(6, attrs.itemTextColor);
        attrs.strokeColor = a.getColor(7, attrs.strokeColor);
        attrs.largePadding = (int) a.getDimension(8, attrs.largePadding);
        attrs.smallPadding = (int) a.getDimension(9, attrs.smallPadding);
        attrs.mediumPadding = (int) a.getDimension(10, attrs.mediumPadding);
        attrs.textSize = a.getDimensionPixelSize(11,
                (int) attrs.textSize);

        a.recycle();
        return attrs;
    }

    private String getCancelButtonTitle() {
        return getArguments().getString(ARG_CANCEL_BUTTON_TITLE);
    }

    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
    }

    private int[] getOtherButtonIcons() {
        return getArguments().getIntArray(ARG_OTHER_BUTTON_ICONS);
    }

    /**
     * Returns false when the key is absent, so by default tapping outside does not dismiss.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }


    public void setActionSheetListener(ActionSheetListener listener) {
        this.mListener = listener;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismisses for any view except the background, and for the background only when
        // cancelable on touch outside is true. For example, a tap on mBg with the flag false does
        // nothing.
        if(v.getId() != R.id.sheet_bg_view || getCancelableOnTouchOutside()){
            if(!mDismissed){
                dismiss();
            }
        }
    }

    /**
     * True for the three view ids handled by OnManageItemClickListener; these items are never
     * passed to onOtherButtonClick.
     */
    private boolean isClickManageItem(int viewId) {
        return viewId == R.id.sheet_more_report || viewId == R.id.sheet_more_delete
                || viewId == R.id.sheet_more_edit;
    }

    private void clickManageItem(int viewId) {
        // With no manage listener set, clicks on these items only dismiss the sheet.
        if (mOnManageItemClickListener != null) {
            switch (viewId) {
                case R.id.sheet_more_report:
                    mOnManageItemClickListener.onClickReport(this);
                    break;
                case R.id.sheet_more_delete:
                    mOnManageItemClickListener.onClickDelete(this);
                    break;
                case R.id.sheet_more_edit:
                    mOnManageItemClickListener.onClickEdit(this);
                default:
                    break;
            }
        }
    }

    public void setOnManageItemClickListener(OnManageItemClickListener listener) {
        this.mOnManageItemClickListener = listener;
    }

    /**
     * Receives share-row positions or more-item view ids through onOtherButtonClick, and every
     * teardown through onDismiss.
     */
    public interface ActionSheetListener {
        /**
         * Callback when item in action sheet is clicked.
         *
         * @param actionSheet  action sheet which is clicked.
         * @param index        item index in action sheet, e.g. 0, 1, 2..., or the view id of a more item.
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        /**
         * Callback when action sheet is dismissed.
         *
         * @param actionSheet  action sheet which is dismissed.
         * @param isCancel     if action sheet is dismissed by clicking item,
         *                     whether is cancel the sheet.
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    /**
     * Receives the report, delete and edit more items, one method per item.
     */
    public interface OnManageItemClickListener {
        void onClickReport(ActionSheet actionSheet);
        void onClickDelete(ActionSheet actionSheet);
        void onClickEdit(ActionSheet actionSheet);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override below calls super first and then forwards the event to the
        // VdsAgent analytics agent.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
