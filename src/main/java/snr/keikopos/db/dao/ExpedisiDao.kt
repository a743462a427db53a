package snr.keikopos.db.dao

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.ExpedisiEntity

class ExpedisiDao(private val db: KeikoDatabase) {
    /** Every expedisi, deleted ones included. */
    fun getAll(): List<ExpedisiEntity> =
        db.query("SELECT id, nama, rowVersion, needsSync, kioskSyncPending, isDeleted FROM Expedisi") {
            ExpedisiEntity(it.getString(1), it.getString(2), it.getLong(3), it.getInt(4), it.getInt(5), it.getInt(6))
        }

    fun upsert(e: ExpedisiEntity) = db.execute(
        "INSERT INTO Expedisi (id, nama, rowVersion, needsSync, kioskSyncPending, isDeleted) " +
            "VALUES (?, ?, ?, ?, ?, ?) ON CONFLICT(id) DO UPDATE SET nama = excluded.nama, " +
            "rowVersion = excluded.rowVersion, needsSync = excluded.needsSync, " +
            "kioskSyncPending = excluded.kioskSyncPending, isDeleted = excluded.isDeleted",
        e.id, e.nama, e.rowVersion, e.needsSync, e.kioskSyncPending, e.isDeleted
    )

    /** Soft delete: the row stays, marked deleted, with its version raised. */
    fun delete(e: ExpedisiEntity) =
        db.execute("UPDATE Expedisi SET isDeleted = 1, rowVersion = rowVersion + 1 WHERE id = ?", e.id)

    fun restore(id: String, now: Long) =
        db.execute("UPDATE Expedisi SET isDeleted = 0, rowVersion = MAX(rowVersion + 1, ?) WHERE id = ?", now, id)

    fun bayar(expedisiId: String, jumlah: Double, waktu: Long) =
        db.execute("INSERT INTO PembayaranExpedisi (expedisiId, jumlah, waktu) VALUES (?, ?, ?)", expedisiId, jumlah, waktu)

    /** Saldo of each expedisi that has payments: the sum of its payments. */
    fun saldoPerExpedisi(): Map<String, Double> =
        db.query("SELECT expedisiId, SUM(jumlah) FROM PembayaranExpedisi GROUP BY expedisiId") {
            it.getString(1) to it.getDouble(2)
        }.toMap()

    /** Payments of one expedisi, newest first, as time (ms) to amount. */
    fun riwayat(expedisiId: String): List<Pair<Long, Double>> = db.query(
        "SELECT waktu, jumlah FROM PembayaranExpedisi WHERE expedisiId = ? ORDER BY waktu DESC, id DESC", expedisiId
    ) { it.getLong(1) to it.getDouble(2) }
}
