/*
 * Handles the used button. Without an account, any change is undone and login opens. With an
 * account, checking opens MakeComment for a result, carrying the product id and name. Unchecking
 * clears the used mark on a background thread.
 */
package com.garrofen.mocha.image;

import android.content.Intent;

import com.garrofen.mocha.product.details.MakeComment;
import com.garrofen.mocha.view.OptionButton;

final class UsedCheckListener implements OptionButton.OnOptionCheckedListener {
    final ProductActions owner;

    UsedCheckListener(ProductActions pa) {
        owner = pa;
    }

    @Override
    public final void onCheckedChanged(boolean used) {
        if (!owner.accountStore.hasAccount()) {
            owner.startLogin();
            owner.usedButton.setOptionSelected(false);
        } else if (used) {
            Intent commentIntent = new Intent(owner.activity, MakeComment.class);
            // The extras go out under the keys "pid" and "pname", so the comment screen has to
            // read them under those exact names.
            commentIntent.putExtra("pid", owner.productId);
            commentIntent.putExtra("pname", owner.productName);
            owner.activity.startActivityForResult(commentIntent, 2013);
        } else { //remove in use status
            new Thread(new UsedUpdateTask(owner)).start();
        }
    }
}
