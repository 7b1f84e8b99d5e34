/*
 * Carries an action string and a PendingFood, plus an amount and a unit that only the setters fill
 * in.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.dao.PendingFood;

public class FoodEvent {
    private String action;
    private PendingFood pendingFood;
    /**
     * Stays 0.0f until setNum is called, since no constructor takes an amount.
     */
    private float num;
    /**
     * Null until setUnit is called; read it together with num.
     */
    private String unit;

    public FoodEvent(String action, PendingFood pendingFood) {
        this.action = action;
        this.pendingFood = pendingFood;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public PendingFood getPendingFood() {
        return pendingFood;
    }

    public void setPendingFood(PendingFood pendingFood) {
        this.pendingFood = pendingFood;
    }
}
