package com.fenteno.carrotweather.location.search;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int delete_button = 2131296426;

    public static final int editText = 2131296461;

    public static final int fakeAdView_locations = 2131296478;

    public static final int imageView = 2131296536;

    public static final int recycler_view = 2131296729;

    public static final int search_button = 2131296759;

    public static final int title_text = 2131296882;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_locations = 2131492894;

    public static final int location_list_item = 2131492937;

    private layout() {
    }
  }
}
