/*
 * Generic reply wrapper holding a single T as obj beside mark and tip, with equals, hashCode and
 * toString built from all three.
 */
package com.syrerel.teenager.bean;

/**
 * 公共实体封装，具有服务器返回的三个公共字段
 * 
 */
public class BaseResult<T>{
    private String mark;
    /**
     * 提示信息
     */
    private String tip;
    /**
     * 对象数据
     */
    private T obj;
    
    
    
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



	public T getObj() {
		return obj;
	}



	public void setObj(T obj) {
		this.obj = obj;
	}



	/**
	 * Generic type arguments are erased, so a BaseResult<String> and a BaseResult<Integer> both
	 * pass the class check and equality then rests on obj.equals; a null field equals only null.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseResult<?> that = (BaseResult<?>) o;

        if (mark != null ? !mark.equals(that.mark) : that.mark != null) return false;
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) return false;
        return obj != null ? obj.equals(that.obj) : that.obj == null;

    }

    @Override
    public int hashCode() {
        int result = mark != null ? mark.hashCode() : 0;
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (obj != null ? obj.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null mark or tip prints as 'null' inside the quotes, e.g. mark='null', so this text
        // cannot tell null from the string "null".
        return "BaseResult{" +
                "mark='" + mark + '\'' +
                ", tip='" + tip + '\'' +
                ", obj=" + obj +
                '}';
    }
    
}
