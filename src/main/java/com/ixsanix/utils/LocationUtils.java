/*
 * Gets a one-off address for the device. If either location permission is held, it reads a last
 * known position and geocodes it; otherwise it asks an Activity for both permissions and waits.
 * The waiting instance sits in a static slot that the static onRequestPermissionsResult empties,
 * so only the most recent request is answered and a result with nobody waiting is ignored. Each
 * path ends in one listener call: onSuccess with at least one address, onFail, or onNever when the
 * request is refused for good.
 */
package com.ixsanix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：检查并申请定位权限，取最近一次位置并转成地址。每次检查只回调一次。
 * 权限申请的结果由 BaseActivity.onRequestPermissionsResult 转给 onRequestPermissionsResult。
 */
public class LocationUtils {

    /**
     * The request code that the result handler checks to tell its own permission request from
     * others.
     */
    public static final int REQUEST_CODE_LOCATION = 1001;

    /**
     * The instance waiting for a permission answer; a newer request replaces an older one.
     */
    private static LocationUtils sPending;

    private final Context mContext;
    private final MyLocationResultListener mListener;
    /**
     * Kept from checkPermissions because the permission answer arrives later, in the static
     * handler.
     */
    private boolean mShowTip;

    public LocationUtils(Context context, MyLocationResultListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * @param showTip 永久拒绝时是否提示用户去设置中开启
     */
    public void checkPermissions(boolean showTip) {
        mShowTip = showTip;
        // Either fine or coarse permission is enough to read a position.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else if (mContext instanceof Activity) {
            // Stored before the request so the static handler can find this instance.
            sPending = this;
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            // Without an Activity no permission dialog can be shown, so the check fails at once.
            mListener.onFail();
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        LocationUtils pending = sPending;
        if (requestCode != REQUEST_CODE_LOCATION || pending == null) {
            return;
        }
        // Cleared before any callback, so a repeated result for the same code is ignored.
        sPending = null;
        boolean granted = false;
        // Any granted entry counts; with an empty array, granted stays false.
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            pending.getLocation();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (pending.mShowTip) {
                TipsUtils.show(activity, "定位权限已关闭，请在系统设置中开启");
            }
            pending.mListener.onNever();
        } else {
            pending.mListener.onFail();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void getLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Providers are tried in the order returned, and the first non-null last known fix is
        // used; no fresh fix is requested.
        for (String provider : manager.getAllProviders()) {
            location = manager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
        List<Address> addresses = null;
        if (location != null) {
            try {
                // Only one address is asked for; an IOException from the geocoder leaves addresses
                // null, which ends in onFail.
                addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // No fix, no geocoder result and an empty result list all report onFail.
        if (addresses == null || addresses.isEmpty()) {
            mListener.onFail();
        } else {
            mListener.onSuccess(addresses);
        }
    }

    public interface MyLocationResultListener {
        void onFail();

        void onNever();

        void onSuccess(List<Address> addresses);
    }
}
