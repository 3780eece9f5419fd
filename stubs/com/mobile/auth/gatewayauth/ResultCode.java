// Stand-in for the Alibaba number-auth (one-key login) SDK's result codes (not served here): the codes the stand-in reports.
package com.mobile.auth.gatewayauth;

/** Codes carried in the "code" field of the JSON answers. */
public class ResultCode {
    /** A token was obtained. */
    public static final String CODE_SUCCESS = "600000";
    /** The login page was shown. */
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    /** Cellular data is off, so the carrier cannot be asked for the number. */
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";
    /** No token could be obtained. */
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    /** Pre-login (fetching the masked number) failed. */
    public static final String CODE_GET_MASK_FAIL = "600012";
    /** The user left the login page (the app exits on this one). */
    public static final String CODE_ERROR_USER_CANCEL = "700000";
}
