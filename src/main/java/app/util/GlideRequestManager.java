package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.manager.RequestManagerTreeNode;

// Request manager that hands out GlideRequestBuilder instances.
public class GlideRequestManager extends com.bumptech.glide.RequestManager {

  public GlideRequestManager(
          Glide glide,
          com.bumptech.glide.manager.Lifecycle lifecycle,
          RequestManagerTreeNode requestManagerTreeNode,
          Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  /**
   * These casts succeed only while the superclass builds its builders through the overridden as
   * below; otherwise ClassCastException.
   */
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(String model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  // Options of any other type are wrapped so the stored options are always GlideRequestOptions.
  @Override
  protected synchronized void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // A fresh builder on every call; glide and context fill the Glide and Context parameters, so their types
    // must be assignable to those.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

}
