/*
 * Supplies AndroidHelpers objects to Dagger through a Factory; each get call builds a new
 * AndroidHelpers, which takes no dependencies.
 */
package com.fenteno.carrotweather.model;

import dagger.internal.Factory;

public final class AndroidHelpers_Factory implements Factory<AndroidHelpers> {
  @Override
  public AndroidHelpers get() {
    return newInstance();
  }

  public static AndroidHelpers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidHelpers newInstance() {
    return new AndroidHelpers();
  }

  /**
   * The nested holder class defers creating the single shared factory until create first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AndroidHelpers_Factory INSTANCE = new AndroidHelpers_Factory();
  }
}
