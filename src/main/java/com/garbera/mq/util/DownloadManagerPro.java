/*
 * Reads the details of one Android DownloadManager download by id. Each query filters on the id,
 * reads only the first row, and closes the cursor in a finally block. When the download is not
 * found, integer reads give -1, string reads give null, and the bytes-and-status array keeps its
 * defaults.
 */
package com.garbera.mq.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class DownloadManagerPro {

    public static final Uri CONTENT_URI = Uri.parse("content://com.bee.gameinfo/downloads");
    private DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Returns -1 when no row matches the id.
     */
    public int getStatusById(long id) {
        return queryInt(id, DownloadManager.COLUMN_STATUS);
    }
    
    public int[] getDownloadBytes(long id){
        // Copies the first two entries, so an unknown id gives {-1, -1}.
        int[] bytes = getBytesAndStatus(id); //[bytes_so_far, bytes_total]
        return new int[]{bytes[0], bytes[1]};
    }

    /**
     * return 0:bytes_so_far;1:total_bytes;2:status
     */
    public int[] getBytesAndStatus(long id) {
        // Defaults: bytes so far -1, total -1, status 0; they are returned unchanged when no row
        // is found.
        int[] bytesAndStatus = new int[] { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // The byte columns use getColumnIndexOrThrow, which throws
                // IllegalArgumentException if the column is absent, while status uses
                // getColumnIndex.
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(
                        DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    public String getFileName(long id) {
        return queryString(id, DownloadManager.COLUMN_LOCAL_FILENAME);
    }

    public String getUri(long id) {
        return queryString(id, DownloadManager.COLUMN_URI);
    }

    /**
     * These three methods all read COLUMN_REASON and return the same number; with DownloadManager,
     * its meaning depends on whether the status is paused or failed.
     */
    public int getReason(long id) {
        return queryInt(id, DownloadManager.COLUMN_REASON);
    }

    public int getPausedReason(long id) {
        return queryInt(id, DownloadManager.COLUMN_REASON);
    }

    public int getErrorCode(long id) {
        return queryInt(id, DownloadManager.COLUMN_REASON);
    }

    public String getLocalUri(long id) {
        return queryString(id, DownloadManager.COLUMN_LOCAL_URI);
    }

    public String getMediaType(long id) {
        return queryString(id, DownloadManager.COLUMN_MEDIA_TYPE);
    }

    private String queryString(long id, String column) {
        String value = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                value = c.getString(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

    private int queryInt(long id, String column) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        // -1 marks a download that was not found, since no row means no value to read.
        int value = -1;
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                value = c.getInt(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

    /**
     * Returns a file Uri only when the status is STATUS_SUCCESSFUL, built from the deprecated
     * COLUMN_LOCAL_FILENAME; a null cursor, no row or any other status returns null.
     */
    @SuppressWarnings("deprecation")
    public Uri getUriForDownloadedFile(long id) {

        Uri answer = null;

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            // Returning here still runs the finally block, so a cursor that has no first row is
            // closed too.
            if (c == null) {

                return answer;
            }
            if (!c.moveToFirst()) {

                return answer;
            }

            int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME);
                String value = c.getString(columnIndex);
                answer = Uri.fromFile(new File(value));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return answer;
    }
}
