/*
 * Posted at 300 ms: it drops the money view in with a bounce.
 */
package com.garrofen.mocha.guide;

final class ShowMoneyRunnable implements Runnable{
	final Guide4Fragment fragment;
	ShowMoneyRunnable(Guide4Fragment fragment){
		this.fragment = fragment;
	}
	public final void run() {
    	fragment.animatView(fragment.mGuideMoney);
	}
}
