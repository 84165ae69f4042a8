/*
 * Describes one database schema step from startVersion to endVersion, with the change itself left
 * to subclasses.
 */
package app.db.migration;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class Migration
{
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Subclasses apply the schema change to the database passed in.
     */
    public abstract void migrate(FrameworkSQLiteDatabase database);
}
