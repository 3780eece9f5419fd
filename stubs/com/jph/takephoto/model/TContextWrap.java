// Stand-in for the TakePhoto library's context holder (not served here): only the members the app calls.
package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** The fragment TakePhoto works for, with its activity. */
public class TContextWrap {

    private final Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }
}
