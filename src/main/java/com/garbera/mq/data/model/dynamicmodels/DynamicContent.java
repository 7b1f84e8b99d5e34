/*
 * Plain data holder for the body of a diary entry: a weight string, lists of PendingFood and
 * PendingSport, two free-text strings and six body measurements. Getters and setters pass
 * references straight through, with no validation and no copying of the lists.
 */
package com.garbera.mq.data.model.dynamicmodels;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;

import java.util.List;

public class DynamicContent {

    /**
     * Weight is stored as a String, not a number, so it holds whatever text was set and must be
     * parsed before any arithmetic.
     */
    private String weight;
    private List<PendingFood> food;
    private List<PendingSport> sportArr;
    private String say;
    private String eat;
    /**
     * All six measurements are boxed Float, so each is null until set rather than defaulting to 0
     * like a primitive would; code that unboxes them must check for null first or it gets a
     * NullPointerException.
     */
    private Float chestLine;
    private Float waistLine;
    private Float hipLine;
    private Float armLine;
    private Float thighLine;
    private Float shankLine;


    public String getSay() {
        return say;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public String getEat() { return eat; }

    public void setEat(String eat) { this.eat = eat; }

    public List<PendingFood> getFood() {
        return food;
    }

    public void setFood(List<PendingFood> food) {
        this.food = food;
    }

    public List<PendingSport> getSportArr() { return sportArr; }

    public void setSportArr(List<PendingSport> sportArr) { this.sportArr = sportArr; }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Float getChestLine() {
        return chestLine;
    }

    public void setChestLine(Float chestLine) {
        this.chestLine = chestLine;
    }

    public Float getWaistLine() {
        return waistLine;
    }

    public void setWaistLine(Float waistLine) {
        this.waistLine = waistLine;
    }

    public Float getHipLine() {
        return hipLine;
    }

    public void setHipLine(Float hipLine) {
        this.hipLine = hipLine;
    }

    public Float getArmLine() {
        return armLine;
    }

    public void setArmLine(Float armLine) {
        this.armLine = armLine;
    }

    public Float getThighLine() {
        return thighLine;
    }

    public void setThighLine(Float thighLine) {
        this.thighLine = thighLine;
    }

    public Float getShankLine() {
        return shankLine;
    }

    public void setShankLine(Float shankLine) {
        this.shankLine = shankLine;
    }
}
