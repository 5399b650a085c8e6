/*
 * Wraps a paged list of live sessions: the outer object keeps mark, tip and one Obj, and Obj keeps
 * totalPage and a list of LivesEntity items from the domain package. Live is a separate inner
 * class with its own session fields, but Obj's list is typed LivesEntity, so Live objects cannot
 * be placed in it. Every accessor only stores or returns one field.
 */
package com.syrerel.teenager.bean;

import com.syrerel.teenager.domain.LivesEntity;

import java.util.List;

public class MyTeacherLiveResponse {

	private String mark;
	private Obj obj;
	private String tip;
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public Obj getObj() {
		return obj;
	}
	public void setObj(Obj obj) {
		this.obj = obj;
	}

	public class Obj {
		private int totalPage;
		private List<LivesEntity> lives;

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		/**
		 * The accessor names read livies while the field is lives, and both methods work on that
		 * same lives field, returning or replacing the list object as given.
		 */
		public List<LivesEntity> getLivies() {
			return lives;
		}

		public void setLivies(List<LivesEntity> livies) {
			this.lives = livies;
		}
	}
	
/**
 * Non-static inner class of MyTeacherLiveResponse, so it needs an outer instance, as in
 * response.new Live().
 */
public class Live{
	private String live_cou_state;
	/**
	 * live_cou_time and live_cou_size are ints, while live_cou_his_time and live_cou_system_amount
	 * are Strings, so these values need different handling when compared or summed.
	 */
	private int live_cou_time;
	private String live_cou_his_name;
	private String live_cou_system_amount;
	private int live_cou_his_id;
	private String live_cou_his_time;
	private String live_cou_his_picture;
	private int live_cou_size;

	public void setLive_cou_his_id(int live_cou_his_id) {
		this.live_cou_his_id = live_cou_his_id;
	}

	public int getLive_cou_his_id() {
		return live_cou_his_id;
	}

	public void setLive_cou_his_name(String live_cou_his_name) {
		this.live_cou_his_name = live_cou_his_name;
	}

	public String getLive_cou_his_name() {
		return live_cou_his_name;
	}

	public void setLive_cou_time(int live_cou_time) {
		this.live_cou_time = live_cou_time;
	}

	public int getLive_cou_time() {
		return live_cou_time;
	}

	public void setLive_cou_his_picture(String live_cou_his_picture) {
		this.live_cou_his_picture = live_cou_his_picture;
	}

	public String getLive_cou_his_picture() {
		return live_cou_his_picture;
	}

	public void setLive_cou_system_amount(String live_cou_system_amount) {
		this.live_cou_system_amount = live_cou_system_amount;
	}
	public String getLive_cou_system_amount() {
		return live_cou_system_amount;
	}

	public void setLive_cou_state(String live_cou_state) {
		this.live_cou_state = live_cou_state;
	}
	public String getLive_cou_state() {
		return live_cou_state;
	}

	public void setLive_cou_his_time(String live_cou_his_time) {
		this.live_cou_his_time = live_cou_his_time;
	}
	public String getLive_cou_his_time() {
		return live_cou_his_time;
	}

	public void setLive_cou_size(int live_cou_size) {
		this.live_cou_size = live_cou_size;
	}
	public int getLive_cou_size() {
		return live_cou_size;
	}


}
}
