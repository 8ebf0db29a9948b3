// Stand-in (stubs/) for Vault's economy service: a balance per player name, 0 until set.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String player) {
		return balances.getOrDefault(player, 0.0);
	}

	public boolean has(String player, double amount) {
		return getBalance(player) >= amount;
	}

	public void withdrawPlayer(String player, double amount) {
		balances.put(player, getBalance(player) - amount);
	}

	public void setBalance(String player, double amount) {
		balances.put(player, amount);
	}
}
