package com.fenteno.carrotweather.timeTravel;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_time = 2131231051;

    private drawable() {}
  }
}
