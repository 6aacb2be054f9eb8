package com.fenvaro.promotion.statistics.db;

import androidx.room.RoomDatabase;

/** The promotion statistics database (promotion_statistics), built once. */
public abstract class StatisticsDatabase extends RoomDatabase {
    public static StatisticsDatabase instance;

    /** The access to the event and user tables. */
    public abstract app.network.RequestBuilder eventDao();
}
