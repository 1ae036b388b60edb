/*
 * Hosts the Unity player and connects the game to the Mi and Mly SDKs. onCreate logs in to Mi and
 * starts a worker thread. Every 60 s that thread posts message 100 to a UI-thread Handler, which
 * shows an ad through showAdss(5). The public methods take string arguments, mostly move to the UI
 * thread, and report results to Unity with UnityPlayer.UnitySendMessage.
 */
package com.game.bj.jpllk.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.manlgame.sdk.adinit.MlyAd;
import com.manlgame.sdk.listener.MlyADCallback;
import com.manlgame.sdk.sdkinit.MlySDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MainActivity extends UnityPlayerActivity {
  private Activity mActivity;
  private Context mContext;
  private Handler handler;
  private Thread thread;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentActivity = this;
    mActivity = this;
    mContext = this;

    // Seeds the static isShow flag with the SDK's answer for index 0 before any setup below runs.
    isShow = MlySDK.isShow(0);

    initSDK();
    initMiSDK();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // The interrupt wakes the worker from its sleep, and its catch block returns, which ends the
    // loop.
    thread.interrupt();
    super.onDestroy();
  }

  /**
   * Unity receiver object and method for ad results, set by pay and showVideoADS.
   */
  public String mCallback;
  public String mCallbackMethodName;

  private void initSDK() {
    // This Handler is built on the UI thread in onCreate, so it binds to the main looper and
    // message 100 is handled on the UI thread.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case 100:
            showAdss(5);
            break;
        }
      }
    };

    startThread();


  }

  // Posts a message every minute so that an ad is shown periodically
  private void startThread() {
    thread = new Thread(new Runnable() {
      @Override
      public void run() {
        // The thread sleeps before posting, so the first ad comes a minute after start.
        while (true) {
          try {
            Thread.sleep(60000);

          } catch (InterruptedException e) {
            return;
          }

          handler.sendEmptyMessage(100);
        }
      }
    });
    thread.start();

  }


  private void initMiSDK() {
    MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
      @Override
      public void finishLoginProcess(final int resultCode, MiAccountInfo accountInfo) {
        // Only code 0 reads accountInfo. Every other code does nothing.
        switch (resultCode) {
          case -18006:
            break;
          case -102:
            break;
          case -12:
            break;
          case 0:
            accountInfo.getSessionId();
            break;
          default:
            break;
        }
      }
    });
  }


  public void pay(String callback, String callbackMethodName, final String billingIndex) {
    this.mCallback = callback;
    this.mCallbackMethodName = callbackMethodName;
    System.out.println(callback + " , " + callbackMethodName + " , " + billingIndex);
    this.mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // billingIndex must be a decimal integer, or parsing throws on the UI thread. Indexes 3 to
        // 6 map to qqff01 to qqff04, for example "4" buys "qqff02". Any other index does nothing.
        switch (Integer.parseInt(billingIndex)) {
          case 3:
            payMi("qqff01", mCallback, mCallbackMethodName, billingIndex);
            break;
          case 4:
            payMi("qqff02", mCallback, mCallbackMethodName, billingIndex);
            break;
          case 5:
            payMi("qqff03", mCallback, mCallbackMethodName, billingIndex);
            break;
          case 6:
            payMi("qqff04", mCallback, mCallbackMethodName, billingIndex);
            break;
        }
      }
    });
  }

  private void payMi(String productCode, final String callback, final String callbackMethodName, final String billingIndex) {
    MiBuyInfo miBuyInfo = new MiBuyInfo();
    // Each call gets a fresh random order ID, and the count is always one.
    miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
    miBuyInfo.setProductCode(productCode);
    miBuyInfo.setCount(1);
    MiCommplatform.getInstance().miUniPay(this.mActivity, miBuyInfo, new OnPayProcessListener() {
      @Override
      public void finishPayProcess(int code) {
        // Only code 0 sends billingIndex to "PLAYER"."Success_PLAYER". Other codes send nothing.
        switch (code) {
          case -18006:
            break;
          case 0:
            UnityPlayer.UnitySendMessage("PLAYER", "Success_PLAYER", billingIndex);
            break;
        }
      }
    });
  }

  public void showVideoADS(String callback, String callbackMethodName, final String adIndex) {
    this.mCallback = callback;
    this.mCallbackMethodName = callbackMethodName;
    System.out.println(callback + " , " + callbackMethodName + " , " + adIndex);
    this.mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showToast("视频广告,msg:" + adIndex);
        // "1" to "4" show the ad with the same number. Any other value only shows the toast.
        if (adIndex.equals("4")) {
          showAdss(4);
        } else if (adIndex.equals("3")) {
          showAdss(3);
        } else if (adIndex.equals("2")) {
          showAdss(2);
        } else if (adIndex.equals("1")) {
          showAdss(1);
        }
      }
    });
  }

  public void showADS(final String msg) {
    this.mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (msg == null) {
          return;
        }
        showToast("插屏广告,msg:" + msg);
      }
    });
  }

  public void showAdss(final int num) {
    MlyAd.init(mActivity, num, 1, new MlyADCallback() {

      @Override
      public void onSuccess(String data) {
        // Numbers below 5 come from showVideoADS, which sets mCallback first. The timed ad uses 5,
        // so it reports nothing to Unity.
        if (num < 5) {
          UnityPlayer.UnitySendMessage(mCallback, mCallbackMethodName, "success");
        }
      }

      @Override
      public void onFail(String data) {
      }

      @Override
      public void onClick() {

      }
    });
  }

  public static Activity currentActivity;
  public static boolean isShow;

  /**
   * Indexes above 3 return true without asking the SDK, so "5" gives true while "2" returns
   * MlySDK.isShow(2). The answer is also stored in isShow.
   */
  public boolean isShowADS(String msg) {
    if (Integer.parseInt(msg) > 3) {
      isShow = true;
    } else {
      isShow = MlySDK.isShow(Integer.parseInt(msg));
    }
    return isShow;
  }

  public void CallBackPayId(String payID) {
    // Sends the same message as a successful Mi payment, with payID in place of the index.
    UnityPlayer.UnitySendMessage("PLAYER", "Success_PLAYER", "" + payID);
  }

  public void exitGame(String msg) {
    syso(msg);
    this.mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Any result other than the confirm code leaves the game running.
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
          @Override
          public void onExit(int resultCode) {
            // 10001: the user confirmed exiting
            if (resultCode == 10001) {
              mActivity.finish();
              System.exit(0);
            }
          }
        });
      }
    });

  }

  public void quitGame(String msg) {
    // The dialog is shown without moving to the UI thread, so callers must already be on it. Only
    // the negative button exits the process.
    new AlertDialog
        .Builder(mContext)
        .setMessage("是否退出游戏！")
        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mActivity.finish();
            System.exit(0);

          }
        }).show();

  }

  public void syso(String msg) {
    System.out.println("--->msg:" + msg);
  }

  public void showToast(String msg) {

    this.mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
      }
    });

  }

  public int getCallBackPayID(String payId) {


    return -1;
  }

  public int getType() {
    return 2;
  }
}
