/*
 * Opens the topic picker popup when the title is tapped, but only if the page has a non-empty
 * topicList, so a launch without topic info never opens it.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;

final class RankTitleClickListener implements View.OnClickListener {

    final SelfieRankPage page;

    RankTitleClickListener(SelfieRankPage selfieRankPage) {
        page = selfieRankPage;
    }

    @Override
    public final void onClick(final View view) {
        if (page.topicList != null && page.topicList.size() != 0) {
            SelfieRankPage.showTopicPopup(page);
        }
    }
}
