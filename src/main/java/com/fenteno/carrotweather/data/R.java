package com.fenteno.carrotweather.data;

public final class R {
    private R(){}
}
