package com.fenteno.carrotweather.current;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int current_page_title_default = 2131886177;

    private string() {
    }
  }
}
