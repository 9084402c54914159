/*
 * Gives Glide's RequestOptions a final subtype whose chained setters all return
 * GlideRequestOptions. Each override calls the same RequestOptions method and casts the result.
 * The cast assumes the superclass returns this instance or a clone, and both keep this runtime
 * class. Because the class is final, no further subclass can change what these casts see.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

// Request options whose chained calls keep returning this type.
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {

  @Override
  public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    // Like the builder's overrides, this only forwards the call and narrows the result. Cache
    // behaviour comes entirely from the strategy object passed in.
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public GlideRequestOptions error(Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  public GlideRequestOptions lock() {
    // lock is forwarded like the setters. The returned value is still this type, so the locked
    // options can be stored or applied.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean enabled) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(enabled);
  }

  @Override
  public GlideRequestOptions optionalCenterCrop() {
    // The optional crop variants sit beside centerCrop and centerInside further down. Both
    // families forward unchanged and differ only in the superclass call they make.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
    // Y links the value to the option, so the compiler rejects a value of the wrong type.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  public GlideRequestOptions sizeMultiplier(float multiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(multiplier);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean enabled) {
    return (GlideRequestOptions) super.skipMemoryCache(enabled);
  }

  @Override
  public GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean enabled) {
    return (GlideRequestOptions) super.useAnimationPool(enabled);
  }

  /**
   * Accepts options of any com.bumptech.glide.request.BaseRequestOptions subtype; GlideRequestManager.u relies on this to wrap options of
   * other types.
   */
  @Override
  public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Copies the settings of options into this instance and returns it narrowed, so a plain
    // RequestOptions passed here comes back as GlideRequestOptions.
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  public GlideRequestOptions clone() {
    // clone keeps the final runtime class, so the copy can be changed without affecting options
    // already given to a request manager.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions decode(Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  public GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }
}
