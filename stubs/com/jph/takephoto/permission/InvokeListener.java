// Stand-in for the TakePhoto library's permission hook (not served here): only the members the app calls.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Asked before each picking call; a WAIT answer holds the call back until permissions are answered. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
