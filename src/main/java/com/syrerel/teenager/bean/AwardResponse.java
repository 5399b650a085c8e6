/*
 * Represents a reply whose obj pairs an int week_study_size with a double total_reward, next to
 * mark and tip strings.
 */
package com.syrerel.teenager.bean;

public class AwardResponse {
	private String mark;
	private String tip;
	private Obj obj;
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getMark() {
		return this.mark;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getTip() {
		return this.tip;
	}
	public void setObj(Obj obj) {
		this.obj = obj;
	}
	public Obj getObj() {
		return this.obj;
	}

	/**
	 * Non-static inner class; total_reward is a double so fractional amounts survive, while
	 * week_study_size is a whole number defaulting to 0.
	 */
	public class Obj {
		private int week_study_size;

		private double total_reward;

		public void setWeek_study_size(int week_study_size){
			this.week_study_size = week_study_size;
		}
		public int getWeek_study_size(){
			return this.week_study_size;
		}
		public void setTotal_reward(double total_reward){
			this.total_reward = total_reward;
		}
		public double getTotal_reward(){
			return this.total_reward;
		}

	}

}
