/*
 * Carries an action string with whichever of a diary id, a Diary or a DynamicReply the chosen
 * constructor supplies, and every field that constructor does not set stays null. The four
 * constructors cover action alone, action with a Diary, action with a diary id, and action with a
 * diary id and a reply.
 */
package com.garbera.mq.event.group;

import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;

public class DynamicEvent {
    private String action;
    private String diaryId;
    private Diary diary;
    private DynamicReply dynamicReply;

    /**
     * Action only; diaryId, diary and dynamicReply all stay null.
     */
    public DynamicEvent(String action) {
        this.action = action;
    }

    public DynamicEvent(String action, Diary diary) {
        this.action = action;
        this.diary = diary;
    }

    /**
     * Sets diaryId together with the reply; diary stays null.
     */
    public DynamicEvent(String action, String diaryId, DynamicReply dynamicReply) {
        this.diaryId = diaryId;
        this.action = action;
        this.dynamicReply = dynamicReply;
    }

    /**
     * Id form; diary and dynamicReply stay null.
     */
    public DynamicEvent(String action, String diaryId) {
        this.diaryId = diaryId;
        this.action = action;
    }

    public DynamicReply getDynamicReply() {
        return dynamicReply;
    }

    public void setDynamicReply(DynamicReply dynamicReply) {
        this.dynamicReply = dynamicReply;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }
}
