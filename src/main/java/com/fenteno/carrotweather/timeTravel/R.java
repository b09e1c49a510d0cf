package com.fenteno.carrotweather.timeTravel;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_time = 2131231051;

    public static final int twotone_event = 2131231392;

    private drawable() {}
  }

  public static final class string {
    public static final int temperature_icon = 2131886478;

    public static final int time_travel_header_text = 2131886479;

    private string() {}
  }
}
