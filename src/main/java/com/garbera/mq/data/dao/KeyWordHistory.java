package com.garbera.mq.data.dao;

/**
 * Entity mapped to table KEY_WORD_HISTORY.
 */
public class KeyWordHistory {

    /**
     * Stays null until insert, when KeyWordHistoryDao copies the new row id into it.
     */
    private Long id;
    private String name;
    private Integer type;
    private String userId;

    public KeyWordHistory() {
    }

    public KeyWordHistory(Long id) {
        this.id = id;
    }

    public KeyWordHistory(Long id, String name, Integer type, String userId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
