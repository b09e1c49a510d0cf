/*
 * Stand-in for the radar-map SDK's engine class (com.lannebex.aeris), which no package registry
 * serves. It has only the member the app calls; it keeps the keys and contacts no server.
 */
package com.lannebex.aeris.communication;

import android.content.Context;

public final class AerisEngine {
  private static String clientId;
  private static String clientSecret;

  private AerisEngine() {}

  public static void initWithKeys(String id, String secret, Context context) {
    clientId = id;
    clientSecret = secret;
  }
}
