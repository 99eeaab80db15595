/*
 * Shows the level-choice screen, first applying the saved language to the app resources, then
 * creating the Music object and wiring its buttons. Each of the four level buttons stores its
 * Seviyeler value through SharedHelper before opening GameActivity, and Fragment_OyunBitti later
 * reads that value back. The English and Turkish buttons save a language code, update the default
 * locale and configuration, then finish this screen and restart from SplashActivity. Another
 * button lays the language fragment over the whole content area.
 */
package com.alvanex.matematik.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvanex.matematik.R;
import com.alvanex.matematik.data.SharedHelper;
import com.alvanex.matematik.fragments.Fragment_SelectLanguages;
import com.alvanex.matematik.ui.Music;
import com.alvanex.matematik.ui.Seviyeler;

import java.util.Locale;

public class SeviyeSec extends AppCompatActivity{
    Music music;
    SharedHelper sharedHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seviye_sec);
        sharedHelper = new SharedHelper(getApplicationContext());
        // "Bil" is what oku_Dil returns when no language was ever stored, and in that case the
        // device locale is left as it is.
        if(!sharedHelper.oku_Dil().equals("Bil")){
            Locale locale = new Locale(sharedHelper.oku_Dil());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        music = new Music(getApplicationContext());
        music.setbacksoundSecenek();
        music.playSound();
        Seviyeler seviyeler=new Seviyeler();
        // Writing the level comes before starting the game, so the stored choice is already in the
        // preferences when the next screen runs.
        findViewById(R.id.xbtnKolay).setOnClickListener(v -> {
            sharedHelper.yazdir_SeviyeDurumu(seviyeler.getSeviyeKolay());
            oyunuBaslat();
        });

        findViewById(R.id.xbtnOrta).setOnClickListener(v -> {
            sharedHelper.yazdir_SeviyeDurumu(seviyeler.getSeviyeOrta());
            oyunuBaslat();

        });

        findViewById(R.id.xbtnZor).setOnClickListener(v -> {
            sharedHelper.yazdir_SeviyeDurumu(seviyeler.getSeviyeZor());
            oyunuBaslat();

        });

        findViewById(R.id.xbtnKarisik).setOnClickListener(v -> {
            sharedHelper.yazdir_SeviyeDurumu(seviyeler.getSeviyeKarisik());
            oyunuBaslat();
        });


        // Opens the language fragment on top of this screen rather than starting a new activity.
        findViewById(R.id.xbtnLanguage).setOnClickListener(v ->FragmentSelectLanguagesAc());

        //bu activite restart edilmesi gerekli,
        //açılır açılmaz ingilizce ve turkce için onclick ayrı ayrı eklendi.

        Intent mStartActivity = new Intent(getApplicationContext(), SplashActivity.class);
        // Both language buttons share the one Intent to SplashActivity, so the screens are built
        // again from the start under the new locale.
        findViewById(R.id.xbtnIng).setOnClickListener(v -> {
            sharedHelper.yazdir_Dil("en");
            // The code is read back instead of using "en" directly; apply() updates the in-memory
            // preferences at once, so this read returns the value just written.
            Locale locale = new Locale(sharedHelper.oku_Dil());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources()
                    .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            finish();
            startActivity(mStartActivity);

        });

        findViewById(R.id.xbtnTur).setOnClickListener(v -> {

                sharedHelper.yazdir_Dil("tr");
                Locale locale = new Locale(sharedHelper.oku_Dil());
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources()
                        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                finish();
                startActivity(mStartActivity);

        });


    }

    @Override
    protected void onPause() {
     // Stopping before super.onPause keeps the sound from playing while another activity, such as
     // GameActivity, is in front.
     if(music!=null)  music.StopSound();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the menu music again that onPause stopped.
        music.playSound();
    }


    /**
     * This screen is not finished here, so pressing back in the game returns to level selection.
     */
    private void oyunuBaslat(){
        startActivity(new Intent(getApplicationContext(),GameActivity.class));


    }

    /**
     * The fragment gets an empty argument bundle and is added over android.R.id.content, the
     * activity's root view, without addToBackStack.
     */
    private void FragmentSelectLanguagesAc(){
        Fragment fragment=new Fragment_SelectLanguages();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content,fragment)
                .commit();
    }

}
