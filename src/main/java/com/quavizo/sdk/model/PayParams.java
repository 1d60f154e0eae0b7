/*
 * Input to Lehihi's pay, filled by Sjyx.payment. username and token come from the Lehihi session
 * in WatchDog, amount and serverid from the game's SjyxPaymentInfo, and extendsinfo holds the
 * platform's order id. The setters store values as given, null included.
 */
package com.quavizo.sdk.model;

public class PayParams {
    private String username;
    private String token;
    private String amount;
    private String serverid;
    private String extendsinfo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getExtendsinfo() {
        return extendsinfo;
    }

    public void setExtendsinfo(String extendsinfo) {
        this.extendsinfo = extendsinfo;
    }
}
