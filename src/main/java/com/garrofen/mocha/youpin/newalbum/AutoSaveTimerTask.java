/*
 * Timer job that saves the editor draft each time it runs, on the Timer's own thread rather than
 * the UI thread.
 */
package com.garrofen.mocha.youpin.newalbum;

final class AutoSaveTimerTask extends java.util.TimerTask {
  final SubjectEditFloorActivity activity;

  AutoSaveTimerTask(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.saveDraft();
  }
}
