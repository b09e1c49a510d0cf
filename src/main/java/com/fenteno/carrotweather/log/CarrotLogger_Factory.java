/*
 * Dagger factory for CarrotLogger, which has no dependencies. create always returns one shared
 * factory, while get and newInstance build a new CarrotLogger on every call.
 */
package com.fenteno.carrotweather.log;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarrotLogger_Factory implements Factory<CarrotLogger> {
  @Override
  public CarrotLogger get() {
    return newInstance();
  }

  public static CarrotLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarrotLogger newInstance() {
    return new CarrotLogger();
  }

  // The holder class is initialized only when create first reads INSTANCE, giving lazy,
  // thread-safe creation through the JVM's class-initialization rules.
  private static final class InstanceHolder {
    private static final CarrotLogger_Factory INSTANCE = new CarrotLogger_Factory();
  }
}
