/*
 * Holds one JDBC connection to an SQLite file and creates the Expedisi and PembayaranExpedisi
 * tables when they do not exist yet. execute and query both go through prepare, which binds the
 * arguments, and they close their statement, and query's result set, when done. open keeps the
 * built database in instance, which the screens read, so it has to run before any of them.
 */
package snr.keikopos.db

import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet

/** The app's local database: one SQLite file, through JDBC. */
class KeikoDatabase(path: String) {
    private val connection = DriverManager.getConnection("jdbc:sqlite:$path")

    init {
        connection.createStatement().use {
            it.executeUpdate(
                "CREATE TABLE IF NOT EXISTS Expedisi (id TEXT PRIMARY KEY, nama TEXT NOT NULL, " +
                    "rowVersion INTEGER NOT NULL, needsSync INTEGER NOT NULL, " +
                    "kioskSyncPending INTEGER NOT NULL, isDeleted INTEGER NOT NULL)"
            )
            it.executeUpdate(
                "CREATE TABLE IF NOT EXISTS PembayaranExpedisi (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "expedisiId TEXT NOT NULL, jumlah REAL NOT NULL, waktu INTEGER NOT NULL)"
            )
        }
    }

    fun execute(sql: String, vararg args: Any?) {
        prepare(sql, args).use { it.executeUpdate() }
    }

    /**
     * Calls baris once per row as the cursor advances, so baris must read only the current row; a
     * query with no rows gives an empty list.
     */
    fun <T> query(sql: String, vararg args: Any?, baris: (ResultSet) -> T): List<T> =
        prepare(sql, args).use { st ->
            st.executeQuery().use { rs -> buildList { while (rs.next()) add(baris(rs)) } }
        }

    /**
     * JDBC parameters count from 1, so argument i fills the (i + 1)th question mark.
     */
    private fun prepare(sql: String, args: Array<out Any?>): PreparedStatement =
        connection.prepareStatement(sql).apply { args.forEachIndexed { i, a -> setObject(i + 1, a) } }

    companion object {
        /** The database that main opened; the screens read it. */
        lateinit var instance: KeikoDatabase
            private set

        fun open(path: String) = KeikoDatabase(path).also { instance = it }
    }
}
