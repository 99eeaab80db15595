/*
 * Checks the launch path: the launcher opens the splash, which after 2 s finishes and starts the
 * level screen, whose four level labels are then printed.
 */
package com.alvanex.matematik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alvanex.matematik.activitys.SeviyeSec;
import com.alvanex.matematik.activitys.SplashActivity;

import org.junit.Test;

/** The app's start, as the README's start command runs it. */
public class StartTest extends AppTest {
    @Test
    public void launcherShowsSplashThenLevelScreen() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // Still open right after launch; only the 2 s delay finishes it.
        assertFalse(splash.isFinishing());
        pass(2000);
        assertTrue(splash.isFinishing());
        Activity levels = next();
        assertTrue(levels instanceof SeviyeSec);
        // Output for whoever runs the start command, naming both screens and the four level
        // labels.
        System.out.println(splash.getClass().getSimpleName() + " opened " + levels.getClass().getSimpleName()
                + ": " + text(levels, R.id.xbtnKolay) + ", " + text(levels, R.id.xbtnOrta) + ", "
                + text(levels, R.id.xbtnZor) + ", " + text(levels, R.id.xbtnKarisik));
    }
}
