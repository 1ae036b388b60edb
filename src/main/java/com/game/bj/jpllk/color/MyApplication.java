/*
 * Initialises the Mi game SDK once per process, before any activity starts. It uses the app ID and
 * key held in its fields. The static appInfo keeps that configuration reachable after onCreate.
 */
package com.game.bj.jpllk.color;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {

    public String AppID = "YOUR_MI_APP_ID";
    public String AppKey="YOUR_MI_APP_KEY";
    public String AppSecret="YOUR_MI_APP_SECRET";
    public static MiAppInfo appInfo = null;
    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId(AppID);
        appInfo.setAppKey(AppKey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> permissions, int resultCode) {
                // The same message is logged whatever resultCode or permissions arrive, because
                // the result is never checked.
                Log.i("Demo", "Init success");
            }
        });
    }
}
