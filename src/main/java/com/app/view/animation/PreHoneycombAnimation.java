/*
 * Emulates view transform properties on old Android by attaching a zero-length, fill-after
 * animation to a view. Its fields hold rotation, scale, translation, pivot and alpha, and
 * applyTransformation turns them into a matrix whenever the framework asks. The rotation and
 * translation setters save the current bounds, change the value and invalidate the union of old
 * and new bounds in the parent, so both the old and the new area get redrawn. of keeps one
 * instance per view.
 */
package com.app.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class PreHoneycombAnimation extends Animation
{
  /**
   * Zero duration with fill-after keeps the transformation applied after the animation ends; the
   * view itself is held only weakly.
   */
  private PreHoneycombAnimation(View view)
  {
    setDuration(0L);
    setFillAfter(true);
    view.setAnimation(this);
    this.viewRef = new WeakReference(view);
  }

  /**
   * Without an explicit pivot the centre is used. Camera builds the rotation about the origin, and
   * the pre and post translations move it so it turns about the pivot. The scale is followed by a
   * shift that keeps the pivot fixed: with width 100, pivotX 50 and scaleX 2 the shift is
   * -(50/100)*(200-100) = -50, so x 50 maps to 100-50 = 50.
   */
  private void applyMatrix(Matrix matrix, View view)
  {
    float width = view.getWidth();
    float height = view.getHeight();
    boolean hasPivot = this.hasPivot;
    float pivotX;
    if (hasPivot)
      pivotX = this.pivotX;
    else
      pivotX = width / 2.0F;
    float pivotY;
    if (hasPivot)
      pivotY = this.pivotY;
    else
      pivotY = height / 2.0F;
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotation = this.rotation;
    if ((rotationX != 0.0F) || (rotationY != 0.0F) || (rotation != 0.0F))
    {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotation);
      camera.getMatrix(matrix);
      camera.restore();
      matrix.preTranslate(-pivotX, -pivotY);
      matrix.postTranslate(pivotX, pivotY);
    }
    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    if ((scaleX != 1.0F) || (scaleY != 1.0F))
    {
      matrix.postScale(scaleX, scaleY);
      matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
    }
    matrix.postTranslate(this.translationX, this.translationY);
  }

  /**
   * Maps the view's own rectangle through the matrix, moves it into parent coordinates by left and
   * top, and swaps edges so that left <= right and top <= bottom after a flip.
   */
  private void computeBounds(RectF bounds, View view)
  {
    bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
    Matrix matrix = this.matrix;
    matrix.reset();
    applyMatrix(matrix, view);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());
    if (bounds.right < bounds.left)
    {
      float right = bounds.right;
      bounds.right = bounds.left;
      bounds.left = right;
    }
    if (bounds.bottom < bounds.top)
    {
      float top = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = top;
    }
  }

  public final void invalidateParent()
  {
    View view = this.viewRef.get();
    if ((view != null) && (view.getParent() != null))
    {
      RectF bounds = this.currentBounds;
      computeBounds(bounds, view);
      // Union with the bounds saved before the change; floor and ceil widen to whole pixels so
      // partly covered pixels are redrawn too.
      bounds.union(this.previousBounds);
      ((View)view.getParent()).invalidate((int)Math.floor(bounds.left), (int)Math.floor(bounds.top), (int)Math.ceil(bounds.right), (int)Math.ceil(bounds.bottom));
    }
  }

  public final void saveBounds()
  {
    View view = this.viewRef.get();
    if (view != null)
      computeBounds(this.previousBounds, view);
  }

  /**
   * A new instance is made when none exists or when the view's current animation is no longer this
   * one, e.g. after another animation replaced it; the WeakHashMap does not keep views alive.
   */
  public static PreHoneycombAnimation of(View view)
  {
    PreHoneycombAnimation animation = animators.get(view);
    if ((animation == null) || (animation != view.getAnimation()))
    {
      animation = new PreHoneycombAnimation(view);
      animators.put(view, animation);
    }
    return animation;
  }

  /**
   * interpolatedTime is ignored: the result depends only on the current field values.
   */
  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    View view = this.viewRef.get();
    if (view != null)
    {
      transformation.setAlpha(this.alpha);
      applyMatrix(transformation.getMatrix(), view);
    }
  }

  /**
   * An unchanged value returns early and skips the invalidation.
   */
  public final void setRotation(float rotation)
  {
    if (this.rotation != rotation)
    {
      saveBounds();
      this.rotation = rotation;
      invalidateParent();
    }
  }

  public final void setTranslationX(float translationX)
  {
    if (this.translationX != translationX)
    {
      saveBounds();
      this.translationX = translationX;
      invalidateParent();
    }
  }

  public final void setTranslationY(float translationY)
  {
    if (this.translationY != translationY)
    {
      saveBounds();
      this.translationY = translationY;
      invalidateParent();
    }
  }

  public static final boolean isPreHoneycomb;
  private static final WeakHashMap<View, PreHoneycombAnimation> animators = new WeakHashMap();
  private final Camera camera = new Camera();
  private final RectF currentBounds = new RectF();
  private final Matrix matrix = new Matrix();
  private final RectF previousBounds = new RectF();
  public final WeakReference<View> viewRef;
  /**
   * These public fields have no setters here, so writing them does not invalidate the parent by
   * itself.
   */
  public boolean hasPivot;
  public float pivotX;
  public float pivotY;
  public float rotation;
  public float rotationX;
  public float rotationY;
  public float translationX;
  public float translationY;
  public float alpha = 1.0F;
  public float scaleX = 1.0F;
  public float scaleY = 1.0F;

  static
  {
    boolean preHoneycomb = false;
    // Build.VERSION.SDK is a string and is parsed here; values below 11 count as pre-Honeycomb.
    if (Integer.valueOf(Build.VERSION.SDK).intValue() < 11)
      preHoneycomb = true;
    isPreHoneycomb = preHoneycomb;
  }
}
