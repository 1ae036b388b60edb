// Stand-in for the ad SDK: the callback of MlySDK.init.
package com.manlgame.sdk.listener;

public interface MSDKCallback {
  void onSuccess(String data);

  void onFail(String data);
}
