/*
 * Carries a single password value, and the accessor names drop the str_ prefix of the field they
 * read and write.
 */
package com.solnevel.yanacontrolador.model.send;

public class Auth {
    private String str_password;

    public String getPassword() {
        return str_password;
    }

    public void setPassword(String str_password) {
        this.str_password = str_password;
    }

    /**
     * Appends Object's default text, the class name and hash code, after the closing brace.
     */
    @Override
    public String toString() {
        return "Auth{" +
                "password='" + str_password + '\'' +
                '}'+" " + super.toString();
    }
}
