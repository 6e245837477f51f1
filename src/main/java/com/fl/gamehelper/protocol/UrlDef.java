/*
 * Holds the base URLs for the game portal and user-center test endpoints.
 */
package com.fl.gamehelper.protocol;

public class UrlDef {
    public static final String GMAE_TEST_URL = "http://app.sdkportal.example/gamesdk/portal01";
    public static final String UCENTER_TEST_URL = "http://app.sdkportal.example/flucenter/member";
}
