// Stand-in (stubs/) for a chunk: 16 x 16 block columns of a world.
package org.bukkit;

public record Chunk(World getWorld, int getX, int getZ) {
}
