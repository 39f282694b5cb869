package com.alretra.master.utils.selectphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the photo albums from MediaStore.Images in the background and hands them to the
 * GetAlbumList callback on the main thread. A task runs once, so getHelper gives a new one each
 * time.
 */
public class PhotoUpAlbumHelper extends AsyncTask<Boolean, Void, List<PhotoUpImageBucket>> {

    private ContentResolver contentResolver;
    private GetAlbumList getAlbumList;

    public interface GetAlbumList {
        void getAlbumList(List<PhotoUpImageBucket> list);
    }

    public static PhotoUpAlbumHelper getHelper() {
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        this.getAlbumList = getAlbumList;
    }

    /**
     * The albums are always read afresh, so the Boolean argument is not used.
     */
    @Override
    protected List<PhotoUpImageBucket> doInBackground(Boolean... params) {
        Map<String, PhotoUpImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // query gives null when there is no media provider.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketId = cursor.getString(1);
                PhotoUpImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new PhotoUpImageBucket(cursor.getString(2));
                    buckets.put(bucketId, bucket);
                }
                bucket.getImageList().add(new PhotoUpImageItem(path));
            }
            cursor.close();
        }
        return new ArrayList<>(buckets.values());
    }

    @Override
    protected void onPostExecute(List<PhotoUpImageBucket> list) {
        getAlbumList.getAlbumList(list);
    }
}
