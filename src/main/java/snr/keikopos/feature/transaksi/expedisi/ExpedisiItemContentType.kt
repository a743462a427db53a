/*
 * Turns a per-entity content-type function into an index lookup over items; out-of-range indices
 * throw.
 */
package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.entities.ExpedisiEntity

/** Jenis konten item `items` per indeks. */
class ExpedisiItemContentType(
    private val contentType: (ExpedisiEntity) -> Any?,
    private val items: List<ExpedisiEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
