// Stand-in for the MobPush SDK (com.mob), which can't be had here (no registry here serves it).
// The app's Application extends it; it hands the application to MobPush.
package com.mob;

import android.app.Application;

import com.mob.pushsdk.MobPush;

public class MobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobPush.init(this);
    }
}
