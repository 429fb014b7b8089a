/*
 * Starts the system camera and the system crop screen for the photo screens. The camera returns
 * under request code 11121 and the crop under 11123, which the callers' onActivityResult expect.
 * From Android 7 on files are handed over as content URIs (ViewUtil.getFileUri).
 */
package com.garrofen.mocha.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public final class CameraUtils {
    public static final int REQUEST_CODE_CAMERA = 11121;
    public static final int REQUEST_CODE_CROP = 11123;

    /** Whether files must be shared through a content URI rather than a file URI. */
    public static boolean needsContentUri() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Opens the camera, which writes the photo to the given file. */
    public static void takePhoto(Activity activity, File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ViewUtil.getFileUri(activity, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public static void startCamera(Activity activity, File output) {
        takePhoto(activity, output);
    }

    /**
     * Crops input to the aspect ratio into output as a JPEG; isContentUri lets the crop screen
     * read a content URI.
     */
    public static void startCrop(Activity activity, Uri input, Uri output, boolean isContentUri, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        if (isContentUri) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /** Square crop of the image at inputPath into outputPath. */
    public static void startCropFromPath(Activity activity, String inputPath, String outputPath) {
        startCrop(activity, fileUri(activity, inputPath), Uri.fromFile(new File(outputPath)), needsContentUri(), 1, 1);
    }

    /** Square crop for an avatar. */
    public static void cropPhoto(Activity activity, String inputPath, String outputPath) {
        startCropFromPath(activity, inputPath, outputPath);
    }

    /** Crop to width:height, written at that size. */
    public static void cropImage(Activity activity, String inputPath, String outputPath, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(activity, inputPath), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private static Uri fileUri(Activity activity, String path) {
        String plain = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return ViewUtil.getFileUri(activity, new File(plain));
    }
}
