package com.bribenex.sdk.maopao;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
