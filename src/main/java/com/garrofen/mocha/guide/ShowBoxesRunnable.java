/*
 * First step of the last page's sequence, posted at 0 ms: it drops both boxes in and fades in
 * their shadows.
 */
package com.garrofen.mocha.guide;

final class ShowBoxesRunnable implements Runnable{
	final Guide4Fragment fragment;
	ShowBoxesRunnable(Guide4Fragment fragment){
		this.fragment = fragment;
	}
	public final void run() {
    	fragment.animatView(fragment.mGuideBox1);
    	fragment.animatView(fragment.mGuideBox2);
    	fragment.scaleAlphaInView(fragment.mGuideBox1Shadow);
    	fragment.scaleAlphaInView(fragment.mGuideBox2Shadow);
	}
}
