package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

// Request options whose chained calls keep returning this type.
public final class GlideRequestOptions extends za.f_2 {

  /**
   * Each override only narrows the return type so chained calls stay GlideRequestOptions; a cast
   * throws ClassCastException if the superclass returns another class.
   */
  @Override
  public GlideRequestOptions i(qa.k_2 strategy) {
    return (GlideRequestOptions) super.i(strategy);
  }

  @Override
  public GlideRequestOptions k(int resourceId) {
    return (GlideRequestOptions) super.k(resourceId);
  }

  @Override
  public GlideRequestOptions l(Drawable drawable) {
    return (GlideRequestOptions) super.l(drawable);
  }

  @Override
  public GlideRequestOptions T() {
    return (GlideRequestOptions) super.T();
  }

  @Override
  public GlideRequestOptions U(boolean enabled) {
    return (GlideRequestOptions) super.U(enabled);
  }

  @Override
  public GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }

  @Override
  public GlideRequestOptions W() {
    return (GlideRequestOptions) super.W();
  }

  @Override
  public GlideRequestOptions X() {
    return (GlideRequestOptions) super.X();
  }

  @Override
  public GlideRequestOptions a0(int width, int height) {
    return (GlideRequestOptions) super.a0(width, height);
  }

  @Override
  public GlideRequestOptions b0(int resourceId) {
    return (GlideRequestOptions) super.b0(resourceId);
  }

  @Override
  public GlideRequestOptions c0(Drawable drawable) {
    return (GlideRequestOptions) super.c0(drawable);
  }

  @Override
  public GlideRequestOptions d0(da.d_2 priority) {
    return (GlideRequestOptions) super.d0(priority);
  }

  /**
   * Y ties the value type to the option's type parameter, so a mismatched pair does not compile.
   */
  @Override
  public <Y> GlideRequestOptions i0(ga.f_2<Y> option, Y value) {
    return (GlideRequestOptions) super.i0(option, value);
  }

  @Override
  public GlideRequestOptions j0(ga.e_2 key) {
    return (GlideRequestOptions) super.j0(key);
  }

  @Override
  public GlideRequestOptions k0(float multiplier) {
    return (GlideRequestOptions) super.k0(multiplier);
  }

  @Override
  public GlideRequestOptions l0(boolean enabled) {
    return (GlideRequestOptions) super.l0(enabled);
  }

  @Override
  public GlideRequestOptions m0(ga.k_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.m0(transformation);
  }

  @Override
  public GlideRequestOptions q0(boolean enabled) {
    return (GlideRequestOptions) super.q0(enabled);
  }

  /**
   * Accepts options of any za.a_2 subtype; GlideRequestManager.u relies on this to wrap options of
   * other types.
   */
  @Override
  public GlideRequestOptions b(za.a_2<?> options) {
    return (GlideRequestOptions) super.b(options);
  }

  @Override
  public GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  public GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }

  /**
   * The cast holds only while the superclass copy keeps the runtime class GlideRequestOptions.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions g(Class<?> resourceClass) {
    return (GlideRequestOptions) super.g(resourceClass);
  }

  @Override
  public GlideRequestOptions h(ja.j_2 strategy) {
    return (GlideRequestOptions) super.h(strategy);
  }
}
