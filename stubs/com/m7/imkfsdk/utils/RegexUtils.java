// Replacement for the 7moor customer-service SDK's regex helper (not served here): only the members the app calls.
package com.m7.imkfsdk.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    // local@domain: dot-separated atoms of letters, digits and !#$%&'*+/=?^_`{|}~- on the left; on the
    // right labels of letters/digits/hyphens (not starting or ending with a hyphen) and a final label of
    // at least two letters.
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
                    + "@([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    /** Whether {@code email} is a syntactically valid e-mail address. */
    public static boolean checkEmail(String email) {
        return email != null && email.length() <= 254 && EMAIL.matcher(email).matches();
    }
}
