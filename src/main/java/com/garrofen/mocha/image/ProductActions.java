/*
 * Connects the want, used and share controls found under a root view to their listeners. Each
 * listener reads productId, productName, the two buttons, the account store and the activity back
 * from this object. productId and productName are public and never set here, so callers must
 * assign them before the user taps anything.
 */
package com.garrofen.mocha.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.OptionButton;

public final class ProductActions {

    public int productId;
    public String productName;

    public OptionButton wantButton;
    public OptionButton usedButton;

    protected AppPrefs accountStore;

    Activity activity;
    protected ShareManager shareHelper;
    private View rootView;

    public ProductActions(View root, Activity act) {
        rootView = root;
        activity = act;

        accountStore = AppPrefs.getInstance(act.getApplicationContext());

        wantButton = (OptionButton) rootView.findViewById(R.id.want);
        wantButton.setOnCheckedChangeListener(new WantCheckListener(this));

        usedButton = (OptionButton) rootView.findViewById(R.id.used);
        usedButton.setOnCheckedChangeListener(new UsedCheckListener(this));

        rootView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Opens the login screen with startActivity rather than for a result, so nothing here
     * re-checks either button after a login finishes.
     */
    protected final void startLogin() {
        Intent loginIntent = new Intent(activity, Login.class);
        activity.startActivity(loginIntent);
    }

}
