/*
 * Gson target for the qr_code.php reply: a response string and a url.
 */
package com.bradetor.model;

public class QrModule {
    private String response;
    private String url;

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
