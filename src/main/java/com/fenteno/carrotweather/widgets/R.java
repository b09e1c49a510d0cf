package com.fenteno.carrotweather.widgets;

public final class R {

   private R() {
   }

   public static final class drawable {
      public static final int widget_background = 2131231379;

      public static final int widget_compact = 2131231380;

      public static final int widget_large = 2131231381;

      public static final int widget_line = 2131231382;

      private drawable() {
      }
   }

   public static final class id {
      public static final int textView4;

      public static final int widget;

      public static final int widget_data1;

      public static final int widget_data2;

      public static final int widget_dialogue;

      public static final int widget_hilo;

      public static final int widget_icon;

      public static final int widget_line;

      public static final int widget_location;

      public static final int widget_temp;

      private id() {
      }

      static {
         textView4 = 2131296866;
         widget = 2131296929;
         widget_data1 = 2131296930;
         widget_data2 = 2131296931;
         widget_dialogue = 2131296932;
         widget_hilo = 2131296933;
         widget_icon = 2131296934;
         widget_line = 2131296935;
         widget_location = 2131296936;
         widget_temp = 2131296937;
      }
   }

   public static final class layout {
      public static final int activity_widget_config;

      public static final int widget_compact_layout;

      public static final int widget_large_layout;

      private layout() {
      }

      static {
         activity_widget_config = 2131492901;
         widget_compact_layout = 2131493039;
         widget_large_layout = 2131493040;
      }
   }

   public static final class xml {
      public static final int widget_compact_info = 2132082690;

      public static final int widget_large_info = 2132082691;

      private xml() {
      }
   }
}
