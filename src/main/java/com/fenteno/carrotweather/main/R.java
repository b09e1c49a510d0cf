package com.fenteno.carrotweather.main;

public final class R {
  private R() {
  }
}
