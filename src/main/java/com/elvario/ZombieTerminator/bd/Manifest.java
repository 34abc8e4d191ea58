/*
 * Holds the app-scoped permission name used for JPush message delivery.
 */
package com.elvario.ZombieTerminator.bd;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elvario.ZombieTerminator.bd.permission.JPUSH_MESSAGE";
    }
}
