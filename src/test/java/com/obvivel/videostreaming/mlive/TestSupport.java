package com.obvivel.videostreaming.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The host's part in tests: the ad config served on this machine, the config reset, the main looper run. */
final class TestSupport {
    /** How many requests the servers have answered. */
    static final AtomicInteger answered = new AtomicInteger();

    private TestSupport() {
    }

    /** The stand-in ad config that stubs/ ships. */
    static String standInConfig() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/adconfig.json")), StandardCharsets.UTF_8);
    }

    /** Serves the body with the status on 127.0.0.1 and returns its address. */
    static String serve(int status, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            answered.incrementAndGet();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/adconfig.json";
    }

    /** Every config key back to its default: flags off, ids empty. */
    static void resetConfig() {
        AdConfig.fanBanner = AdConfig.fanInterstitialId = AdConfig.fanNative = "";
        AdConfig.mobInter = AdConfig.mobBanner = "";
        AdConfig.doubleInters = AdConfig.fanOnclick = AdConfig.doubleNative = AdConfig.doubleBanner = "0";
        AdConfig.fanSlang = AdConfig.menu = AdConfig.menuInter = "0";
        AdConfig.mobInterOn = AdConfig.mobBannerOn = AdConfig.mobBackOn = "0";
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** How many Unity videos have been shown in this test. */
    static int videosShown() {
        return ShadowLog.getLogsForTag("UnityAds").size();
    }

    /** Clicks the view that shows the string, as a user does. */
    static void click(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The class of the screen that the activity started last, or null. */
    static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
