/*
 * Handles the title bar for SelfieRankPage. The left button returns targetId as an OK result and
 * finishes, the same result onBackPressed sends, and the right button opens the share dialog.
 */
package com.garrofen.mocha.selfie.rank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class RankTitleBarListener implements TitleBar.TitleBarListener {

    final SelfieRankPage page;

    RankTitleBarListener(SelfieRankPage selfieRankPage) {
        page = selfieRankPage;
    }

    @Override
    public final void onLeftClick() {
        Intent intent = new Intent();
        intent.putExtra("targetId", page.targetId);
        page.setResult(Activity.RESULT_OK, intent);
        page.finish();
    }

    @Override
    public final void onRightBtnClick(View v) {
        //分享
        page.share();
    }
}
