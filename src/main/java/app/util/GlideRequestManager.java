package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import wa.p_2;

// Request manager that hands out GlideRequestBuilder instances.
public class GlideRequestManager extends da.f_2 {

  public GlideRequestManager(
          Glide glide,
          wa.l_2 lifecycle,
          p_2 requestManagerTreeNode,
          Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  /**
   * These casts succeed only while the superclass builds its builders through the overridden h
   * below; otherwise ClassCastException.
   */
  @Override
  public GlideRequestBuilder<Drawable> j() {
    return (GlideRequestBuilder<Drawable>) super.j();
  }

  @Override
  public GlideRequestBuilder<Drawable> o(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.o(resourceId);
  }

  @Override
  public GlideRequestBuilder<Drawable> p(String model) {
    return (GlideRequestBuilder<Drawable>) super.p(model);
  }

  // Options of any other type are wrapped so the stored options are always GlideRequestOptions.
  @Override
  public void u(za.f_2 requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.u(requestOptions);
    } else {
      super.u(new GlideRequestOptions().b(requestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> h(Class<ResourceType> resourceClass) {
    // A fresh builder on every call; a and b fill the Glide and Context parameters, so their types
    // must be assignable to those.
    return new GlideRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public GlideRequestBuilder<Bitmap> i() {
    return (GlideRequestBuilder<Bitmap>) super.i();
  }

}
