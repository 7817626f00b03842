package com.fennoria.nurseryrhymes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
