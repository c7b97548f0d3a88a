/*
 * Supplies an event Bus from TimeTrackerModule.provideBus on each get, which returns a new Bus
 * every time unless the caller scopes this factory. A null result throws.
 */
package com.lorrimex.apachecommon.modules;

import com.squareup.otto.Bus;

public final class BusFactory implements dagger.internal.Factory<Bus> {
  private final TimeTrackerModule module;

  public BusFactory(TimeTrackerModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus(module);
  }

  public static BusFactory create(TimeTrackerModule module) {
    return new BusFactory(module);
  }

  public static Bus provideBus(TimeTrackerModule instance) {
    Bus bus = instance.provideBus();
    dagger.internal.Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }
}
