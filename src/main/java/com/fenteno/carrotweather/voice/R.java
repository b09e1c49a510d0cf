package com.fenteno.carrotweather.voice;

public final class R {
    private R() {
    }
}
