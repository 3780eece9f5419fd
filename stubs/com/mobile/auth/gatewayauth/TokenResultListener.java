// Stand-in for the Alibaba number-auth (one-key login) SDK's listener (not served here): only the members the app calls.
package com.mobile.auth.gatewayauth;

/** Receives the login-token answer as JSON (see {@link com.mobile.auth.gatewayauth.model.TokenRet}). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
