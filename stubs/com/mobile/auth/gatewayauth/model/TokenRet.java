// Stand-in for the Alibaba number-auth (one-key login) SDK's answer model (not served here): only the members
// the app calls; the app parses the JSON answers into it with fastjson.
package com.mobile.auth.gatewayauth.model;

/** A JSON answer: result code, message and (on success) the login token. */
public class TokenRet {

    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public TokenRet() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
