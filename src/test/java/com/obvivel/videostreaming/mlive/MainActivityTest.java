/*
 * Robolectric tests of the home screen: its banner, rating prompt and single Unity video on open,
 * the six step buttons, the options menu's about, rate and share actions, and routing through the
 * Facebook or AdMob interstitial as the flags direct. setUp resets the static config and gives the
 * banner and both interstitials their ids. openHome must run before any click, since it is what
 * sets home.
 */
package com.obvivel.videostreaming.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The step buttons' texts and the screens they open, in the layout's order. */
    private static final int[] BUTTONS = {R.string.bagian1, R.string.bagian2, R.string.bagian3,
            R.string.bagian4, R.string.bagian5, R.string.quest_awal};
    /**
     * This list runs parallel to BUTTONS, so index i of one matches index i of the other; for
     * example, BUTTONS[5] (quest_awal) opens QuestAwal.
     */
    private static final List<Class<?>> SCREENS = Arrays.asList(bagian1.class, bagian2.class,
            bagian3.class, bagian4.class, bagian5.class, QuestAwal.class);

    private MainActivity home;

    @Before
    public void setUp() {
        TestSupport.resetConfig();
        AdConfig.fanBanner = "test_banner";
        AdConfig.fanInterstitialId = "test_interstitial";
        AdConfig.mobInter = "test_admob_interstitial";
    }

    private void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBannerAndTheRatingPrompt() {
        openHome();
        ViewGroup banner = home.findViewById(R.id.banner_facebook_ad);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals("Test banner: test_banner", ((AdView) banner.getChildAt(0)).getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, TestSupport.videosShown());
    }

    @Test
    public void eachStepButtonOpensItsOwnScreen() {
        openHome();
        // With every flag off, each click must start its screen at once. nextScreen removes the
        // started intent from the queue, so each iteration sees only its own.
        for (int i = 0; i < BUTTONS.length; i++) {
            TestSupport.click(home, BUTTONS[i]);
            assertEquals(SCREENS.get(i).getName(), TestSupport.nextScreen(home));
        }
    }

    @Test
    public void optionsMenuShowsAboutRatesAndShares() {
        openHome();
        shadowOf(home).clickMenuItem(R.id.menuAbout);
        assertEquals("@2021", ShadowToast.getTextOfLatestToast());

        shadowOf(home).clickMenuItem(R.id.menuRate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate expects a market: URI for the app's package. Share expects a SEND wrapped in a
        // chooser, whose inner intent is read back through EXTRA_INTENT.
        assertEquals("market://details?id=com.obvivel.videostreaming.mlive", rate.getDataString());

        shadowOf(home).clickMenuItem(R.id.menuShare);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=com.obvivel.videostreaming.mlive",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fanOnclickShowsTheInterstitialFirstUnlessFanSlangSkipsIt() {
        AdConfig.fanOnclick = "1";
        AdConfig.fanSlang = "1";
        openHome();
        List<Integer> skipped = Arrays.asList(R.string.bagian2, R.string.bagian4, R.string.quest_awal);
        for (int i = 0; i < BUTTONS.length; i++) {
            TestSupport.click(home, BUTTONS[i]);
            String atOnce = TestSupport.nextScreen(home);
            shadowOf(Looper.getMainLooper()).idle();
            // For bagian1, atOnce is null, the idle runs the interstitial callbacks, and the
            // second read returns bagian1's name.
            String opened = atOnce != null ? atOnce : TestSupport.nextScreen(home);
            assertEquals(skipped.contains(BUTTONS[i]), atOnce != null);
            assertEquals(SCREENS.get(i).getName(), opened);
        }
    }

    @Test
    public void mobIntersOnOpensTheScreenAndShowsTheAdMobInterstitial() {
        AdConfig.mobInterOn = "1";
        openHome();
        // With mobInterOn set, opening home must load the AdMob interstitial. The click must both
        // start bagian1 immediately and show the ad, which turns isLoaded false.
        assertTrue(AdHelper.interstitialAd.isLoaded());
        TestSupport.click(home, R.string.bagian1);
        assertEquals(bagian1.class.getName(), TestSupport.nextScreen(home));
        assertFalse(AdHelper.interstitialAd.isLoaded());
    }
}
