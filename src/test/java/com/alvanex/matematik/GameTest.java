/*
 * Tests the game screen the way a player meets it: each test stores a level and builds
 * GameActivity, taps answers, jokers and buttons, and moves time with pass so the game's delayed
 * steps run. Outcomes are read from view texts, background resource ids, SharedHelper values,
 * MediaPlayer states and the activities the game starts. The ad stubs, which load and finish at
 * once, let the joker and banner paths run with no network.
 */
package com.alvanex.matematik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alvanex.matematik.activitys.GameActivity;
import com.alvanex.matematik.ui.Music;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;

public class GameTest extends AppTest {
    /**
     * The three ids in screen order; hearts needs one expected drawable per heart, and fewer than
     * three throws.
     */
    static void assertHearts(Activity game, int... hearts) {
        int[] ids = {R.id.xivcan1, R.id.xivcan2, R.id.xivcan3};
        for (int i = 0; i < 3; i++)
            assertEquals("heart " + (i + 1), hearts[i], background(game.findViewById(ids[i])));
    }

    @Test
    public void roundShowsAQuestionOfTheStoredLevelWithItsRightAndAWrongAnswer() {
        GameActivity game = game("Bölme");
        assertEquals(game.getString(R.string.sbolme), text(game, R.id.xtvkonu));
        assertTrue(text(game, R.id.xtvSoruText).contains("÷"));
        // answerButton itself asserts that one of the two buttons shows the computed answer.
        assertNotEquals(answerButton(game, true), answerButton(game, false));
    }

    @Test
    public void rightAnswerMarksSpinsScoresAndTheThirtiethEndsTheRound() {
        // Collected before the game is built, so players made during setup are caught as well.
        List<MediaPlayer> players = players();
        settings().yazdir_SesDurumu(true);
        GameActivity game = game("Toplama");
        Button right = answerButton(game, true);
        // Skipping the players made during setup makes get(made) the first one the tap creates.
        int made = players.size();
        right.performClick();
        assertTrue(players.get(made).isPlaying());
        assertEquals(R.drawable.dogrubos, background(right));
        assertNotNull(game.findViewById(R.id.xivaltin).getAnimation());
        // The score moves exactly 1000 ms after the tap: still 0 at 999 ms, 1 at 1000.
        pass(999);
        assertEquals("0", text(game, R.id.xtvaltin));
        pass(1);
        assertEquals("1", text(game, R.id.xtvaltin));
        // The one answered above plus 28 makes 29, one short of the end; the thirtieth brings the
        // score to 30 and the end screen.
        answer(game, true, 28);
        assertFalse(endScreenShown(game));
        answer(game, true, 1);
        assertEquals("30", text(game, R.id.xtvaltin));
        assertTrue(endScreenShown(game));
    }

    @Test
    public void wrongAnswersGreyAHeartEachAndTheThirdEndsTheRound() {
        List<MediaPlayer> players = players();
        settings().yazdir_SesDurumu(true);
        GameActivity game = game("Çarpma");
        // Both are picked before the tap, since the assertions after it need each one.
        Button wrong = answerButton(game, false), right = answerButton(game, true);
        int made = players.size();
        wrong.performClick();
        assertTrue(players.get(made).isPlaying());
        assertEquals(R.drawable.yanlisbos, background(wrong));
        // A wrong tap also reveals the right button.
        assertEquals(R.drawable.dogrubos, background(right));
        // The first wrong answer greys the third heart; later ones go leftward.
        assertHearts(game, R.drawable.renklikalp, R.drawable.renklikalp, R.drawable.grikalp);
        assertNotNull(game.findViewById(R.id.xivjoker).getAnimation());
        // Lets the wrong tap's 500 ms pass so the next question is on screen.
        pass(500);
        answer(game, false, 1);
        assertHearts(game, R.drawable.renklikalp, R.drawable.grikalp, R.drawable.grikalp);
        assertFalse(endScreenShown(game));
        answer(game, false, 1);
        assertHearts(game, R.drawable.grikalp, R.drawable.grikalp, R.drawable.grikalp);
        assertTrue(endScreenShown(game));
        assertEquals("0", text(game, R.id.xtvdogrusayisi));
        assertEquals("3", text(game, R.id.xtvyanlissayisi));
    }

    @Test
    public void endScreenCountsRaiseTheLevelAndPlayAgainLowersIt() {
        GameActivity game = game("Çıkarma");
        // 10 right of 13 is about 77 %, above three quarters, so the subtraction counter goes from
        // 0 to 1; RulesTest shows that 9 of 12 raises nothing.
        answer(game, true, 10);
        answer(game, false, 3);
        assertEquals("10", text(game, R.id.xtvdogrusayisi));
        assertEquals("3", text(game, R.id.xtvyanlissayisi));
        assertEquals(1, settings().oku_SeviyeCikarma());
        assertEquals(0, settings().oku_SeviyeToplama() + settings().oku_SeviyeCarpma() + settings().oku_SeviyeBolme());
        // Play again takes the counter back to 0, finishes this game and starts a new
        // GameActivity.
        game.findViewById(R.id.xbtnfragmentoyunbittiyenidenoyna).performClick();
        assertEquals(0, settings().oku_SeviyeCikarma());
        assertTrue(game.isFinishing());
        assertTrue(next() instanceof GameActivity);
    }

