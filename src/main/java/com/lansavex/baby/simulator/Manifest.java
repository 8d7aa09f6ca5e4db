/*
 * Exposes one permission name as a compile-time string constant for other code.
 */
package com.lansavex.baby.simulator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lansavex.baby.simulator.permission.C2D_MESSAGE";
    }
}
