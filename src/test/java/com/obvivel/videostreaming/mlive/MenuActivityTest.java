/*
 * Robolectric tests of the menu screen: its native ad binding, the content and privacy buttons,
 * the single Unity video, and the timed delay that menuInter puts before content opens. setUp
 * resets the config and gives the native ad and the Facebook interstitial their ids.
 */
package com.obvivel.videostreaming.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Before
    public void setUp() {
        TestSupport.resetConfig();
        AdConfig.fanNative = "test_native";
        AdConfig.fanInterstitialId = "test_interstitial";
    }

    @Test
    public void bindsTheNativeAdAndOpensContentAndPrivacy() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = menu.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Test ad: test_native", ((TextView) menu.findViewById(R.id.native_ad_title)).getText().toString());
        // A dialog has been created by the time setup ends, but it must not be showing on this
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestSupport.click(menu, R.string.content);
        assertEquals(MainActivity.class.getName(), TestSupport.nextScreen(menu));
        TestSupport.click(menu, R.string.privacy);
        assertEquals(PrivacyActivity.class.getName(), TestSupport.nextScreen(menu));
    }

    @Test
    public void showsOneUnityVideoOnceAPlacementIsReady() {
        Robolectric.buildActivity(MenuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TestSupport.videosShown());
    }

    @Test
    public void menuInterOpensContentOnlyAfterTheWaitAndTheInterstitial() {
        AdConfig.menuInter = "1";
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TestSupport.click(menu, R.string.content);
        // After 1.5 s of looper time nothing may have started, and after 2.5 s in total
        // MainActivity must have started. The wait therefore ends between those two points, with
        // the interstitial's posted callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(TestSupport.nextScreen(menu));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), TestSupport.nextScreen(menu));
    }
}
