/*
 * Draws heat-map points as glow bitmaps placed as child views. A background render task builds a
 * 256-entry color table from a blue, green, yellow, red gradient, a black radial glow bitmap, and
 * then 101 tinted copies keyed by percent 0 to 100. setData records the largest hit count and
 * setPoints supplies points. updateViews copies the pending points, gives each point the cached
 * bitmap for its count relative to that maximum, attaches and repositions views, and detaches
 * children not tagged in that pass.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.circle.BaseCircleView;
import com.growingio.android.sdk.collection.DataCollector;
import com.growingio.android.sdk.data.HeatMapData;
import com.growingio.android.sdk.data.HeatMapItem;
import com.growingio.android.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HeatMapView extends BaseCircleView{
    private final int progressMax = 100;
    private final int bitmapSize = 150;
    private final int radius = 75;
    private final int center = 75;
    private final int lutSize = 256;
    private final int maxAlpha = 200;
    private final int refreshDelay = 15;
    /**
     * Points handed in by setPoints; updateViews copies them into drawPoints at the start of each
     * pass.
     */
    private ArrayList pendingPoints = new ArrayList();
    private ArrayList drawPoints = new ArrayList();
    /**
     * Maps a boxed percent 0 to 100 to its tinted glow bitmap; filled by the render task.
     */
    private HashMap bitmapCache = new HashMap();
    private ArrayList childViews = new ArrayList();

    private Bitmap glowBitmap;
    private int[] colorLut;
    private int maxCount;
    private HeatMapData[] data;
    private Context context;

    private Runnable renderTask = new HeatMapRenderTask(this);

    @TargetApi(11)
    public HeatMapView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Scales a count to 0 to 100 against the largest count, e.g. 30 of a max of 120 gives 25;
     * integer division truncates, so 119 of 120 gives 99. With a max of 0 every point maps to 50.
     */
    private int toPercent(int count) {

        return maxCount == 0 ? 50 : (count * 100) / maxCount;
    }

    /**
     * Recolors each pixel in place: alpha is scaled by the factor, the scaled alpha picks a color
     * from the table, and the stored alpha is limited to 200. E.g. an opaque pixel at factor 0.7
     * gets alpha 178 and colorLut[178]; at 1.0 alpha 255 selects the last entry but is stored as
     * 200.
     */
    private Bitmap applyAlpha(Bitmap bitmap, float alpha) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = (int) (((c >> 24) & 0xFF) * alpha);
            // the alpha channel is capped, the color lookup uses the uncapped value
            int clampedAlpha = a;
            if (clampedAlpha > maxAlpha) {
                clampedAlpha = maxAlpha;
            }
            pixels[i] = (clampedAlpha << 24) | (colorLut[a] & 0xFFFFFF);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

    /**
     * Returns null when that percent is not cached yet or lies outside 0 to 100; updateViews then
     * attaches no view from this call.
     */
    private synchronized Bitmap getBitmapFor(HeatMapPoint point) {


        return (Bitmap) bitmapCache.get(toPercent(point.value));
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(0x33000000);
        // The table and bitmaps are built off the UI thread, so early passes may find no bitmap
        // for a point.
        new Thread(renderTask).start();
        ThreadUtils.postDelayed(refreshTask, refreshDelay);
    }

    private void addChildView(View view) {
        childViews.add(view);
        addView(view);
    }

     Runnable refreshTask = new RefreshTask(HeatMapView.this);


    synchronized void cacheBitmap(int percent) {
        final float alphaPart = (float) 0.6;
        // Factor runs linearly from 0.4 at percent 0 to 1.0 at 100; e.g. percent 50 gives 50 / 100
        // * 0.6 + 0.4 = 0.7.
        float alpha = (float) percent / progressMax * alphaPart + 0.4F;
        // Each percent is tinted once; later calls keep the first bitmap.
        if (!bitmapCache.containsKey(percent)) {
            bitmapCache.put(percent, applyAlpha(Bitmap.createBitmap(glowBitmap), alpha));
        }
    }

    private void removeChildView(View view) {
        childViews.remove(view);
        removeView(view);
    }

   /**
    * One layout pass. A fresh token object marks this pass: each point that has a view tags
    * its view with it, and afterwards every tracked child whose tag is a different object is
    * detached.
    */
   final void updateViews() {
        drawPoints.clear();
        drawPoints.addAll(pendingPoints);
        int newPointsCount = drawPoints.size();

        Object refreshToken = new Object();
        for (int i = 0; i < newPointsCount; i++) {
            HeatMapPoint pt = (HeatMapPoint) drawPoints.get(i);
            // A point gets its view lazily, the first time a bitmap exists for its percent.
            if (pt.view == null) {
                Bitmap glow = getBitmapFor(pt);
                if (glow != null) {
                    pt.setBitmap(context, glow);
                    addChildView(pt.view);
                }
            }
            if (pt.view != null && pt.view.getParent() == null) {
                addChildView(pt.view);
            }

            // refresh draw position if point changed
            if (pt.view != null && pt.isDirty()) {
                pt.update();
            }

            // mark the view as still in use during this pass
            if (pt.view != null) {
                pt.view.setTag(84159249, refreshToken);
            }
        }

        //find children we have to remove
        int currentChildCount = childViews.size();
        // Removal shifts later entries down, so index and bound step back to visit the element
        // that moved into this slot.
        for (int i = 0; i < currentChildCount; i++) {
            View childView = (View) childViews.get(i);
            if (childView.getTag(84159249) != refreshToken) {
                removeChildView(childView);
                --i;
                --currentChildCount;
            }
        }

    }

    /**
     * Scans every item of every event for the largest hit count; empty data leaves 0, which
     * toPercent treats as no data.
     */
    private void computeMaxCount() {
        maxCount = 0;
        int dataLength = data.length;
        for (int eventIndex = 0; eventIndex < dataLength; eventIndex++) {
            HeatMapData hdItem = data[eventIndex];
            HeatMapItem[] items = hdItem.getItems();
            for (HeatMapItem item : items) {
                int cnt = item.getCount();
                if (cnt > maxCount) {
                    maxCount = cnt;
                }
            }
        }
    }

    /**
     * Creates a LUT for colorizing
     */
    final void buildColorLut() {
        // A single row of 256 pixels, so an alpha of 0 to 255 indexes a color directly.
        Bitmap bmp = Bitmap.createBitmap(lutSize, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint();

        /*
        Linearly interpolate between these defined gradient points
        .25 blue (opaque blue)
        .55 green (opaque green)
        .85 yellow (opaque yellow)
        1.0 red (opaque red)
         */
        LinearGradient gradient = new LinearGradient(0, 0, lutSize, 1, new int[]{0xFF0000FF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000},
                new float[]{(float) 0.25, (float) 0.55, (float) 0.85, 1}, Shader.TileMode.CLAMP);
        p.setShader(gradient);
        canvas.drawLine(0, 0, lutSize, 1, p);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        colorLut = new int[lutSize];
        // This row becomes the table read by applyAlpha, so it must exist before any cacheBitmap
        // call.
        bmp.getPixels(colorLut, 0, lutSize, 0, 0, lutSize, 1);
    }

    /**
     * Create the base glow bitmap. It's pure black, varying levels of alpha
     */
    final void buildGlowBitmap() {
        /*Radial gradient from center to outside, opaque black fading to fully
        transparent; this gives the glow */
        RadialGradient radialGrad = new RadialGradient(center, center, radius,
                new int[]{0xFF000000, 0xFF000000, 0x00000000}, new float[]{(float) 0.0, (float)0.15, 1}, Shader.TileMode.CLAMP);
        // Only the alpha of this black glow matters, since applyAlpha replaces the color: opaque
        // out to 15% of the 75-pixel radius, about 11 pixels, then fading to transparent at the
        // edge.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setShader(radialGrad);
        RectF oval = new RectF(0, 0, bitmapSize, bitmapSize);
        // 150 pixels square, so the circle centred at 75 with radius 75 fills it exactly.
        glowBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        new Canvas(glowBitmap).drawOval(oval, p);
    }
    public void show3(){
        setVisibility(VISIBLE);
    }

    public void setPoints(ArrayList points) {
        pendingPoints.clear();
        pendingPoints.addAll(points);
    }



    /**
     * An empty array shows a short notice on the current activity that the page has no heat-map
     * data yet.
     */
    public void setData(HeatMapData[] data) {
        this.data = data;
        computeMaxCount();
        if(data.length==0)
            Toast.makeText(DataCollector.getInstance().getActivity(),"当前页面尚无热图数据",Toast.LENGTH_SHORT).show();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * maxCount keeps its old value until the next setData.
     */
    public void clear() {
        data = new HeatMapData[0];
        pendingPoints.clear();
    }
}
