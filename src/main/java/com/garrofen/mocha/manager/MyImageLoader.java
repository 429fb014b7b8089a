/*
 * Loads remote and resource images into Fresco SimpleDraweeViews, most often after rewriting the
 * URL through ImageUrlUtils.resizeImageUrl with a target size, and also fetches decoded bitmaps
 * for callbacks. Most public load methods first drop a null or empty URL, then may adjust the
 * view's hierarchy or layout params. Many of them end in loadResized, which passes to loadUrl,
 * where a new controller is attached. The layout-sizing methods clear the current drawable before
 * loading. Bitmap loading goes through fetchImage and a subscriber that runs on the UI thread and
 * closes the pipeline reference itself.
 */
package com.garrofen.mocha.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ViewUtil;

public class MyImageLoader {
    /**
     * Created on the first getInstance call and then shared; the loader holds no other state.
     */
    private static MyImageLoader instance;

    /**
     * The context argument is accepted but not stored, so the singleton keeps no reference to any
     * Activity.
     */
    private MyImageLoader(Context context) {
    }

    public static MyImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MyImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Replaces the whole hierarchy with a fresh builder that sets only the actual-image scale
     * type, so placeholder or other hierarchy settings made earlier on this view fall back to
     * builder defaults; the URL is loaded without resizing.
     */
    public void loadWithScaleType(SimpleDraweeView draweeView, String url, ScalingUtils.ScaleType scaleType) {
        if (url == null || url.equals(""))
            return;
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(draweeView.getResources()).setActualImageScaleType(scaleType);
        draweeView.setHierarchy(hierarchyBuilder.build());
        loadUrl(draweeView, url);
    }

    /**
     * Passes ViewUtil.getScreenWidth of the view's context as the resize target; a null or empty
     * URL leaves the view untouched.
     */
    public void loadDefault(SimpleDraweeView draweeView, String url) {
        if (url == null || url.equals(""))
            return;
        loadResized(draweeView, url, ViewUtil.getScreenWidth(draweeView.getContext()));
    }

    /**
     * The R.id.img_url tag remembers the last URL loaded into this view, so rebinding the same
     * view with an identical URL does not attach a new controller.
     */
    public void loadIfChanged(SimpleDraweeView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        // An empty URL clears both the image and the tag; clearing the tag makes the next
        // non-empty URL load even if it equals the one shown before.
        if (TextUtils.isEmpty(url)) {
            draweeView.setImageDrawable(null);
            draweeView.setTag(R.id.img_url, null);
            return;
        } else if (url.equals(draweeView.getTag(R.id.img_url))) {
            return;
        }
        // The raw URL is both tagged and loaded without resizing, so the comparison above is
        // against the caller's own string.
        draweeView.setTag(R.id.img_url, url);
        loadUrl(draweeView, url);
    }

    /**
     * Fixed resize targets: 600 here, then 300, 200 and 100 for loadSmall, loadTiny and loadMicro;
     * null or empty URLs are dropped inside loadResized.
     */
    public void loadMedium(SimpleDraweeView draweeView, String url) {
        loadResized(draweeView, url, 600);
    }

    public void loadSmall(SimpleDraweeView draweeView, String url) {
        loadResized(draweeView, url, 300);
    }

    public void loadTiny(SimpleDraweeView draweeView, String url) {
        loadResized(draweeView, url, 200);
    }

    public void loadMicro(SimpleDraweeView draweeView, String url) {
        loadResized(draweeView, url, 100);
    }

    /**
     * Returns before resizeImageUrl is called on a null or empty URL, so ImageUrlUtils never
     * receives one from here.
     */
    public void loadResized(SimpleDraweeView draweeView, String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = ImageUrlUtils.resizeImageUrl(url, size);
        loadUrl(draweeView, url);
    }

