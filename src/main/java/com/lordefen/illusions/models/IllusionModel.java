package com.lordefen.illusions.models;

/**
 * One row of the illusions table: name is also the name of the row's GIF drawable.
 */
public class IllusionModel {
	private int id;
	private String name, desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
