/*
 * Next-button handler for every question: it hands the click to the fragment's onNextClick, then
 * casts the host activity to SkinTest, so that cast must hold.
 */
package com.garrofen.mocha.skintest;

import android.view.View;

import com.google.gson.Gson;

final class NextClickListener
    implements android.view.View.OnClickListener
{

    final SkinTestBaseFragment fragment;

    NextClickListener(SkinTestBaseFragment skinTestBaseFragment)
    {
        fragment = skinTestBaseFragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.onNextClick();
        SkinTest activity = (SkinTest) fragment.getActivity();
        String tag = SkinTest.TAG;
        new Gson().toJson(activity.mSkinTestResult);
    }
}
