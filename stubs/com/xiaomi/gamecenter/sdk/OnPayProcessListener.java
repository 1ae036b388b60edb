// Stand-in for the Xiaomi game centre SDK: the listener of miUniPay.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
  void finishPayProcess(int code);
}
