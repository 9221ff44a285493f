// Stand-in for the MobPush SDK (com.mob.pushsdk), which can't be had here (no registry here serves it).
package com.mob.pushsdk;

public class MobPushCustomMessage {

    private final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
