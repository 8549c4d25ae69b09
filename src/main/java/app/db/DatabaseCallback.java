package app.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Seeds the default lists whenever the tables start out empty: on first creation, and again after
 * a destructive migration drops them.
 */
public class DatabaseCallback extends RoomDatabase.Callback {

    public DatabaseCallback(@NonNull Context context) {
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        // Insert default data when database is created
        Migrations.addAllCategories(db);
    }

    @Override
    public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
        super.onDestructiveMigration(db);
        // Insert default data again after the tables were recreated
        Migrations.addAllCategories(db);
    }

}
