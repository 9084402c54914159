package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

// Request builder whose chained calls keep returning this type.
public class GlideRequestBuilder<TranscodeType> extends da.e_2<TranscodeType> {

  /**
   * GlideRequestManager.h creates one of these on every call, passing itself as requestManager.
   */
  public GlideRequestBuilder(
      Glide glide,
      da.f_2 requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Each override only narrows the return type so chaining keeps GlideRequestBuilder; a cast
   * throws ClassCastException if the superclass returns another class.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> r0(za.e_2<TranscodeType> listener) {
    return (GlideRequestBuilder<TranscodeType>) super.r0(listener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> b(za.a_2<?> options) {
    return (GlideRequestBuilder<TranscodeType>) super.b(options);
  }

  /**
   * The cast holds only while the superclass copy keeps the runtime class GlideRequestBuilder.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.g(resourceClass);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> h(ja.j_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> i(qa.k_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.i(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> k(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.k(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> l(Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.l(drawable);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> m() {
    return (GlideRequestBuilder<TranscodeType>) super.m();
  }

  /**
   * The listener's type parameter must match TranscodeType, so a listener for another resource
   * type does not compile.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> E0(za.e_2<TranscodeType> listener) {
    return (GlideRequestBuilder<TranscodeType>) super.E0(listener);
  }

  /**
   * Overload choice: an int argument boxes and picks F0 over G0, a String picks H0, and a bare
   * null literal is ambiguous between F0 and H0 and does not compile.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> F0(Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.F0(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> G0(Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.G0(model);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> H0(String model) {
    return (GlideRequestBuilder<TranscodeType>) super.H0(model);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> T() {
    return (GlideRequestBuilder<TranscodeType>) super.T();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> U(boolean enabled) {
    return (GlideRequestBuilder<TranscodeType>) super.U(enabled);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> V() {
    return (GlideRequestBuilder<TranscodeType>) super.V();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> W() {
    return (GlideRequestBuilder<TranscodeType>) super.W();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> X() {
    return (GlideRequestBuilder<TranscodeType>) super.X();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a0(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.a0(width, height);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> b0(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.b0(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c0(Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.c0(drawable);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> d0(da.d_2 priority) {
    return (GlideRequestBuilder<TranscodeType>) super.d0(priority);
  }

  /**
   * Y ties the value type to the option's type parameter, so a mismatched pair does not compile.
   */
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> i0(ga.f_2<Y> option, Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.i0(option, value);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> j0(ga.e_2 key) {
    return (GlideRequestBuilder<TranscodeType>) super.j0(key);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> k0(float multiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.k0(multiplier);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> l0(boolean enabled) {
    return (GlideRequestBuilder<TranscodeType>) super.l0(enabled);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> m0(ga.k_2<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.m0(transformation);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> q0(boolean enabled) {
    return (GlideRequestBuilder<TranscodeType>) super.q0(enabled);
  }
}
