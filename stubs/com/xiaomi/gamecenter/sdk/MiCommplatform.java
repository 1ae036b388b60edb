// Stand-in for the Xiaomi game centre SDK: sign-in answers 0, a payment unpaid, exit confirmed.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Each call answers at once with a fixed result, without any Xiaomi sign-in, pay or exit screen:
 * init 0, sign-in 0 with a random session id, payment -1, exit 10001.
 */
public class MiCommplatform {
  private static final String TAG = "MiCommplatform";
  private static MiCommplatform instance = new MiCommplatform();

  public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
    Log.i(TAG, "Init " + appInfo.getAppId());
    listener.finishInitProcess(new ArrayList<>(), 0);
  }

  public static MiCommplatform getInstance() {
    return instance;
  }

  public void miLogin(Activity activity, OnLoginProcessListener listener) {
    MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString());
    Log.i(TAG, "miLogin: 0, session " + account.getSessionId());
    listener.finishLoginProcess(0, account);
  }

  public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
    Log.i(TAG, "miUniPay " + buyInfo + ": not paid");
    listener.finishPayProcess(-1);
  }

  public void miAppExit(Activity activity, OnExitListner listener) {
    Log.i(TAG, "miAppExit: 10001");
    listener.onExit(10001);
  }
}
