/*
 * Holds three string attributes of one image, its source, link and name, each read and written
 * through a plain getter and setter.
 */
package com.syrerel.teenager.bean;

public class Banner {
	private String img_src;
	private String img_link;
	private String img_name;



	public void setImg_src(String img_src){
		this.img_src = img_src;
	}

	public String getImg_src(){
		return this.img_src;
	}

	public void setImg_link(String img_link){
		this.img_link = img_link;
	}


	public String getImg_link(){
		return this.img_link;
	}

	public void setImg_name(String img_name){
		this.img_name = img_name;
	}


	public String getImg_name(){
		return this.img_name;
	}

}
