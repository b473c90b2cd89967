package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A downloadable theme as the server describes it. */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String description;
    public String icon;
    public String preview;
    public String previewCompress;
    public String download_url;
}
