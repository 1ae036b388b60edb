// Stand-in for the ad SDK.
package com.manlgame.sdk.listener;

public interface MSDKCallback {
  void onSuccess(String data);

  void onFail(String data);
}
