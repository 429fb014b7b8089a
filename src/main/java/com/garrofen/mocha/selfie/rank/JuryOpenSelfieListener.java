/*
 * Click handler that opens SelfieActivity with CLEAR_TOP, then finishes the hosting ranking page
 * if the fragment is still attached. The cast assumes the host activity is always SelfieRankPage.
 */
package com.garrofen.mocha.selfie.rank;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.selfie.SelfieActivity;

final class JuryOpenSelfieListener implements View.OnClickListener {

    final JuryFragment fragment;

    /**
     * 构造函数
     */
    JuryOpenSelfieListener(JuryFragment juryFragment) {
        fragment = juryFragment;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent =
                new Intent(fragment.mContext, SelfieActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        if (fragment.getActivity() != null) {
            //重新开启爱自拍页，结束排行页
            ((SelfieRankPage) fragment.getActivity()).finish();
        }
    }
}
