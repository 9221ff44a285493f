// Stand-in for the MobPush SDK (com.mob.pushsdk), which can't be had here (no registry here serves it).
// Keeps the receivers and a per-install registration id; the push service's deliveries come in
// through deliverNotification / openNotification / deliverCustomMessage (here called by a test or a try).
package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {

    private static final List<MobPushReceiver> sReceivers = new CopyOnWriteArrayList<>();
    private static Context sContext;
    private static boolean sClickToLaunchMain = true;

    /** Called by MobApplication.onCreate: a new application starts with no receivers. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sReceivers.clear();
        sClickToLaunchMain = true;
    }

    /** Whether opening a notification starts the app's launcher activity (besides telling the receivers). */
    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
        sClickToLaunchMain = launch;
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        sReceivers.add(receiver);
    }

    /** This install's registration id: made once, kept in the "mobpush" preferences. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        SharedPreferences sp = sContext.getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String rid = sp.getString("registration_id", null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", rid).apply();
        }
        callback.onCallback(rid);
    }

    /** A notification arrives. */
    public static void deliverNotification(MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : sReceivers) {
            receiver.onNotifyMessageReceive(sContext, message);
        }
    }

    /** The user opens a notification. */
    public static void openNotification(MobPushNotifyMessage message) {
        if (sClickToLaunchMain) {
            Intent intent = sContext.getPackageManager().getLaunchIntentForPackage(sContext.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sContext.startActivity(intent);
            }
        }
        for (MobPushReceiver receiver : sReceivers) {
            receiver.onNotifyMessageOpenedReceive(sContext, message);
        }
    }

    /** A custom (pass-through) message arrives. */
    public static void deliverCustomMessage(MobPushCustomMessage message) {
        for (MobPushReceiver receiver : sReceivers) {
            receiver.onCustomMessageReceive(sContext, message);
        }
    }
}
