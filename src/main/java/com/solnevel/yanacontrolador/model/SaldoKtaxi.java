/*
 * Outer type of the balance answer; it has no fields of its own, so the answer is read through the
 * nested ItemSaldoKtaxi.
 */
package com.solnevel.yanacontrolador.model;

import java.util.List;

/**
 * The balance answer: ItemSaldoKtaxi holds en, m and the balance rows LS.
 */
public class SaldoKtaxi {

    /**
     * Carries the same en and m status pair as ResponseApi but does not extend it, so en must be
     * checked here.
     */
    public static class ItemSaldoKtaxi {
        private int en;
        private String m;
        private List<LS> LS;

        public int getEn() {
            return en;
        }

        public String getM() {
            return m;
        }

        public List<LS> getLS() {
            return LS;
        }

        /**
         * One balance row: a razon label paired with its saldo amount.
         */
        public static class LS {
            private String razon;
            private double saldo;

            public String getRazon() {
                return razon;
            }

            public double getSaldo() {
                return saldo;
            }
        }
    }
}
