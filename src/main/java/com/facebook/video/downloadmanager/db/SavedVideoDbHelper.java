/*
 * SQLite store of saved videos keyed by video id, with one table for download state and one for
 * the story each video came from. Each lookup opens a readable database and runs a parameterized
 * query, and try-with-resources closes the cursor. A missing row gives null or false. The
 * existence and completion checks read only the downloads table, so a video that has only a story
 * row counts as not saved.
 */
package com.facebook.video.downloadmanager.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.selfupdate.DownloadRecord;
import app.selfupdate.Injector;
import app.selfupdate.SavedStoryRecord;
import app.selfupdate.ServiceLocator;

/**
 * The database of saved (downloaded) videos: each video's download (file and whether it is
 * complete) and the story it was saved from. One per application (ids 41720 and 41721).
 */
public class SavedVideoDbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "saved_videos.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops both tables and every saved
     * row.
     */
    static final int DATABASE_VERSION = 1;

    public SavedVideoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static SavedVideoDbHelper A01(Injector injector) {
        // Returns the service locator's shared instance for this id instead of constructing a new
        // helper.
        return (SavedVideoDbHelper) ServiceLocator.getSingleton(41720, injector);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_complete defaults to 0, so a row inserted without it reads as incomplete. Because
        // video_id is the primary key, each video has at most one row.
        db.execSQL("CREATE TABLE downloads (video_id TEXT PRIMARY KEY, file_path TEXT, is_complete INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE saved_stories (video_id TEXT PRIMARY KEY, owner_name TEXT, story BLOB, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: an upgrade discards every saved download and story and recreates
        // empty tables.
        db.execSQL("DROP TABLE IF EXISTS downloads");
        db.execSQL("DROP TABLE IF EXISTS saved_stories");
        onCreate(db);
    }

    /** The video's download, or null when it was never saved. */
    public DownloadRecord A0G(String videoId) {
        // The id is passed as a bound argument, not concatenated into the SQL, so all of its
        // characters are matched literally.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT file_path, is_complete FROM downloads WHERE video_id = ?", new String[] {videoId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is read, and there is at most one because video_id is the primary
            // key. Any nonzero is_complete counts as complete.
            return new DownloadRecord(videoId, cursor.getString(0), cursor.getInt(1) != 0);
        }
    }

    /** The story the video was saved from, or null. */
    public SavedStoryRecord A0I(String videoId) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT owner_name, story, title FROM saved_stories WHERE video_id = ?", new String[] {videoId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Each column maps to one record field; the story blob is returned as stored, without
            // being decoded.
            SavedStoryRecord record = new SavedStoryRecord();
            record.key = videoId;
            record.ownerName = cursor.getString(0);
            record.serializedData = cursor.getBlob(1);
            record.title = cursor.getString(2);
            return record;
        }
    }

    /** Whether the video was saved. */
    public boolean A0P(String videoId) {
        // Fetches the whole download row only to test whether it exists. The row counts even when
        // file_path is null or the download is incomplete.
        return A0G(videoId) != null;
    }

    /** Whether the video's download is complete. */
    public boolean A0Q(String videoId) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT is_complete FROM downloads WHERE video_id = ?", new String[] {videoId})) {
            // Returns false both when there is no row and when the row is incomplete, so callers
            // cannot tell those two cases apart from this result.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }
}
