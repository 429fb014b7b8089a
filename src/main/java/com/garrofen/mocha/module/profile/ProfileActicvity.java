/*
 * Hosts a user profile and picks the fragment by comparing the requested uid with the logged-in
 * uid: the own-profile fragment on a match, the other-user fragment otherwise. Callers start it
 * with the intent from createUserProfileIntent, whose "uid" extra init reads back.
 */
package com.garrofen.mocha.module.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;

public class ProfileActicvity extends BaseInitActivity {

    public static final String ARGUMENT_USER_ID = "argument_user_id";
    private int mUserId = 0;

    public static void viewUserProfile(Context context, int viewId){
        context.startActivity(createUserProfileIntent(context,viewId));
    }

    public static Intent createUserProfileIntent(Context context, int viewId){
        Intent intent = new Intent(context, ProfileActicvity.class);
        intent.putExtra("view_mode",true);
        intent.putExtra("uid",viewId);
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.profile_activity_profile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra yields 0, which selects the own profile only if the logged-in uid is
        // also 0.
        mUserId = getIntent().getIntExtra("uid",0);
        mDataID = mUserId + "";
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mUserId == mAuthManager.getUid()){
            // The tag joins the class name and the uid; for example, uid 42 gives
            // "ProfileFragment42".
            transaction.replace(R.id.profile_layout_content, ProfileFragment.newSelfProfileInstance(),
                    ProfileFragment.class.getSimpleName() + String.valueOf(mUserId));
            transaction.commit();
        }else{
            final OtherProfileFragment targetFragment = new OtherProfileFragment();
            transaction.replace(R.id.profile_layout_content, targetFragment);

            final Bundle bundle = new Bundle();
            bundle.putInt(ARGUMENT_USER_ID, mUserId);
            // Arguments are set before commit runs, so the fragment finds its user id under
            // ARGUMENT_USER_ID when it is created.
            targetFragment.setArguments(bundle);
            transaction.commit();
        }
    }

    @Override
    public String getMochaLogDataId() {
        return String.valueOf(mUserId);
    }
}
