/*
 * Tests the level screen: each level button stores its level and starts the game, the menu music
 * follows the sound setting and stops on pause, and both the language buttons and the language
 * picker store a language, finish the screen and come back through the splash in that language.
 */
package com.alvanex.matematik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvanex.matematik.activitys.GameActivity;
import com.alvanex.matematik.activitys.SplashActivity;

import org.junit.Test;

import java.util.List;

public class LevelScreenTest extends AppTest {
    @Test
    public void levelButtonsStoreTheirLevelAndOpenTheGame() {
        // In the order of LEVELS, so button i must store LEVELS[i].
        int[] buttons = {R.id.xbtnKolay, R.id.xbtnOrta, R.id.xbtnZor, R.id.xbtnKarisik};
        Activity levels = levelScreen();
        for (int i = 0; i < 4; i++) {
            // The same screen is tapped four times; next takes each game start in turn.
            levels.findViewById(buttons[i]).performClick();
            assertEquals(LEVELS[i], settings().oku_SeviyeDurumu());
            assertTrue(next() instanceof GameActivity);
        }
    }

    @Test
    public void menuMusicPlaysWhileSoundIsOnAndStopsOnPause() {
        List<MediaPlayer> players = players();
        settings().yazdir_SesDurumu(true);
        Activity levels = levelScreen();
        assertTrue(anyPlaying(players));
        assertEquals(1, unreleased(players));
        // Only onPause is called, not onStop, and that alone must silence the music.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(levels);
        assertFalse(anyPlaying(players));
    }

    /** Checks that the level screen stored the language and closed, then lets the app come back. */
    static Activity restartedIn(String language, Activity levels) {
        assertEquals(language, settings().oku_Dil());
        assertTrue(levels.isFinishing());
        // The restart must go through the splash, whose 2 s then bring up a new level screen,
        // which is returned.
        assertTrue(next() instanceof SplashActivity);
        pass(2000);
        return next();
    }

    @Test
    public void languageButtonsRestartTheAppInThatLanguage() {
        Activity levels = levelScreen();
        levels.findViewById(R.id.xbtnTur).performClick();
        levels = restartedIn("tr", levels);
        assertEquals("Toplama", text(levels, R.id.xbtnKolay));
        levels.findViewById(R.id.xbtnIng).performClick();
        assertEquals("Addition", text(restartedIn("en", levels), R.id.xbtnKolay));
    }

    @Test
    public void languagePickerStoresTheChoiceAndComesBackInIt() {
        Activity levels = levelScreen();
        levels.findViewById(R.id.xbtnLanguage).performClick();
        // Lets the picker's fragment transaction run so its buttons can be found.
        pass(0);
        levels.findViewById(R.id.xbtnfragmentdilturkce).performClick();
        assertEquals("Bölme", text(restartedIn("tr", levels), R.id.xbtnKarisik));
    }
}
