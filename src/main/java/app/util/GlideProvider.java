package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

// Entry points that return the app's own request manager type.
public final class GlideProvider {

  /**
   * The cast holds only if Glide is set up to create GlideRequestManager; otherwise
   * ClassCastException.
   */
  public static GlideRequestManager getRequestManager(Context context) {
    return (GlideRequestManager) Glide.with(context);
  }

  public static GlideRequestManager getRequestManager(Fragment fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }
}
