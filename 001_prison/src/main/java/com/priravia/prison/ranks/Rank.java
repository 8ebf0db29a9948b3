/*
 * Holds one rank's id, name, permission group, prefix, suffix and price. The group and suffix can
 * be set but this class gives no getter for them, so they cannot be read back through it.
 */
package com.priravia.prison.ranks;

import ru.tehkode.permissions.PermissionGroup;

/**
 * A rank: a permission group with the price of buying it.
 */
public class Rank {
	private int id;
	private String name;
	private PermissionGroup group;
	private String prefix;
	private String suffix;
	private double price;
	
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
	
	public void setGroup(PermissionGroup group) {
		this.group = group;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	
	public double getPrice() {
		return price;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
}
