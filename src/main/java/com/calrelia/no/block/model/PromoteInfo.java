/*
 * Mutable record of one promoted app: id, family, pack, name, description, status and
 * disponibility, filled either by the seven-argument constructor or by setters. PromoteTask builds
 * each one with setters from a JSON object.
 */
package com.calrelia.no.block.model;

public class PromoteInfo {

	private int id;
	private String family;
	private String pack;
	private String name;
	private String description;
	/**
	 * Free text; PromoteTask writes "N" into every entry it parses, and the store's countPromotes
	 * filters by a status string.
	 */
	private String status;
	private String disponibility;
	
	public PromoteInfo(){}
	
	public PromoteInfo(int _id,String _family,String _pack,String _name,String _desc,String _status,String _dispo){
		this.id=_id;
		this.family=_family;
		this.pack=_pack;
		this.name=_name;
		this.description=_desc;
		this.status=_status;
		this.disponibility=_dispo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setPack(String pack) {
		this.pack = pack;
	}

	public String getPack() {
		return pack;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setDescription(String desc) {
		this.description=desc;
	}
	public String getDescription() {
		return description;
	}
	
	public void setStatus(String status) {
		this.status=status;
	}
	public String getStatus() {
		return status;
	}
	
	public void setFamily(String family) {
		this.family=family;
	}
	public String getFamily() {
		return family;
	}
	public void setDisponibility(String disponibility) {
		this.disponibility=disponibility;
	}
	public String getDisponibility() {
		return disponibility;
	}

}
