package com.bralerix.menu.model;

/** A row entry of a keyboard menu list. */
public interface Item {
}
