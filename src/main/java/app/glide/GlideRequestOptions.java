package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Returns this subclass type from each option method so chained calls keep it.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public Object clone() {
    // Goes through d_6 so clone and d_6 give the same result.
    return (GlideRequestOptions) super.d_6();
  }

  public GlideRequestOptions applyOptions(BaseRequestOptions<?> other) {
    return (GlideRequestOptions) super.b(other);
  }

  @Override
  public BaseRequestOptions b(BaseRequestOptions other) {
    return (GlideRequestOptions) super.b(other);
  }

  @Override
  public BaseRequestOptions c() {
    return (GlideRequestOptions) super.c();
  }

  @Override
  public BaseRequestOptions d_6() {
    return (GlideRequestOptions) super.d_6();
  }

  @Override
  public BaseRequestOptions f(Class decodeClass) {
    return (GlideRequestOptions) super.f(decodeClass);
  }

  @Override
  public BaseRequestOptions g(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.g(diskCacheStrategy);
  }

  @Override
  public BaseRequestOptions h(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.h(downsampleStrategy);
  }

  @Override
  public BaseRequestOptions j(int errorId) {
    return (GlideRequestOptions) super.j(errorId);
  }

  @Override
  public BaseRequestOptions l() {
    // Sets the flag directly and returns this, without the superclass checks.
    this.y = true;
    return (GlideRequestOptions) this;
  }

  @Override
  public BaseRequestOptions m() {
    return (GlideRequestOptions) super.m();
  }

  @Override
  public BaseRequestOptions n() {
    return (GlideRequestOptions) super.n();
  }

  @Override
  public BaseRequestOptions o() {
    return (GlideRequestOptions) super.o();
  }

  @Override
  public BaseRequestOptions D(boolean flag) {
    return (GlideRequestOptions) super.D(flag);
  }

  @Override
  public BaseRequestOptions r(int width, int height) {
    return (GlideRequestOptions) super.r(width, height);
  }

  @Override
  public BaseRequestOptions s(int id) {
    return (GlideRequestOptions) super.s(id);
  }

  @Override
  public BaseRequestOptions t(Priority priority) {
    return (GlideRequestOptions) super.t(priority);
  }

  @Override
  public BaseRequestOptions w(Option option, Object value) {
    return (GlideRequestOptions) super.w(option, value);
  }

  @Override
  public BaseRequestOptions x(Key key) {
    return (GlideRequestOptions) super.x(key);
  }

  @Override
  public BaseRequestOptions y(boolean flag) {
    return (GlideRequestOptions) super.y(flag);
  }

  @Override
  public BaseRequestOptions z(Transformation transformation) {
    // The true passed along marks the transformation as required.
    return (GlideRequestOptions) super.A(transformation, true);
  }
}
