/*
 * Room database declaration with one abstract accessor that returns a MarkRepository.
 */
package com.fenvaro.soundrecorder2.database;

import app.database.MarkRepository;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public abstract MarkRepository getMarkDao();
}
