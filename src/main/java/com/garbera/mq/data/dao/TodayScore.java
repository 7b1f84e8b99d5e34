/*
 * Holds one score item as read from or written to the TODAY_SCORE table, plus one extra field,
 * visible, which the DAO never reads or writes. The type field doubles as the row key: it may be
 * null before an insert and is filled with the new row id afterwards. Every field uses a wrapper
 * type, so a NULL column maps to null instead of zero.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table TODAY_SCORE.
 */
public class TodayScore {

    /**
     * Primary key; TodayScoreDao sets it to the SQLite row id after an insert when it was null.
     */
    private Long type;
    private String name;
    private Integer score;
    private Integer mark;
    private Integer numPerDay;
    private Integer done;
    private String date;
    private Long recordtime;
    private String userid;

    /**
     * "1" when the score item is shown in the score list; from the server only, not a column.
     */
    private String visible;

    public TodayScore() {
    }

    public TodayScore(Long type) {
        this.type = type;
    }

    /**
     * The full constructor used when reading a row; it has no parameter for visible, so objects
     * built from the database start with visible null.
     */
    public TodayScore(Long type, String name, Integer score, Integer mark, Integer numPerDay, Integer done, String date, Long recordtime, String userid) {
        this.type = type;
        this.name = name;
        this.score = score;
        this.mark = mark;
        this.numPerDay = numPerDay;
        this.done = done;
        this.date = date;
        this.recordtime = recordtime;
        this.userid = userid;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getMark() {
        return mark;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public Integer getNumPerDay() {
        return numPerDay;
    }

    public void setNumPerDay(Integer numPerDay) {
        this.numPerDay = numPerDay;
    }

    public Integer getDone() {
        return done;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(Long recordtime) {
        this.recordtime = recordtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

}
