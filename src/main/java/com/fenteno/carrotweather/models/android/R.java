package com.fenteno.carrotweather.models.android;

public final class R {

    private R() {
        // Non instantiable.
    }
}
