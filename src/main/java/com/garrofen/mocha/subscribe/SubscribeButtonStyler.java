/*
 * Switches a subscribe toggle TextView between its two looks: label, left icon and selected flag.
 * The subscribed state clears the selection and uses the cancel icon, and the unsubscribed state
 * selects it and uses the add icon.
 */
package com.garrofen.mocha.subscribe;

import android.content.Context;
import android.widget.TextView;

import com.garrofen.mocha.R;

public final class SubscribeButtonStyler {
    public static void applySubscribeState(TextView view, boolean subscribed) {
        Context context = view.getContext();

        int resId;
        if (subscribed) {
            view.setSelected(false);
            view.setText(context.getResources().getString(R.string.already_subscribed));
            resId = R.drawable.cancel_attention;
        } else {
            view.setSelected(true);
            view.setText(context.getResources().getString(R.string.subscribe_text));
            resId = R.drawable.add_attention;
        }
        // The zeros leave the top, right and bottom positions without drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
