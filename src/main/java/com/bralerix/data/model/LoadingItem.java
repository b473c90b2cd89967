package com.bralerix.data.model;

/** The "loading more" row. */
public class LoadingItem implements Item {
}
