package com.velterio.attickgyzde.Utils;

/**
 * Shared constants; the URLs are built from the content.host setting. The two ad URLs are
 * fetched once at startup by AdsClass.buildAdsRequest.
 */
public class JsonUrl {
    private static final String contentHost = System.getProperty("content.host", "https://content-host.example");
    public static final String urlControllerAds = contentHost + "/guide/AOT/jsonAds.json";
    public static final String urlJsonKhafaya = contentHost + "/guide/AOT/jsonkhfaya.json";
    public static final String jsonTips = contentHost + "/guide/AOT/json_tips.json";
    public static final String tag = "jenos";
    /**
     * checkPName compares this value with exact equals, so every character, including whitespace,
     * must match the application id.
     */
    public static final String holderPackageName = "com.velterio.attickgyzde";
    public static final boolean useRATE_APP_LIBRARY = false;
    public static final boolean SHOW_START_MESSAGE = true;
    public static final String appKey = "" ;
    public static final boolean testAppodeal = true;
    public static final int waitTime = 2500;
}
