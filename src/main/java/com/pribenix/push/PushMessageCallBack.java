/*
 * Receives custom-action notification clicks, with the message's extra fields and its ID.
 */
package com.pribenix.push;

import java.util.Map;

public interface PushMessageCallBack {
    void handleClickMessageIntent(Map<String, String> extra, String messageId);
}
