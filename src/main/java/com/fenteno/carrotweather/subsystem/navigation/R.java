package com.fenteno.carrotweather.subsystem.navigation;

public final class R {
  private R() {}
}
