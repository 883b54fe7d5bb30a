/*
 * Connects Glide's setup hooks to the app's MyAppGlideModule. The constructor creates one instance
 * and keeps it, and applyOptions, registerComponents and isManifestParsingEnabled each pass their
 * arguments to it unchanged. No module classes are excluded. getRequestManagerFactory gives Glide
 * the factory whose request managers are GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnono.base.hilt.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated module for the app (written by hand in the generated style): it forwards to
 * the app's {@link MyAppGlideModule} and makes Glide build {@link com.pelnono.base.hilt.GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  /**
   * The module is created here with no arguments. The debug line is written only when the "Glide"
   * tag is loggable at DEBUG.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.pelnono.base.hilt.MyAppGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
