/*
 * Click handler on the completion screen: it opens Home with the extras index 3 and page "youpin",
 * then calls finish on the CompleteFragment it holds.
 */
package com.garrofen.mocha.skintest;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;

final class ToHomeClickListener implements View.OnClickListener {
    final CompleteFragment fragment;

    ToHomeClickListener(CompleteFragment completeFragment)
    {
        fragment = completeFragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index", 3);
        intent.putExtra("page", "youpin");
        fragment.startActivity(intent);
        fragment.finish();
    }
}
