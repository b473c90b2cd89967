package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.ArrayList;

/** The server's full theme list. */
public class ThemeList {
    public ArrayList<Theme> themeList;
}
