/*
 * Wraps one int isPurchased inside a non-static ObjEntity, next to mark and tip. obj stays null
 * until setObj runs, so getObj().getIsPurchased() throws NullPointerException before then.
 */
package com.syrerel.teenager.bean;

public class PurchaseHistoryData {

	private ObjEntity obj;
	private String tip;
	private String mark;
	public void setObj(ObjEntity obj) {
		this.obj = obj;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public ObjEntity getObj() {
		return obj;
	}
	public String getTip() {
		return tip;
	}
	public String getMark() {
		return mark;
	}
	
	
	public class ObjEntity {
		private int isPurchased;
		public void setIsPurchased(int isPurchased) {
			this.isPurchased = isPurchased;
		}
		public int getIsPurchased() {
			return isPurchased;
		}

	}
}
