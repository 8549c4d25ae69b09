/*
 * Opens the app's Room database from the application context on each get().
 */
package app.di.factory;

import android.app.Application;

import androidx.room.Room;

import app.db.DatabaseCallback;
import app.db.Migrations;

import com.elrarix.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the Room database with its two data migrations and the callback that seeds it on creation.
 */
public final class DatabaseFactory implements Factory<Database> {

    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public DatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Database get() {
        Application application = applicationProvider.get();
        // Migrations cover versions 1 to 2 and 2 to 3. For any other upgrade path,
        // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing the
        // stored rows. The callback is registered before build, so it is in place when the
        // database is first opened.
        return Room.databaseBuilder(application, Database.class, "elrarix.db")
                .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3)
                .addCallback(new DatabaseCallback(application))
                .fallbackToDestructiveMigration()
                .build();
    }
}
