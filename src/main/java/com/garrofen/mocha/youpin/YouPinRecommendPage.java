/*
 * Hosts two list tabs in a title bar and swaps two fragments inside one container, creating each
 * fragment the first time its tab is chosen. setupContent binds the title views, gives all three
 * of them the same click listener class, stores the support FragmentManager and then selects the
 * left tab, so fragmentManager is set before the first showFragment call. The selected state of
 * the two tab texts records which fragment is showing, and a tap on the tab that is already
 * selected does nothing. A share manager is created on the first share request and released when
 * the activity is destroyed.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinFragmentActivity;
import com.garrofen.mocha.share.ShareManager;

/**
 * 优品推荐页
 */
public class YouPinRecommendPage extends BaseCoinFragmentActivity {

    private ImageView backImage;
    private TextView leftText;
    private TextView rightText;

    /**
     * Created lazily by share and released in onDestroy; it stays null if nothing was ever shared.
     */
    private ShareManager shareDialog;

    /**
     * Each fragment is null until its tab is first shown; after that it stays added and is only
     * hidden or shown.
     */
    private YouPinBaseFragment recommendFragment;
    private YouPinBaseFragment followFragment;

    private FragmentManager fragmentManager;

    /**
     * Marks the left tab selected and shows fragment 0, skipping both when it is already selected
     * so a repeated tap builds no transaction.
     */
    private void selectLeftTab() {
        if (! leftText.isSelected()) {
            leftText.setSelected(true);
            rightText.setSelected(false);

            showFragment(0);
        }

    }

    @SuppressLint("CommitTransaction")
    private void showFragment(int index) {
        // Every call first hides whichever fragments exist, so only the requested one is visible
        // after commit. Index 0 means the recommend fragment and any other value means the follow
        // fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }

        if (followFragment != null) {
            transaction.hide(followFragment);
        }

        if (index == 0) {
            if (recommendFragment == null) {
                // The first visit creates the fragment with its list URL and adds it to the
                // container; later visits show the existing instance.
                recommendFragment = new YPRecommendFragment("http://api.videoapp.example/youpin/custom");
                transaction.add(R.id.container, recommendFragment);
            } else {
                transaction.show(recommendFragment);
            }
            
            // Visibility flags are set on the fragment objects right away, before the transaction
            // is committed.
            recommendFragment.setVisibleState(true);

            if (followFragment != null) {
                followFragment.setVisibleState(false);
            }
        } else {
            if (followFragment == null) {
                followFragment = new YPFollowFragment("http://api.app.example/youpin/follow");
                transaction.add(R.id.container, followFragment);
            } else {
                transaction.show(followFragment);
            }
            
            followFragment.setVisibleState(true);

            if (recommendFragment != null) {
                recommendFragment.setVisibleState(false);
            }
        }

        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved; such a switch is not kept if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 分享
     * @param videoId 分享视频Id
     */
    public final void share(int videoId) {
        if (shareDialog == null) {
            shareDialog = new ShareManager(this);
        }

        shareDialog.shareVideo(videoId);
    }

    @Override
    protected final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youpin_recommendation);
        backImage = (ImageView) findViewById(R.id.title_left_img);
        leftText = (TextView) findViewById(R.id.title_left_text);
        rightText = (TextView) findViewById(R.id.title_right_text);

        backImage.setOnClickListener(new TitleClickListener());
        leftText.setOnClickListener(new TitleClickListener());
        rightText.setOnClickListener(new TitleClickListener());

        fragmentManager = getSupportFragmentManager();

        // Runs after fragmentManager is assigned because showFragment needs it; on first start
        // neither tab is selected yet, so this shows fragment 0.
        selectLeftTab();
    }

    private final class TitleClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // The back image finishes the activity, and the right tab repeats the logic of
            // selectLeftTab inline, switching to fragment 1 only when it is not already selected.
            switch (v.getId()) {
                default:
                    break;
                case R.id.title_left_text:
                    selectLeftTab();
                    break;
                case R.id.title_right_text: {
                    if (! rightText.isSelected()) {
                        leftText.setSelected(false);
                        rightText.setSelected(true);

                        showFragment(1);
                    }
                }
                    break;
                case R.id.title_left_img:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released only if a share was made, since the manager is created lazily.
        if (shareDialog != null) {
            shareDialog.release();
        }

        super.onDestroy();
    }
}
