// Stand-in for the MobPush SDK (com.mob.pushsdk), which can't be had here (no registry here serves it).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
