/*
 * Runnable that asks the given SeekArc to redraw itself when run.
 */
package com.garrofen.mocha.selfie;

final class InvalidateRunnable implements Runnable {

	final SeekArc arc;
	
	InvalidateRunnable(SeekArc arc) {
		this.arc = arc;
	}
	
	@Override
	public final void run() {
		this.arc.invalidate();	
	}

}
