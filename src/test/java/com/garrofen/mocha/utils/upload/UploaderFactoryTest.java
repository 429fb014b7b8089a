/*
 * Checks how uploads are set up and reported. A stored preference string picks the uploader class.
 * Counting failures and then reporting one still leaves retries available. A run with an empty
 * file list reports exactly one null URL per uploader, even when an earlier run left uploaded
 * models behind.
 */
package com.garrofen.mocha.utils.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.garrofen.mocha.utils.upyun.UpyunModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploaderFactoryTest {

    /**
     * commit saves synchronously, so the factory reads the new value on the next line. The
     * preferences persist between calls, so each call overwrites the previous choice.
     */
    private static Class<?> uploaderFor(String setting) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("newUploadImage", setting).commit();
        return UploaderFactory.createUploader(context).getClass();
    }

    @Test
    public void theUploadSettingPicksTheService() {
        assertEquals(UpyunUploader.class, uploaderFor("0"));
        assertEquals(QiniuUploader.class, uploaderFor("1"));
        assertEquals(ImageUploader.class, uploaderFor("2"));
    }

    @Test
    public void aFailedRunLeavesRetriesForTheNextRun() {
        UpyunUploader uploader = new UpyunUploader(RuntimeEnvironment.getApplication());
        // Two counted failures followed by reportFailure must still leave retries, so reporting
        // ends the run without using up the allowance.
        uploader.incrementFailureCount();
        uploader.incrementFailureCount();
        uploader.reportFailure();
        assertFalse(uploader.isRetryExhausted());
    }

    @Test
    public void aRunReportsOnlyTheFilesItUploaded() {
        final List<String> urls = new ArrayList<>();
        UrlUploadCallback callback = new UrlUploadCallback() {
            @Override public void onUrlReady(String imgUrl) { urls.add(imgUrl); }
            @Override public void onProgress(double progress) { }
            @Override public void onFailed() { }
        };
        // Both uploader types run the same scenario against one shared callback, so the list
        // collects one entry per uploader.
        for (BaseUploader uploader : new BaseUploader[]{new QiniuUploader(RuntimeEnvironment.getApplication()),
                new UpyunUploader(RuntimeEnvironment.getApplication())}) {
            UpyunModel earlier = new UpyunModel(); // the cover an earlier run uploaded
            earlier.setPicUrl("qn/live/2/cover.png");
            // The model goes in through the package-visible list before startUpload, so the run
            // begins with leftover state.
            uploader.uploadedModels.add(earlier);
            uploader.startUpload("live", new ArrayList<String>(), callback); // a run with nothing to send
        }
        // Each empty run reports once with null, so the earlier cover path is never passed to the
        // callback.
        assertEquals(2, urls.size());
        assertNull(urls.get(0));
        assertNull(urls.get(1));
    }
}
