/*
 * Splash screen shown full screen that starts the mobile ads SDK, sets its request configuration
 * and calls the ad helper, then opens MainActivity after a 2000 ms delay. The delayed runnable is
 * cancelled in onStop and posted again in onRestart, so the switch happens only while the splash
 * is in the foreground.
 */
package com.zalneren.filemanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ActivitySplashScreenBinding;
import com.zalneren.filemanager.providers.AdManager;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    ActivitySplashScreenBinding binding;
    /**
     * Created on the main thread, so the runnable it posts runs on the main thread, where
     * startActivity is allowed.
     */
    private final Handler handler = new Handler();
    /**
     * Held in a field so that onStop and onRestart can cancel and repost the same runnable.
     */
    private Runnable openMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);

        MobileAds.initialize(SplashScreenActivity.this, initializationStatus -> {
        });


        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");

        // The test-device list is applied globally through MobileAds.setRequestConfiguration
        // before the ad helper is used below.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        new AdManager(this);
        AdManager.interstitialAds();

        // After 2000 ms the runnable starts MainActivity and finishes the splash, so back from the
        // main screen does not return here.
        handler.postDelayed(openMain = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }

    /**
     * Removes the pending switch so MainActivity is not launched while the splash is in the
     * background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(openMain);
    }

    /**
     * Reposts the full 2000 ms delay, so the timer restarts from zero rather than resuming.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openMain, 2000);
    }
}
