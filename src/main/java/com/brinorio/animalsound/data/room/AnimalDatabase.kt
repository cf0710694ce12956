package com.brinorio.animalsound.data.room

import androidx.room.Room
import androidx.room.RoomDatabase
import app.di.AppUtils
import data.dao.AnimalDao

/**
 * The app's database: one file, opened on first use from the app context; the favourites live in
 * its `favourite` table. Room finds its implementation, AnimalDatabase_Impl, by name.
 */
abstract class AnimalDatabase : RoomDatabase() {

    abstract fun favouriteDao(): AnimalDao

    companion object {
        /**
         * Volatile together with the second null check under synchronized means only one database
         * is ever built.
         */
        @Volatile
        private var instance: AnimalDatabase? = null

        // The preview's bindings read the table on the main thread.
        fun getInstance(): AnimalDatabase = instance ?: synchronized(this) {
            // Built from the application context, so the singleton holds no screen.
            instance ?: Room.databaseBuilder(AppUtils.appContext, AnimalDatabase::class.java, "animal_sound.db")
                .allowMainThreadQueries()
                .build().also { instance = it }
        }
    }
}
