// Stand-in for the Xiaomi game centre SDK.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
  private String appId;

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAppKey(String appKey) {
  }
}
