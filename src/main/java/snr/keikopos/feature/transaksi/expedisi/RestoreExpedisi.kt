/*
 * Restores an expedition by id, stamping it with the current epoch millis, and then reloads; if
 * the DAO call throws, the reload is skipped.
 */
package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

suspend fun restoreExpedisi(
    dao: ExpedisiDao,
    item: ExpedisiEntity,
    loadData: suspend () -> Unit
) {
    dao.restore(item.id, System.currentTimeMillis())
    loadData()
}
