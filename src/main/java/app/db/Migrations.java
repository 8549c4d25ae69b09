/*
 * Seeds default subreddit names from DefaultSubreddits into the subreddits table, both when a
 * database is first built and on upgrade. Each seeding call reads the current category-0 rows,
 * appends new names after the highest position and skips names already present, so successive
 * calls keep positions rising without repeats. Every seeded row goes into category 0 whatever its
 * key.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.subreddit.model.SubredditData;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Migrations {

    // Migrating from database version 1 to 2
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            Log.d("Migrations", "Add new subreddit");
            insertSubredditsForCategory(db, 2);
        }
    };

    /**
     * Room runs the 1-to-2 step before this one on an old database, so the key 3 names are
     * positioned after the key 2 names.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            Log.d("Migrations", "Add new subreddit");
            insertSubredditsForCategory(db, 3);
        }
    };

    /**
     * Seeds every number from 1 to the largest key in ascending order; missing keys insert
     * nothing, and earlier keys get lower positions.
     */
    public static void addAllCategories(@NonNull SupportSQLiteDatabase db) {

        DefaultSubreddits defaultSubreddits = new DefaultSubreddits();

        int maxCategory = 0;
        for (Integer i : defaultSubreddits.subredditsByCategory.keySet()) {
            maxCategory = Math.max(i, maxCategory);
        }

        for (int i = 1; i <= maxCategory; i++) {
            insertSubredditsForCategory(db, i);
        }
    }

    public static void insertSubredditsForCategory(@NonNull SupportSQLiteDatabase db, int category) {

        // Only category 0 is read, so positions and the duplicate check ignore rows in other
        // categories; the ordering leaves the highest position in the last row.
        Cursor cursor = db.query("SELECT * FROM subreddits WHERE category=0 ORDER BY position");

        List<SubredditData> savedItems = new LinkedList<>();
        List<String> existingNames = new ArrayList<>();

        if (cursor.moveToFirst()) {
            savedItems.add(new SubredditData(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("category")),
                    cursor.getInt(cursor.getColumnIndex("position"))));

            existingNames.add(cursor.getString(cursor.getColumnIndex("name")));

            while (cursor.moveToNext()) {
                savedItems.add(new SubredditData(cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getInt(cursor.getColumnIndex("category")),
                        cursor.getInt(cursor.getColumnIndex("position"))));
                existingNames.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        cursor.close();

        // Example: stored positions 4, 9, 12 give 12, so new rows start at 13; an empty category
        // starts at 1,000,001.
        int maxPosition = savedItems.size() > 0
                ? savedItems.get(savedItems.size() - 1).position : 1_000_000;

        DefaultSubreddits defaultSubreddits = new DefaultSubreddits();

        List<String> defaultSubredditsForCategory = new LinkedList<>();
        if (defaultSubreddits.subredditsByCategory.containsKey(category)) {
            for (String subreddit : defaultSubreddits.subredditsByCategory.get(category).split("\n")) {
                subreddit = subreddit.trim();
                // Skips blank pieces and names repeated within the same key's string.
                if (subreddit.length() > 0 && !defaultSubredditsForCategory.contains(subreddit)) {
                    defaultSubredditsForCategory.add(subreddit);
                }
            }
        }

        List<SubredditData> subredditsToInsert = new LinkedList<>();
        int currentPosition = maxPosition + 1;
        for (String item : defaultSubredditsForCategory) {
            // Names are compared after normalizeName, against names as they are stored in the
            // table.
            item = SubredditData.normalizeName(item);
            if(!TextUtils.isEmpty(item) && !existingNames.contains(item)) {
                subredditsToInsert.add(new SubredditData(item, 0, currentPosition));
                // Stops counting at Integer.MAX_VALUE, so any later rows share that position
                // instead of wrapping to a negative number.
                if (currentPosition < Integer.MAX_VALUE) {
                    currentPosition++;
                }
            }
        }

        for (SubredditData subredditData : subredditsToInsert) {
            ContentValues values = new ContentValues();
            values.put("name", subredditData.name);
            values.put("category", subredditData.category);
            values.put("position", subredditData.position);
            values.put("blacklisted", subredditData.blacklisted ? 1 : 0);

            Log.d("Migrations", "Add subreddit: " + subredditData.name + " : " + subredditData.position);

            // With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint removes
            // the conflicting row instead of failing.
            db.insert("subreddits", SQLiteDatabase.CONFLICT_REPLACE, values);
        }

    }

}
