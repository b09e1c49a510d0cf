package com.fenteno.carrotweather.network;

/**
 * Stub R class
 */
public final class R {
    private R() {}
}
