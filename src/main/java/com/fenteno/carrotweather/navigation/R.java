package com.fenteno.carrotweather.navigation;

public final class R {

    private R() {
        // Non instantiable.
    }


    public static final class drawable {

        private drawable() {}


        public static final int splashscreen = 2131231351;
    }

    public static final class string {

        private string() {}


        public static final int nav_bar_settings = 2131886361;
        public static final int nav_bar_weather = 2131886362;
    }
}
