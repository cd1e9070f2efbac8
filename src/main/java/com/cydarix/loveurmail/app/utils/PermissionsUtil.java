package com.cydarix.loveurmail.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: which are missing, asking for them, and naming them for the user.
 */
public class PermissionsUtil {
    private static volatile PermissionsUtil permissionsUtil;

    private PermissionsUtil() {
    }

    public static PermissionsUtil getInstance() {
        if (permissionsUtil == null) {
            synchronized (PermissionsUtil.class) {
                if (permissionsUtil == null) {
                    permissionsUtil = new PermissionsUtil();
                }
            }
        }
        return permissionsUtil;
    }

    public List<String> checkPermissions(Activity activity, List<String> permissions) {
        List<String> unauthorized = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                unauthorized.add(permission);
            }
        }
        return unauthorized;
    }

    public List<String> checkPermissionsRequest(String[] permissions, int[] grantResults) {
        List<String> unauthorized = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                unauthorized.add(permissions[i]);
            }
        }
        return unauthorized;
    }

    public void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    public String spliceNeedPermissions(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    name = "Location";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = "Storage";
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    name = "Phone";
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    name = "Contacts";
                    break;
                default:
                    name = permission.substring(permission.lastIndexOf('.') + 1);
                    break;
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return TextUtils.join("\n", names);
    }
}
