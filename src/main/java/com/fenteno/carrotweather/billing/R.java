package com.fenteno.carrotweather.billing;

public final class R {
  private R() {}

  public static final class raw {
    public static final int cashregister = 2131820546;

    private raw() {}
  }
}
