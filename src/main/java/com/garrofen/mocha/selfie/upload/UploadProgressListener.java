/*
 * Turns the cumulative byte count into a whole percentage of the task's contentLength and passes
 * it to the upload task for display.
 */
package com.garrofen.mocha.selfie.upload;

final class UploadProgressListener implements
        ProgressHttpEntity.ProgressListener {
    final UploadSelfiePhoto.UpyunUploadTask task;

    UploadProgressListener(
            UploadSelfiePhoto.UpyunUploadTask upyunUploadTask) {
        this.task = upyunUploadTask;
    }

    @Override
    public void onProgress(long num) {
        // Multiplying in long before dividing keeps precision: 50000 of 200000 bytes gives 5000000
        // / 200000 = 25.
        task.reportProgress(new Integer[] { (int) (num * 100 / task.contentLength) });
    }
}
