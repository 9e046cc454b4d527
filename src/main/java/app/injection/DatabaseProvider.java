package app.injection;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class DatabaseProvider implements l6.c_2 {
    public final DatabaseModule module;

    public DatabaseProvider(DatabaseModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Returns the database the module already holds, so no new database is built here.
        HomeRoomDatabase database = this.module.database;
        Y3.b_2.g(database);
        return database;
    }
}
