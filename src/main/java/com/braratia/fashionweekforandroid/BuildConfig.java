package com.braratia.fashionweekforandroid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
