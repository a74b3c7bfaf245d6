/*
 * Exposes the app's custom push-message permission name as a compile-time string constant.
 */
package com.jalrorio.st200;

public final class Manifest {
    public static final class permission {
        /**
         * To receive Push Message
         */
        public static final String C2D_MESSAGE="com.jalrorio.st200.permission.C2D_MESSAGE";
    }
}
