package com.solnevel.yanacontrolador.requestdata.request;

/**
 * BaseRequest creates one per request and calls nothing on it: the client keeps the platform's
 * default TLS settings.
 */
public class SslConfig {
}
