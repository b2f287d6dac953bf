/*
 * Mutable record of a favourite's id, name, family and pack. The three-argument constructor fills
 * everything but id, which stays 0 until setId; the no-argument one leaves every string null.
 */
package com.calrelia.no.block.model;

public class FavouriteInfo {

	private int id;
	private String name;
    private String family;
    private String pack;
	public FavouriteInfo(){}
	public FavouriteInfo(String _name,String _family,String _pack){
		this.name=_name;
		this.family=_family;
		this.pack=_pack;
	}
	public String getName() {
		return name;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	public int getId() {
		return id;
	}
	public void setPack(String pack) {
		this.pack=pack;
	}
	public String getPack() {
		return pack;
	}
	

}
