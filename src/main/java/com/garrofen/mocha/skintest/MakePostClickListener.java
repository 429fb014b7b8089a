/*
 * Click handler on the completion screen: it starts MakePostActivity from the fragment's host
 * activity, then calls the fragment's finish.
 */
package com.garrofen.mocha.skintest;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.post.MakePostActivity;

final class MakePostClickListener
    implements android.view.View.OnClickListener
{
    final CompleteFragment fragment;

    MakePostClickListener(CompleteFragment completeFragment)
    {
        fragment = completeFragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), MakePostActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.finish();
    }
}
