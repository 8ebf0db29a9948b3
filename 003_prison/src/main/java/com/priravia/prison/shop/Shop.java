/*
 * Constructing a Shop registers a ShopListener bound to it for plugin events.
 */
package com.priravia.prison.shop;

import com.priravia.prison.Prison;

public class Shop {
	
    public Shop() {
        Prison.get().getServer().getPluginManager().registerEvents(new ShopListener(this), Prison.get());
    }
    
}
