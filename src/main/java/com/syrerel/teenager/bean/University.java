/*
 * ORMLite entity mapped to table tb_university, whose one column is an int id that the database
 * generates on insert.
 */
package com.syrerel.teenager.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 大学，SchoolAndIndex 的外键所引用的表
 */
@DatabaseTable(tableName = "tb_university")
public class University implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
}
