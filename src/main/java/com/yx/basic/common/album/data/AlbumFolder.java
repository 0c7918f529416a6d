/*
 * Groups pictures under one display name, with a checked flag for selection; files keep the order
 * they were added in.
 */
package com.yx.basic.common.album.data;

import java.util.ArrayList;

/**
 * A named group of pictures (a media-store bucket, or all pictures).
 */
public class AlbumFolder {
    private String name;
    private boolean checked;
    private final ArrayList<AlbumFile> albumFiles = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the live list, so callers change the folder's contents directly.
     */
    public ArrayList<AlbumFile> getAlbumFiles() {
        return albumFiles;
    }

    public void addAlbumFile(AlbumFile albumFile) {
        albumFiles.add(albumFile);
    }
}
