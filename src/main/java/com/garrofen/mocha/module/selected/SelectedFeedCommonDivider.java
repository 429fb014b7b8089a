/*
 * Linear divider using the common drawable and dimension; the base decoration decides where
 * dividers appear.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

public class SelectedFeedCommonDivider extends LinearItemDecoration {
  public SelectedFeedCommonDivider(Context context) {
    super(context, R.drawable.selected_feed_divider_common, R.dimen.selected_divider_common);
  }
}
