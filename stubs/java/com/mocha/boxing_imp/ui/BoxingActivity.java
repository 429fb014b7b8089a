/*
 * Stand-in for the app's Boxing picker screen (com.mocha.boxing_imp.ui.BoxingActivity): opens the
 * system picker (ACTION_GET_CONTENT) for the MIME type of the BoxingConfig, turns the picked Uri
 * into a local file path (the media store's path, or a copy in the cache folder), tells the
 * listener registered with com.bilibili.boxing.b and returns the media as Boxing.a(intent) reads it.
 */
package com.mocha.boxing_imp.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BoxingActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private String mimeType = "image/*";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        if (config != null) {
            mimeType = config.getMimeType();
        }
        if (savedInstanceState == null) {
            // Hands the choice to the system picker, so at most one file comes back, unlike the
            // Boxing library's own picker screen, which shows an in-app grid of media and can
            // allow several picks.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mimeType);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finishWith(new ArrayList<BaseMedia>(), RESULT_CANCELED);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<BaseMedia> medias = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = toPath(data.getData());
            if (path != null) {
                medias.add(new BaseMedia(path, mimeType));
            }
        }
        finishWith(medias, medias.isEmpty() ? RESULT_CANCELED : RESULT_OK);
    }

    private void finishWith(ArrayList<BaseMedia> medias, int resultCode) {
        b.OnPickListener listener = b.a().getListener();
        if (listener != null) {
            listener.onPick(medias);
        }
        Intent result = new Intent();
        result.putExtra(Boxing.EXTRA_RESULT, medias);
        setResult(resultCode, result);
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // providers without a DATA column: copy the content below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(uri);
    }

    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "pick_" + System.currentTimeMillis() + (mimeType.startsWith("video") ? ".mp4" : ".jpg"));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
    }
}
