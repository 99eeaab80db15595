/*
 * Builds 30 arithmetic questions for whichever level is saved through SharedHelper. The saved
 * level is compared with the four names in Seviyeler. The matching branch picks addition,
 * subtraction, multiplication or division operands below a bound. That bound comes from a
 * per-operation value in SharedHelper, and each question is stored as a SoruYapisi holding the
 * text, the correct answer and one wrong answer. If no name matches, the list comes back empty.
 */
package com.alvanex.matematik.ui;

import android.content.Context;

import com.alvanex.matematik.data.SharedHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Generate {
    Context context;
    SharedHelper sharedHelper;
    Seviyeler seviyeler;
    public Generate(Context context) {
        this.context = context;
        sharedHelper=new SharedHelper(context);
        seviyeler=new Seviyeler();
    }

    /**
     * Opening the asset makes a missing Toplama.txt fail here with an IOException, before any
     * question is built.
     */
    public ArrayList<SoruYapisi> tumSorulariOku() throws IOException {
        //dosya aciliyor, icerigi kullanilmiyor
        context.getAssets().open("Toplama.txt").close();


        ArrayList<SoruYapisi> tumSorular = new ArrayList<>();

        //KOLAY SEVİYE
        if (sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKolay())) {
            for (int x = 0; x < 30; x++) {
                Random random = new Random();
                // The bound grows in steps of 5. A stored value of 2 gives (2+1)*5 = 15, so both
                // operands fall in 0..14 and a sum can reach 28.
                int sinirDeger = (sharedHelper.oku_SeviyeToplama() + 1) * 5;

                // dogru cevap ve soru için random sayilar uretiliyor
                int sayi1 = random.nextInt(sinirDeger);
                int sayi2 = random.nextInt(sinirDeger);
                int dogruCevap = sayi1 + sayi2;
                int yanlisCevap;

                // The wrong answer is drawn below the correct one, so for 9+4 it lies in 0..12.
                // When the sum is 0 it is drawn from 0..bound-1, and the loop repeats until it
                // differs from 0.
                do {
                    //yanlis cevap dogru cevaba esit olursa uretmeye devam ediyor.
                    if (dogruCevap == 0) {
                        yanlisCevap = random.nextInt(sinirDeger);
                    } else if (dogruCevap < 0) {
                        yanlisCevap = random.nextInt(Math.abs(dogruCevap));
                    } else {
                        yanlisCevap = random.nextInt(dogruCevap);
                    }
                } while (dogruCevap == yanlisCevap);

                tumSorular.add(new SoruYapisi(sayi1 + "" + "+" + sayi2 + "=?", "" + dogruCevap, "" + yanlisCevap));

            }
        }

        //ORTA SEVIYE ÇIKARMA
        else if (sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeOrta())) {
            for (int x = 0; x < 30; x++) {
                Random random = new Random();
                int sinirDeger;
                int sayi1;
                int sayi2;
                int dogruCevap;
                int yanlisCevap;

                int dogruCevapSeviye = sharedHelper.oku_SeviyeCikarma();
                // Operands are redrawn until the first is not smaller, so the difference is never
                // negative. For 7-3 the answer is 4 and the wrong one is 0..3; for 5-5 the wrong
                // one is any nonzero value below the bound.
                do {
                    //sinirdeger belirlendi
                    sinirDeger = (dogruCevapSeviye + 1) * 5;
                    // dogru cevap ve soru için random sayilar uretiliyor
                    sayi1 = random.nextInt(sinirDeger);
                    sayi2 = random.nextInt(sinirDeger);
                } while (sayi1 < sayi2);
                dogruCevap = sayi1 - sayi2;

                do {
                    //yanlis cevap dogru cevaba esit olursa uretmeye devam ediyor.
                    if (dogruCevap == 0) {
                        yanlisCevap = random.nextInt(sinirDeger);
                    } else if (dogruCevap < 0) {
                        yanlisCevap = random.nextInt(Math.abs(dogruCevap));
                    } else {
                        yanlisCevap = random.nextInt(dogruCevap);
                    }
                } while (dogruCevap == yanlisCevap);

                tumSorular.add(new SoruYapisi(sayi1 + "" + "-" + sayi2 + "=?", "" + dogruCevap, "" + yanlisCevap));
            }

        }
        //ZOR SEVİYE CARPMA
        else if (sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeZor())) {
            for (int x = 0; x < 30; x++) {
                Random random = new Random();
                int sinirDeger;
                int sayi1;
                int sayi2;
                int dogruCevap;
                int yanlisCevap;

                sinirDeger = (sharedHelper.oku_SeviyeCarpma() + 1) * 5;
                // dogru cevap ve soru için random sayilar uretiliyor
                sayi1 = random.nextInt(sinirDeger) + 1;
                sayi2 = random.nextInt(sinirDeger) + 1;
                dogruCevap = sayi1 * sayi2;

                // Since nextInt(n) returns 0..n-1, the wrong answer is always smaller than the
                // product. For 3x4 it is one of 0..11.
                do {
                    //yanlis cevap dogru cevaba esit olursa uretmeye devam ediyor.
                    yanlisCevap = random.nextInt(dogruCevap);
                } while (dogruCevap == yanlisCevap);

                tumSorular.add(new SoruYapisi(sayi1 + "" + "x" + sayi2 + "=?", "" + dogruCevap, "" + yanlisCevap));
            }

        }
        //BÖLME SEVİYE KARISIK
        else if (sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKarisik())) {
            for (int x = 0; x < 30; x++) {
                Random random = new Random();
                int sinirDeger;
                int sayi1;
                int sayi2;
                int dogruCevap;
                int yanlisCevap;

                sinirDeger = (sharedHelper.oku_SeviyeBolme() + 1) * 5;
                // dogru cevap ve soru için random sayilar uretiliyor
                sayi1 = random.nextInt(sinirDeger) + 1;
                sayi2 = random.nextInt(sinirDeger) + 1;
                // A division question is built backwards from a product, so it always divides
                // evenly. With factors 3 and 4 the text is 12÷4=?, the correct answer is 3, and
                // the wrong answer is drawn from 0..11 and redrawn while it equals 3.
                dogruCevap = sayi1 * sayi2;

                do {
                    //yanlis cevap bolumun sonucuna esit olursa uretmeye devam ediyor.
                    yanlisCevap = random.nextInt(dogruCevap);
                } while (sayi1 == yanlisCevap);

                tumSorular.add(new SoruYapisi(dogruCevap + "" + "\u00f7" + sayi2 + "=?", "" + sayi1, "" + yanlisCevap));
            }

        }

            // The list has 30 entries when a level name matched, and none otherwise.
            return tumSorular;


    }
}
