/*
 * Home's youpin tab: the four-tab pager of YouPinPage_old, opened on the "index" extra that Home
 * passes (a new intent with "index" switches tabs). Its title buttons open search and publish.
 */
package com.garrofen.mocha.youpin;

import android.os.Bundle;

import com.garrofen.mocha.R;

public class SelectedActivity extends YouPinPage_old {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewById(R.id.title_right_img).setOnClickListener(new SelectedSearchClickListener(this));
    findViewById(R.id.title_left_img).setOnClickListener(new SelectedPublishClickListener(this));
  }
}
