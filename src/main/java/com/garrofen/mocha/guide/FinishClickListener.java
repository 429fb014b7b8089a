/*
 * Finishes the host activity when the last guide page's enter button is tapped.
 */
package com.garrofen.mocha.guide;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
	final Guide4Fragment fragment;
	FinishClickListener(Guide4Fragment fragment){
		this.fragment = fragment;
	}
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
