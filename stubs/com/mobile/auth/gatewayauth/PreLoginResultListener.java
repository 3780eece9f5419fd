// Stand-in for the Alibaba number-auth (one-key login) SDK's pre-login listener (not served here): only the members the app calls.
package com.mobile.auth.gatewayauth;

/** Receives the answer of {@link PhoneNumberAuthHelper#accelerateLoginPage}. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
