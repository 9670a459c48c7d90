/*
 * Wraps one mail address as a mutable String that starts as null; toString quotes it, printing
 * str_mail='null' when unset.
 */
package com.solnevel.yanacontrolador.model.send;

public class RecoverPassword {
    private String str_mail;

    public String getStr_mail() {
        return str_mail;
    }

    public void setStr_mail(String str_mail) {
        this.str_mail = str_mail;
    }

    @Override
    public String toString() {
        return "RecoverPassword{" +
                "str_mail='" + str_mail + '\'' +
                '}';
    }
}
