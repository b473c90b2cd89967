/*
 * Holds one catalogue wallpaper and passes it between components as a Parcelable. The constructor
 * takes flat strings and wraps the image URL in Content and the author name in Author.
 * writeToParcel flattens them back in the same order, so that CREATOR can rebuild the wallpaper
 * through that same constructor.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** A wallpaper of the catalogue; lock 1 means it needs a reward to unlock. */
public class Wallpaper implements Parcelable {
    public final String key;
    public final String title;
    public final String thumbUrl;
    public final int lock;
    private final Content content;
    private final Author author;

    public Wallpaper(String key, String title, String thumbUrl, String imageUrl, String authorName, int lock) {
        this.key = key;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.lock = lock;
        // A null image URL is stored as "", so getContent().getImageUrl() never returns null, even
        // after a parcel round trip.
        this.content = new Content(imageUrl == null ? "" : imageUrl);
        // With no author name there is no Author object, and getAuthor returns null.
        this.author = authorName == null ? null : new Author(authorName);
    }

    public String getKey() {
        return key;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Content getContent() {
        return content;
    }

    public Author getAuthor() {
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the constructor arguments that createFromParcel reads back:
        // key, title, thumbUrl, imageUrl, author name, lock.
        out.writeString(key);
        out.writeString(title);
        out.writeString(thumbUrl);
        out.writeString(content.imageUrl);
        // A null author is written as a null string and read back as null, so it survives the
        // round trip.
        out.writeString(author == null ? null : author.getName());
        out.writeInt(lock);
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    /** The full-size image. */
    public static class Content {
        public final String imageUrl;

        public Content(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
