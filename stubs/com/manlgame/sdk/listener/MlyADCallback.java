// Stand-in for the ad SDK.
package com.manlgame.sdk.listener;

public interface MlyADCallback {
  void onSuccess(String data);

  void onFail(String data);

  void onClick();
}
