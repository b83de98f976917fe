package com.fennolor.bestwhatsappstatus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