    /**
     * Same as loadResized, but first swaps in a hierarchy with the given scale type; the URL check
     * runs before the hierarchy is touched, so an empty URL leaves the view's hierarchy as it was.
     */
    public void loadResizedWithScaleType(SimpleDraweeView draweeView, String url, int size, ScalingUtils.ScaleType scaleType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = ImageUrlUtils.resizeImageUrl(url, size);
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(draweeView.getResources()).setActualImageScaleType(scaleType);
        draweeView.setHierarchy(hierarchyBuilder.build());
        loadUrl(draweeView, url);
    }

    /**
     * Builds a new controller on every call without passing the old one and does not check the
     * URL, so callers do the null and empty checks.
     */
    public void loadUrl(SimpleDraweeView draweeView, String url) {
        PipelineDraweeControllerBuilder imageRequest = Fresco.newDraweeControllerBuilder().setUri(url);
        draweeView.setController(imageRequest.build());
    }

    /**
     * Clears memory caches, then disk caches, then all caches through the shared image pipeline.
     */
    public void clearCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * A view without layout params gets wrap-content params, which are then overwritten with width
     * and height; params are applied to the view only when the height differs.
     */
    public void loadFixedSize(SimpleDraweeView draweeView, String url, int width, int height) {
        if (draweeView == null || url == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            draweeView.setLayoutParams(layoutParams);
        }
        // Clearing the drawable stops the earlier image showing while the new request runs.
        draweeView.setImageDrawable(null);

        // The width doubles as the resize target, so the requested image follows the view's width.
        loadResized(draweeView, url, width);
    }

    /**
     * Differs from loadFixedSize by loading the URL unresized and by skipping the load for an
     * empty string, which still gets the view sized and cleared.
     */
    public void loadFixedSizeIfPresent(SimpleDraweeView draweeView, String url, int width, int height) {
        if (draweeView == null || url == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            draweeView.setLayoutParams(layoutParams);
        }
        draweeView.setImageDrawable(null);

        if(!TextUtils.isEmpty(url)){
            loadUrl(draweeView, url);
        }
    }

    public void loadScreenWidthMinus(SimpleDraweeView draweeView, String urlInit, int discount) {
        if (draweeView == null || urlInit == null) {
            return;
        }
        Context context = draweeView.getContext();
        // The discount is in dp: on a 1080 px screen, if dpToPx returns 48 for 16, width is 1032;
        // height comes from getHeightForWidth(urlInit, width) passed through floatToPx.
        final int width = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, discount);
        final int height = ViewUtil.floatToPx(context, ImageUrlUtils.getHeightForWidth(urlInit, width));
        // The cast needs the view to carry RelativeLayout params already; other params throw
        // ClassCastException and missing ones throw NullPointerException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) draweeView.getLayoutParams();
        if (layoutParams.height != height) {
            // The view is set to match its parent's width; the computed width is used only for the
            // height and as the resize target.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            draweeView.setLayoutParams(layoutParams);
        }
        draweeView.setImageDrawable(null);

