// Stand-in (stubs/) for block and item types: a few common ones, by their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16),
	DIAMOND_ORE(56), SIGN_POST(63), WALL_SIGN(68), DIAMOND(264);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Ids under 256 are blocks; the rest are items.
	 */
	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
