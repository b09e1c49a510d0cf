package com.fenteno.carrotweather.hourly;

public final class R {

    public static final class drawable {
        public static final int ic_hourly_grass = 2131231001;

        private drawable() {
        }
    }

    public static final class id {
        public static final int data = 2131296416;
        public static final int graph_container = 2131296503;
        public static final int grass = 2131296505;
        public static final int guideline = 2131296509;
        public static final int hour_text = 2131296524;
        public static final int icon = 2131296528;
        public static final int precip_chance_text = 2131296716;
        public static final int precip_chance_view = 2131296717;
        public static final int temperature_text = 2131296854;
        public static final int title = 2131296879;

        private id() {
        }
    }

    public static final class layout {
        public static final int hourly_details_list_item = 2131492930;
        public static final int hourly_list_item = 2131492931;

        private layout() {
        }
    }

    public static final class string {
        public static final int hourly_forecast_card_title = 2131886235;
        public static final int hourly_forecast_temp = 2131886236;
        public static final int hourly_now = 2131886237;
        public static final int hourly_page_title_default = 2131886238;

        private string() {
        }
    }

    private R() {
    }
}
