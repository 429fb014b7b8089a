/*
 * After the subscribe animation ends, shows dialog 2023 when the first_subscribe preference check
 * passes and the position is 1. The start and repeat callbacks do nothing.
 */
package com.garrofen.mocha.danpin.video;

import android.view.animation.Animation;

import com.gdubina.multiprocesspreferences.MultiprocessPreferences;
import com.garrofen.mocha.session.AppPrefs;

final class SubscribeAnimationListener implements Animation.AnimationListener
{
	final DanPinVideoDetails details;
	final int position;

	SubscribeAnimationListener(DanPinVideoDetails details, int position)
	{
		this.details = details;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		AppPrefs prefs = details.prefs3;
		// The preferences handle is created lazily from the prefs context on first use, and each
		// access here repeats that null check before using it.
		if (prefs.preferences == null)
		{
			prefs.preferences = MultiprocessPreferences.a(prefs.context);
		}
		// Both conditions are required, so ends at other positions never reach the editor calls or
		// the dialog.
		if (prefs.preferences.a("first_subscribe") && position == 1)
		{
			AppPrefs editPrefs = details.prefs3;
			if (editPrefs.preferences == null)
			{
				editPrefs.preferences = MultiprocessPreferences.a(editPrefs.context);
			}
			// Removing the key makes the dialog show only once.
			MultiprocessPreferences.a_2 editor = editPrefs.preferences.a();
			editor.a("first_subscribe");
			editor.a();
			details.showDialog(2023);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
