/*
 * Supplies an AppHelper by calling TimeTrackerModule.provideHelper on each get. That method
 * creates a new instance per call, and a null result throws instead of being returned.
 */
package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

public final class HelperFactory implements dagger.internal.Factory<AppHelper> {
  private final TimeTrackerModule module;

  public HelperFactory(TimeTrackerModule module) {
    this.module = module;
  }

  @Override
  public AppHelper get() {
    return proxyProvideHelper(module);
  }

  public static HelperFactory create(TimeTrackerModule module) {
    return new HelperFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static AppHelper proxyProvideHelper(TimeTrackerModule instance) {
    AppHelper helper = instance.provideHelper();
    dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
