/*
 * Generic reply wrapper whose obj is a list of T, with value-based equals, hashCode and toString
 * computed over mark, tip and obj.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 公共实体封装，具有服务器返回的三个公共字段
 * 
 */
public class BaseListResult<T>{
    private String mark;
    /**
     * 提示信息
     */
    private String tip;
    /**
     * 对象数据
     */
    private List<T> obj;

    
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


	public List<T> getObj() {
		return obj;
	}


	public void setObj(List<T> obj) {
		this.obj = obj;
	}


	/**
	 * Equal only to an object of exactly the same class, so subclasses never match; each field
	 * pair compares null-safely, and the lists compare element by element in order.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseListResult<?> that = (BaseListResult<?>) o;

        if (mark != null ? !mark.equals(that.mark) : that.mark != null) return false;
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) return false;
        return obj != null ? obj.equals(that.obj) : that.obj == null;

    }

    @Override
    public int hashCode() {
        // Example: mark null, tip "a" (hash 97) and obj null give 0, then 31*0+97=97, then
        // 31*97+0=3007.
        int result = mark != null ? mark.hashCode() : 0;
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (obj != null ? obj.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BaseListResult{" +
                "mark='" + mark + '\'' +
                ", tip='" + tip + '\'' +
                ", obj=" + obj +
                '}';
    }
    
}
