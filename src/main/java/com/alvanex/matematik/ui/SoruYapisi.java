/*
 * Holds one question as three strings: the text on screen, the correct answer and a single wrong
 * answer. Generate fills them, and GameEngine copies them onto the text view and the two answer
 * buttons.
 */
package com.alvanex.matematik.ui;

public class SoruYapisi {
    /**
     * Bir soruyu, doğru cevabını ve yanlış cevabını tutar.
     */
        String soru;
        String cevapdogru;
        String yanlis;

    public SoruYapisi(String soru, String cevapdogru, String yanlis) {
        this.soru = soru;
        this.cevapdogru = cevapdogru;
        this.yanlis = yanlis;
    }

    public String getSoru() {
        return soru;
    }

    public void setSoru(String soru) {
        this.soru = soru;
    }

    public String getCevapdogru() {
        return cevapdogru;
    }

    public void setCevapdogru(String cevapdogru) {
        this.cevapdogru = cevapdogru;
    }

    public String getYanlis() {
        return yanlis;
    }

    public void setYanlis(String yanlis) {
        this.yanlis = yanlis;
    }
}
