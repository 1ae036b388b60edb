// Stand-in for the ad SDK, no ad server: calls logged, init answers, no ad switch on.
package com.manlgame.sdk.sdkinit;

import android.content.Context;
import android.util.Log;

import com.manlgame.sdk.listener.MSDKCallback;

public class MlySDK {
  private static final String TAG = "MlySDK";

  public static void setDebug(boolean debug) {
    Log.i(TAG, "setDebug " + debug);
  }

  public static void setYH(String key) {
    Log.i(TAG, "setYH " + key);
  }

  public static void init(Context context, String appId, boolean landscape, MSDKCallback callback) {
    Log.i(TAG, "init " + appId + ", " + landscape);
    callback.onSuccess(appId);
  }

  public static boolean isShow(int index) {
    Log.i(TAG, "isShow " + index + ": false");
    return false;
  }
}
