/*
 * Splash screen that shows its layout and starts the Mly SDK with debug off. The init callback
 * ignores both success and failure, so the timer below runs whatever the result. After five
 * seconds it opens MainActivity.
 */
package com.game.bj.jpllk.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.manlgame.sdk.listener.MSDKCallback;
import com.manlgame.sdk.sdkinit.MlySDK;
import com.mly.qqff.mi.R;

public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_first);
        MlySDK.setDebug(false);
        MlySDK.setYH("YOUR_MLY_SDK_KEY");
        MlySDK.init(FirstActivity.this, "YOUR_MI_APP_ID", false,
                new MSDKCallback() {

                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(String data) {
                    }
                });


        // Splash screen: switch to the game after five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
                // Finishing the splash removes it from the back stack, so Back from the game does
                // not return here.
                finish();
            }
        }, 5000);
    }
}
