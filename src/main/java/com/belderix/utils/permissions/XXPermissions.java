/*
 * Fluent runtime-permission request. with() fixes the activity, permission() collects names, and
 * request() checks the manifest. It then either answers at once or adds a headless RequestFragment
 * that asks the system. The fragment splits the answer into granted and refused lists, calls the
 * callback and removes itself. Repeated permission() calls only add to the list.
 * gotoPermissionSettings is the route left when the system no longer prompts.
 */
package com.belderix.utils.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: XXPermissions.with(activity).permission(...).request(callback).
 * Every permission asked for must be declared in the manifest. Granted ones go to hasPermission,
 * refused ones to noPermission, with quick true when the system no longer shows the prompt.
 */
public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        // Runs first so an undeclared permission throws ManifestRegisterException. Otherwise the
        // system would simply refuse it.
        checkManifest(activity, permissions);
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        // Below API 23 there is no runtime prompt, so the callback gets the whole list with true
        // straight away.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The full list is sent, including permissions already granted. The system reports those
        // as granted without asking.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // commitAllowingStateLoss adds the fragment even after the activity has saved its state.
        // The fragment's onCreate then makes the system call.
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Opens the app's page in the system settings, where permissions can be granted by hand. */
    public static void gotoPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static void checkManifest(Activity activity, List<String> permissions) {
        String[] declared;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            declared = null;
        }
        // An empty or unreadable list of declared permissions is reported with a null name, before
        // any single permission is checked.
        if (declared == null || declared.length == 0) throw new ManifestRegisterException(null);
        List<String> declaredList = Arrays.asList(declared);
        for (String p : permissions) {
            if (!declaredList.contains(p)) throw new ManifestRegisterException(p);
        }
    }

    /** Headless fragment that makes the request and receives its result. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A;
        String[] permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // permissions and callback are set only by request() and never saved in a Bundle, so a
            // fragment rebuilt by the system has both null.
            if (permissions == null) {
                // Recreated by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // Both callbacks can fire for one request. Asking for camera and storage with only
            // camera allowed gives hasPermission([camera], false), then noPermission([storage],
            // ...).
            if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                boolean quick = false;
                for (String p : denied) {
                    // This is false once the user has chosen not to be asked again, so a single
                    // such permission makes quick true for the whole refused list.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), p)) quick = true;
                }
                callback.noPermission(denied, quick);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
