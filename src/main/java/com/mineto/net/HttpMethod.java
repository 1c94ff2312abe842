/*
 * HTTP verbs; HttpRequest sends the constant's name(), which matches its stored string.
 */
package com.mineto.net;

public enum HttpMethod {
    GET("GET"),
    POST("POST");

    private String value;

    HttpMethod(String method) {
        this.value = method;
    }
}
