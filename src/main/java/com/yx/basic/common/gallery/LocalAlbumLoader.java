/*
 * Queries the media store for images and groups them into folders by bucket name, plus one
 * combined, pre-checked folder that holds every kept file. loadAlbums creates the folders and
 * hands them to scanInto, which fills them row by row; loadAlbums then sorts each folder and
 * returns the combined one first. A filter matches a row when its test returns true, and
 * includeDisabled decides whether a matched row is kept with its disable flag set or dropped.
 */
package com.yx.basic.common.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.WorkerThread;

import com.yx.basic.R;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.album.data.AlbumFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Loads the album list from the media store.</p>
 */
public class LocalAlbumLoader {

    /**
     * Column order matters: scanInto reads the values by index 0 to 6 in exactly this order.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.SIZE
    };

    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    private Context context;
    private Filter<Long> sizeFilter;
    private Filter<String> mimeTypeFilter;
    private Filter<Long> dateFilter;
    /**
     * When true, matched rows stay in the folders marked disabled; when false they are left out
     * entirely.
     */
    private boolean includeDisabled;

    public LocalAlbumLoader(Context context, Filter<Long> sizeFilter, Filter<String> mimeTypeFilter, Filter<Long> dateFilter, boolean includeDisabled) {
        this.context = context;
        this.sizeFilter = sizeFilter;
        this.mimeTypeFilter = mimeTypeFilter;
        this.dateFilter = dateFilter;
        this.includeDisabled = includeDisabled;
    }

    /**
     * Runs a blocking content resolver query, so it must stay off the main thread; a null cursor
     * adds nothing and leaves both collections empty.
     */
    @WorkerThread
    private void scanInto(Map<String, AlbumFolder> albumFolders, AlbumFolder allAlbumFolder) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);

                String bucketName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long addDate = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);

                AlbumFile albumFile = new AlbumFile();
                // Media type 1 is set on every row because this query reads only the image table.
                albumFile.setMediaType(1);
                albumFile.setPath(path);
                albumFile.setBucketName(bucketName);
                albumFile.setMimeType(mimeType);
                albumFile.setAddDate(addDate);
                albumFile.setLatitude(latitude);
                albumFile.setLongitude(longitude);
                albumFile.setSize(size);

                // Each filter is skipped when null. With includeDisabled false, the first matching
                // filter drops the row; with it true, the row passes through every check and may
                // be marked disabled more than once. Example: the size filter matches a 20 MB file
                // and includeDisabled is false, so continue runs and the file is in no folder.
                if (sizeFilter != null && sizeFilter.test(size)) {
                    if (includeDisabled)
                        albumFile.setDisable(true);
                    else
                        continue;
                }

                if (mimeTypeFilter != null && mimeTypeFilter.test(mimeType)) {
                    if (includeDisabled)
                        albumFile.setDisable(true);
                    else
                        continue;
                }

                if (dateFilter != null && dateFilter.test(addDate)) {
                    if (includeDisabled)
                        albumFile.setDisable(true);
                    else
                        continue;
                }

                // Every kept row goes into the combined folder first, then into its bucket's
                // folder, which is created the first time that bucket name appears.
                allAlbumFolder.addAlbumFile(albumFile);

                AlbumFolder albumFolder = albumFolders.get(bucketName);
                if (albumFolder != null) {
                    albumFolder.addAlbumFile(albumFile);
                } else {
                    albumFolder = new AlbumFolder();
                    albumFolder.setName(bucketName);
                    albumFolder.addAlbumFile(albumFile);
                    albumFolders.put(bucketName, albumFolder);
                }
            }
            cursor.close();
        }
    }

    /**
     * Returns the combined folder at index 0, named from a string resource, followed by one folder
     * per bucket in HashMap iteration order, which is unspecified.
     */
    @WorkerThread
    public ArrayList<AlbumFolder> loadAlbums() {
        Map<String, AlbumFolder> albumFolders = new HashMap<>();

        AlbumFolder allAlbumFolder = new AlbumFolder();
        allAlbumFolder.setChecked(true);
        allAlbumFolder.setName(context.getString(R.string.basic_all_photo));

        scanInto(albumFolders, allAlbumFolder);

        ArrayList<AlbumFolder> albumFolderList = new ArrayList<>();
        // Each list is sorted on its own using AlbumFile's natural ordering.
        Collections.sort(allAlbumFolder.getAlbumFiles());
        albumFolderList.add(allAlbumFolder);
        for (Map.Entry<String, AlbumFolder> albumFolderMap : albumFolders.entrySet()) {
            AlbumFolder albumFolder = albumFolderMap.getValue();
            Collections.sort(albumFolder.getAlbumFiles());
            albumFolderList.add(albumFolder);
        }
        return albumFolderList;
    }

}
