/*
 * Carries an action string with either a diary id or a full Diary, depending on the constructor
 * used; the other field stays null until its setter is called.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.model.Diary;

public class DiaryEvent {
    private String action;
    private String diaryId;
    private Diary diary;

    /**
     * Id-only form: diary remains null, so a reader must check which of the two is present.
     */
    public DiaryEvent(String action, String diaryId) {
        this.action = action;
        this.diaryId = diaryId;
    }

    public DiaryEvent(String action, Diary diary) {
        this.action = action;
        this.diary = diary;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }
}
