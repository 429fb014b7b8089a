/*
 * Posted last, at 1000 ms: it scales and fades in the pop-up text.
 */
package com.garrofen.mocha.guide;

final class ShowPopTextRunnable implements Runnable{
	final Guide4Fragment fragment;
	ShowPopTextRunnable(Guide4Fragment fragment){
		this.fragment = fragment;
	}
	public final void run() {
    	fragment.scaleAlphaInView(fragment.mGuidePopText);
	}
}