        loadResized(draweeView, urlInit, width);
    }

    public void loadPortraitFullWidth(SimpleDraweeView draweeView, String urlInit) {
        if (draweeView == null || urlInit == null) {
            return;
        }
        Context context = draweeView.getContext();
        final int width = ViewUtil.getScreenWidth(context);
        String url;
        // A height of 0 from getHeightForWidth selects the fallback below.
        int height = ImageUrlUtils.getHeightForWidth(urlInit, width);
        if (height == 0) {
            // Fallback height: width 1080 gives round(607.5) = 608; the URL gets a fixed query
            // suffix, and the height then goes through floatToPx like the normal case.
            height = (int) Math.round(width * 0.5625d);
            url = urlInit + "?imageView2/2/w/360/h/640";
        } else {
            url = urlInit;
        }
        height = ViewUtil.floatToPx(context, height);
        // Unlike loadFixedSize there is no fallback for missing layout params, so the view must
        // already have them.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        if (layoutParams.height != height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            draweeView.setLayoutParams(layoutParams);
        }
        draweeView.setImageDrawable(null);

        loadResized(draweeView, url, width);
    }

    public void loadScreenRatio(SimpleDraweeView draweeView, String urlInit, double ratio) {
        if (draweeView == null || urlInit == null) {
            return;
        }
        Context context = draweeView.getContext();
        final int width = ViewUtil.getScreenWidth(context);
        // With width 720 and ratio 0.5, the value handed to floatToPx is 360.
        final int height = ViewUtil.floatToPx(context, (int) Math.round(width * ratio));
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        if (layoutParams.height != height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            draweeView.setLayoutParams(layoutParams);
        }
        draweeView.setImageDrawable(null);

        loadResized(draweeView, urlInit, width);
    }

    /**
     * Fetches the bitmap without a view to fill; only the callback sees the result.
     */
    public void loadBitmap(Context context, String url, final LoadBitmapCallbackAdapter callback) {
        loadBitmapInto(context, null, url, callback);
    }

    public void loadBitmapInto(Context context, final ImageView imageView, String url, final LoadBitmapCallbackAdapter callback) {
        // Nothing is fetched without a URL or callback, so the callback != null checks below
        // always pass.
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        fetchImage(context, uri, new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                // Only the finished result is used; intermediate results from a running request
                // are ignored.
                if (dataSource.isFinished()) {
                    CloseableReference<CloseableBitmap> imageCloseableReference = dataSource.getResult();

                    if (imageCloseableReference != null) {
                        try {
                            // A callback that returns true from the reference overload takes over
                            // the image; the return still runs the finally block, so the reference
                            // is closed anyway and the callback must not keep it.
                            if (callback != null && callback.loadComplete(imageCloseableReference)) {
                                return;
                            }

                            // The bitmap is valid only while the reference is open; the view gets
                            // a copy, and callers must not keep it past the finally block.
                            Bitmap bitmap = imageCloseableReference.get().getUnderlyingBitmap();
                            // A missing or recycled bitmap ends quietly, without calling
                            // loadFailed.
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                            }
                            if (callback != null) {
                                callback.loadComplete(bitmap);
                            }
                        } finally {
                            // Closing in finally releases the pipeline reference on every path,
                            // including both early returns.
                            imageCloseableReference.close();
                        }
                    }
                }
            }

            // Hands the data source's failure cause to loadFailed.
            @Override
            public void onFailureImpl(DataSource dataSource) {
                Throwable t = dataSource.getFailureCause();
                if (callback != null) {
                    callback.loadFailed(t);
                }
            }
        });
    }

    /**
     * Decodes through the shared pipeline with the context as caller context and delivers results
     * through the UI-thread immediate executor, so the subscriber can touch views directly.
     */
    private void fetchImage(Context context, Uri uri, DataSubscriber subscriber) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 加载本地资源图片
     */
    public void loadResource(SimpleDraweeView view, int resId) {

        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // each time.
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(resId).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(request);
        PipelineDraweeControllerBuilder mBuilder = builder.setOldController(view.getController());
        view.setController(mBuilder.build());
    }

    /**
     * loadBitmapInto calls the reference overload first, and a true return skips the bitmap
     * overload; loadFailed receives pipeline failures.
     */
    public interface LoadBitmapCallback {
        boolean loadComplete(CloseableReference<CloseableBitmap> imageCloseableReference);

        void loadComplete(Bitmap bitmap);

        void loadFailed(Throwable t);
    }

    /**
     * The defaults make the reference overload return false, so a subclass that overrides only
     * loadComplete(Bitmap) still gets the bitmap path.
     */
    public static abstract class LoadBitmapCallbackAdapter implements LoadBitmapCallback {
        public boolean loadComplete(CloseableReference<CloseableBitmap> imageCloseableReference) {
            return false;
        }

        public void loadComplete(Bitmap bitmap) {
        }

        public void loadFailed(Throwable t) {
        }
    }
}
