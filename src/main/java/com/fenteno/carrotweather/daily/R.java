package com.fenteno.carrotweather.daily;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_daily_grass = 2131230993;

    private drawable() {
    }
  }

  public static final class id {
    public static final int day = 2131296420;

    public static final int day_text = 2131296421;

    public static final int details_recycler_view = 2131296435;

    public static final int details_view = 2131296436;

    public static final int fakeAdView_details = 2131296477;

    public static final int grass = 2131296505;

    public static final int highLow = 2131296515;

    public static final int icon = 2131296528;

    public static final int precipitation = 2131296718;

    public static final int summary = 2131296834;

    public static final int temperature_text = 2131296854;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_daily_details = 2131492893;

    public static final int daily_details_list_item = 2131492906;

    public static final int daily_list_item = 2131492907;

    private layout() {
    }
  }

  public static final class string {
    public static final int daily_forecast_card_title = 2131886178;

    public static final int daily_forecast_temp = 2131886183;

    public static final int daily_page_title_default = 2131886187;

    public static final int daily_today = 2131886188;

    private string() {
    }
  }
}
