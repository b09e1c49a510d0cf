package com.fenteno.carrotweather;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131100493;
    private color() {}

  }

  public static final class dimen {
    public static final int main_menu_item_height = 2131165730;
    public static final int main_menu_item_width = 2131165731;

    private dimen() {}

  }

  public static final class drawable {
    public static final int coming_soon = 2131230899;
    public static final int ic_clear_day = 2131230985;
    public static final int ic_clear_night = 2131230986;
    public static final int ic_cloud_cover_gloomy = 2131230988;
    public static final int ic_cloud_cover_snowy = 2131230989;
    public static final int ic_clouds_day = 2131230990;
    public static final int ic_clouds_night = 2131230991;
    public static final int ic_cloudy = 2131230992;
    public static final int ic_dailygrass_day = 2131230994;
    public static final int ic_dailygrass_fog = 2131230995;
    public static final int ic_dailygrass_gloomy = 2131230996;
    public static final int ic_dailygrass_night = 2131230997;
    public static final int ic_dailygrass_snow = 2131230998;
    public static final int ic_fog = 2131230999;
    public static final int ic_fog_small = 2131231000;
    public static final int ic_hourlygrass_day = 2131231002;
    public static final int ic_hourlygrass_fog = 2131231003;
    public static final int ic_hourlygrass_gloomy = 2131231004;
    public static final int ic_hourlygrass_night = 2131231005;
    public static final int ic_hourlygrass_snow = 2131231006;
    public static final int ic_launcher_background = 2131231009;
    public static final int ic_launcher_foreground = 2131231010;
    public static final int ic_menu_read = 2131231015;
    public static final int ic_menu_secrets = 2131231016;
    public static final int ic_menu_settings = 2131231017;
    public static final int ic_menu_time_travel = 2131231018;
    public static final int ic_menu_unread = 2131231019;
    public static final int ic_nav_alerts = 2131231388;
    public static final int ic_network_error = 2131231024;
    public static final int ic_partly_cloudy_day = 2131231027;
    public static final int ic_partly_cloudy_night = 2131231028;
    public static final int ic_plants_night = 2131231029;
    public static final int ic_radar = 2131231030;
    public static final int ic_rain = 2131231031;
    public static final int ic_rain_small = 2131231032;
    public static final int ic_search = 2131231033;
    public static final int ic_search_empty = 2131231036;
    public static final int ic_share = 2131231044;
    public static final int ic_sleet = 2131231045;
    public static final int ic_sleet_small = 2131231046;
    public static final int ic_snow = 2131231047;
    public static final int ic_snow_small = 2131231048;
    public static final int ic_thunderstorm = 2131231049;
    public static final int ic_thunderstorm_small = 2131231050;
    public static final int ic_wind = 2131231052;
    public static final int location_button = 2131231088;
    public static final int moon = 2131231189;
    public static final int raindrops = 2131231304;
    public static final int settings_button = 2131231327;
    public static final int snowflakes = 2131231341;
    public static final int stars = 2131231352;
    public static final int sun = 2131231353;
    private drawable() {}

  }
  public static final class id {
    public static final int alerts = 2131296333;
    public static final int bottomGuideline = 2131296360;
    public static final int celestialBodyGuidelineLeft = 2131296373;
    public static final int celestialBodyGuidelineTop = 2131296374;
    public static final int cloudGuideline = 2131296393;
    public static final int dailyGuideline = 2131296413;
    public static final int dailyRecyclerView = 2131296414;
    public static final int dataGuideline = 2131296417;
    public static final int dataPoints = 2131296418;
    public static final int dialogue = 2131296438;
    public static final int dish = 2131296445;
    public static final int fakeAdView = 2131296475;
    public static final int hourlyGuideline = 2131296525;
    public static final int hourlyRecyclerView = 2131296526;
    public static final int icon = 2131296528;
    public static final int leftGuideline = 2131296559;
    public static final int locationName = 2131296579;
    public static final int mainView = 2131296583;
    public static final int menu = 2131296615;
    public static final int ocularSensor = 2131296678;
    public static final int ocularSensorGuideline = 2131296679;
    public static final int pulse = 2131296725;
    public static final int scenery = 2131296748;
    public static final int sceneryAnchor = 2131296749;
    public static final int secret_locations = 2131296780;
    public static final int settings = 2131296787;
    public static final int share = 2131296788;
    public static final int snackbar_text = 2131296941;
    public static final int temp_text = 2131296852;
    public static final int temperature = 2131296853;
    public static final int time_text = 2131296877;
    public static final int time_travel = 2131296878;
    public static final int topGuideline = 2131296885;
    public static final int upgrade = 2131296911;
    private id() {}

  }
  public static final class layout {
    public static final int activity_main = 2131492895;
    public static final int fragment_premium_ads = 2131493042;
    public static final int fragment_premium_cat = 2131493043;
    public static final int fragment_premium_time_travel = 2131493044;
    public static final int fragment_premium_widget = 2131493045;
    public static final int layout_main_menu = 2131492936;
    public static final int time_travel_list_item = 2131493029;
    private layout() {}

  }
  public static final class mipmap {
    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_background = 2131689473;
    public static final int ic_launcher_foreground = 2131689474;
    public static final int ic_launcher_round = 2131689475;
    private mipmap() {}

  }
  public static final class raw {
    public static final int bleep = 2131820544;
    public static final int cashregister = 2131820546;
    public static final int download_complete = 2131820547;
    public static final int download_in_progress = 2131820548;
    public static final int network_error = 2131820551;
    public static final int new_mission = 2131820552;
    public static final int time_machine = 2131820561;
    private raw() {}

  }
  public static final class string {
    public static final int app_name = 2131886129;
    public static final int cd_secret_locations = 2131886148;
    public static final int cd_settings = 2131886149;
    public static final int cd_upgrade = 2131886150;
    public static final int hello_blank_fragment = 2131886233;
    public static final int parse_application_id = 2131886480;
    public static final int parse_client_key = 2131886481;
    public static final int premium_ads = 2131886467;
    public static final int premium_cat = 2131886468;
    public static final int premium_time_travel = 2131886471;
    public static final int premium_widget = 2131886475;
    private string() {}
  }
  public static final class style {
    public static final int AlertsTheme = 2131951622;
    public static final int AppTheme = 2131951630;
    public static final int CarrotSplashScreenTheme = 2131951914;
    public static final int DetailsTheme = 2131951915;
    public static final int MyActionBar = 2131951940;
    public static final int MyTitleTextStyle = 2131951941;
    public static final int RobotoButtonStyle = 2131951988;
    public static final int RobotoTextViewStyle = 2131951989;
    public static final int SettingsTheme = 2131952007;
    public static final int WindowTheme = 2131952791;
    private style() {}
  }
  public static final class xml {
    public static final int provider_paths = 2132082689;
    private xml() {}
  }
}
