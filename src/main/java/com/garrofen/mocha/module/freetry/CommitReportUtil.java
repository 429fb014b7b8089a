/*
 * Holds process-wide listeners for the trial report flow in a lazily created singleton.
 * setBackToTryListener replaces whatever listener was stored before. notifyCommitSuccess forwards
 * the apply id only when a commit listener is present and does nothing otherwise.
 */
package com.garrofen.mocha.module.freetry;

public class CommitReportUtil {

    private static CommitReportUtil instance;
    private OnCommitSuccessListener commitSuccessListener;
    private OnBackToTryListener backToTryListener;
    private CommitReportUtil() {
    }

    public static CommitReportUtil getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (instance == null) {
            instance = new CommitReportUtil();
        }
        return instance;
    }

    public void setBackToTryListener(OnBackToTryListener listener) {
        backToTryListener = listener;
    }

    public void notifyCommitSuccess(int applyId) {
        if (commitSuccessListener != null) {
            commitSuccessListener.onCommitSuccess(applyId);
        }
    }

    public interface OnCommitSuccessListener {
        void onCommitSuccess(int applyId);
    }

    public interface OnBackToTryListener {
        void onBackToTry();
    }
}
