/*
 * Runs one quiz round. The constructor reads the saved level and creates a Generate. newGame asks
 * Generate for a fresh list, shuffles it and shows the question at index 0. soruOlustur(i) puts
 * question i on soruText and puts its correct and wrong answers on the two buttons in random
 * order. When the index reaches toplamSoruSayisi or runs past the list, it sets oyunBitti instead.
 * The text view and both buttons come only from their setters, so they must be set before newGame
 * is called.
 */
package com.alvanex.matematik.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.alvanex.matematik.R;
import com.alvanex.matematik.data.SharedHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GameEngine {
    /**
     * BU SINIF OYUNUN TEMELİDİR.
     */
    Context context;
    TextView soruText;
    Button btnCevap1;
    Button btnCevap2;
    //Tum sorular arryliste eklenecek
    ArrayList<SoruYapisi> tumSorular;
    //oyunda üretilecek soru sayısı.
    int toplamSoruSayisi = 30;
    //olusturulan sorularin sira numarasi.
    int soruSayac;
    /**
     * These hold the question, correct answer and wrong answer now on screen, so a caller can
     * compare a pressed button's text with gecisidogruCevap.
     */
    private String gecisisoru;
    private String gecisidogruCevap;
    private String gecisisoruYanlis;
    public boolean oyunBitti;
    public int dogruSayisi = 0;
    public int yanlisSayisi = 0;
    Seviyeler seviyeler;
    SharedHelper sharedHelper;
    String seviye;
    int seviyedekiSoruSayisi;
    Generate generate;
    //seçilen seviyeyi okuyup ona uygun soruları üretecek Generate nesnesini hazırlar.
    public GameEngine(Context context) {
        this.context = context;
        sharedHelper = new SharedHelper(context);
        seviyeler=new Seviyeler();
        seviye=sharedHelper.oku_SeviyeDurumu();
        generate=new Generate(context);
        tumSorular=new ArrayList<>();



    }

    public TextView getSoruText() {
        return soruText;
    }

    /**
     * soruOlustur writes to this view on every question, so the view must be set before the first
     * newGame call.
     */
    public void setSoruText(TextView soruText) {
        this.soruText = soruText;

    }

    public Button getBtnCevap1() {
        return btnCevap1;
    }

    public void setBtnCevap1(Button btnCevap1) {
        this.btnCevap1 = btnCevap1;
    }

    public Button getBtnCevap2() {
        return btnCevap2;
    }

    public void setBtnCevap2(Button btnCevap2) {
        this.btnCevap2 = btnCevap2;
    }
    /**
     * Replaces the whole question list on each call; an IOException from Generate's asset check
     * reaches the caller before the counter is used.
     */
    public void newGame() throws IOException {
        soruSayac=0;

        tumSorular=generate.tumSorulariOku();
        Collections.shuffle(tumSorular);
        //soruları karıştırma (shuffle)

        if(soruSayac==toplamSoruSayisi){
            oyunBitti=true;
        }
        else{
            soruOlustur(soruSayac);

        }

    }

    /**
     * The parameter hides the field of the same name; this method never advances either, so the
     * caller chooses the index. For example, index 30 with a limit of 30 only sets oyunBitti, and
     * an empty list from an unmatched level ends the game at index 0.
     */
    public void soruOlustur(int soruSayac) {
        if(soruSayac>=toplamSoruSayisi){
            oyunBitti=true;
        }
        if(tumSorular.size()>soruSayac && soruSayac<toplamSoruSayisi ){
            buttonarkafonSifirla();
            Random random = new Random();
            gecisisoru=tumSorular.get(soruSayac).getSoru().toString();
            gecisidogruCevap=tumSorular.get(soruSayac).getCevapdogru().toString();
            gecisisoruYanlis=tumSorular.get(soruSayac).getYanlis().toString();
            soruText.setText(gecisisoru);
            // nextInt(2) gives 0 or 1 with equal chance, so the correct answer is on the first
            // button for about half of the questions.
            if (random.nextInt(2) == 0) {
                btnCevap1.setText(gecisidogruCevap);
                btnCevap2.setText(tumSorular.get(soruSayac).getYanlis().toString());
            } else {
                btnCevap1.setText(tumSorular.get(soruSayac).getYanlis().toString());
                btnCevap2.setText(gecisidogruCevap);
            }





        }
        else{

            oyunBitti=true;
        }
    }


    private void buttonarkafonSifirla() {
        //iki cevap butonunun arka fonunu bos butona dondurur
        btnCevap1.setBackgroundResource(R.drawable.bosbuton);
        btnCevap2.setBackgroundResource(R.drawable.bosbuton);
    }

    public String getGecisisoru() {
        return gecisisoru;
    }

    public void setGecisisoru(String gecisisoru) {
        this.gecisisoru = gecisisoru;
    }

    public String getGecisidogruCevap() {
        return gecisidogruCevap;
    }

    public void setGecisidogruCevap(String gecisidogruCevap) {
        this.gecisidogruCevap = gecisidogruCevap;
    }

    public String getGecisisoruYanlis() {
        return gecisisoruYanlis;
    }

    public void setGecisisoruYanlis(String gecisisoruYanlis) {
        this.gecisisoruYanlis = gecisisoruYanlis;
    }

    public boolean isOyunBitti() {
        return oyunBitti;
    }

    public void setOyunBitti(boolean oyunBitti) {
        this.oyunBitti = oyunBitti;
    }
}
