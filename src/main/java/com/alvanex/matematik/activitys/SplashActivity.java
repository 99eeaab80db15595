/*
 * Shows the splash layout for 2000 ms after applying the saved language to the resources, then
 * opens SeviyeSec and finishes itself so back never returns to it. The delayed start is posted on
 * a Handler the activity owns, and onDestroy clears that Handler's queue.
 */
package com.alvanex.matematik.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alvanex.matematik.R;
import com.alvanex.matematik.data.SharedHelper;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    SharedHelper sharedHelper;
    /**
     * Created with the activity on the main thread, so the posted runnable also runs on the UI
     * thread.
     */
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedHelper = new SharedHelper(getApplicationContext());
        // This is where the language restart from SeviyeSec lands, so the saved locale is applied
        // before the next screen is built.
        if(!sharedHelper.oku_Dil().equals("Bil")){
            Log.i("Hangi",sharedHelper.oku_Dil());
            Locale locale = new Locale(sharedHelper.oku_Dil());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        //2000 milisaniye 2 saniye ekranda açılır
        handler.postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, SeviyeSec.class));
            finish();
        }, 2000);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    // Back during the delay destroys the splash, and the level screen is then not opened.
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
