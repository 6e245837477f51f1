/*
 * Holds the channel identifier string as a single public compile-time constant.
 */
package com.veldavia.gcld.channel.sdk;

public class Constants {
    public final static String channel =  "and_tjxs_lmdg_no_logo_preview";
}
