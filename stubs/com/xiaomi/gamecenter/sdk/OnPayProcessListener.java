// Stand-in for the Xiaomi game centre SDK.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
  void finishPayProcess(int code);
}
