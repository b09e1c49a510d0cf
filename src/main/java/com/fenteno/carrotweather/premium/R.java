package com.fenteno.carrotweather.premium;

public final class R {
  private R() {}

  public static final class id {
    public static final int loading_screen = 2131296938;

    public static final int monthly_button = 2131296939;

    public static final int restore_button = 2131296940;

    public static final int tab_layout = 2131296942;

    public static final int trial_terms = 2131296943;

    public static final int view_pager = 2131296944;

    public static final int yearly_button = 2131296945;

    private id() {}
  }

  public static final class layout {
    public static final int activity_premium = 2131493041;

    private layout() {}
  }

  public static final class string {
    public static final int premium_monthly_button = 2131886469;

    public static final int premium_monthly_button_default = 2131886470;

    public static final int premium_trial = 2131886472;

    public static final int premium_trial_default = 2131886473;

    public static final int premium_trial_trial_completed = 2131886474;

    public static final int premium_yearly_button = 2131886476;

    public static final int premium_yearly_button_no_trial = 2131886477;

    private string() {}
  }
}
