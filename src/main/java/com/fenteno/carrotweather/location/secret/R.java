package com.fenteno.carrotweather.location.secret;

public final class R {
  private R() {}

  public static final class array {
    public static final int locationTitles = 2130903040;

    public static final int locationValues = 2130903041;

    public static final int personalityTitles = 2130903042;

    public static final int personalityValues = 2130903043;

    public static final int politicsTitles = 2130903044;

    public static final int politicsValues = 2130903045;

    public static final int unitTitles = 2130903046;

    public static final int unitValues = 2130903047;

    private array() {}
  }

  public static final class drawable {
    public static final int agincourt = 2131230843;

    public static final int antarctica = 2131230846;

    public static final int apollolander = 2131230847;

    public static final int area51 = 2131230848;

    public static final int artemis = 2131230849;

    public static final int aztectemple = 2131230853;

    public static final int bagend = 2131230854;

    public static final int bellsbeach = 2131230855;

    public static final int bermudatriangle = 2131230856;

    public static final int burjkhalifa = 2131230877;

    public static final int carhenge = 2131230878;

    public static final int carrhae = 2131230879;

    public static final int catisland = 2131230880;

    public static final int chernobyl = 2131230881;

    public static final int christredeemer = 2131230882;

    public static final int colosseum = 2131230897;

    public static final int colossus = 2131230898;

    public static final int crater = 2131230921;

    public static final int darwinisland = 2131230922;

    public static final int easterisland = 2131230933;

    public static final int escobar = 2131230942;

    public static final int everest = 2131230943;

    public static final int fortknox = 2131230954;

    public static final int golfclub = 2131230958;

    public static final int greatwall = 2131230961;

    public static final int hagiasophia = 2131230962;

    public static final int hanginggardens = 2131230963;

    public static final int hell = 2131230967;

    public static final int hint_button = 2131230968;

    public static final int homestead = 2131230969;

    public static final int ic_secret_floating_rocks = 2131231038;

    public static final int ic_secret_locations_go = 2131231039;

    public static final int ic_secret_signal_0 = 2131231040;

    public static final int ic_secret_signal_1 = 2131231041;

    public static final int ic_secret_signal_2 = 2131231042;

    public static final int ic_secret_signal_3 = 2131231043;

    public static final int icywasteland = 2131231054;

    public static final int largehadron = 2131231055;

    public static final int lighthouse = 2131231087;

    public static final int lochness = 2131231089;

    public static final int louvre = 2131231090;

    public static final int lubyanka = 2131231091;

    public static final int lucy = 2131231092;

    public static final int machupicchu = 2131231104;

    public static final int maralago = 2131231105;

    public static final int mausoleum = 2131231167;

    public static final int mountfuji = 2131231194;

    public static final int napoleon = 2131231232;

    public static final int nsaheadquarters = 2131231247;

    public static final int parthenon = 2131231252;

    public static final int pearlharbor = 2131231275;

    public static final int pitcairn = 2131231276;

    public static final int pompeii = 2131231287;

    public static final int potala = 2131231288;

    public static final int pyramids = 2131231298;

    public static final int reveal_overlay = 2131231389;

    public static final int robopocalypse = 2131231312;

    public static final int ryongsong = 2131231313;

    public static final int scanner = 2131231314;

    public static final int secret_hint_button = 2131231320;

    public static final int secret_locations_button = 2131231321;

    public static final int secret_locations_new_button = 2131231322;

    public static final int secret_map = 2131231323;

    public static final int secret_satellite = 2131231324;

    public static final int secret_tap_hint = 2131231325;

    public static final int spaceship = 2131231349;

    public static final int swanstation = 2131231357;

    public static final int tajmahal = 2131231359;

    public static final int terror = 2131231360;

    public static final int timetravelplatform = 2131231363;

    public static final int titanic = 2131231364;

    public static final int victoriafalls = 2131231374;

    public static final int westminster = 2131231375;

    public static final int whitehouse = 2131231376;

    public static final int whitehouse_apolitical = 2131231377;

    public static final int whitehouse_conservative = 2131231378;

    public static final int yellowstone = 2131231386;

    public static final int zeus = 2131231387;

    private drawable() {}
  }

  public static final class id {
    public static final int button = 2131296366;

    public static final int fakeAdView_secrets = 2131296479;

    public static final int hint_button = 2131296516;

    public static final int hint_container = 2131296517;

    public static final int hint_subtitle = 2131296518;

    public static final int hint_title = 2131296519;

    public static final int map = 2131296584;

    public static final int map_toggle = 2131296586;

    public static final int nav_bar_secret = 2131296655;

    public static final int secret_main_view = 2131296781;

    public static final int signal_image_view = 2131296795;

    public static final int signal_text_view = 2131296796;

    public static final int title = 2131296879;

    private id() {}
  }

  public static final class layout {
    public static final int activity_secret_locations = 2131492899;

    public static final int fragment_secret_locations = 2131492929;

    public static final int info_window_secret_locations = 2131492935;

    private layout() {}
  }

  public static final class raw {
    public static final int secret_scan = 2131820553;

    public static final int secret_signal_faint = 2131820554;

    public static final int secret_signal_found = 2131820555;

    public static final int secret_signal_none = 2131820556;

    public static final int secret_signal_strong = 2131820557;

    public static final int secret_signal_weak = 2131820558;

    public static final int secret_unlock = 2131820559;

    private raw() {}
  }

  public static final class string {
    public static final int secret_location_title = 2131886417;

    private string() {}
  }
}
