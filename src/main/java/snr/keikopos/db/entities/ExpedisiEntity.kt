package snr.keikopos.db.entities

/** One row of the Expedisi table; isDeleted = 1 marks a soft-deleted row (a tombstone). */
data class ExpedisiEntity(
    val id: String,
    val nama: String,
    val rowVersion: Long,
    val needsSync: Int = 0,
    val kioskSyncPending: Int = 0,
    val isDeleted: Int = 0,
)
