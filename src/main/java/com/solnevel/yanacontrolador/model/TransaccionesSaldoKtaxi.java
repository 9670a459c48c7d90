/*
 * One month's transaction list, with the same en and m status pair as ResponseApi, read by direct
 * getters. It does not extend ResponseApi.
 */
package com.solnevel.yanacontrolador.model;

import java.util.List;

/**
 * One month's transactions. IT is the kind (1 income, 2 wallet), IE the state (2 confirmed).
 */
public class TransaccionesSaldoKtaxi {
    private int en;
    private String m;
    private List<LT> LT;

    public int getEn() {
        return en;
    }

    public String getM() {
        return m;
    }

    public List<LT> getLT() {
        return LT;
    }

    public static class LT {
        private String razon;
        /**
         * The amount arrives as a JSON number and is held as a double.
         */
        private double saldo;
        private String estado;
        private String observacion;
        /**
         * The registration date is kept as the server's raw string; nothing here parses it.
         */
        private String fecha_registro;
        private String tipo;
        /**
         * These fields keep their upper-case server names so JSON mapping by field name finds
         * them.
         */
        private int IT;
        private int IE;

        public String getRazon() {
            return razon;
        }

        public double getSaldo() {
            return saldo;
        }

        public String getEstado() {
            return estado;
        }

        public String getObservacion() {
            return observacion;
        }

        public String getFecha_registro() {
            return fecha_registro;
        }

        public String getTipo() {
            return tipo;
        }

        public int getIT() {
            return IT;
        }

        public int getIE() {
            return IE;
        }
    }
}
