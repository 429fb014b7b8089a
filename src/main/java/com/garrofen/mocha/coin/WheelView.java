/*
 * One digit wheel of the coin balance shown by CoinView: shows the current item, a digit 0 to 9.
 */
package com.garrofen.mocha.coin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WheelView extends TextView {
  private int currentItem;

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCurrentItem(int index) {
    currentItem = index;
    setText(String.valueOf(index));
  }
}
