/*
 * Saves a new expedition by having siapkanUpsertBerkunci prepare it against the Expedisi table,
 * with the name as the duplicate key and the revival of a tombstoned match allowed. A null
 * prepared row ends with a message and no write; otherwise the row is upserted, the data reloaded,
 * and onResult receives null.
 */
package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.dao.siapkanUpsertBerkunci
import snr.keikopos.db.dao.versiSetelahTombstone
import snr.keikopos.db.entities.ExpedisiEntity

suspend fun simpanExpedisiBaru(
    db: KeikoDatabase,
    kandidat: ExpedisiEntity,
    onResult: (String?) -> Unit,
    dao: ExpedisiDao,
    loadData: suspend () -> Unit
) {
    val siap = siapkanUpsertBerkunci(
        db = db, tabel = "Expedisi",
        duplikasi = listOf("nama" to kandidat.nama),
        kandidat = kandidat,
        idAmbil = { it.id },
        // Reuse the tombstoned row's id and bump its version past the tombstone
        buatTombstone = { e, t ->
            e.copy(
                id = t.id,
                rowVersion = versiSetelahTombstone(e.rowVersion, t),
                needsSync = 0,
                kioskSyncPending = 0
            )
        },
        pulihkanDariTombstone = true
    )
    // A null result is reported as an already-registered name, and nothing is written or reloaded.
    if (siap == null) {
        onResult("Expedisi \"${kandidat.nama}\" sudah terdaftar.")
        return
    }
    // The reload runs only after the upsert returns, and onResult(null) comes last to signal
    // success.
    dao.upsert(siap)
    loadData()
    onResult(null)
}
