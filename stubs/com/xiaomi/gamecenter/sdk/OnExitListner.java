// Stand-in for the Xiaomi game centre SDK, spelled as the game spells it.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
  void onExit(int resultCode);
}
