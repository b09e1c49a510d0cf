/*
 * Supplies XmlParser objects for Dagger: create() returns one shared factory, built lazily when
 * its holder class first loads, and each get() makes a new parser.
 */
package com.fenteno.carrotweather.core.util;

import dagger.internal.Factory;

public final class XmlParser_Factory implements Factory<XmlParser> {
  @Override
  public XmlParser get() {
    return newInstance();
  }

  public static XmlParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmlParser newInstance() {
    return new XmlParser();
  }

  private static final class InstanceHolder {
    private static final XmlParser_Factory INSTANCE = new XmlParser_Factory();
  }
}
