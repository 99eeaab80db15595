/*
 * Runs one round of the two-choice arithmetic quiz: GameEngine fills the question text and the two
 * answer buttons, and onClick checks the tapped button's text against the engine's current correct
 * answer. Three shared counters carry the round: sayac numbers the next question passed to
 * soruOlustur, dogrusayac counts right answers and yanlissayac counts wrong ones and drives the
 * three hearts. The round ends on the third wrong answer or when the engine sets oyunBitti, and
 * FragmentOyunBittiAc then saves level progress and lays a result fragment over the screen. The
 * three jokers first ask for a rewarded video, falling back to an interstitial, and hangiJoker
 * tells ipucuCalistir which joker to apply once the ad finishes.
 */
package com.alvanex.matematik.activitys;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alvanex.matematik.R;
import com.alvanex.matematik.data.SharedHelper;
import com.alvanex.matematik.fragments.Fragment_OyunBitti;
import com.alvanex.matematik.ui.GameEngine;
import com.alvanex.matematik.ui.Music;
import com.alvanex.matematik.ui.Seviyeler;

import java.io.IOException;
import java.util.Locale;

public class GameActivity extends AppCompatActivity implements View.OnClickListener ,RewardedVideoAdListener{

    Button btnSound,btnCevap1,btnCevap2;
    TextView tvSoruText;
    GameEngine gameEngine;
    /**
     * sayac goes up once per answered or skipped question and is the index given to soruOlustur;
     * yanlissayac is meant to stay within 0..3, the range yanlisKalpUygula draws.
     */
    int sayac=0,yanlissayac=0,dogrusayac=0;
    ImageView ivcan1,ivcan2,ivcan3;
    TextView tvdogruSayac;
    SharedHelper sharedHelper;
    Music music;
    AdView mAdView;
    ImageView ivJoker;
    private InterstitialAd mInterstitialAd;
    /**
     * Set only when a joker was accepted while no rewarded video was ready, so an interstitial
     * that finishes loading is shown just then; the preload in onCreate runs with it false and
     * stays hidden.
     */
    Boolean reklamgoster=false;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * -1 until a joker icon is tapped, then 1 (show answer), 2 (win back a heart) or 3 (skip
     * question); the value stays after the dialog, even on "Hayır".
     */
    int hangiJoker=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        sharedHelper=new SharedHelper(getApplicationContext());
        // Any stored language other than "Bil" becomes the default locale and is pushed into the
        // base context's resources, so later getString lookups use it.
        if (!sharedHelper.oku_Dil().equals("Bil")){
            Log.i("Hangi",sharedHelper.oku_Dil());
            Locale locale =new Locale(sharedHelper.oku_Dil());
            Locale.setDefault(locale);
            Configuration configuration=new Configuration();
            configuration.locale=locale;
            getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        }

        MobileAds.initialize(this,getApplicationContext().getString(R.string.reklamodul));
        // The rewarded video listener is this activity, so onRewarded drives the jokers, and a
        // first video is requested at once so one may be ready by the first joker tap.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Must run before anything else touches mAdView, since showads creates it and the
        // lifecycle methods only act on it when non-null.
        showads();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.reklamidx));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (reklamgoster)
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After an interstitial is shown the joker is granted on close, as if a rewarded
                // video had completed, and the flag is cleared so a later preload stays hidden.
                ipucuCalistir();
                reklamgoster=false;

            }
        });
// Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);

        music=new Music(getApplicationContext());
        music.setbacksound();
        music.playSound();
        ivcan1=findViewById(R.id.xivcan1);
        ivcan2=findViewById(R.id.xivcan2);
        ivcan3=findViewById(R.id.xivcan3);
        tvdogruSayac=findViewById(R.id.xtvaltin);
        sharedHelper=new SharedHelper(getApplicationContext());

        findViewById(R.id.xbtnMainMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSound=findViewById(R.id.xbtnSesDurumu);
        sesDurumaGoreResimDegis();
        // The stored flag is flipped first and then read back, so the branch and the icon follow
        // the new state; when turning on, any current sound is stopped before the background sound
        // is set and started again.
        btnSound.setOnClickListener(view -> {
            sharedHelper.yazdir_SesDurumu(!sharedHelper.oku_SesDurumu());
            if (!sharedHelper.oku_SesDurumu()) {
                // ses kapat
                music.StopSound();
            } else {
                music.StopSound();
                // ses aç
                music.setbacksound();
                music.playSound();
            }
            sesDurumaGoreResimDegis();
        });

        tvSoruText=findViewById(R.id.xtvSoruText);
        btnCevap1=findViewById(R.id.xbtnCevap1);
        btnCevap2=findViewById(R.id.xbtnCevap2);

        // Runs after the question view and both answer buttons are found, because newGame hands
        // those views to the engine.
        newGame();
        btnCevap1.setOnClickListener(this);
        btnCevap2.setOnClickListener(this);

        ImageView xivcevabiGoster=findViewById(R.id.xivcevabiGoster);
        xivcevabiGoster.setOnClickListener(view -> {

            hangiJoker=1;

            AlertDialog.Builder builder=new AlertDialog.Builder(GameActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Reklam izleyerek joker kazanmak istiyor musunuz?");
            builder.setNegativeButton("Hayır",null);

            builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A ready rewarded video is shown straight away; otherwise a new interstitial
                    // is requested with reklamgoster set, and its onAdLoaded shows it.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        reklamgoster=false;
                    }
                    else{
                        reklamgoster=true;
                        // Create ad request.
                        AdRequest adRequest = new AdRequest.Builder().build();
// Begin loading your interstitial.
                        mInterstitialAd.loadAd(adRequest);
                    }
                }
            });
            builder.show();
        });

        ivJoker=findViewById(R.id.xivjoker);
        ivJoker.setOnClickListener(view -> {

            hangiJoker=2;

            AlertDialog.Builder builder=new AlertDialog.Builder(GameActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Reklam izleyerek joker kazanmak istiyor musunuz?");
            builder.setNegativeButton("Hayır",null);

            builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Winning back a heart only goes ahead when at least one heart is lost; with
                    // yanlissayac at 0, "Evet" closes the dialog and requests no ad.
                    if (yanlissayac>0){
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        reklamgoster=false;
                    }
                    else{
                        reklamgoster=true;
                        // Create ad request.
                        AdRequest adRequest = new AdRequest.Builder().build();
// Begin loading your interstitial.
                        mInterstitialAd.loadAd(adRequest);
                    }
                    }
                }
            });
            builder.show();
        });

        ImageView imgSoruAtla=findViewById(R.id.xivsoruyuAtla);
        imgSoruAtla.setOnClickListener(v -> {
            hangiJoker=3;

            AlertDialog.Builder builder=new AlertDialog.Builder(GameActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Reklam izleyerek joker kazanmak istiyor musunuz?");
            builder.setNegativeButton("Hayır",null);

            builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        reklamgoster=false;
                    }
                    else{
                        reklamgoster=true;
                        // Create ad request.
                        AdRequest adRequest = new AdRequest.Builder().build();
// Begin loading your interstitial.
                        mInterstitialAd.loadAd(adRequest);
                    }
                }
            });
            builder.show();
        });


    }

    /**
     * Picks the topic label from the stored level: each of the four level values has its own
     * label, and an unknown value leaves the label as it is. A fresh GameEngine is bound to the
     * question text and both buttons; an IOException from its newGame is only printed, so the
     * round may start without a question.
     */
    public void newGame() {

        String seviyeDurumu=sharedHelper.oku_SeviyeDurumu();
        Seviyeler seviyeler=new Seviyeler();
        TextView tvKonu=findViewById(R.id.xtvkonu);
        if (seviyeDurumu.equals(seviyeler.getSeviyeKolay()))
            tvKonu.setText(getString(R.string.skonutoplama));
        else if (seviyeDurumu.equals(seviyeler.getSeviyeOrta()))
            tvKonu.setText(getString(R.string.scikarma));
        else if (seviyeDurumu.equals(seviyeler.getSeviyeZor()))
            tvKonu.setText(getString(R.string.scarpma));
        else if (seviyeDurumu.equals(seviyeler.getSeviyeKarisik()))
            tvKonu.setText(getString(R.string.sbolme));

        gameEngine = new GameEngine(this);
        gameEngine.setSoruText(tvSoruText);
        gameEngine.setBtnCevap1(btnCevap1);
        gameEngine.setBtnCevap2(btnCevap2);
        try {
            gameEngine.newGame();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Each ad and the music resume here and are paused in onPause; the null checks cover ad
        // objects that were never created.
        if (mAdView != null) {
            mAdView.resume();
        }
       if (mRewardedVideoAd!=null)
           mRewardedVideoAd.resume(getApplicationContext());
        // Starts the music again that onPause stopped.
        music.playSound();

        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.pause(getApplicationContext());
        music.StopSound();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.destroy(getApplicationContext());
        super.onDestroy();
    }


    /**
     * Plays the animation resource on the xivaltin layout; onClick calls it on each right answer
     * before the next question.
     */
    private void donmeAnimasyon()
    {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.donmeanimasyon);
        RelativeLayout layout =findViewById(R.id.xivaltin);

        layout.startAnimation(animation);

    }

    /**
     * Sets the sound button picture from the stored sound flag; called at start and after each
     * toggle so picture and flag agree.
     */
    private void sesDurumaGoreResimDegis()
    {
        if (sharedHelper.oku_SesDurumu())
            btnSound.setBackgroundResource(R.drawable.sesacik);
        else
            btnSound.setBackgroundResource(R.drawable.seskapali);
    }

    /**
     * Both answer buttons share this handler, and the answer is judged by comparing the button's
     * text with the engine's correct-answer string.
     */
    @Override
    public void onClick(View view) {

        Button btnCevap = (Button) view;
        String btnText = btnCevap.getText().toString();

        if (btnText.equals(gameEngine.getGecisidogruCevap())) {
            music.setrightAnssound();
            // If the engine already reports the round over, the result screen opens at once and
            // the counters are not raised.
            if (!gameEngine.isOyunBitti()) {
            // Yeni soru
            donmeAnimasyon();
            btnCevap.setBackgroundResource(R.drawable.dogrubos);
            // The green highlight stays for 1000 ms before the counters rise and the next question
            // replaces the buttons; if that question ends the round, the result screen opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sayac++;
                    dogrusayac++;
                    tvdogruSayac.setText(dogrusayac + "");
                    gameEngine.soruOlustur(sayac);
                    if (gameEngine.oyunBitti)
                        FragmentOyunBittiAc();
                }
            }, 1000);
        }else
            {
                FragmentOyunBittiAc();
            }

        }

        else {
            music.setwronAnssound();
            // Yanlış can sayımız bir artacak
            yanlisKalpUygula(++yanlissayac);

            btnCevap.setBackgroundResource(R.drawable.yanlisbos);
            // The tapped button turns red and the other green, which shows the right answer
            // because there are only two choices.
            if (btnCevap == btnCevap1)
                btnCevap2.setBackgroundResource(R.drawable.dogrubos);
            else
                btnCevap1.setBackgroundResource(R.drawable.dogrubos);

            // Wrong answers wait only 500 ms and raise the question count but not the right-answer
            // count. The third wrong answer has opened the end screen already.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sayac++;
                    tvdogruSayac.setText(dogrusayac + "");
                    gameEngine.soruOlustur(sayac);
                    if (gameEngine.oyunBitti && yanlissayac<3)
                        FragmentOyunBittiAc();
                }
            }, 500);

        }

    }

    /**
     * Draws the hearts from the wrong-answer count: 1 greys the third heart, 2 greys the second
     * and third, and 3 greys all of them and opens the result screen. Counts outside 0..3 change
     * no heart. The joker icon blinks with a 1000 ms cycle after one wrong answer and a faster 500
     * ms cycle after two; other counts leave its current animation as is.
     */
    private void yanlisKalpUygula(int yanlissayac) {

        if (yanlissayac==0)
        {
            ivcan1.setBackgroundResource(R.drawable.renklikalp);
            ivcan2.setBackgroundResource(R.drawable.renklikalp);
            ivcan3.setBackgroundResource(R.drawable.renklikalp);
        }else if (yanlissayac==1)
        {
            ivcan1.setBackgroundResource(R.drawable.renklikalp);
            ivcan2.setBackgroundResource(R.drawable.renklikalp);
            ivcan3.setBackgroundResource(R.drawable.grikalp);
        }
        else if (yanlissayac==2)
        {
            ivcan1.setBackgroundResource(R.drawable.renklikalp);
            ivcan2.setBackgroundResource(R.drawable.grikalp);
            ivcan3.setBackgroundResource(R.drawable.grikalp);
        }
        else if (yanlissayac==3)
        {
            ivcan1.setBackgroundResource(R.drawable.grikalp);
            ivcan2.setBackgroundResource(R.drawable.grikalp);
            ivcan3.setBackgroundResource(R.drawable.grikalp);
            FragmentOyunBittiAc();
        }

        // JOKER aktif yanıp sönecek
        if (yanlissayac==1) {
            yanipsonmeanimasyon(ivJoker,1000);
        }
        else if (yanlissayac==2){
            yanipsonmeanimasyon(ivJoker,500);
        }

    }

    /**
     * The level counter for the current level rises only when the right-answer ratio is strictly
     * above 0.75. For example, 7 right and 2 wrong give 7/9 ≈ 0.78 and count, while 3 right and 1
     * wrong give exactly 0.75 and do not. With no answers, 0/0 yields NaN, the comparison is false
     * and nothing is saved.
     */
    private void FragmentOyunBittiAc() {

        // SeviyelerDurumu eğer başarılı ise ksmı
        Seviyeler seviyeler=new Seviyeler();
        // pozitif doğru oranı
        float dogrusayac_orani= (float) dogrusayac / (yanlissayac+dogrusayac);
        if (dogrusayac_orani > 0.75f)
        {
            if (sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKolay())) {
                sharedHelper.yazdir_SeviyeToplama(sharedHelper.oku_SeviyeToplama() + 1);
            }
            else if (dogrusayac_orani>0.75f && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeOrta())) {
                sharedHelper.yazdir_SeviyeCikarma(sharedHelper.oku_SeviyeCikarma()+1);
            }
            else if (dogrusayac_orani>0.75f && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeZor())) {
                sharedHelper.yazdir_SeviyeCarpma(sharedHelper.oku_SeviyeCarpma()+1);
            }
            else if (dogrusayac_orani>0.75f && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKarisik())) {
                sharedHelper.yazdir_SeviyeBolme(sharedHelper.oku_SeviyeBolme()+1);
            }
        }
        Fragment_OyunBitti fragment_oyunBitti;
        fragment_oyunBitti = new Fragment_OyunBitti();
        // Fragmente gönderilecek paketleri toplaroz öncelikle
        Bundle gonderilecekPaket = new Bundle();
        // The fragment reads the right and wrong totals from these two keys, "Dogru" and "Yanlis".
        gonderilecekPaket.putInt("Dogru", dogrusayac);
        gonderilecekPaket.putInt("Yanlis", yanlissayac);
        fragment_oyunBitti.setArguments(gonderilecekPaket);

        // Fragmenti ekrana vururuz
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction
                = fragmentManager.beginTransaction();

        // The fragment is added on top of the whole content view rather than replacing it, so the
        // game views remain underneath; each call adds another result fragment.
        fragmentTransaction.add(android.R.id.content, fragment_oyunBitti);

        fragmentTransaction.commit();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Applies the joker chosen by hangiJoker and then preloads the next video, because one video
     * serves only one show.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        ipucuCalistir();
        loadRewardedVideoAd();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Requests a video only when none is loaded, so the call after a reward does not replace a
     * video that is already ready.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getApplicationContext().getString(R.string.reklamodul),
                    new AdRequest.Builder().build());
        }
    }
    /**
     * Applies the selected joker. Joker 1 turns green the button whose text matches the correct
     * answer, or else the other button. Joker 2 takes back one wrong answer, clamped at 0, and
     * redraws the hearts. Joker 3 counts the skipped question as right, advances the question
     * index and ends the round if the engine says so.
     */
    private void ipucuCalistir()
    {

        //hangi joker tıklandı
        if (hangiJoker==1)
        {
            if (btnCevap1.getText().toString().equals(gameEngine.getGecisidogruCevap())) {
                btnCevap1.setBackgroundResource(R.drawable.dogrubos);

            } else
                btnCevap2.setBackgroundResource(R.drawable.dogrubos);
        }
        else if (hangiJoker==2)
        {

            // The clamp keeps the count at 0 so yanlisKalpUygula still gets a value it draws.
            --yanlissayac;
            if (yanlissayac < 0)
                yanlissayac = 0;
            yanlisKalpUygula(yanlissayac);
        }

        else if (hangiJoker==3)
        {
            // soru atlanacak

            sayac++;

            // Skipping raises dogrusayac, so it improves the right-answer ratio that
            // FragmentOyunBittiAc uses for level progress.
            dogrusayac++;
            tvdogruSayac.setText(dogrusayac + "");
            gameEngine.soruOlustur(sayac);
            if (gameEngine.oyunBitti)
                FragmentOyunBittiAc();
        }

    }

    /**
     * The adaptive size has to be set on the AdView before loadAd starts the request.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder()
                         .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner width is in density-independent units: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates the banner AdView in code inside the llreklam container and sets its ad unit before
     * loadBanner sizes it and loads it.
     */
    private void showads() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FrameLayout adContainerView = findViewById(R.id.llreklam);

        // Create an AdView and set the ad unit ID on it.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.reklamid));
        //Add the AdView to the view hierarchy.
        adContainerView.addView(mAdView);
        loadBanner();
    }

    /**
     * Clears any running animation first, so a new call replaces an older blink at a different
     * speed instead of leaving the old one running.
     */
    public void yanipsonmeanimasyon(View v,int miliSaniye)
    {
        v.clearAnimation();
        // create alphaAnimation
        Animation animation= new AlphaAnimation(0.0f,1.0f);
        animation.setDuration(miliSaniye);
        animation.setStartOffset(20);
        // Fading from 0 to 1 in reverse with an infinite repeat count makes the view pulse until
        // another animation replaces it; each half-cycle lasts miliSaniye.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(animation);
    }

}
