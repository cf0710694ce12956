package com.brinorio.animalsound.data.room

import androidx.room.Room
import androidx.room.RoomDatabase
import app.di.AppUtils
import data.dao.AnimalDao

/**
 * The app's database: one file, opened on first use from the app context; the favourites live in
 * its `favourite` table. Room finds its implementation, BaseDao_Impl, by name.
 */
abstract class BaseDao : RoomDatabase() {

    abstract fun favouriteDao(): AnimalDao

    companion object {
        @Volatile
        private var instance: BaseDao? = null

        // The preview's bindings read the table on the main thread.
        fun getInstance(): BaseDao = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AppUtils.appContext, BaseDao::class.java, "animal_sound.db")
                .allowMainThreadQueries()
                .build().also { instance = it }
        }
    }
}
