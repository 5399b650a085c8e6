/*
 * Holds one note's id, title, content and update time on top of what Base declares, and each
 * accessor only reads or writes its own field.
 */
package com.syrerel.teenager.bean;

public class Note extends Base {

	//笔记id
	private int note_id;

	public int getNote_id(){
		return note_id;
	}

	public void setNote_id(int note_id){
		this.note_id=note_id;
	}

	//笔记标题
	private String note_title;

	public String getNote_title(){
		return note_title;
	}

	public void setNote_title(String note_title){
		this.note_title = note_title;
	}

	//笔记内容
	private String note_content;

	public String getNote_content(){
		return note_content;

	}
	public void setNote_content(String note_content){
		this.note_content=note_content;
	}

	//笔记更新时间
	private long note_update_time;

	/**
	 * The long reads as 0 if the setter has never been called.
	 */
	public long getNote_update_time(){
		return note_update_time;

	}
	public void setNote_update_time(long note_update_time){
		this.note_update_time=note_update_time;
	}


}
