package com.fenteno.carrotweather.alerts;

public final class R {
  private R() {}

  public static final class id {
    private id() {}
    public static final int alerts_recycler_view = 2131296334;
    public static final int description = 2131296429;
    public static final int fakeAdView_alerts = 2131296476;
    public static final int nav_bar = 2131296653;
    public static final int no_alerts_image = 2131296669;
    public static final int no_alerts_subtitle = 2131296670;
    public static final int no_alerts_title = 2131296671;
    public static final int title = 2131296879;
  }

  public static final class layout {
    private layout() {}
    public static final int activity_alerts = 2131492892;
    public static final int alert_list_item = 2131492904;
  }
}
