/*
 * Shared steps for the Robolectric tests, which start screens either the way the app does (launch,
 * then next for each start the app requests) or directly with game. Time moves only through pass,
 * which runs the main looper's tasks as they fall due, so delays such as the splash's and those
 * after an answer happen at a chosen moment. Other helpers read texts and background resource ids,
 * work out the right answer from a question's text, open the end screen, answer a joker dialog,
 * and collect every MediaPlayer made so tests can check playback and release.
 */
package com.alvanex.matematik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvanex.matematik.activitys.GameActivity;
import com.alvanex.matematik.data.SharedHelper;
import com.alvanex.matematik.fragments.Fragment_OyunBitti;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives the app as Android would, here under Robolectric, the host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Level names in the order of the four level buttons and of the four counters in RulesTest, so
     * one index picks the same level in both.
     */
    static final String[] LEVELS = {"Toplama", "Çıkarma", "Çarpma", "Bölme"};

    /**
     * Each call builds a fresh helper on the application context, so tests read back what the
     * activities wrote and can set values before an activity is built.
     */
    static SharedHelper settings() {
        return new SharedHelper(RuntimeEnvironment.getApplication());
    }

    /** Starts what the manifest's MAIN/LAUNCHER intent resolves to. */
    static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity finds the launcher activity from the manifest; if there is none it
        // returns null and the dereference throws.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        return start(intent.setClassName(info.packageName, info.name));
    }

    static Activity start(Intent intent) {
        try {
            // setup takes the activity through create, start and resume, so its views and
            // listeners exist when this returns.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last. */
    static Activity next() {
        // Takes one start request the app made and removes it, so each call gets a new one; with
        // none left, start throws on the null intent.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Launches the app and lets the splash's 2 s pass. */
    static Activity levelScreen() {
        launch();
        // Without this the splash's delayed start of the level screen has not run, and next finds
        // no request.
        pass(2000);
        return next();
    }

    static GameActivity game(String level) {
        // The level must be stored before setup, since the game reads it while being built, as
        // GameTest's topic label checks show.
        settings().yazdir_SeviyeDurumu(level);
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    static void pass(long ms) {
        // idleFor moves the clock and runs the tasks due by then, so pass(999) followed by pass(1)
        // splits a 1000 ms delay exactly at its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // getCreatedFromResId is the drawable resource the background came from, which tests
        // compare with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The answer to a question as Generate writes it, such as "12÷3=?". */
    static int answer(String question) {
        // Only digits are accepted around the sign, so "7x8=?" gives 7, x, 8 and 56, and "12÷3=?"
        // gives 4; any other form fails the assertion.
        Matcher m = Pattern.compile("(\\d+)([-+x÷])(\\d+)=\\?").matcher(question);
        assertTrue(question, m.matches());
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+": return a + b;
            case "-": return a - b;
            case "x": return a * b;
            // Reached only for ÷, the one sign the pattern leaves; the division is integer, exact
            // for Generate's questions.
            default: return a / b;
        }
    }

    static Button answerButton(Activity game, boolean right) {
        Button first = game.findViewById(R.id.xbtnCevap1), second = game.findViewById(R.id.xbtnCevap2);
        String answer = "" + answer(text(game, R.id.xtvSoruText));
        boolean firstIsRight = first.getText().toString().equals(answer);
        // Fails when neither button shows the answer; if both did, the first counts as right and
        // the second as wrong.
        assertTrue(firstIsRight || second.getText().toString().equals(answer));
        return firstIsRight == right ? first : second;
    }

    /** Clicks an answer and lets its delay pass. */
    static void answer(Activity game, boolean right, int times) {
        for (int i = 0; i < times; i++) {
            answerButton(game, right).performClick();
            // The waits, 1000 ms after a right tap and 500 after a wrong one, are what GameTest
            // shows the game needs before the next question.
            pass(right ? 1000 : 500);
        }
    }

    /** Opens the end screen over a game as GameActivity does, with the given counts. */
    static void endScreen(GameActivity game, int right, int wrong) {
        // Skips the round; the "Dogru" and "Yanlis" keys must match those the fragment reads, or
        // it would show other counts.
        Fragment_OyunBitti end = new Fragment_OyunBitti();
        Bundle counts = new Bundle();
        counts.putInt("Dogru", right);
        counts.putInt("Yanlis", wrong);
        end.setArguments(counts);
        // commitNow adds the fragment synchronously, so its views can be found right after.
        game.getSupportFragmentManager().beginTransaction().add(android.R.id.content, end).commitNow();
    }

    static boolean endScreenShown(Activity game) {
        // The end screen's correct-count view stands for the whole screen, since the game view
        // alone lacks it.
        return game.findViewById(R.id.xtvdogrusayisi) != null;
    }

    /** Taps a joker and answers its dialog with "Evet". */
    static void joker(Activity game, int id) {
        game.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks already due without moving the clock, so the joker's effect is in place
        // for the next assertion.
        pass(0);
    }

    /** The host's part for sound: media info for every source; returns the players made from now on. */
    static List<MediaPlayer> players() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every source reports a 60000 ms length and no preparation delay, so players prepare at
        // once and play to their end after 60 s of pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The provider and listener are static in ShadowMediaPlayer, so only players made after
        // this call land in the list; tests call it before building activities.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    static boolean anyPlaying(List<MediaPlayer> players) {
        return players.stream().anyMatch(MediaPlayer::isPlaying);
    }

    static long unreleased(List<MediaPlayer> players) {
        // END is the state a MediaPlayer enters after release, so this counts players not yet
        // released.
        return players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count();
    }
}
