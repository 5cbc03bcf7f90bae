package com.welvibex.zq.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a data form and its upload state: type 0 is uploading, 1 failed, 2 uploaded. path
 * is the local file (a file:// URI), url the address on the server. An image is identified by
 * its url, or by its path while it has no url, so that copies passed between screens and the
 * saved list read back after a save match.
 */
public class ImageUpload extends Dto implements Parcelable {

    private String url;
    private String path;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String key() {
        return url == null || url.length() == 0 ? path : url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageUpload)) return false;
        String key = key();
        String otherKey = ((ImageUpload) o).key();
        return key == null ? otherKey == null : key.equals(otherKey);
    }

    @Override
    public int hashCode() {
        String key = key();
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(type);
    }

    public static final Creator<ImageUpload> CREATOR = new Creator<ImageUpload>() {
        @Override
        public ImageUpload createFromParcel(Parcel source) {
            ImageUpload upload = new ImageUpload();
            upload.url = source.readString();
            upload.path = source.readString();
            upload.type = source.readInt();
            return upload;
        }

        @Override
        public ImageUpload[] newArray(int size) {
            return new ImageUpload[size];
        }
    };
}
