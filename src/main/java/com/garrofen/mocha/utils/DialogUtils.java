/*
 * Shows dialogs through the support fragment manager. A DialogFragment is added directly with a
 * commit that tolerates state loss, while a plain Dialog is wrapped in a WrapDialogFragment and
 * shown through VdsAgent.
 */
package com.garrofen.mocha.utils;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.lang.reflect.Field;

/**
 * 对话框的有关帮助类
 */
public class DialogUtils {


	
	/**
	 * 显示DialogFragment
	 */
	public static void showDialogFragment(FragmentManager fm, String tag, final DialogFragment dialogFragment) {
		// Sets the private flags that DialogFragment.show would set (not dismissed, shown by this
		// fragment) so a later dismissal behaves normally. If reflection fails, the trace is
		// printed and the dialog is still added.
		try {
			Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
			mDismissed.setAccessible(true);
			mDismissed.set(dialogFragment, false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		try {
			Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
			mShownByMe.setAccessible(true);
			mShownByMe.set(dialogFragment, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		FragmentTransaction ft = fm.beginTransaction();
		ft.add(dialogFragment, tag);
		// Unlike commit, this does not throw when the activity's state has already been saved.
		ft.commitAllowingStateLoss();
	}

	public static void showDialog(Dialog dialog, FragmentManager fm, String tag) {
		WrapDialogFragment fragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);
		if (!(fragment instanceof DialogFragment)) {
			fragment.show(fm, tag);
		} else {
			DialogFragment dialogFragment = (DialogFragment) fragment;
			VdsAgent.showDialogFragment(dialogFragment, fm, tag);
		}
	}
}
