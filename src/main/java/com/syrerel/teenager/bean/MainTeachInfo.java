/*
 * Holds a paged list of teachers in three nested levels: the outer object carries mark, tip and
 * one ObjEntity, ObjEntity carries totalPage and the teacher list, and each TeachersEntity carries
 * its own list of LabelsEntity. Every accessor only stores or returns its field, with no checks,
 * copies or defaults. The nested types are non-static inner classes, so each one can only be
 * created through an instance of the class that encloses it.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class MainTeachInfo {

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
	
	/**
	 * Non-static inner class, so outside code builds it as info.new ObjEntity(), and the instance
	 * keeps a hidden reference to that MainTeachInfo.
	 */
	public class ObjEntity {
		private int totalPage;
		/**
		 * Stored as given, so the caller and this object share one list, and it stays null until
		 * setTeachers is called.
		 */
		private List<TeachersEntity> teachers;
		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}
		public void setTeachers(List<TeachersEntity> teachers) {
			this.teachers = teachers;
		}
		public int getTotalPage() {
			return totalPage;
		}
		public List<TeachersEntity> getTeachers() {
			return teachers;
		}
		
		/**
		 * Has only the eleven-argument constructor, so every value must be passed when it is
		 * created, and it also needs an ObjEntity instance, as in obj.new TeachersEntity(...).
		 */
		public class TeachersEntity {
			private String tea_head_portrait;
			private String dict_id;
			private int tea_total_times;
			private int fans_size;
			private String collection_flag;
			private int tea_id;
			private String nationality;
			private int tea_label;
			private String tea_name;
			private String state;
			private List<LabelsEntity> labels;

			//预约状态
			private String reserve_state;

			/**
			 * Neither this field nor reserve_state is set by the constructor, so both stay null
			 * until their setters run.
			 */
			private String today_is_valid;

			public String getReserve_state() {
				return reserve_state;
			}

			public void setReserve_state(String reserve_state) {
				this.reserve_state = reserve_state;
			}

			public String getToday_is_valid() {
				return today_is_valid;
			}

			public void setToday_is_valid(String today_is_valid) {
				this.today_is_valid = today_is_valid;
			}

			/**
			 * Copies each argument straight into the field of the same name, so swapping two int
			 * arguments such as tea_total_times and fans_size still compiles but stores the wrong
			 * values.
			 */
			public TeachersEntity(String tea_head_portrait, String dict_id, int tea_total_times, int fans_size, String collection_flag, int tea_id, String nationality, int tea_label, String tea_name, String state, List<LabelsEntity> labels) {
				this.tea_head_portrait = tea_head_portrait;
				this.dict_id = dict_id;
				this.tea_total_times = tea_total_times;
				this.fans_size = fans_size;
				this.collection_flag = collection_flag;
				this.tea_id = tea_id;
				this.nationality = nationality;
				this.tea_label = tea_label;
				this.tea_name = tea_name;
				this.state = state;
				this.labels = labels;
			}

			public void setTea_head_portrait(String tea_head_portrait) {
				this.tea_head_portrait = tea_head_portrait;
			}
			public void setDict_id(String dict_id) {
				this.dict_id = dict_id;
			}
			public void setTea_total_times(int tea_total_times) {
				this.tea_total_times = tea_total_times;
			}
			public void setFans_size(int fans_size) {
				this.fans_size = fans_size;
			}
			public void setCollection_flag(String collection_flag) {
				this.collection_flag = collection_flag;
			}
			public void setTea_id(int tea_id) {
				this.tea_id = tea_id;
			}
			public void setNationality(String nationality) {
				this.nationality = nationality;
			}
			public void setTea_label(int tea_label) {
				this.tea_label = tea_label;
			}
			public void setTea_name(String tea_name) {
				this.tea_name = tea_name;
			}
			public void setState(String state) {
				this.state = state;
			}

			public void setLabels(List<LabelsEntity> labels) {
				this.labels = labels;
			}


			public String getTea_head_portrait() {
				return tea_head_portrait;
			}

			public String getDict_id() {
				return dict_id;
			}

			public int getTea_total_times() {
				return tea_total_times;
			}

			public int getFans_size() {
				return fans_size;
			}

			public String getCollection_flag() {
				return collection_flag;
			}

			public int getTea_id() {
				return tea_id;
			}

			public String getNationality() {
				return nationality;
			}

			public int getTea_label() {
				return tea_label;
			}

			public String getTea_name() {
				return tea_name;
			}

			public String getState() {
				return state;
			}

			public List<LabelsEntity> getLabels() {
				return labels;
			}

			/**
			 * Innermost level, so building one needs a TeachersEntity instance, as in teacher.new
			 * LabelsEntity().
			 */
			public class LabelsEntity {
				private String lab_cn_name;
				public void setLab_cn_name(String lab_cn_name) {
					this.lab_cn_name = lab_cn_name;
				}
				public String getLab_cn_name() {
					return lab_cn_name;
				}
				
			}
			
			
		}

	}

}
