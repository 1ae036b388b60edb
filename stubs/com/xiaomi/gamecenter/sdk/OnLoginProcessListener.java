// Stand-in for the Xiaomi game centre SDK.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
  void finishLoginProcess(int resultCode, MiAccountInfo accountInfo);
}
