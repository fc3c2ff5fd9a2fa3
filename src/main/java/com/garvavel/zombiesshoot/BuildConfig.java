package com.garvavel.zombiesshoot;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
