/*
 * Describes one media-store picture: its path, bucket, MIME type, add date, location, size and
 * selection flags. It can be passed between Android components as a Parcel. The natural order puts
 * larger addDate values first, while equals and hashCode look only at path, so a file is found in
 * a list or set whatever its checked or disable state.
 */
package com.yx.basic.common.album.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One picture of the device's media store. Two files are equal when their paths are; the natural
 * order puts the newest first.
 */
public class AlbumFile implements Parcelable, Comparable<AlbumFile> {
    private String path;
    private String bucketName;
    private String mimeType;
    private long addDate;
    private float latitude;
    private float longitude;
    private long size;
    private int mediaType;
    private boolean checked;
    private boolean disable;

    public AlbumFile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so adding or moving a field in one method but not the other shifts every later value.
     */
    protected AlbumFile(Parcel in) {
        path = in.readString();
        bucketName = in.readString();
        mimeType = in.readString();
        addDate = in.readLong();
        latitude = in.readFloat();
        longitude = in.readFloat();
        size = in.readLong();
        mediaType = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        checked = in.readByte() != 0;
        disable = in.readByte() != 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(bucketName);
        dest.writeString(mimeType);
        dest.writeLong(addDate);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeLong(size);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (disable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(AlbumFile o) {
        // The arguments are swapped to sort descending: a file added at 100 compared with one
        // added at 200 gives Long.compare(200, 100) = 1, so the newer file sorts first.
        return Long.compare(o.addDate, addDate);
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null paths as equal.
        return o instanceof AlbumFile && Objects.equals(path, ((AlbumFile) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
