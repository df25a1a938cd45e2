package com.obvivel.videostreaming.mlive;

/**
 * The remote ad config, one field per key of the JSON that Splash fetches from configUrl. Flags
 * are "1" for on; ids are ad placement or unit ids.
 */
public class AdConfig {
    /** Where Splash fetches the config: by default the stand-in config served on this machine. */
    public static String configUrl = "http://127.0.0.1:8080/adconfig.json";

    public static String fanBanner = "";
    public static String fanInterstitialId = "";
    public static String fanNative = "";
    public static String doubleInters = "0";
    public static String fanOnclick = "0";
    public static String doubleNative = "0";
    public static String doubleBanner = "0";
    public static String fanSlang = "0";
    public static String menu = "0";
    public static String menuInter = "0";
    public static String mobInter = "";
    public static String mobBanner = "";
    public static String mobInterOn = "0";
    public static String mobBannerOn = "0";
    public static String mobBackOn = "0";
}
