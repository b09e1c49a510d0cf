package com.fenteno.carrotweather.pref;

public final class R {
    private R() {
    }
}
