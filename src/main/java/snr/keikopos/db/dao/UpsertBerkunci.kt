package snr.keikopos.db.dao

import snr.keikopos.db.KeikoDatabase

/** A row of a table that has the candidate's duplikasi values. */
class BarisDuplikat(val id: String, val rowVersion: Long, val isDeleted: Int)

/**
 * Under the database's lock, looks for rows of [tabel] whose [duplikasi] columns equal the given
 * values. A live row with another id is a duplicate: null. A deleted row, when
 * [pulihkanDariTombstone], gives [buatTombstone] of the candidate and that row. Else the candidate.
 */
fun <T> siapkanUpsertBerkunci(
    db: KeikoDatabase,
    tabel: String,
    duplikasi: List<Pair<String, Any?>>,
    kandidat: T,
    idAmbil: (T) -> String,
    buatTombstone: (T, BarisDuplikat) -> T,
    pulihkanDariTombstone: Boolean,
): T? = synchronized(db) {
    val baris = db.query(
        "SELECT id, rowVersion, isDeleted FROM $tabel WHERE " + duplikasi.joinToString(" AND ") { "${it.first} = ?" },
        *duplikasi.map { it.second }.toTypedArray()
    ) { BarisDuplikat(it.getString(1), it.getLong(2), it.getInt(3)) }
    val tombstone = baris.firstOrNull { it.isDeleted == 1 }
    when {
        baris.any { it.isDeleted == 0 && it.id != idAmbil(kandidat) } -> null
        pulihkanDariTombstone && tombstone != null -> buatTombstone(kandidat, tombstone)
        else -> kandidat
    }
}

/** A version above both the row's own and the tombstone's. */
fun versiSetelahTombstone(rowVersion: Long, t: BarisDuplikat): Long = maxOf(rowVersion, t.rowVersion) + 1
