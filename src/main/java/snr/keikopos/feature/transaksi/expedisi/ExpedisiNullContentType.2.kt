package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.entities.ExpedisiEntity

/**
 * Jenis konten default untuk `items`: selalu null.
 */
object ExpedisiNullContentType : (ExpedisiEntity) -> Nothing? {
    /**
     * The same null for every item lets the list reuse any item's composition.
     */
    override fun invoke(item: ExpedisiEntity): Nothing? = null
}
