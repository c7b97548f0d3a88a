package com.lorrimex.apachecommon.modules;

import e.l.a.b;

/**
 * Dagger factory. Each get() asks the module for a new bus, so components that want one shared bus
 * must cache it.
 */
public final class BusFactory implements dagger.b.b<b> {
  private final TimeTrackerModule module;

  public BusFactory(TimeTrackerModule module) {
    this.module = module;
  }

  @Override
  public b get() {
    return provideBus(module);
  }

  public static BusFactory create(TimeTrackerModule module) {
    return new BusFactory(module);
  }

  public static b provideBus(TimeTrackerModule instance) {
    b bus = instance.provideBus();
    dagger.b.d_2.a(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }
}
