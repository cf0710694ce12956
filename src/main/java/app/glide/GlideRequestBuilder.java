/*
 * Narrows the return type of each chained RequestBuilder call to GlideRequestBuilder, so a chain
 * started from GlideRequestManager keeps this type through every step. Each override calls the
 * Glide superclass and casts the result. Only load(Drawable) changes behaviour: it also switches
 * off disk caching for that request. Because the type is kept, a caller can end a chain with calls
 * that only this subclass declares.
 */
package app.glide;

import android.graphics.drawable.Drawable;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * The builder is created by GlideRequestManager.as, which passes in its own Glide instance,
   * itself and the context.
   */
  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    // Each cast here is sound because the superclass returns the same builder object, whose
    // runtime type is this class.
    return (GlideRequestBuilder) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> addListener(RequestListener listener) {
    // Adds the listener to any already set, whereas listener() below replaces them.
    return (GlideRequestBuilder) super.addListener(listener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequestBuilder) super.apply(requestOptions);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
    // Drawable loads are given the NONE disk cache strategy on top of the other options.
    return (GlideRequestBuilder) super.load((Object) drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
    return (GlideRequestBuilder) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Object model) {
    return (GlideRequestBuilder) super.load(model);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(String url) {
    return (GlideRequestBuilder) super.load(url);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> decode(Class decodeClass) {
    return (GlideRequestBuilder) super.decode(decodeClass);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestBuilder) super.downsample(downsampleStrategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> lock() {
    // Returns this directly, since the locked builder is the same object.
    super.lock();
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder) super.optionalFitCenter();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // Fixes the target size in pixels and skips measuring the target view.
    return (GlideRequestBuilder) super.override(width, height);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
    // The resource is shown while the load is running; error below is shown if the load fails.
    return (GlideRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> set(Option option, Object value) {
    return (GlideRequestBuilder) super.set(option, value);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> signature(Key key) {
    // The key becomes part of the cache key, so a new signature forces a fresh load of the same
    // model.
    return (GlideRequestBuilder) super.signature(key);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
    return (GlideRequestBuilder) super.skipMemoryCache(flag);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
    return (GlideRequestBuilder) super.transform(transformation);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // The superclass clone copies the builder, so options changed on the copy do not touch this
    // one.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder) super.centerCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> error(int resourceId) {
    return (GlideRequestBuilder) super.error(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners set earlier, including those from addListener.
    return (GlideRequestBuilder) super.listener(requestListener);
  }
}
