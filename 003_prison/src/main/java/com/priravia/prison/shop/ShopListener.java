/*
 * Watches sign edits for a Buy Shop header and checks whether the editing player may create shops;
 * it keeps the Shop that registered it.
 */
package com.priravia.prison.shop;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class ShopListener implements Listener {

    Shop shop;
	public ShopListener(Shop shop)
	{
		this.shop = shop;
	}

    @EventHandler
    public void onSignCreated(SignChangeEvent e) {
        // Colour codes are stripped and case is ignored, so any styling of the header still
        // matches.
        if (ChatColor.stripColor(e.getLine(0)).equalsIgnoreCase("Buy Shop")) {
            if(e.getPlayer().hasPermission("prison.shop.create")) {
                
            }
        }
    }

}
