/*
 * Shows the user's level screen: a header, a seven-slot level bar, and the welfare and task lists
 * for one chosen level. It also runs the upgrade request that starts the entry animation.
 * WelfareTask fetches a WelfareModel, and bindHeader, renderLevels and showLevelDetail then draw
 * it in that order. The same three steps run directly from the saved bundle when the activity is
 * recreated with data. The upgrade button calls requestUpgrade, whose UpgradeInfoTask stores
 * upgradeModel and starts the animation chain in the listener classes of this package; that chain
 * ends by showing the lottery popup or reloading the welfare data. The welfare and selectedLevel
 * fields are shared with the click listeners, which read them directly.
 */
package com.garrofen.mocha.bonus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.welfare.LevelModel;
import com.garrofen.mocha.model.welfare.TaskListModel;
import com.garrofen.mocha.model.welfare.UpgradeModel;
import com.garrofen.mocha.model.welfare.WelfareListModel;
import com.garrofen.mocha.model.welfare.WelfareModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class UpgradeActivity extends BaseActivity {

    private View contentView;
    private View badNetworkView;

    /**
     * Last level data from the server or the restored bundle. It stays null until the first load
     * succeeds, and every render method dereferences it, so none of them may run earlier.
     */
    WelfareModel welfare;
    /**
     * Result of the last upgrade request. It is null until one succeeds, and it is read later by
     * the animation listeners and by LotteryResultTask.
     */
    UpgradeModel upgradeModel;

    /**
     * Level whose welfare and tasks are currently listed. Only showLevelDetail sets it, and
     * LevelClickListener compares against it to skip redrawing the same level.
     */
    int selectedLevel;
    /**
     * When true, onResume clears it and reloads the data once. It is saved and restored with the
     * instance state so the pending reload survives recreation.
     */
    boolean needToRefresh;
    private ProductImageLoader imageLoader;
    /**
     * Coin animation view, used by SlideOutEndListener to show the bill earned by an upgrade.
     */
    CoinView coinView;

    /**
     * One listener instance per kind is shared by every level slot and task row.
     */
    private View.OnClickListener levelClickListener = new LevelClickListener(this);
    private View.OnClickListener taskClickListener = new UpgradeClickListener(this);
    LotteryPopup.PopupListener lotteryCallback = new UpgradeCallback(this);

    private final class UpgradeInfoTask extends JsonRequestTask {
        protected UpgradeInfoTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object... objects) {
            // Both the uid and the stored account id are sent, as in the other requests of this
            // screen.
            return MochaApi.upgradeLevel(prefs.getUid(), prefs.getString("accountId"));
        }

        /**
         * An error code leaves the screen unchanged, so no animation starts.
         */
        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object data) {
            upgradeModel = (UpgradeModel) data;
            // Marks in the shared preferences that an upgrade happened and stores the new
            // privilege before the animation begins.
            prefs.setUpgradeRefresh(true);
            prefs.setPrivilege(upgradeModel.getLevelPrivilege());
            // Lets the calling screen see RESULT_OK when this activity finishes.
            setResult(RESULT_OK);
            View up = findViewById(R.id.upgrade_up);
            View upBg = findViewById(R.id.upgrade_up_bg);
            final View upUp = findViewById(R.id.upgrade_up_up);
            // The listener is attached before the container becomes visible, so the layout pass
            // triggered by the visibility change runs it and its size is known when the animation
            // starts.
            upUp.addOnLayoutChangeListener(new EntryAnimationListener(UpgradeActivity.this, upUp, upBg, up));
            up.setVisibility(View.VISIBLE);
        }

        @Override
        protected final Type getResultType() {
            return UpgradeModel.class;
        }
    }

    /**
     * Confirms upgradeModel's prize order with the server, without a progress dialog. It ignores
     * success and error alike and declares no result type. upgradeModel must be set before
     * execute, or the id lookup fails.
     */
    final class LotteryResultTask extends JsonRequestTask {

        protected LotteryResultTask(Context context) {
            super(context, null);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object data) {
        }

        @Override
        protected final String fetchRawResponse(Object... objects) {
            return MochaApi.confirmPrizeOrder(prefs.getUid(), prefs.getString("accountId"),
                    upgradeModel.getPrizeOrderID());
        }

        @Override
        protected final Type getResultType() {
            return null;
        }
    }

    private final class WelfareTask extends JsonRequestTask {
        protected WelfareTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object... objects) {
            return MochaApi.getLevelDetail(prefs.getUid(), prefs.getString("accountId"));
        }

        @Override
        protected final void onSuccess2(Object data) {
            // Leaves the network error state that onErrorCode may have shown after an earlier
            // failed load.
            if (badNetworkView.getVisibility() == View.VISIBLE) {
                badNetworkView.setVisibility(View.GONE);
            }
            if (contentView.getVisibility() != View.VISIBLE) {
                contentView.setVisibility(View.VISIBLE);
            }
            welfare = (WelfareModel) data;
            bindHeader();
            // Both the bar and the detail start at the user's current level, so the latest data is
            // what the user sees after each load.
            renderLevels(welfare.getLevelID());
            showLevelDetail(welfare.getLevelID());
        }

        @Override
        protected final void onErrorCode(int code) {
            // Shows the error view, whose retry button calls loadWelfare again.
            badNetworkView.setVisibility(View.VISIBLE);
        }

        @Override
        protected final Type getResultType() {
            return WelfareModel.class;
        }
    }

    final void loadWelfare() {
        // The first load creates the loading dialog; later loads show the same instance again.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        } else {
            progressDialog.show();
        }
        new WelfareTask(this, progressDialog).execute();
    }

    /**
     * Rebuilds the level bar with levels up to selectedLevel highlighted. It must run after
     * welfare is set, and it reads welfare.getLevelList() for names and icons.
     */
    final void renderLevels(int selectedLevel) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.upgrade_lv);
        // Clears the previous slots so repeated calls from LevelClickListener do not stack items.
        layout.removeAllViews();
        List<LevelModel> levels = welfare.getLevelList();
        SizeConfig config = new SizeConfig(this);
        // the level bar always shows seven slots, levels 0 to 6
        for (int i = 0; i <= 6; i++) {
            // The user's own level, which separates reachable slots from locked ones.
            int maxLevel = welfare.getLevelID();
            // Slots beyond the server's list get null and show only the bar image when it is
            // highlighted.
            LevelModel level = levels != null && i < levels.size() ? levels.get(i) : null;
            View lvItem = LayoutInflater.from(this).inflate(R.layout.upgrade_lv_item, null);
            // The spacing is reset on the first slot, so item i gets leftMargin i times
            // config.size: with a size of 100 px, slots sit at 0, 100, 200 up to 600.
            if (i == 0) {
                config.spacing = 0;
            }
            RelativeLayout.LayoutParams lvItemLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lvItemLp.leftMargin = config.spacing;
            lvItem.setLayoutParams(lvItemLp);
            config.spacing += config.size;
            if (level != null && !TextUtils.isEmpty(level.getLevelName())) {
                TextView lvText = (TextView) lvItem.findViewById(R.id.upgrade_lv_item_text);
                lvText.setText(level.getLevelName());
                // Example with maxLevel 4 and selectedLevel 2: slots 0 to 2 use the mocha colour,
                // 3 and 4 light grey, and 5 and 6 keep the layout's default colour.
                if (i > selectedLevel && i <= maxLevel) {
                    lvText.setTextColor(getResources().getColor(R.color.mocha_text_light_grey));
                } else if (i <= selectedLevel) {
                    lvText.setTextColor(getResources().getColor(R.color.mocha));
                }
            }
            // Every slot up to the selected one gets its filled bar drawable by index, so
            // selecting level 3 fills bars 0 to 3.
            if (i <= selectedLevel) {
                ImageView lvBar = (ImageView) lvItem.findViewById(R.id.upgrade_lv_bar);
                switch (i) {
                    case 0:
                        lvBar.setImageResource(R.drawable.upgrade_lv0);
                        break;
                    case 1:
                        lvBar.setImageResource(R.drawable.upgrade_lv1);
                        break;
                    case 2:
                        lvBar.setImageResource(R.drawable.upgrade_lv2);
                        break;
                    case 3:
                        lvBar.setImageResource(R.drawable.upgrade_lv3);
                        break;
                    case 4:
                        lvBar.setImageResource(R.drawable.upgrade_lv4);
                        break;
                    case 5:
                        lvBar.setImageResource(R.drawable.upgrade_lv5);
                        break;
                    case 6:
                        lvBar.setImageResource(R.drawable.upgrade_lv6);
                        break;
                    default:
                        break;
                }
            }
            if (level != null) {
                String levelIcon = level.getLevelIconURL();
                // The two icons stay in their layout state unless the level supplies a non-empty
                // URL.
                if (!TextUtils.isEmpty(levelIcon)) {
                    ImageView lv4Privilege = (ImageView) lvItem.findViewById(R.id.upgrade_lv4_privilege);
                    lv4Privilege.setVisibility(View.VISIBLE);
                    ProductImageLoader.getInstance(this).displayThumbnail200(lv4Privilege, levelIcon);
                }
                String tipIcon = level.getLevelTipURL();
                if (!TextUtils.isEmpty(tipIcon)) {
                    ImageView sendPrivilege = (ImageView) lvItem.findViewById(R.id.upgrade_send_privilege);
                    sendPrivilege.setVisibility(View.VISIBLE);
                    ProductImageLoader.getInstance(this).displayThumbnail200(sendPrivilege, tipIcon);
                }
            }
            // The slot index is stored as the tag, and LevelClickListener reads it back as the
            // level id.
            lvItem.setTag(i);
            lvItem.setOnClickListener(levelClickListener);
            layout.addView(lvItem);
        }
        View lvp = findViewById(R.id.upgrade_lvp);
        // Raises this view above the slots just added so it is drawn over them.
        lvp.bringToFront();
        lvp.invalidate();
    }

    final void requestUpgrade() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        } else {
            progressDialog.show();
        }
        // The upgrade result arrives in UpgradeInfoTask.onSuccess2, which starts the animation
        // chain.
        new UpgradeInfoTask(this, progressDialog).execute();
    }

    /**
     * Fills the header from welfare and wires the avatar to the profile screen. It is called again
     * on every reload.
     */
    private void bindHeader() {
        ImageView imageView = (ImageView) findViewById(R.id.upgrade_head_img);
        ImageView roleImg = (ImageView) findViewById(R.id.upgrade_role);
        ImageView lvImg = (ImageView) findViewById(R.id.upgrade_lv_pic);
        TextView lvName = (TextView) findViewById(R.id.upgrade_lv_name);
        TextView upBtn = (TextView) findViewById(R.id.upgrade_but);

        imageLoader.displayThumbnail200(imageView, welfare.getHeadURL());
        // Clears the old role bitmap so the previous image does not stay visible while the new one
        // loads.
        roleImg.setImageBitmap(null);
        imageLoader.displayThumbnail200(roleImg, welfare.getRoleImg());
        // Only a null level picture URL hides the image; an empty string is still passed to the
        // loader.
        if (welfare.getLevelPicURL() != null) {
            lvImg.setVisibility(View.VISIBLE);
            imageLoader.displayThumbnail200(lvImg, welfare.getLevelPicURL());
        } else {
            lvImg.setVisibility(View.GONE);
        }
        lvName.setText(welfare.getLevelName());
        // The server decides through isAllowUpgrade whether the upgrade button can be pressed, and
        // it also supplies the button label.
        upBtn.setEnabled(welfare.isAllowUpgrade());
        upBtn.setText(welfare.getBtnText());
        imageView.setOnClickListener(new ProfileClickListener(this));
    }

    /**
     * Lists the welfare and task rows of one level, or shows the empty placeholder when either
     * list is missing or empty.
     */
    final void showLevelDetail(int selectedLevel) {
        this.selectedLevel = selectedLevel;
        LinearLayout welfareTask = (LinearLayout) findViewById(R.id.upgrade_bonus);
        LinearLayout taskLayout = (LinearLayout) findViewById(R.id.upgrade_task);
        // The first two children of each layout are kept; everything after them is the previous
        // level's rows.
        welfareTask.removeViews(2, welfareTask.getChildCount() - 2);
        taskLayout.removeViews(2, taskLayout.getChildCount() - 2);
        List<LevelModel> levels = welfare.getLevelList();
        // An index outside the list returns with both lists already cleared and neither the task
        // view nor the empty view toggled.
        if (levels == null || levels.size() <= selectedLevel) {
            return;
        }
        List<WelfareListModel> welfares = levels.get(selectedLevel).getWelfareList();
        List<TaskListModel> tasks = levels.get(selectedLevel).getTaskList();
        // A null list and an empty list are handled the same way: the placeholder is shown with a
        // text naming the level.
        if (welfares == null || tasks == null) {
            findViewById(R.id.upgrade_empty_task).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_welfare_task).setVisibility(View.GONE);
            showEmptyTask(selectedLevel);
            return;
        }
        if (welfares.size() <= 0 || tasks.size() <= 0) {
            findViewById(R.id.upgrade_empty_task).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_welfare_task).setVisibility(View.GONE);
            showEmptyTask(selectedLevel);
            return;
        } else {
            findViewById(R.id.upgrade_empty_task).setVisibility(View.GONE);
            findViewById(R.id.upgrade_welfare_task).setVisibility(View.VISIBLE);
        }
        int welfareCount = welfares.size();
        for (int i = 0; i < welfareCount; i++) {
            // Only the last row gets false and every other row gets true, so the flag marks rows
            // that are followed by another one.
            if (i == welfareCount - 1) {
                welfareTask.addView(UpgradeItemViews.createWelfareView(this, welfares.get(i), false));
            } else {
                welfareTask.addView(UpgradeItemViews.createWelfareView(this, welfares.get(i), true));
            }
        }
        int taskCount = tasks.size();
        for (int i = 0; i < taskCount; i++) {
            if (i == taskCount - 1) {
                taskLayout.addView(UpgradeItemViews.createTaskView(this, tasks.get(i), false, taskClickListener));
            } else {
                taskLayout.addView(UpgradeItemViews.createTaskView(this, tasks.get(i), true, taskClickListener));
            }
        }
    }

    /**
     * Writes the placeholder text for a level without rewards and stretches the placeholder to
     * fill the screen below the header.
     */
    private void showEmptyTask(int selectedLevel) {
        View emptyView = findViewById(R.id.upgrade_empty_task);
        List<LevelModel> levels = welfare.getLevelList();
        if (selectedLevel < levels.size()) {
            // The message names this level and the next one. For the last level, a fixed suffix
            // replaces the next name, because selectedLevel + 1 would be out of range.
            String s = levels.get(selectedLevel).getLevelName()
                    + (selectedLevel + 1 < levels.size() ? "升级到" + levels.get(selectedLevel + 1).getLevelName() : "以后")
                    + "会有什么福利？\n哈哈，暂时保密！\n请小主耐心等待哦~";
            ((TextView) findViewById(R.id.upgrade_empty_text)).setText(s);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        // Example: a 1920 px screen at density 3 gives 1920 - 660 = 1260 px of height.
        lp.height = CommonUtils2.getScreenHeight(this) - CommonUtils2.dipToPx(this, 220.0F);
        emptyView.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last level data so a recreated screen can render without a network request.
        if (savedInstanceState != null) {
            this.welfare = (WelfareModel) savedInstanceState.getSerializable("welfareModel");
            this.needToRefresh = savedInstanceState.getBoolean("needToRefresh");
        }
        prefs = AppPrefs.getInstance(this);
        imageLoader = ProductImageLoader.getInstance(this);
        setContentView(R.layout.upgrade_layout);
        coinView = (CoinView) findViewById(R.id.coin_view);
        contentView = findViewById(R.id.upgrade_content);
        ((TitleBar) findViewById(R.id.grade_title_bar)).setOnBtnClickListener(new BackButtonListener(this));
        findViewById(R.id.upgrade_but).setOnClickListener(new RefreshClickListener(this));
        badNetworkView = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
        // The first start loads from the server and clears any pending refresh, so onResume does
        // not load a second time.
        if (this.welfare == null) {
            needToRefresh = false;
            loadWelfare();
        } else {
            // With restored data, the same view state and render steps as WelfareTask.onSuccess2
            // run directly.
            if (badNetworkView.getVisibility() == View.VISIBLE) {
                badNetworkView.setVisibility(View.GONE);
            }
            if (contentView.getVisibility() != View.VISIBLE) {
                contentView.setVisibility(View.VISIBLE);
            }
            bindHeader();
            renderLevels(welfare.getLevelID());
            showLevelDetail(welfare.getLevelID());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading so each set flag causes exactly one reload.
        if (needToRefresh) {
            needToRefresh = false;
            loadWelfare();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The welfare model is put in the bundle as a Serializable so onCreate can restore it.
        outState.putSerializable("welfareModel", welfare);
        outState.putBoolean("needToRefresh", needToRefresh);
    }
}
