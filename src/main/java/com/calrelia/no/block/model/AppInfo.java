/*
 * Mutable record of an app's id, pack, name and description; setters store values as given, so
 * strings stay null and id stays 0 until set.
 */
package com.calrelia.no.block.model;

public class AppInfo {

	private int id;
	private String pack;
	private String name;
	private String description;
	
	public String getPack() {
		return pack;
	}

	public void setPack(String pack) {
		this.pack = pack;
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

	public int getId() {
		return id;
	}
	
	public void setDescription(String desc) {
		this.description=desc;
	}
	public String getDescription() {
			return description;
	}

}
