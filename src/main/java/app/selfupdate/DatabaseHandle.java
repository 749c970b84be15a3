package app.selfupdate;

/** Writes to the stored feed (service 8497: the feed database's writer). */
public interface DatabaseHandle {
    /** Deletes the table's rows that match; returns how many went. */
    int delete(String table, String whereClause, String[] whereArgs);
}
