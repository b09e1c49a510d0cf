package com.fenteno.carrotweather.log;

public final class R {
  private R() {
  }
}
