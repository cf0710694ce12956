/*
 * Narrows the return type of Glide's RequestOptions calls to GlideRequestOptions, so option chains
 * keep this type. GlideRequestManager stores its default options as this class and wraps plain
 * RequestOptions in it. Each override calls the superclass and casts the result, and none of them
 * adds any behaviour of its own.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideRequestOptions clone() {
    // A copy made this way can be changed without touching the original, including one that has
    // been locked.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions apply(BaseRequestOptions other) {
    // Merges the other options into this object, so values set in other replace the ones already
    // set here.
    return (GlideRequestOptions) super.apply(other);
  }

  @Override
  public GlideRequestOptions autoClone() {
    // Once locked, further changes go to a clone instead of failing, so shared options can still
    // be used as a starting point.
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public GlideRequestOptions decode(Class decodeClass) {
    return (GlideRequestOptions) super.decode(decodeClass);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override
  public GlideRequestOptions error(int errorId) {
    return (GlideRequestOptions) super.error(errorId);
  }

  @Override
  public GlideRequestOptions lock() {
    super.lock();
    // Locking is done in place and the same object comes back; after this, changes need autoClone
    // or clone.
    return (GlideRequestOptions) this;
  }

  @Override
  public GlideRequestOptions optionalCenterCrop() {
    // The optional transforms are applied only when the decoded type supports them and are skipped
    // otherwise.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    // The width and height are in pixels and replace the size Glide would otherwise take from the
    // target.
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public GlideRequestOptions placeholder(int id) {
    return (GlideRequestOptions) super.placeholder(id);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions set(Option option, Object value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions signature(Key key) {
    // The key becomes part of the cache key, so changing it makes Glide load again instead of
    // reusing a cached result.
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean flag) {
    return (GlideRequestOptions) super.skipMemoryCache(flag);
  }

  @Override
  public GlideRequestOptions transform(Transformation transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }
}
