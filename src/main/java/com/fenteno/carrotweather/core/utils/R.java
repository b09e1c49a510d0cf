package com.fenteno.carrotweather.core.utils;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int daily_forecast_friday = 2131886179;

    public static final int daily_forecast_monday = 2131886180;

    public static final int daily_forecast_saturday = 2131886181;

    public static final int daily_forecast_sunday = 2131886182;

    public static final int daily_forecast_thursday = 2131886184;

    public static final int daily_forecast_tuesday = 2131886185;

    public static final int daily_forecast_wednesday = 2131886186;

    private string() {
    }
  }
}
