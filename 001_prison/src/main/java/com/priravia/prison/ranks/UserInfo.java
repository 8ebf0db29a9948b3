package com.priravia.prison.ranks;

import org.bukkit.entity.Player;

/**
 * A player with their current rank and the one after it; either may be null.
 */
public class UserInfo {
	private Player player;
	private Rank currentRank;
	private Rank nextRank;
	
	public Player getPlayer() {
		return player;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public Rank getCurrentRank() {
		return currentRank;
	}
	
	public void setCurrentRank(Rank currentRank) {
		this.currentRank = currentRank;
	}
	
	public Rank getNextRank() {
		return nextRank;
	}
	
	public void setNextRank(Rank nextRank) {
		this.nextRank = nextRank;
	}
}
