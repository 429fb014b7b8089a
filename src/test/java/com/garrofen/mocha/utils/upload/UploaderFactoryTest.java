package com.garrofen.mocha.utils.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploaderFactoryTest {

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
        uploader.incrementFailureCount();
        uploader.incrementFailureCount();
        uploader.reportFailure();
        assertFalse(uploader.isRetryExhausted());
    }
}
