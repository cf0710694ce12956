/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for the favourite table
 * at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates the table and
 * Room's master table, stamped with the identity string. Its onOpen hands the opened database to
 * the base class and starts change tracking. The DAO is built lazily, once per database instance.
 */
package com.brinorio.animalsound.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import data.dao.AnimalDao;
import data.dao.AnimalDaoImpl;

/**
 * AnimalDatabase's implementation in the shape Room's compiler gives it: the `favourite` table of
 * SoundItem rows, read and written by AnimalDaoImpl.
 */
public final class AnimalDatabase_Impl extends AnimalDatabase {
    /**
     * Written into room_master_table when the tables are created, and passed as both identity
     * hashes. Room compares the stored value with this one when the file is opened.
     */
    private static final String IDENTITY = "favourite-v1";
    private volatile AnimalDao favouriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that Room compares with the version stored in the file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, so a second row with the same id conflicts. The three
                // flag columns are NOT NULL integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favourite` (`id` TEXT NOT NULL, `name` TEXT, `link` TEXT, `image_url` TEXT, `audio_url` TEXT, `thumbnail_url` TEXT, `isPlaying` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `isError` INTEGER NOT NULL, `stateLoadSource` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE on a fixed row id keeps a single identity row, overwriting it instead
                // of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the favourite table is dropped here, and the master table stays.
                db.execSQL("DROP TABLE IF EXISTS `favourite`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database on the base class, then starts tracking changes to
                // favourite through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The schema is not inspected, and validation reports success for any existing
                // file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY, IDENTITY);
        // The helper uses the name from the configuration, and a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty. Only favourite is tracked,
        // so observers of that table are told of its writes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "favourite");
    }

    @Override
    public void clearAllTables() {
        // Refuses a call on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // The DELETE runs inside a transaction, so it is committed only when it completes.
        // endTransaction in finally rolls back if it throws.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `favourite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AnimalDao favouriteDao() {
        // Double-checked locking on the volatile field: the first caller builds the AnimalDaoImpl,
        // and later callers get that same instance without taking the lock.
        if (favouriteDao == null) {
            synchronized (this) {
                if (favouriteDao == null) {
                    favouriteDao = new AnimalDaoImpl(this);
                }
            }
        }
        return favouriteDao;
    }
}
