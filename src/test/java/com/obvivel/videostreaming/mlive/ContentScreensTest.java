package com.obvivel.videostreaming.mlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import io.github.inflationx.calligraphy3.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /**
     * bagian3 to bagian5 only extend bagian1, so listing them separately checks that each one
     * still shows its own manifest label.
     */
    private static final List<Class<? extends AppCompatActivity>> SCREENS = Arrays.asList(QuestAwal.class,
            bagian1.class, bagian2.class, bagian3.class, bagian4.class, bagian5.class);

    @Before
    public void setUp() {
        // The reset must come before the ids are set: AdConfig fields are static and would
        // otherwise carry flags over from earlier tests in the same process.
        TestSupport.resetConfig();
        AdConfig.fanNative = "test_native";
        AdConfig.mobBanner = "test_admob_banner";
        AdConfig.mobInter = "test_admob_interstitial";
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards delivers the posted
     * ad callbacks, so callers get the screen in its settled state.
     */
    private static <T extends AppCompatActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void textTakesTheDefaultFont() {
        // The native ad is turned on so its title view gets filled. assertSame compares by
        // identity, which holds because TypefaceUtils.load returns its cached Typeface for the
        // same asset path.
        AdConfig.doubleNative = "1";
        TextView title = open(bagian2.class).findViewById(R.id.native_ad_title);
        assertSame(TypefaceUtils.load(title.getContext().getAssets(), "fonts/staatregular.ttf"), title.getTypeface());
    }

    @Test
    public void privacyShowsThePolicy() {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        String text = ((TextView) privacy.findViewById(R.id.html_text)).getText().toString();
        // The policy must be rendered from HTML: a heading's text is present and no literal "<div"
        // remains, so the markup was parsed rather than shown raw.
        assertTrue(text.contains("Information Collection and Use"));
        assertFalse(text.contains("<div"));
        assertEquals(privacy.getString(R.string.privacy), privacy.getSupportActionBar().getTitle());
    }

    @Test
    public void eachContentScreenShowsItsTitleAndLeavesByTheUpArrow() throws Exception {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            // The expected title is the activity's manifest label, read through PackageManager, so
            // screens that share bagian1's code must still differ in their titles.
            CharSequence label = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0)
                    .loadLabel(activity.getPackageManager());
            assertEquals(label, activity.getSupportActionBar().getTitle());
            Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
            // The Up arrow is the toolbar's navigation ImageButton. Clicking every ImageButton
            // child presses it without needing a view id, after which the screen must be
            // finishing.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void adFlagsGateTheNativeSlotTheAdMobBannerAndTheBackInterstitial() {
        // The chained assignment turns on both the AdMob banner flag and the back-interstitial
        // flag.
        AdConfig.mobBannerOn = AdConfig.mobBackOn = "1";
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(QuestAwal.class, bagian1.class, bagian2.class)) {
            // Only create() runs here, with no idle, so the first checks see the slots before any
            // ad has answered. The native slot stays hidden because doubleNative is off, and
            // unitads becomes visible only after the looper idles.
            AppCompatActivity activity = Robolectric.buildActivity(screen).create().get();
            assertEquals(View.GONE, activity.findViewById(R.id.native_top).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.unitads).getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.unitads).getVisibility());

            // AdHelper.interstitialAd is static, so each iteration expects the screen to have
            // loaded a fresh one. The back key must show it, which uses it up and turns isLoaded
            // false.
            assertTrue(AdHelper.interstitialAd.isLoaded());
            activity.onBackPressed();
            assertFalse(AdHelper.interstitialAd.isLoaded());
        }
    }

    @Test
    public void eachScreenShowsOneUnityVideoOnceReadyAndReleasesItsAdsWhenLeft() {
        AdConfig.doubleNative = AdConfig.doubleBanner = "1";
        AdConfig.fanBanner = "test_banner";
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(QuestAwal.class, bagian1.class, bagian2.class)) {
            // videosShown counts UnityAds log entries for the whole test, so the count is taken
            // before each screen and must grow by exactly one. For example, it goes from 0 to 1
            // for QuestAwal, then from 1 to 2 for bagian1.
            int shown = TestSupport.videosShown();
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown + 1, TestSupport.videosShown());

            AppCompatActivity activity = controller.get();
            TextView banner = (TextView) ((ViewGroup) activity.findViewById(R.id.banner_facebook_ad)).getChildAt(0);
            View title = activity.findViewById(R.id.native_ad_title);
            assertTrue(title.hasOnClickListeners());
            controller.pause().stop().destroy();
            assertEquals("", banner.getText().toString());
            // After destroy, the native ad must no longer hold a click listener on its title view.
            assertFalse(title.hasOnClickListeners());
        }
    }

    @Test
    public void introDetailShowsItsLayout() {
        // This only checks that some layout was inflated into the content frame.
        ViewGroup content = open(IntroDetail.class).findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));
    }
}
