/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.solnevel.yanacontrolador;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solnevel.yanacontrolador.permission.C2D_MESSAGE";
    }
}
