/*
 * Holds what is shown for one fan: id, medal, nickname, icon, and the counts of idols, fans and
 * diaries. All of these are set together by the constructor and can be changed through setters.
 */
package com.garbera.mq.data.model;

public class Fans {
    private String _id;
    private String medal;
    private String nickname;
    private String icon;
    /**
     * Long rather than long, so a caller may pass null, and the getter then returns null.
     */
    private Long idols;
    private Long fans;
    private Long diaries;	

    public Fans(String _id, String medal, String nickname, String icon,
			Long idols, Long fans, Long diaries) {
		super();
		this._id = _id;
		this.medal = medal;
		this.nickname = nickname;
		this.icon = icon;
		this.idols = idols;
		this.fans = fans;
		this.diaries = diaries;
	}
    
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getMedal() {
		return medal;
	}
	public void setMedal(String medal) {
		this.medal = medal;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public Long getIdols() {
		return idols;
	}
	public void setIdols(Long idols) {
		this.idols = idols;
	}
	public Long getFans() {
		return fans;
	}
	public void setFans(Long fans) {
		this.fans = fans;
	}
	public Long getDiaries() {
		return diaries;
	}
	public void setDiaries(Long diaries) {
		this.diaries = diaries;
	}

}
