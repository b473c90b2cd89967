/*
 * Wraps the list it is given without copying it, and getList returns that same list.
 */
package com.bralerix.zallerio.model;

import java.util.List;

/** The server's cool font list. */
public class ZalleRioEntity {
    private final List<ZalleRioResouce> list;

    public ZalleRioEntity(List<ZalleRioResouce> list) {
        this.list = list;
    }

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
