/*
 * Holds the two counts that getPushAndStay reads from the response's "data" field, today's pushes
 * and stays in joined jobs, for the stat panel; toString feeds that method's log line.
 */
package com.ixsanix.ui.mine;

public class PushStayBean {

    private int todayPush;
    private int stayInJoinJob;

    @Override
    public String toString() {
        return "PushStayBean{" +
                "todayPush=" + todayPush +
                ", stayInJoinJob=" + stayInJoinJob +
                '}';
    }

    public int getTodayPush() {
        return todayPush;
    }

    public void setTodayPush(int todayPush) {
        this.todayPush = todayPush;
    }

    public int getStayInJoinJob() {
        return stayInJoinJob;
    }

    public void setStayInJoinJob(int stayInJoinJob) {
        this.stayInJoinJob = stayInJoinJob;
    }
}
