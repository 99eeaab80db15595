/*
 * Tests the rules under the screens: the questions Generate makes, when GameEngine ends a round,
 * the ratio that raises a level counter, and which counter play-again lowers. Counters and the
 * level are set through SharedHelper before each case and read back after.
 */
package com.alvanex.matematik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.alvanex.matematik.activitys.GameActivity;
import com.alvanex.matematik.data.SharedHelper;
import com.alvanex.matematik.ui.GameEngine;
import com.alvanex.matematik.ui.Generate;
import com.alvanex.matematik.ui.SoruYapisi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules that the round and the end screen rest on. */
public class RulesTest extends AppTest {
    /**
     * Same order as LEVELS.
     */
    static int[] counters(SharedHelper settings) {
        return new int[]{settings.oku_SeviyeToplama(), settings.oku_SeviyeCikarma(),
                settings.oku_SeviyeCarpma(), settings.oku_SeviyeBolme()};
    }

    static void setCounters(SharedHelper settings, int counter) {
        settings.yazdir_SeviyeToplama(counter);
        settings.yazdir_SeviyeCikarma(counter);
        settings.yazdir_SeviyeCarpma(counter);
        settings.yazdir_SeviyeBolme(counter);
    }

    @Test
    public void generateMakesThirtyRightQuestionsBoundedByTheLevelsCounter() throws Exception {
        SharedHelper settings = settings();
        // A counter of 2 gives a bound of 15 for every level.
        setCounters(settings, 2);
        for (String level : LEVELS) {
            settings.yazdir_SeviyeDurumu(level);
            List<SoruYapisi> questions = new Generate(RuntimeEnvironment.getApplication()).tumSorulariOku();
            assertEquals(30, questions.size());
            for (SoruYapisi q : questions) {
                // Splitting "12÷3=?" on the signs and "=" gives "12", "3" and "?"; only the first
                // two are read.
                String[] operands = q.getSoru().split("[-+x÷=]");
                int a = Integer.parseInt(operands[0]), b = Integer.parseInt(operands[1]);
                assertEquals(q.getSoru(), "" + answer(q.getSoru()), q.getCevapdogru());
                assertNotEquals(q.getSoru(), q.getCevapdogru(), q.getYanlis());
                // No answer is negative, so in subtraction the first operand is never the smaller
                // one.
                assertTrue(q.getSoru(), Integer.parseInt(q.getCevapdogru()) >= 0);
                if (level.equals("Bölme")) {
                    assertEquals(q.getSoru(), 0, a % b);
                    // Divisions must be exact; the dividend is swapped for the quotient, so
                    // "12÷3=?" checks 4 and 3 against the bound.
                    a = a / b;
                }
                // (counter + 1) * 5 bounds the operands: 0..14 for + and -, 1..15 for x and ÷.
                int low = level.equals("Toplama") || level.equals("Çıkarma") ? 0 : 1;
                // Low 0 allows 0 to 14, low 1 allows 1 to 15.
                assertTrue(q.getSoru(), a >= low && b >= low && a < 15 + low && b < 15 + low);
            }
        }
        // An unknown level name yields no questions at all.
        settings.yazdir_SeviyeDurumu("Bilinmeyen");
        assertTrue(new Generate(RuntimeEnvironment.getApplication()).tumSorulariOku().isEmpty());
    }

    @Test
    public void gameEngineEndsTheRoundAtThirtyAndOnAShortList() throws Exception {
        GameEngine engine = new GameEngine(RuntimeEnvironment.getApplication());
        engine.setSoruText(new TextView(RuntimeEnvironment.getApplication()));
        engine.setBtnCevap1(new Button(RuntimeEnvironment.getApplication()));
        engine.setBtnCevap2(new Button(RuntimeEnvironment.getApplication()));
        // newGame needs the question view and both buttons set first.
        engine.newGame();
        // 29 still shows a question; 30 is past the thirty and ends the round.
        engine.soruOlustur(29);
        assertFalse(engine.isOyunBitti());
        engine.soruOlustur(30);
        assertTrue(engine.isOyunBitti());

        settings().yazdir_SeviyeDurumu("Bilinmeyen");
        engine = new GameEngine(RuntimeEnvironment.getApplication());
        engine.setSoruText(new TextView(RuntimeEnvironment.getApplication()));
        // With the unknown level the list is empty, so newGame ends the round at once and only the
        // question view is needed.
        engine.newGame();
        assertTrue(engine.isOyunBitti());
    }

    @Test
    public void aRatioOfExactlyThreeQuartersRaisesNoCounter() {
        GameActivity game = game("Çarpma");
        // 9 right of 12 is exactly 0.75, which does not raise the counter; the ratio must be above
        // three quarters.
        answer(game, true, 9);
        answer(game, false, 3);
        assertTrue(endScreenShown(game));
        assertEquals(0, settings().oku_SeviyeCarpma());
    }

    @Test
    public void playAgainAfterAGoodRoundLowersOnlyTheCounterOfItsLevel() {
        for (int level = 0; level < 4; level++) {
            SharedHelper settings = settings();
            // All four at 5 so any change stands out; 28 of 30 is a good round, and only the
            // played level may drop to 4.
            setCounters(settings, 5);
            GameActivity game = game(LEVELS[level]);
            endScreen(game, 28, 2);
            game.findViewById(R.id.xbtnfragmentoyunbittiyenidenoyna).performClick();
            int[] expected = {5, 5, 5, 5};
            expected[level] = 4;
            // Compared as strings so a failure shows both arrays.
            assertEquals(LEVELS[level], Arrays.toString(expected), Arrays.toString(counters(settings)));
        }
    }
}
