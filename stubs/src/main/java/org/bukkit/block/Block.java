// Stand-in (stubs/) for one block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private int id;
	private byte data;
	private final Sign sign = new Sign();

	public Material getType() {
		return Material.getMaterial(id);
	}

	public int getTypeId() {
		return id;
	}

	public byte getData() {
		return data;
	}

	public void setTypeIdAndData(int id, byte data, boolean applyPhysics) {
		this.id = id;
		this.data = data;
	}

	/**
	 * The sign's lines when this block is a sign, else null.
	 */
	public Sign getState() {
		return getType() == Material.SIGN_POST || getType() == Material.WALL_SIGN ? sign : null;
	}
}
