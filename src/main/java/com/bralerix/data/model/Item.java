package com.bralerix.data.model;

/** A row of a content list. */
public interface Item {
}
