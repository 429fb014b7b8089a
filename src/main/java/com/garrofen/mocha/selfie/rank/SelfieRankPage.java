/*
 * Activity for the ranking screen. It takes a target id either from the last path segment of a
 * VIEW intent's URI or from extras, together with optional topic info, and restores both after
 * recreation. It then builds the title bar, the tab indicator and a pager holding three rank
 * fragments. The helper listener classes in this package reach back into its package-private
 * fields (topicList, popupWindow, popupListView, targetId) and into the static showTopicPopup.
 * Leaving by back or by the title bar's left button returns targetId as an OK result, and an OK
 * result for request 20002 refreshes all three fragments.
 */
package com.garrofen.mocha.selfie.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;
import com.garrofen.mocha.model.selfie.SelfieTopicInfoModel;
import com.garrofen.mocha.model.selfie.TopicListModel;
import com.garrofen.mocha.selfie.rank.adapter.TopicAdapter;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.TitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 爱自拍排行榜
 *
 */
@SuppressLint("InflateParams")
public class SelfieRankPage extends FragmentActivity {

    /**
     * Set to the application context in onCreate; used to inflate the popup and to build its list
     * adapter.
     */
    Context context;
    TitleBar titleBar;
    ListView popupListView;
    PopupWindow popupWindow;
    MyViewPager viewPager;
    SelfieRankAdapter adapter;
    private SelfieTabIndicator tabIndicator;

    List<TopicListModel> topicList;
    private SelfieTopicInfoModel topicInfo;
    private ShareManager shareHelper;

    /**
     * True when the target topic's status is 1. Rank fragment listeners read it and pass it on to
     * the image preview.
     */
    public boolean isTopicOpen;
    int targetId;
    int currentPage;

