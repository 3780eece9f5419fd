// Replacement for RxPermissions (not served here): the headless support Fragment that calls
// requestPermissions for RxPermissions and hands each result back by request code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(boolean granted);
    }

    private static final int FIRST_CODE = 42;

    private final SparseArray<Callback> waiting = new SparseArray<>();
    private final List<Object[]> notYetAsked = new ArrayList<>();
    private int nextCode = FIRST_CODE;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Object[]> queued = new ArrayList<>(notYetAsked);
        notYetAsked.clear();
        for (Object[] request : queued) {
            ask((String[]) request[0], (Callback) request[1]);
        }
    }

    void ask(String[] permissions, Callback callback) {
        if (!isAdded()) {
            notYetAsked.add(new Object[]{permissions, callback});
            return;
        }
        int code = nextCode;
        nextCode = nextCode >= 0xff ? FIRST_CODE : nextCode + 1;
        waiting.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = waiting.get(requestCode);
        if (callback == null) {
            return;
        }
        waiting.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        callback.onResult(granted);
    }
}
