package com.fenteno.carrotweather.settings;

public final class R {
  private R() {}

  public static final class array {
    public static final int locationTitles = 2130903040;

    public static final int locationValues = 2130903041;

    public static final int personalityTitles = 2130903042;

    public static final int personalityValues = 2130903043;

    public static final int politicsTitles = 2130903044;

    public static final int politicsValues = 2130903045;

    public static final int unitTitles = 2130903046;

    public static final int unitValues = 2130903047;

    private array() {}
  }

  public static final class layout {
    public static final int activity_settings = 2131492900;

    private layout() {}
  }

  public static final class string {
    public static final int settings_version = 2131886419;

    private string() {}
  }

  public static final class xml {
    public static final int preferences = 2132082688;

    private xml() {}
  }
}