    /**
     * The casts require positions 0 and 1 to be RankFragment and position 2 to be JuryFragment;
     * any other layout in the adapter throws ClassCastException here.
     */
    final void refreshRankFragments(int targetId) {
        for (int i = 0; i < 3; ++i) {
            switch (i) {
                case 0:
                    ((RankFragment) adapter.getFragment(0)).refresh(targetId);
                    break;
                case 1:
                    ((RankFragment) adapter.getFragment(1)).refresh(targetId);
                    break;
                case 2:
                    ((JuryFragment) adapter.getFragment(2)).refresh(targetId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动排行榜
     *
     * @param activity 来源
     * @param model    榜单信息
     * @param id       榜单id
     */
    public static void launch(Activity activity,
                              SelfieTopicInfoModel model,
                              int id) {
        Intent intent = new Intent(activity, SelfieRankPage.class);
        intent.putExtra("target_list", model);
        intent.putExtra("target_id", id);
        // The caller gets back an Intent carrying "targetId" from onBackPressed or the left title
        // button.
        activity.startActivityForResult(intent, 30000);
    }

    /**
     * 启动排行榜(新任务栈)
     *
     * @param context 上下文
     * @param id      榜单id
     */
    public static void launchNewTask(Context context, int id) {
        Intent intent = new Intent(context, SelfieRankPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast selects the Serializable overload of putExtra. With a null model, onCreate
        // leaves topicInfo null, so the title falls back to the default and the topic popup never
        // opens.
        intent.putExtra("target_list", (Serializable) null);
        intent.putExtra("target_id", id);
        context.startActivity(intent);
    }

    /**
     * 显示榜单选择弹窗
     */
    static void showTopicPopup(SelfieRankPage page) {
        View parent = page.getWindow().getDecorView();

        // The popup is built once and reused. The list adapter and item listener below are reset
        // on every show so that the current topicList is displayed.
        if (page.popupWindow == null) {
            View selfieContentView = LayoutInflater.from(page.context).inflate(R.layout.view_selfie_title_layout, null);

            // 点击弹窗内容时关闭弹窗
            selfieContentView.setOnClickListener(new PopupDismissListener(page));

            page.popupListView = (ListView) selfieContentView.findViewById(R.id.listview);
            page.popupWindow = new PopupWindow(selfieContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            page.popupWindow.setFocusable(true);// 获得焦点
            page.popupWindow.setOutsideTouchable(true);
            // 点击空白处时，隐藏掉pop窗口
            page.popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }

        page.popupListView.setAdapter(new TopicAdapter(page.context, page.topicList));
        page.popupListView.setOnItemClickListener(new RankItemClickListener2(page));

        int height = page.getWindow().getDecorView().getHeight();
        int width = page.getWindow().getDecorView().getWidth();

        // Anchored at the decor view and offset by minus its full width and height, e.g. (-1080,
        // -1920) for a 1080x1920 window, so the drop-down is pulled back up over the window.
        page.popupWindow.showAsDropDown(parent, -width, -height);
    }

    /**
     * 分享
     */
    public final void share() {
        if (shareHelper == null) {
            shareHelper = new ShareManager(this);
        }

        shareHelper.shareType = 11;
        // The share dialog always refers to the ranking currently shown.
        shareHelper.selfieListId = targetId;
        shareHelper.showShareDialog("分享榜单排行");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20002 with RESULT_OK triggers a refresh; the same targetId is handed to all
        // three fragments.
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            //刷新列表
            refreshRankFragments(targetId);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives targetId.
        Intent intent = new Intent();
        intent.putExtra("targetId", targetId);
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_rank);

        context = getApplicationContext();
        TCAgent.onEvent(context, "爱自拍榜单页展示次数");

        Intent intent = getIntent();
        // For a deep link such as ".../rank/42", targetId becomes 42. A non-numeric or missing
        // segment throws NumberFormatException, which is swallowed, leaving targetId at 0 and
        // topicInfo null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            try {
                targetId = Integer.valueOf(data.getLastPathSegment());
            } catch (NumberFormatException e) {
                e.getMessage();
            }
        } else {
            targetId = intent.getIntExtra("target_id", 0);
            topicInfo = (SelfieTopicInfoModel) intent.getSerializableExtra("target_list");
        }

        // Saved state overrides whatever the intent supplied, so the model and id survive
        // recreation.
        if (savedInstanceState != null) {
            topicInfo = (SelfieTopicInfoModel) savedInstanceState.getSerializable("model");
            targetId = savedInstanceState.getInt("target_id");
        }

        // When topicInfo is present, getTargetTopic is dereferenced without a null check.
        if (topicInfo != null) {
            topicList = topicInfo.getTopicList();
            //当前榜单是否开启
            isTopicOpen = (topicInfo.getTargetTopic().getStatus() == 1);
        }

        SelfieTopicInfoModel tempTopicModel = topicInfo;

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new RankTitleBarListener(this));

        if (tempTopicModel != null) {
            titleBar.setTitle(tempTopicModel.getTargetTopic().getTitle());
        } else {
            titleBar.setTitle("爱自拍排行");
        }

        titleBar.setTitleOnClickListener(new RankTitleClickListener(this));

        // The value passed to the adapter is the target id, not a page index.
        int position = targetId;

        //初始化ViewPager
        viewPager = (MyViewPager) findViewById(R.id.selfie_pager);
        // A limit of 3 keeps all three fragments alive, so refreshRankFragments always reaches
        // live instances.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setEnabled(false);

        adapter = new SelfieRankAdapter(getSupportFragmentManager(), position);
        viewPager.setAdapter(adapter);

        tabIndicator = (SelfieTabIndicator) findViewById(R.id.selfie_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new RankPageChangeListener(this));
        // Marks the first tab as selected and forwards the event to RankPageChangeListener,
        // because the pager does not report its initial page on its own.
        tabIndicator.onPageSelected(0);
    }

    @Override
    protected void onDestroy() {

        if (shareHelper != null) {
            // Releases the share helper if share() ever created it.
            shareHelper.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both analytics pause calls pair with the resume calls in onResume.
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model and target id saved here are read back in onCreate under the same keys.
        outState.putSerializable("model", topicInfo);
        outState.putInt("target_id", targetId);
    }
}
