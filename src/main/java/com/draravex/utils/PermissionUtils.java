/*
 * Checks, classifies and requests runtime permissions, choosing the full and core sets by SDK
 * level; from Android Q on, phone state is left out. A private preferences file marks each
 * permission once it has been requested. The platform rationale flag is false both before a first
 * request and after a permanent denial, so getPermissionStatus combines the flag with that mark to
 * tell NOT_GIVEN from DENIED_PERMANENTLY. It also opens the location settings and app details
 * settings screens.
 */
package com.draravex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    /**
     * Request code used by requestPermissions(Activity) for the full set.
     */
    public final static int REQ_CORE_ID = 11;

    public enum PermissionStatus {
        ALLOWED, NOT_GIVEN, DENIED_PERMANENTLY
    }

    private final static String[] ALL_ANDROID_28 = {
            // External storage
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            // Location
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

            // Phone status
            Manifest.permission.READ_PHONE_STATE
    };

    private final static String[] ALL_ANDROID_29 = {
            // External storage
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            // Location
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Core sets are what haveCorePermissions requires; they leave out location, which has its own
     * set and checks.
     */
    private final static String[] CORE_ANDROID_28 = {
            // External storage
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            // Phone status
            Manifest.permission.READ_PHONE_STATE
    };

    private final static String[] CORE_ANDROID_29 = {
            // External storage
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final static String[] LOCATION_ANDROID = {
            // Location
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionUtils() {
        // Utils
    }

    public static boolean haveCorePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return havePermissions(context, CORE_ANDROID_29);
        } else {
            return havePermissions(context, CORE_ANDROID_28);
        }
    }

    public static boolean haveLocationPermissions(Context context) {
        return havePermissions(context, LOCATION_ANDROID);
    }

    /**
     * Merges the two per-permission states. A permanently denied one returns DENIED_PERMANENTLY at
     * once; otherwise any one not given makes NOT_GIVEN, and only two grants give ALLOWED. For
     * example, fine not given and coarse permanently denied gives DENIED_PERMANENTLY.
     */
    public static PermissionStatus getLocationPermissionsStatus(Activity activity) {
        PermissionStatus locationPermissionsStatus = PermissionStatus.ALLOWED;

        for (String permission : LOCATION_ANDROID) {
            PermissionStatus permissionStatus = getPermissionStatus(activity, permission);

            switch (permissionStatus) {
                case NOT_GIVEN:
                    locationPermissionsStatus = PermissionStatus.NOT_GIVEN;
                    break;
                case DENIED_PERMANENTLY:
                    return PermissionStatus.DENIED_PERMANENTLY;
            }

        }

        return locationPermissionsStatus;
    }

    /**
     * True if either location permission should show a rationale.
     */
    public static boolean shouldShowLocationRequestInfo(Activity activity) {
        for (String permission : LOCATION_ANDROID) {
            if (isNeededToShowRequestRational(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        requestPermissions(activity, LOCATION_ANDROID, requestCode);
    }

    public static boolean requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return requestPermissions(activity, ALL_ANDROID_29, REQ_CORE_ID);
        } else {
            return requestPermissions(activity, ALL_ANDROID_28, REQ_CORE_ID);
        }
    }

    /**
     * Only permissions in the NOT_GIVEN state are asked for; granted and permanently denied ones
     * are skipped. Returns true when a request was sent, and false when nothing was left to ask,
     * including for an empty array.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int request) {
        List<String> needToRequestPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (getPermissionStatus(activity, permission) == PermissionStatus.NOT_GIVEN) {
                needToRequestPermissions.add(permission);
            }
        }

        if (!needToRequestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needToRequestPermissions.toArray(new String[0]), request);

            // Each requested permission is marked, so a later false rationale flag can be read as
            // a permanent denial.
            SharedPreferences permissionPreferences = getPermissionPreferences(activity);
            for (String permission : needToRequestPermissions) {
                permissionPreferences.edit().putBoolean(permission, true).apply();
            }

            return true;
        }

        return false;
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public static boolean havePermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermissionAllowed(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A true rationale flag means an earlier denial without a permanent refusal, so NOT_GIVEN. A
     * false flag means either never asked or permanently denied, and the stored requested-before
     * mark tells these apart.
     */
    public static PermissionStatus getPermissionStatus(Activity activity, String permission) {
        if (hasPermissionAllowed(activity, permission)) {
            return PermissionStatus.ALLOWED;
        }

        boolean isNeededToShowRequestRational = isNeededToShowRequestRational(activity, permission);

        if (isNeededToShowRequestRational) {
            return PermissionStatus.NOT_GIVEN;
        }

        if (isPermissionRequestedBefore(activity, permission) && !isNeededToShowRequestRational) {
            return PermissionStatus.DENIED_PERMANENTLY;
        }

        // Never requested before, so a request can still be shown.
        return PermissionStatus.NOT_GIVEN;
    }


    private static boolean hasPermissionAllowed(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNeededToShowRequestRational(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static boolean isPermissionRequestedBefore(Activity activity, String permission) {
        return getPermissionPreferences(activity).getBoolean(permission, false);
    }

    /**
     * Keys are permission names, set to true once requested.
     */
    private static SharedPreferences getPermissionPreferences(Context context) {
        return context.getSharedPreferences(PERMISSION_PREFERENCE, Context.MODE_PRIVATE);
    }

    private static String PERMISSION_PREFERENCE = "permissionPreference";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     */
    public static void launchLocationSettings(Context context) {
        context.startActivity(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    public static void launchApplicationDetailsSettings(Context context) {
        // Opens this app's own details page, where permissions can be changed by hand.
        context.startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

}
