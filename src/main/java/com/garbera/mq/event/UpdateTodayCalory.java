/*
 * Carries daily intake and consumption figures plus a change type; every field starts at -1, so
 * any value still at -1 was never set.
 */
package com.garbera.mq.event;

public class UpdateTodayCalory {
    /**
     * -1 means not set; only setTakein replaces it.
     */
    private int takein = -1;
    private int takeout = -1;
    private int consumePerDay = -1;
    private int intakePerday = -1;
    /**
     * Stays -1 when setChangeType is never called, which matches none of the documented codes.
     */
    private int changeType = -1;
    public int getChangeType() {
        return changeType;
    }

    /**
     * 0-更新输入、输出;1-运动；2-饮食
     */
    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getTakein() {
        return takein;
    }

    public void setTakein(int takein) {
        this.takein = takein;
    }

    public int getTakeout() {
        return takeout;
    }

    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public int getConsumePerDay() {
        return consumePerDay;
    }

    public void setConsumePerDay(int consumePerDay) {
        this.consumePerDay = consumePerDay;
    }

    public int getIntakePerday() {
        return intakePerday;
    }

    public void setIntakePerday(int intakePerday) {
        this.intakePerday = intakePerday;
    }
}
