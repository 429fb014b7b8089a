/*
 * Posted 200 ms into the last page's sequence: it drops in the package and gift and fades in their
 * shadows.
 */
package com.garrofen.mocha.guide;

final class ShowPackageGiftRunnable implements Runnable{
	final Guide4Fragment fragment;
	ShowPackageGiftRunnable(Guide4Fragment fragment){
		this.fragment = fragment;
	}
	public final void run() {
		fragment.animatView(fragment.mGuidePackage);
		fragment.animatView(fragment.mGuideGift);
    	fragment.scaleAlphaInView(fragment.mGuidePackageShadow);
    	fragment.scaleAlphaInView(fragment.mGuideGiftShadow);
	}

}
