package com.fenteno.carrotweather.location;

public final class R {
  private R() {
  }
}
