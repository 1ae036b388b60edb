// Stand-in for the ad SDK, no ad server: an ad asked for is logged and answered not shown.
package com.manlgame.sdk.adinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MlyADCallback;

public class MlyAd {

  public static void init(Activity activity, int index, int type, MlyADCallback callback) {
    Log.i("MlyAd", "ad " + index + ", type " + type);
    callback.onFail("no ad server");
  }
}