    @Test
    public void endScreenNextLevelKeepsTheCounterAndExitClosesTheGame() {
        settings().yazdir_SeviyeToplama(1);
        GameActivity game = game("Toplama");
        // Opening the end screen directly raises nothing, so the 1 stored above is what the
        // next-level button must keep.
        endScreen(game, 30, 0);
        game.findViewById(R.id.xbtnfragmentoyunbittiustseviye).performClick();
        assertEquals(1, settings().oku_SeviyeToplama());
        assertTrue(game.isFinishing());
        // The game the end screen started, given a second end screen to test its exit button.
        game = (GameActivity) next();
        endScreen(game, 30, 0);
        game.findViewById(R.id.xbtnfragmentbittioyunbitti).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void showAnswerJokerMarksTheRightButton() {
        GameActivity game = game("Toplama");
        joker(game, R.id.xivcevabiGoster);
        // The joker marks only the right button; the wrong one keeps its plain background.
        assertEquals(R.drawable.dogrubos, background(answerButton(game, true)));
        assertEquals(R.drawable.bosbuton, background(answerButton(game, false)));
    }

    @Test
    public void heartJokerGivesAHeartBack() {
        GameActivity game = game("Toplama");
        // Two wrong answers leave one heart; the joker makes it two, so a third wrong answer
        // leaves one and the round goes on.
        answer(game, false, 2);
        joker(game, R.id.xivjoker);
        assertHearts(game, R.drawable.renklikalp, R.drawable.renklikalp, R.drawable.grikalp);
        answer(game, false, 1);
        assertFalse(endScreenShown(game));
    }

    @Test
    public void skipJokerMovesOnAndCountsAsRightAlsoThroughTheInterstitial() throws Exception {
        GameActivity game = game("Toplama");
        // Showing the answer first marks the right button, so its plain background after the skip
        // proves a new question is up.
        joker(game, R.id.xivcevabiGoster);
        joker(game, R.id.xivsoruyuAtla);
        assertEquals("1", text(game, R.id.xtvaltin));
        assertEquals(R.drawable.bosbuton, background(answerButton(game, true)));

        // With no rewarded video loaded, the interstitial is loaded, shown and closed instead.
        Field video = GameActivity.class.getDeclaredField("mRewardedVideoAd");
        video.setAccessible(true);
        // Never loaded, this ad's show does nothing, which sends the game to the interstitial;
        // that stub closes at once and the skip still counts.
        RewardedVideoAd none = new RewardedVideoAd();
        // Set because the stub's loadAd calls the listener, and a null one would throw if the game
        // reloads.
        none.setRewardedVideoAdListener(game);
        video.set(game, none);
        joker(game, R.id.xivsoruyuAtla);
        assertEquals("2", text(game, R.id.xtvaltin));
    }

    @Test
    public void soundButtonFlipsTheSettingTheMusicAndTheIcon() {
        List<MediaPlayer> players = players();
        GameActivity game = game("Toplama");
        Button sound = game.findViewById(R.id.xbtnSesDurumu);
        // Sound starts off, so the icon is seskapali.
        assertEquals(R.drawable.seskapali, background(sound));
        sound.performClick();
        assertTrue(settings().oku_SesDurumu());
        assertTrue(anyPlaying(players));
        // After one tap exactly one player is live, the music.
        assertEquals(1, unreleased(players));
        assertEquals(R.drawable.sesacik, background(sound));
        // A click sound made through Music; 60 s of pass play it to its end, after which the last
        // player made must be in END.
        new Music(game).backSoundonclick();
        pass(60000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
        // The second tap turns the setting off and stops every player.
        sound.performClick();
        assertFalse(settings().oku_SesDurumu());
        assertFalse(anyPlaying(players));
        assertEquals(R.drawable.seskapali, background(sound));
    }

    @Test
    public void mainMenuButtonClosesTheGame() {
        GameActivity game = game("Toplama");
        game.findViewById(R.id.xbtnMainMenu).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void bannerIsPutIntoItsContainer() {
        // The game puts the stub AdView in as the container's first child.
        FrameLayout container = game("Toplama").findViewById(R.id.llreklam);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void settingsLastAcrossScreensAndRestarts() {
        List<MediaPlayer> players = players();
        // The hard button stores Çarpma and opens a game whose sound tap turns sound on for the
        // whole app.
        levelScreen().findViewById(R.id.xbtnZor).performClick();
        Activity game = next();
        game.findViewById(R.id.xbtnSesDurumu).performClick();
        game.finish();

        // A new launch plays menu music because the setting survived; a game built directly then
        // shows the stored Çarpma topic and the sound-on icon.
        levelScreen();
        assertTrue(anyPlaying(players));
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(game.getString(R.string.scarpma), text(game, R.id.xtvkonu));
        assertEquals(R.drawable.sesacik, background(game.findViewById(R.id.xbtnSesDurumu)));
    }
}
