/*
 * Click handler that returns from the complete step to the age step through showLastFragment,
 * using the backward slide animations.
 */
package com.garrofen.mocha.skintest;

import android.view.View;

import com.garrofen.mocha.R;

final class AgeFragmentClickListener
    implements android.view.View.OnClickListener
{

    final CompleteFragment fragment;

    AgeFragmentClickListener(CompleteFragment completeFragment)
    {
        fragment = completeFragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showLastFragment(R.id.complete, R.id.age);
    }
}
