/*
 * Robolectric tests of Splash: fetching the JSON config from a local HTTP server into AdConfig,
 * the parsing rules, and which screen opens after its 5 s. The fetch answers off the main thread,
 * so tests poll with runUntil or the answered counter and keep idling the looper. resetConfig
 * leaves configUrl alone, so each fetching test points it at its own server.
 */
package com.obvivel.videostreaming.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() {
        TestSupport.resetConfig();
    }

    /** Starts Splash, lets its 5 s pass and returns the screen it opened. */
    private static String screenAfterSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return TestSupport.nextScreen(splash);
    }

    /** Starts Splash against a server that answers with the status and body, and waits for its answer. */
    private static void fetch(int status, String body) throws Exception {
        // answered is shared by every server this process has started, so the count before this
        // run is kept and compared against.
        int before = TestSupport.answered.get();
        AdConfig.configUrl = TestSupport.serve(status, body);
        Robolectric.buildActivity(Splash.class).setup();
        TestSupport.runUntil(() -> TestSupport.answered.get() > before);
        // After the server has counted the request, ten more rounds of 20 ms sleep plus an idle
        // give Splash time to read and apply the body.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fetchesTheServedConfigAndOpensTheScreenItPicks() throws Exception {
        AdConfig.configUrl = TestSupport.serve(200, TestSupport.standInConfig());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // runUntil returns true once fanBanner holds the served value; the other keys then confirm
        // that the whole entry was applied.
        assertTrue(TestSupport.runUntil(() -> AdConfig.fanBanner.equals("test_fan_banner")));
        assertEquals("test_fan_native", AdConfig.fanNative);
        assertEquals("1", AdConfig.mobBackOn);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MenuActivity.class.getName(), TestSupport.nextScreen(splash));
    }

    @Test
    public void configParsingLetsTheLastEntryWinStopsAtAMissingKeyAndKeepsItOnServerErrors() throws Exception {
        String json = TestSupport.standInConfig();
        // This takes the text from the first '{' after '[' to the last '}' before the last ']',
        // which is the single object in the Iklan array. For {"Iklan": [{...}]} it yields {...}.
        String entry = json.substring(json.indexOf('{', json.indexOf('[')), json.lastIndexOf('}', json.lastIndexOf(']')) + 1);
        // The second of two entries renames the banner. The test expects the second entry to win
        // for fanBanner, while fanNative has the same value in both.
        fetch(200, "{\"Iklan\": [" + entry + ", " + entry.replace("test_fan_banner", "last_banner") + "]}");
        assertEquals("last_banner", AdConfig.fanBanner);
        assertEquals("test_fan_native", AdConfig.fanNative);

        TestSupport.resetConfig();
        // The entry is served without its double_native key. fanOnclick still gets "1", but
        // doubleBanner and mobBackOn keep their "0" defaults, so keys after the missing one are
        // never applied.
        fetch(200, "{\"Iklan\": [" + entry.replaceAll("\"double_native\": \"1\",", "") + "]}");
        assertEquals("1", AdConfig.fanOnclick);
        assertEquals("0", AdConfig.doubleBanner);
        assertEquals("0", AdConfig.mobBackOn);

        TestSupport.resetConfig();
        // A 500 status with a full config body must leave every key at its reset value.
        fetch(500, json);
        assertEquals("", AdConfig.fanBanner);
        assertEquals("0", AdConfig.menu);
    }

    @Test
    public void routesThroughTheInterstitialOrByTheMenuFlag() {
        // Clearing the active network info makes the device look offline while Splash runs, and
        // the routing flags are then set by hand.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdConfig.doubleInters = "1";
        AdConfig.fanInterstitialId = "test_interstitial";
        assertEquals(MenuActivity.class.getName(), screenAfterSplash());
        // An interstitial that keeps failing is retried three times, then the menu opens.
        AdConfig.fanInterstitialId = "";
        assertEquals(MenuActivity.class.getName(), screenAfterSplash());

        // With doubleInters off, the menu flag alone picks the screen: "1" opens MenuActivity and
        // "0" opens MainActivity.
        AdConfig.doubleInters = "0";
        AdConfig.menu = "1";
        assertEquals(MenuActivity.class.getName(), screenAfterSplash());
        AdConfig.menu = "0";
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
