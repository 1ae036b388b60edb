/*
 * Covers start-up under Robolectric. The application initialises the game centre, the splash
 * FirstActivity sets up the ad SDK and opens MainActivity after five seconds, and MainActivity
 * signs in and stops its ad thread on destroy. Results are read from the stubs' log lines, and
 * logs is shared with MainActivityTest. Each test gets a fresh application, so the application's
 * Init line comes first in the MiCommplatform log.
 */
package com.game.bj.jpllk.color;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

// Jobs 1 to 3.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  /**
   * Gives the messages logged under one tag, in logging order.
   */
  static List<String> logs(String tag) {
    return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
  }

  private FirstActivity launchSplash() {
    Application app = RuntimeEnvironment.getApplication();
    // The splash is given the intent the launcher would send for this package.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
  }

  @Test
  public void applicationInitialisesTheGameCentre() {
    // Logged by the application before the test body runs; the Demo line comes from the game's own
    // init callback, since the stub answers code 0.
    assertEquals(List.of("Init YOUR_MI_APP_ID"), logs("MiCommplatform"));
    assertEquals(List.of("Init success"), logs("Demo"));
  }

  @Test
  public void splashSetsUpAdsThenOpensTheGameAfterFiveSeconds() {
    FirstActivity splash = launchSplash();
    // The splash puts exactly one view in its content frame.
    assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
    assertEquals(List.of("setDebug false", "setYH YOUR_MLY_SDK_KEY", "init YOUR_MI_APP_ID, false"), logs("MlySDK"));
    // Not finished at four seconds but finished at five, so the delay is more than four and at
    // most five seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertFalse(splash.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(splash.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void gameScreenReadsTheAdSwitchAndSignsInAndItsAdTimerEndsWithIt() throws Exception {
    FirstActivity splash = launchSplash();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Set first to show that starting the game clears it.
    MainActivity.isShow = true;
    // The game is built from the intent the splash started, then set up and destroyed in one
    // chain.
    MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().destroy().get();
    assertFalse(MainActivity.isShow);
    // Index 1, since index 0 is the application's Init line.
    assertTrue(logs("MiCommplatform").get(1).startsWith("miLogin: 0, session "));
    Field thread = MainActivity.class.getDeclaredField("thread");
    thread.setAccessible(true);
    ((Thread) thread.get(game)).join(5000);
    assertFalse(((Thread) thread.get(game)).isAlive());
  }
}
