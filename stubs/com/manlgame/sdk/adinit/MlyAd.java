// Stand-in for the ad SDK, no ad server: ads are logged, not shown unless a test sets watched.
package com.manlgame.sdk.adinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MlyADCallback;

public class MlyAd {
  public static boolean watched;

  public static void init(Activity activity, int index, int type, MlyADCallback callback) {
    Log.i("MlyAd", "ad " + index + ", type " + type);
    if (watched) {
      callback.onSuccess("watched");
    } else {
      callback.onFail("no ad server");
    }
  }
}
