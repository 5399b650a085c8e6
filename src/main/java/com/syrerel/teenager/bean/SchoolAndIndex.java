/*
 * Maps one row of the ORMLite table tb_school, pairing a University reference with an index
 * string. ORMLite builds rows through the implicit no-argument constructor.
 */
package com.syrerel.teenager.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

 @DatabaseTable(tableName = "tb_school")
public class SchoolAndIndex implements Serializable {


    // 外键，引用University的id(关联表)---  --- foreignAutoRefresh对此关联的表自动更新
	@DatabaseField(foreign = true, foreignAutoRefresh = true ,columnName = "university")
    private University university;
	/**
	 * Stored as text in a column named index, and null until set.
	 */
	@DatabaseField(columnName="index" )
	private String index;
	public University getUniversity() {
		return university;
	}

	public void setUniversity(University university) {
		this.university = university;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

}
