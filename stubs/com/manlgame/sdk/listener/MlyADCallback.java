// Stand-in for the ad SDK: the callback of an ad.
package com.manlgame.sdk.listener;

public interface MlyADCallback {
  void onSuccess(String data);

  void onFail(String data);

  void onClick();
}
