package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.util.GlideRequestManager;

/**
 * What Glide's annotation processor writes for an app with a generated API: Glide finds this class
 * by name and takes its request manager factory, so Glide.with(...) hands out the app's
 * GlideRequestManager (app/util), which GlideProvider casts to. Manifest modules are not parsed,
 * as with a generated module.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return (glide, lifecycle, treeNode, context) -> new GlideRequestManager(glide, lifecycle, treeNode, context);
  }
}
