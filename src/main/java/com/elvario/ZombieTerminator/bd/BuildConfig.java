package com.elvario.ZombieTerminator.bd;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
