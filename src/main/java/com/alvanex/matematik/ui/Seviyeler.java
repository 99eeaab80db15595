/*
 * Holds the four level names that Generate compares with the saved level. Each one picks an
 * operation: addition, subtraction, multiplication or division. GameEngine and Generate each build
 * their own instance, so a setter changes the names only for the object it is called on.
 */
package com.alvanex.matematik.ui;

public class Seviyeler {
    /**
     * Seviyelerin adları burada tutulur.
     */
    String seviyeKolay="Toplama";
    String seviyeOrta="Çıkarma";
    String seviyeZor="Çarpma";
    String seviyeKarisik="Bölme";

    public Seviyeler() {

    }

    public String getSeviyeKolay() {
        return seviyeKolay;
    }

    public void setSeviyeKolay(String seviyeKolay) {
        this.seviyeKolay = seviyeKolay;
    }

    public String getSeviyeOrta() {
        return seviyeOrta;
    }

    public void setSeviyeOrta(String seviyeOrta) {
        this.seviyeOrta = seviyeOrta;
    }

    public String getSeviyeZor() {
        return seviyeZor;
    }

    public void setSeviyeZor(String seviyeZor) {
        this.seviyeZor = seviyeZor;
    }

    public String getSeviyeKarisik() {
        return seviyeKarisik;
    }

    public void setSeviyeKarisik(String seviyeKarisik) {
        this.seviyeKarisik = seviyeKarisik;
    }
}
