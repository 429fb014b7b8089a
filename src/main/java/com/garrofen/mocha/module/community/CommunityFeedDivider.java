/*
 * Divider decoration for community feeds, fixing the base linear decoration to the page background
 * color and common community divider size.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

public class CommunityFeedDivider extends LinearItemDecoration {
    public CommunityFeedDivider(Context context) {
        super(context, R.color.page_bg, R.dimen.community_divider_common);
    }
}
