/*
 * Holds an immutable pair of block id and data byte, and builds equality, hash and its id:data
 * text from both, so a Block can key a map.
 */
package com.priravia.prison.mines;

public class Block {
	private int blockId;
	private byte data;
	
	public Block(int blockId) {
		this.blockId = blockId;
		this.data = 0;
	}
	
	public Block(int blockId, byte data) {
		this.blockId = blockId;
		this.data = data;
	}

	public int getBlockId() {
		return blockId;
	}

	public byte getData() {
		return data;
	}
	
	/**
	 * The same id and data are the same block.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).blockId == blockId && ((Block) o).data == data;
	}
	
	@Override
	public int hashCode() {
		// Equal blocks always get equal hashes. Id 5 with data 3 gives 5*256+3 = 1283, and a
		// negative data byte lowers the sum.
		return blockId * 256 + data;
	}
	
	@Override
	public String toString() {
		return blockId + ":" + data;
	}
}
