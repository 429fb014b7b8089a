/*
 * Starts an image or video picker screen for an activity or a fragment, reads the first picked
 * item back from the result Intent, and builds album and media lists straight from MediaStore
 * queries. The album methods group images and videos by bucket and put the camera-directory album
 * first; getAllAlbums merges the two kinds by folder path. The listing methods query one bucket,
 * or every bucket when the id is 0, newest first, and tag items as type 1 for images and 2 for
 * videos.
 */
package com.garrofen.mocha.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.mocha.boxing_imp.ui.BoxingActivity;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.album.Album;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.module.video.details.VideoMediaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从媒体库中挑选媒体文件(图片和视频)
 */
@TargetApi(19)
public class MediaPicker {
    static final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Each picker call builds a fresh BoxingPickListener and passes it to b.a().a before the
     * picker is configured and launched. The image variants run single-image mode and pass two
     * drawable resources; the video variants pass only one.
     */
    public static void pickImage(Activity activity, int requestCode) {
        BoxingPickListener listener = new BoxingPickListener(activity);
        b.a().a(listener);
        Boxing.a(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).a(R.drawable.ic_boxing_camera_white).b(R.drawable.ic_boxing_default_image))
                .a(activity, BoxingActivity.class)
                .a(activity, requestCode);
    }

    /**
     * Same as the Activity variant, except the context comes from fragment.getContext() and the
     * fragment is passed along with requestCode.
     */
    public static void pickImage(Fragment fragment, int requestCode) {
        BoxingPickListener listener = new BoxingPickListener(fragment.getContext());
        b.a().a(listener);
        Boxing.a(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).a(R.drawable.ic_boxing_camera_white).b(R.drawable.ic_boxing_default_image))
                .a(fragment.getContext(), BoxingActivity.class)
                .a(fragment, requestCode);
    }

    public static void pickVideo(Activity activity, int requestCode) {
        BoxingPickListener listener = new BoxingPickListener(activity);
        b.a().a(listener);
        Boxing.a(new BoxingConfig(BoxingConfig.Mode.VIDEO).b(R.drawable.ic_boxing_default_image))
                .a(activity, BoxingActivity.class)
                .a(activity, requestCode);
    }

    public static void pickVideo(Fragment fragment, int requestCode) {
        BoxingPickListener listener = new BoxingPickListener(fragment.getContext());
        b.a().a(listener);
        Boxing.a(new BoxingConfig(BoxingConfig.Mode.VIDEO).b(R.drawable.ic_boxing_default_image))
                .a(fragment.getContext(), BoxingActivity.class)
                .a(fragment, requestCode);
    }

    /**
     * Returns null when data is null or when the list Boxing.a returns for it is empty; otherwise
     * returns the string from the first entry's c(). getFirstSelectedPath below does the same.
     */
    public static String getFirstMediaPath(Intent data) {
        String mediaPath = null;
        if (data != null) {
            ArrayList<BaseMedia> medias = Boxing.a(data);
            if (!ListUtils.isEmpty(medias)) {
                mediaPath = medias.get(0).c();
            }
        }
        return mediaPath;
    }

    public static String getFirstSelectedPath(Intent data) {
        String mediaPath = null;
        if (data != null) {
            ArrayList<BaseMedia> medias = Boxing.a(data);
            if (!ListUtils.isEmpty(medias)) {
                mediaPath = medias.get(0).c();
            }
        }
        return mediaPath;
    }

    /**
     * Builds one album per bucket, where count(1) becomes the length column holding that bucket's
     * image count. Rows with a null file path are skipped. The album whose folder equals the
     * camera directory is retitled with R.string.pickalbum_txt_myalbum and placed first; the rest
     * follow in HashMap order, not by date.
     */
    public static List<Album> getImageAlbums(Context context) {
        List<Album> albumList = new ArrayList<>();
        Album allAlbum = null;
        // 过滤条件
        String[] projection = {"count(1) length", MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
        // Relies on the selection being wrapped in parentheses: the ) closes the WHERE clause,
        // GROUP BY bucket_id follows, and -- turns the remaining ( and the closing ) into an SQL
        // comment, so each row covers one bucket.
        String selection = "1=1) GROUP BY bucket_id -- (";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            Map<Integer, Album> topAlbumMap = new HashMap<>();
            cursor.moveToFirst();
            do {
                Album album;
                int mediaCount = cursor.getInt(cursor.getColumnIndex("length")); // 媒体数量
                int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)); // 媒体目录id
                String albumTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)); // 媒体目录名称

                String mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)); // 多媒体文件路径
                // continue in a do-while jumps to the moveToNext check, so the row is skipped, not
                // retried.
                if (mediaPath == null) {
                    continue;
                }
                // The album path is the folder part of the file path, so /sdcard/DCIM/Camera/a.jpg
                // gives /sdcard/DCIM/Camera. A path whose only slash is its first character, or
                // that has none, is used whole.
                int lastSplitIndex = mediaPath.lastIndexOf('/');
                String albumPath = mediaPath;
                if (lastSplitIndex > 0) {
                    albumPath = mediaPath.substring(0, lastSplitIndex);
                }
                album = new Album(bucketId, albumTitle, albumPath, mediaPath, mediaCount);
                // If more than one row matches the camera folder, the last one read wins.
                if (isCameraAlbum(albumPath)) {
                    album.setTitle(context.getString(R.string.pickalbum_txt_myalbum));
                    allAlbum = album;
                } else {
                    topAlbumMap.put(bucketId, album);
                }
            } while (cursor.moveToNext());
            if (allAlbum != null) {
                albumList.add(allAlbum);
            }
            // These follow HashMap iteration order, so the non-camera albums have no defined
            // order.
            albumList.addAll(Arrays.asList(topAlbumMap.values().toArray(new Album[]{})));
        }
        if (cursor != null) {
            cursor.close();
        }
        return albumList;
    }

    /**
     * Same steps as getImageAlbums, run on the video table.
     */
    public static List<Album> getVideoAlbums(Context context) {

        List<Album> albumList = new ArrayList<>();
        Album allAlbum = null;
        // 过滤条件
        String[] projection = {"count(1) length", MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA};
        String selection = "1=1) GROUP BY bucket_id -- (";
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            Map<Integer, Album> topAlbumMap = new HashMap<>();
            cursor.moveToFirst();
            do {
                int mediaCount = cursor.getInt(cursor.getColumnIndex("length")); // 媒体数量
                int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)); // 媒体目录id
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)); // 媒体目录名称
                String mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)); // 多媒体文件路径
                Album album;
                if (mediaPath == null) {
                    continue;
                }
                int lastSplitIndex = mediaPath.lastIndexOf('/');
                String albumPath = mediaPath;
                if (lastSplitIndex > 0) {
                    albumPath = mediaPath.substring(0, lastSplitIndex);
                }
                album = new Album(bucketId, title, albumPath, mediaPath, mediaCount);
                if (isCameraAlbum(albumPath)) {
                    album.setTitle(context.getString(R.string.pickalbum_txt_myalbum));
                    allAlbum = album;
                } else {
                    topAlbumMap.put(bucketId, album);
                }
            } while (cursor.moveToNext());
            if (allAlbum != null) {
                albumList.add(allAlbum);
            }
            albumList.addAll(Arrays.asList(topAlbumMap.values().toArray(new Album[]{})));
        }
        if (cursor != null) {
            cursor.close();
        }
        return albumList;
    }

    /**
     * Merges by folder path rather than bucket id. A folder with both videos and images becomes
     * one entry whose count is the sum, and the camera folder's video and image counts are added
     * into a single album placed first. When both kinds exist, the video Album objects are the
     * ones kept and updated.
     */
    public static List<Album> getAllAlbums(Context context) {
        List<Album> allAlbums = new ArrayList<>();
        Album mediaRootAlbum = null; // 从MediaStore拿到的相机目录

        List<Album> videoAlbums = getVideoAlbums(context);
        List<Album> imageAlbums = getImageAlbums(context);
        // 所有的相册汇总在这里
        Map<String, Album> allAlbumMap = new HashMap<>();

        for (Album album : videoAlbums) {
            if (isCameraAlbum(album.albumPath)) {
                mediaRootAlbum = album;
            } else {
                allAlbumMap.put(album.albumPath, album);
            }
        }
        // A live view of the map's keys, so it also holds image folders added earlier in the loop
        // below, not only video folders.
        Set<String> videoAlbumPaths = allAlbumMap.keySet();
        for (Album album : imageAlbums) {
            if (isCameraAlbum(album.albumPath)) {
                if (mediaRootAlbum == null) {
                    mediaRootAlbum = album;
                } else {
                    // Adds the image count onto the camera album found among the videos.
                    mediaRootAlbum.setMediaCount(mediaRootAlbum.mediaCount + album.mediaCount);
                }
            } else {
                if (videoAlbumPaths.contains(album.albumPath)) {
                    Album mergedAlbum = allAlbumMap.get(album.albumPath);
                    mergedAlbum.setMediaCount(allAlbumMap.get(album.albumPath).mediaCount + album.mediaCount);
                } else {
                    allAlbumMap.put(album.albumPath, album);
                }
            }
        }
        if (mediaRootAlbum != null) {
            allAlbums.add(mediaRootAlbum);
        }
        allAlbums.addAll(Arrays.asList(allAlbumMap.values().toArray(new Album[]{})));
        return allAlbums;
    }

    /**
     * An aid of 0 means no selection, so images from every bucket are listed, newest first; each
     * item is tagged type 1. Returns an empty list when no rows match.
     */
    public static List<MediaItem> getImagesInAlbum(Context context, int aid) {
        List<MediaItem> mediaItems = new ArrayList<>();
        ContentResolver mContentResolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED};
        String selection = (aid == 0 ? null : MediaStore.Images.Media.BUCKET_ID + "=" + aid); // 过滤条件
        String[] selectionArgs = null; // 过滤条件参数
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (mCursor.getCount() <= 0) {
            mCursor.close();
        } else {
            MediaItem item;
            mCursor.moveToFirst();
            do {
                item = new MediaItem(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)),
                        mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)));
                item.setType(1);
                mediaItems.add(item);
            } while (mCursor.moveToNext());
            mCursor.close();
        }
        return mediaItems;
    }

    /**
     * Same as getImagesInAlbum, but for videos: items are tagged type 2, and each item's duration
     * is set from index 2 of VideoMediaUtils.getVideoMetadata. That call runs once per video, so
     * the cost grows with the album size.
     */
    public static List<MediaItem> getVideosInAlbum(Context context, int aid) {
        List<MediaItem> mediaItems = new ArrayList<>();
        ContentResolver mContentResolver = context.getContentResolver();
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_MODIFIED};
        String selection = (aid == 0 ? null : MediaStore.Video.Media.BUCKET_ID + "=" + aid); // 过滤条件
        String[] selectionArgs = null; // 过滤条件参数
        String sortOrder = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC";
        Cursor mCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (mCursor.getCount() <= 0) {
            mCursor.close();
        } else {
            MediaItem item;
            mCursor.moveToFirst();
            do {
                item = new MediaItem(mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)),
                        mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)));
                item.setType(2);
                item.setDuration(VideoMediaUtils.getVideoMetadata(item.uri)[2]);
                mediaItems.add(item);
            } while (mCursor.moveToNext());
            mCursor.close();
        }
        return mediaItems;
    }

    /**
     * Returns videos before images, each group newest first on its own, so the two are not
     * interleaved by date. With imageOnly set, the video list stays empty.
     */
    public static List<MediaItem> getMediaInAlbum(Context context, int albumId, boolean imageOnly) {
        List<MediaItem> images = new ArrayList<>();
        List<MediaItem> videos = new ArrayList<>();
        List<MediaItem> mediaItems = new ArrayList<>();
        if (imageOnly) {
            images = getImagesInAlbum(context, albumId);
        } else {
            videos = getVideosInAlbum(context, albumId);
            images = getImagesInAlbum(context, albumId);
        }
        mediaItems.addAll(videos);
        mediaItems.addAll(images);
        return mediaItems;
    }

    /**
     * Gathers videos bucket by bucket in the order getVideoAlbums returns them, so the result is
     * grouped by folder rather than sorted by date overall.
     */
    public static List<MediaItem> getAllVideos(Context context) {
        List<MediaItem> mediaItems = new ArrayList<>();
        List<Album> albums = getVideoAlbums(context);
        for (Album album : albums) {
            mediaItems.addAll(getVideosInAlbum(context, album.id));
        }
        return mediaItems;
    }

    /**
     * An exact string match against FileUtils.getCameraDirectory(); a null path is never the
     * camera album.
     */
    public static boolean isCameraAlbum(String albumPath) {
        return albumPath == null ? false : albumPath.equals(FileUtils.getCameraDirectory());
    }
}
