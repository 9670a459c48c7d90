package com.solnevel.yanacontrolador.requestdata.responses;

/**
 * Every answer of the server: en 1 is success, -1 a refusal whose reason is in m.
 */
public class ResponseApi {
    private int en;
    private String m;

    public int getEn() {
        return en;
    }

    public String getM() {
        return m;
    }

    @Override
    public String toString() {
        return "ResponseApi{" + "en=" + en + ", m='" + m + '\'' + '}';
    }
}
