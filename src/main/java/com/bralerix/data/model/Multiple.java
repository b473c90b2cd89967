package com.bralerix.data.model;

/** A list row that names its view type. */
public interface Multiple {
    int getItemType();
}
