package com.obvifen.sgxz.zendanix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
