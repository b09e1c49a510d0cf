package com.fenteno.carrotweather.radar;

public final class R {
  private R() {}

  public static final class id {
    public static final int mapView = 2131296585;

    public static final int nav_bar = 2131296653;

    private id() {}
  }

  public static final class layout {
    public static final int activity_radar = 2131492898;

    public static final int fragment_radar = 2131492928;

    private layout() {}
  }

  public static final class string {
    public static final int aeris_client_id = 2131886110;

    public static final int aeris_client_secret = 2131886111;

    private string() {}
  }
}
