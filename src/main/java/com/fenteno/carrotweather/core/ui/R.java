package com.fenteno.carrotweather.core.ui;

public final class R {
  private R() {}

  public static final class color {
    public static final int carrotBackground = 0x7f060060;

    public static final int colorAccent = 0x7f060061;

    public static final int colorActionBar = 0x7f060062;

    public static final int colorActionBarRed = 0x7f060063;

    public static final int colorBackground = 0x7f060064;

    public static final int colorBlack = 0x7f060065;

    public static final int colorCloudyGrass = 0x7f060066;

    public static final int colorDayGrass = 0x7f060067;

    public static final int colorFogGrass = 0x7f060068;

    public static final int colorGreenButton = 0x7f060069;

    public static final int colorGreenButtonSelected = 0x7f06006a;

    public static final int colorNightGrass = 0x7f06006b;

    public static final int colorOrangeButton = 0x7f06006c;

    public static final int colorOrangeButtonSelected = 0x7f06006d;

    public static final int colorPrecipitation = 0x7f06006e;

    public static final int colorPrecipitationText = 0x7f06006f;

    public static final int colorPrimary = 0x7f060070;

    public static final int colorPrimaryDark = 0x7f060071;

    public static final int colorSearchText = 0x7f060072;

    public static final int colorSnowGrass = 0x7f060073;

    public static final int colorStatusBarDawn = 0x7f060074;

    public static final int colorStatusBarDay = 0x7f060075;

    public static final int colorStatusBarDreary = 0x7f060076;

    public static final int colorStatusBarDusk = 0x7f060077;

    public static final int colorStatusBarNight = 0x7f060078;

    public static final int colorStatusBarRed = 0x7f060079;

    public static final int colorStatusBarSnowy = 0x7f06007a;

    public static final int colorText = 0x7f06007b;

    public static final int colorWhite = 0x7f06007c;

    public static final int normalDot = 0x7f060329;

    public static final int transparent = 0x7f06034a;

    public static final int transparentBlack = 0x7f06034b;

    public static final int transparentSelected = 0x7f06034c;

    private color() {}
  }

  public static final class drawable {
    public static final int ripple_effect = 0x7f08024d;

    public static final int ripple_white_effect = 0x7f08024e;

    public static final int ripple_white_noradius_effect = 0x7f08024f;

    private drawable() {}
  }
}
