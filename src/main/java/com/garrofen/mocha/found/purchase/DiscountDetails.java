/*
 * Shows a discount detail screen for one topic. It reads the topic id and a share flag from the
 * launch intent, sizes the banner from the screen width, fills fixed time and discount labels, and
 * wires three helper listeners. DiscountShareListener handles the share button and
 * DiscountTitleBarListener handles the back button. DiscountResultListener handles a finished
 * share and returns RESULT_OK to the caller that used start.
 */
package com.garrofen.mocha.found.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.TitleBar;

public class DiscountDetails extends BaseCoinActivity {
    int topicId;
    /**
     * Copied from the intent, or from saved state after recreation, and written back in
     * onSaveInstanceState.
     */
    private boolean isShare;
    /**
     * Created lazily by DiscountShareListener on the first logged-in click and reused afterwards.
     */
    ShareManager shareHelper;

    private void setTextById(int id, String text) {
        ((TextView) this.findViewById(id)).setText(text);
    }

    /**
     * Opens the screen with request code 10001 so the caller receives the result in its
     * onActivityResult. The extra keys must match the ones read in setupContent.
     */
    public static void start(Activity activity, int topicId, boolean isShare) {
        Intent intent = new Intent(activity, DiscountDetails.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("is_share", isShare);
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    protected final void setupContent(Bundle bundle) {
        this.setContentView(R.layout.activity_discount_details);
        this.prefs2 = AppPrefs.getInstance(this);
        this.topicId = getIntent().getIntExtra("topic_id", 0);
        this.isShare = getIntent().getBooleanExtra("is_share", false);
        ((TitleBar) this.findViewById(R.id.title_bar)).setOnBtnClickListener(new DiscountTitleBarListener(this));
        ImageView imageView = (ImageView) findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The banner height is a fixed fraction of the screen width. For example, a 720 px wide
        // screen gives round(720 × 0.4861…) = 350 px.
        layoutParams.height = (int) Math.round(CommonUtils2.getScreenWidth((Context) this) * 0.4861111111111111);
        imageView.setLayoutParams(layoutParams);
        TextView shareButton = (TextView) findViewById(R.id.share_button);
        shareButton.setOnClickListener(new DiscountShareListener(this));
        // The button is disabled when isShare is true. This uses the intent value, because the
        // saved-state values are applied only further down.
        shareButton.setEnabled(!this.isShare);
        // Each label is the number followed by the point or discount_text resource, for example 10
        // followed by the point string.
        setTextById(R.id.time1, 10 + this.getResources().getString(R.string.point));
        setTextById(R.id.time2, 11 + this.getResources().getString(R.string.point));
        setTextById(R.id.time3, 15 + this.getResources().getString(R.string.point));
        setTextById(R.id.time4, 16 + this.getResources().getString(R.string.point));
        setTextById(R.id.discount1, 9 + this.getResources().getString(R.string.discount_text));
        setTextById(R.id.discount2, 8 + this.getResources().getString(R.string.discount_text));
        setTextById(R.id.discount3, 4 + this.getResources().getString(R.string.discount_text));
        setTextById(R.id.discount4, 3 + this.getResources().getString(R.string.discount_text));
        // After a recreation the saved values replace the intent values. Note that the saved keys
        // are "id" and "share", not the intent keys.
        if (bundle != null) {
            this.topicId = bundle.getInt("id");
            this.isShare = bundle.getBoolean("share");
        }
        // Stored in the inherited shareListener field. DiscountResultListener finishes the screen
        // with RESULT_OK once onShared is called.
        this.shareListener = new DiscountResultListener(this);
        String customerPhoneNumber = MobclickAgent.getConfigParams(this, "customerPhoneNumber");
        ((TextView) findViewById(R.id.rule)).setText(this.getResources().getString(R.string.discount_rule) + customerPhoneNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("id", this.topicId);
        bundle.putBoolean("share", this.isShare);
    }
}
