/*
 * Abstracts an Activity or Fragment host, so shared code can reach its context, its activity,
 * result-returning launches and the FragmentManager an adapter should bind to.
 */
package com.garrofen.mocha.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

/**
 * Activity或Fragment容器
 */
public interface IUIContainer {

    Context getContext();

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);

	/**
	 * 获取Adapter应绑定的FragmentManager
	 */
	FragmentManager getUIFragmentManager();

}
