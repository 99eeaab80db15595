/*
 * Wraps the app's default SharedPreferences behind typed read and write pairs, one pair per
 * setting: high score, chosen level, sound flag, four per-operation level counters, and the
 * language. Each public method maps to a fixed key and passes it to a private helper. Each helper
 * opens the preferences again from the stored Context on every call. Writes use apply(), so the
 * new value is in memory at once and reaches disk in the background.
 */
package com.alvanex.matematik.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvanex.matematik.ui.Seviyeler;

public class SharedHelper {
    private final String Tiklamasayisi = "Tiklamasayisi";
    private final String kaldigimyer = "EnSonKaldim";
    private final String sesDurumu = "SesDurumu";
    /**
     * Holds the Seviyeler value picked in SeviyeSec; when nothing is stored, reads fall back to
     * the easy level.
     */
    private final String seviyeDurumu = "SeviyeDurumu";
    private final String toplamaSeviye = "ToplamaSeviye";
    private final String cikarmSeviye = "CikarmaSeviye";
    private final String carpmaSeviye = "CarpmaSeviye";
    private final String bolmeSeviye = "BolmeSeviye";
    private final String hangiDil="HangiDil";
    /**
     * Used for every preference lookup; the callers here pass either the application context or a
     * fragment's getContext().
     */
    private Context context;

    public SharedHelper(Context context){
        this.context = context;
    }

    //En yüksel skor yazdırılır..
    public void highscore_yazdir(int skor){ yazdir("HighScore",skor);};

    //En yüksel skor okunur ..
    public int highsocre_oku(){return oku("HighScore",0);};

    //Seviye Durumu yazdırılır..
    public void yazdir_SeviyeDurumu(String seviye){yazdirString(seviyeDurumu,seviye);};

    //Seviye Durumu okunur..
    public String oku_SeviyeDurumu(){return okuString(seviyeDurumu,new Seviyeler().getSeviyeKolay());};


    //Ses Durumu yazdırılır .
    public void yazdir_SesDurumu(boolean ses){yazdirBoolean(sesDurumu,ses);}

    //Ses Durumu okunur .
    public boolean oku_SesDurumu(){return okuBoolean(sesDurumu,false);}

    //ToplamaSeviye yazdırılır.
    public void yazdir_SeviyeToplama(int seviye){yazdir(toplamaSeviye,seviye);};

    //CikarmaSeviye yazdırılır.
    public void yazdir_SeviyeCikarma(int seviye){yazdir(cikarmSeviye,seviye);};

    //CarpmaSeviye yazdırılır.
    public void yazdir_SeviyeCarpma(int seviye){yazdir(carpmaSeviye,seviye);};

    //BolmeSeviye yazdırılır.
    public void yazdir_SeviyeBolme(int seviye){yazdir(bolmeSeviye,seviye);};

    //ToplamaSeviye okunur.
    public int oku_SeviyeToplama(){return oku(toplamaSeviye,0);};

    //CikarmaSeviye okunur.
    public int oku_SeviyeCikarma(){return oku(cikarmSeviye,0);};

    //CarpmaSeviye okunur..
    public int oku_SeviyeCarpma(){return oku(carpmaSeviye,0);};

    //BolmeSeviye okunur..
    public int oku_SeviyeBolme(){return oku(bolmeSeviye,0);};
    /**
     * Stored as a plain language code string; SeviyeSec writes "en" or "tr".
     */
    public void yazdir_Dil(String dil) {yazdirString(hangiDil,dil);};
    /**
     * Returns "Bil" when nothing is stored, and callers compare against it to decide whether to
     * change the locale.
     */
    public String oku_Dil(){return okuString(hangiDil,"Bil");};

    /**
     * Each write opens its own editor, so every setter commits on its own, and apply() returns
     * before the disk write finishes.
     */
    private void yazdir(String key, int value) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The default is returned only when the key is missing; the level counters default to 0, so
     * the first decrement in Fragment_OyunBitti stores -1.
     */
    private int oku(String key, int default_deger) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, default_deger);
    }

    /**
     * The second parameter is the fallback for a missing key, not a value to store.
     */
    private String okuString(String key, String value) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, value);
    }

    private  void yazdirString(String key,String value) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private  void yazdirBoolean(String key,boolean value) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The sound flag reads as false until it has been written once.
     */
    private  boolean okuBoolean(String key, boolean value) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, value);
    }
}
