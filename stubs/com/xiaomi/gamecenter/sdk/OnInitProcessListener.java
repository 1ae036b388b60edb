// Stand-in for the Xiaomi game centre SDK.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
  void finishInitProcess(List<String> permissions, int resultCode);
}
