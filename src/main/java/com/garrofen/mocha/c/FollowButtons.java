/*
 * Styles a follow button from a follow type by setting its text, selected state and left icon.
 * applyInvertedFollowState draws each type the way applyFollowState draws its FollowTask partner,
 * so 0 looks like 1, 1 like 0, 2 like 3 and 3 like 2.
 */
package com.garrofen.mocha.c;

import android.widget.TextView;

import com.garrofen.mocha.R;

public final class FollowButtons {

    public static void applyFollowState(TextView btn, int fllowType) {
        // Types 0 and 2 keep this add icon and show the same selected follow label. Type 1
        // switches to the cancel icon, and type 3, shown as mutual follow, has no icon.
        int resId = R.drawable.add_attention;
        switch(fllowType) {
            case 0:
                btn.setSelected(true);
                btn.setText("关注");
                break;
            case 1:
                resId = R.drawable.cancel_attention;
                btn.setSelected(false);
                btn.setText("取消");
                break;
            case 2:
                btn.setSelected(true);
                btn.setText("关注");
                break;
            case 3:
                resId = 0;
                btn.setSelected(false);
                btn.setText("相互关注");
                break;
            // Unknown types clear the icon but leave the text and selected state as they were.
            default:
                resId = 0;
                break;
        }

        btn.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void applyInvertedFollowState(TextView btn, int fllowType) {
        int resId = R.drawable.add_attention;
        switch(fllowType) {
            case 0:
                resId = R.drawable.cancel_attention;
                btn.setSelected(false);
                btn.setText("取消");
                break;
            case 1:
                btn.setSelected(true);
                btn.setText("关注");
                break;
            case 2:
                resId = 0;
                btn.setSelected(false);
                btn.setText("相互关注");
                break;
            case 3:
                btn.setSelected(true);
                btn.setText("关注");
                break;
            default:
                resId = 0;
                break;
        }

        btn.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

}
