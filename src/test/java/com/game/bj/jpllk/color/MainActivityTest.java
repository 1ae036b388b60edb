/*
 * Drives MainActivity's calls from the game (purchases, video and interstitial ads, the ad switch,
 * exit and the quit dialog) under Robolectric. Each result is checked through the log lines the
 * SDK stubs write, read with StartTest.logs, and through shadowed toasts and dialogs. Before each
 * test a fresh activity is set up and the log is cleared. Static state that outlives a test is put
 * back by the test that changes it: MlyAd.watched, the MiCommplatform instance and the system
 * SecurityManager.
 */
package com.game.bj.jpllk.color;

import static com.game.bj.jpllk.color.StartTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.manlgame.sdk.adinit.MlyAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

// Jobs 4 to 12.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity game;

  @Before
  public void startGame() {
    Robolectric.buildActivity(MainActivity.class).setup();
    // The instance under test is read from the static currentActivity, so these tests depend on
    // the activity storing itself there during setup.
    game = (MainActivity) MainActivity.currentActivity;
    // Clearing drops the start-up logs, such as the sign-in line under MiCommplatform, which would
    // otherwise be counted among the orders below.
    ShadowLog.clear();
  }

  // Runs a call that ends the process, with the exit refused.
  private static void assertExits(Runnable call) {
    // Kept so the finally block can restore it; leaving the refusing manager in place would affect
    // every later test.
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
        // Only an exit with status 0 is refused; every other permission is allowed because super
        // is not called, so an exit with another status would go through.
        if (permission.getName().equals("exitVM.0")) {
          throw new SecurityException();
        }
      }
    });
    try {
      call.run();
      // Reached only if the call returned without trying to exit.
      fail("no exit");
    } catch (SecurityException expected) {
    } finally {
      System.setSecurityManager(before);
    }
  }

  @Test
  public void buyOrdersTheProductOfEachIndexAndUnpaidGivesUnityNothing() {
    for (String index : new String[] {"2", "3", "4", "5", "6", "7"}) {
      game.pay("Shop", "OnPay", index);
    }
    List<String> orders = logs("MiCommplatform");
    // Six indices give four orders, so two of them buy nothing.
    assertEquals(4, orders.size());
    for (int i = 0; i < 4; i++) {
      // Orders come in call order with products qqff01 to qqff04, count 1 and a 36-character
      // hex-and-dash order id; the stub answers -1 to every payment, hence not paid.
      assertTrue(orders.get(i), orders.get(i).matches("miUniPay qqff0" + (i + 1) + " x1, order [-0-9a-f]{36}: not paid"));
    }
    // Each purchase gets its own order id.
    assertNotEquals(orders.get(0).split("order ")[1], orders.get(1).split("order ")[1]);
    // An unpaid result sends nothing to Unity.
    assertTrue(logs("Unity").isEmpty());
  }

  @Test
  public void paidBuyGivesUnityTheIndex() throws Exception {
    Field instance = MiCommplatform.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // The private static instance is swapped for one that reports code 0, the paid answer.
    instance.set(null, new MiCommplatform() {
      @Override
      public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(0);
      }
    });
    try {
      game.pay("Shop", "OnPay", "5");
    } finally {
      // Restored in finally so later tests see the unpaid stub again.
      instance.set(null, new MiCommplatform());
    }
    // A paid buy messages PLAYER.Success_PLAYER with the index, not the Shop and OnPay names it
    // was given.
    assertEquals(List.of("PLAYER.Success_PLAYER(5)"), logs("Unity"));
  }

  @Test
  public void videoAdShowsItsToastAsksForItsAdAndAnswersSuccessOnceWatched() {
    game.showVideoADS("Shop", "OnVideo", "2");
    assertEquals("视频广告,msg:2", ShadowToast.getTextOfLatestToast());
    // Index 7 asks for no ad: no ad 7 line appears in the log checked below.
    game.showVideoADS("Shop", "OnVideo", "7");
    // With watched set the stub calls onSuccess at once; the flag is static, so it is cleared
    // again before the asserts run.
    MlyAd.watched = true;
    game.showVideoADS("Shop", "OnVideo", "3");
    game.showAdss(5);
    MlyAd.watched = false;
    assertEquals(List.of("ad 2, type 1", "ad 3, type 1", "ad 5, type 1"), logs("MlyAd"));
    // Only the watched video answers Unity; showAdss(5) asks for its ad but sends no message, and
    // the failed ads send none.
    assertEquals(List.of("Shop.OnVideo(success)"), logs("Unity"));
  }

  @Test
  public void interstitialShowsItsToastAndNothingForNull() {
    game.showADS(null);
    // No toast at all is shown for null.
    assertNull(ShadowToast.getLatestToast());
    game.showADS("7");
    assertEquals("插屏广告,msg:7", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void adOnDemandAndTheTimersMessageAskForTheirAd() throws Exception {
    game.showAdss(3);
    Field handler = MainActivity.class.getDeclaredField("handler");
    handler.setAccessible(true);
    ((Handler) handler.get(game)).sendEmptyMessage(100);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("ad 3, type 1", "ad 5, type 1"), logs("MlyAd"));
  }

  @Test
  public void adSwitchIsOnAboveThreeElseAsTheAdSdkSays() {
    // Indices above three give true and set the static isShow without asking the SDK, which logs
    // only for index 3.
    assertTrue(game.isShowADS("4"));
    assertTrue(MainActivity.isShow);
    // Three or below takes MlySDK.isShow, which the stub always answers false.
    assertFalse(game.isShowADS("3"));
    assertFalse(MainActivity.isShow);
    assertEquals(List.of("isShow 3: false"), logs("MlySDK"));
  }

  @Test
  public void payCallbackGivesUnityThePayId() {
    // Sends the same Unity message as a paid buy.
    game.CallBackPayId("9");
    assertEquals(List.of("PLAYER.Success_PLAYER(9)"), logs("Unity"));
  }

  @Test
  public void channelExitFinishesAndEndsTheProcess() {
    // Exiting through the channel finishes the activity and calls System.exit with status 0.
    assertExits(() -> game.exitGame("bye"));
    assertTrue(game.isFinishing());
  }

  @Test
  public void quitDialogCancelKeepsTheGameAndConfirmEndsIt() {
    game.quitGame("q");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("是否退出游戏！", shadowOf(dialog).getMessage());
    // Here the positive button keeps the game and the negative one ends it.
    assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs any work the click posted before the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing() || game.isFinishing());

    game.quitGame("q");
    AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("确定", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    // The confirm click runs inside assertExits because it ends the process.
    assertExits(() -> {
      again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    });
    assertTrue(game.isFinishing());
  }

  @Test
  public void channelAnswersStayAsWritten() {
    assertEquals(2, game.getType());
    assertEquals(-1, game.getCallBackPayID("3"));
  }
}
