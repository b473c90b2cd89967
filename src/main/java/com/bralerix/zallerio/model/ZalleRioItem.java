package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font entry of a cool font row. */
public class ZalleRioItem implements Item {
    public final ZalleRioResouce resouce;

    public ZalleRioItem(ZalleRioResouce resouce) {
        this.resouce = resouce;
    }

    public ZalleRioResouce getResouce() {
        return resouce;
    }
}
