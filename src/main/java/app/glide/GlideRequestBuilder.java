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

import d.c.a.p.w.c.i_2;

/**
 * Request builder whose option methods return this subclass, which keeps the chained setters below
 * in reach.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public BaseRequestOptions d_6() {
    // Copies via clone, so the builder it was called on stays as it is.
    return this.clone();
  }

  @Override
  public BaseRequestOptions D(boolean x) {
    return (GlideRequestBuilder) super.D(x);
  }

  @Override
  public RequestBuilder E(RequestListener listener) {
    return (GlideRequestBuilder) super.E(listener);
  }

  @Override
  public RequestBuilder F_2(BaseRequestOptions<?> requestOptions) {
    return (GlideRequestBuilder) super.F_2(requestOptions);
  }

  @Override
  public RequestBuilder M(Drawable drawable) {
    // Drawable loads are given the a_4 disk cache strategy on top of the other options.
    return (GlideRequestBuilder) Q(drawable).F_2(RequestOptions.E(DiskCacheStrategy.a_4));
  }

  @Override
  public RequestBuilder N(Integer integer) {
    return (GlideRequestBuilder) super.N(integer);
  }

  @Override
  public RequestBuilder O(Object obj) {
    return (GlideRequestBuilder) Q(obj);
  }

  @Override
  public RequestBuilder P(String url) {
    return (GlideRequestBuilder) Q(url);
  }

  @Override
  public BaseRequestOptions b(BaseRequestOptions requestOptions) {
    // Goes through F_2, so applying options gives the same result through either method.
    return (GlideRequestBuilder) super.F_2(requestOptions);
  }

  @Override
  public BaseRequestOptions f(Class decodeClass) {
    return (GlideRequestBuilder) super.f(decodeClass);
  }

  @Override
  public BaseRequestOptions g(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.g(strategy);
  }

  @Override
  public BaseRequestOptions h(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestBuilder) super.h(downsampleStrategy);
  }

  @Override
  public BaseRequestOptions l() {
    // Sets the flag directly and returns this, without the superclass checks.
    y = true;
    return this;
  }

  @Override
  public BaseRequestOptions m() {
    return (GlideRequestBuilder) super.m();
  }

  @Override
  public BaseRequestOptions n() {
    return (GlideRequestBuilder) super.n();
  }

  @Override
  public BaseRequestOptions o() {
    return (GlideRequestBuilder) super.o();
  }

  @Override
  public BaseRequestOptions r(int width, int height) {
    return (GlideRequestBuilder) super.r(width, height);
  }

  @Override
  public BaseRequestOptions s(int resourceId) {
    return (GlideRequestBuilder) super.s(resourceId);
  }

  @Override
  public BaseRequestOptions t(Priority priority) {
    return (GlideRequestBuilder) super.t(priority);
  }

  @Override
  public BaseRequestOptions w(Option option, Object value) {
    return (GlideRequestBuilder) super.w(option, value);
  }

  @Override
  public BaseRequestOptions x(Key key) {
    return (GlideRequestBuilder) super.x(key);
  }

  @Override
  public BaseRequestOptions y(boolean flag) {
    return (GlideRequestBuilder) super.y(flag);
  }

  @Override
  public BaseRequestOptions z(Transformation transformation) {
    return (GlideRequestBuilder) A(transformation, true);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  public GlideRequestBuilder<TranscodeType> setCenterCrop() {
    // Combines downsample strategy c with the i_2 transformation.
    return (GlideRequestBuilder) B(DownsampleStrategy.c, new i_2());
  }

  public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.g(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> j(int resourceId) {
    return (GlideRequestBuilder) super.j(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> L(RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder) super.L(requestListener);
  }

  public GlideRequestBuilder<TranscodeType> setSize(int width, int height) {
    // Fixed target size; zeros from an unmeasured view are passed on as they are.
    return (GlideRequestBuilder) super.r(width, height);
  }

  public GlideRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
    return (GlideRequestBuilder) super.s(resourceId);
  }

  public GlideRequestBuilder<TranscodeType> setSkipMemoryCache(boolean flag) {
    // false keeps the memory cache in use.
    return (GlideRequestBuilder) super.y(flag);
  }
}
