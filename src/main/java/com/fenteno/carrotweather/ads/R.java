package com.fenteno.carrotweather.ads;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static final int assassin_ad = 2131230850;
    public static final int girlfriend_ad = 2131230957;
    public static final int human_teeth_ad = 2131230971;
    public static final int nude_robots_ad = 2131231248;
    public static final int sexbot_ad = 2131231328;
    public static final int smarter_brain_ad = 2131231337;
  }
}
