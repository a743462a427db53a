package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.entities.ExpedisiEntity

/** Kunci `items` per indeks: memanggil [key] pada elemen [items] di indeks tersebut. */
class ExpedisiItemKey(
    private val key: (ExpedisiEntity) -> Any,
    private val items: List<ExpedisiEntity>
) : (Int) -> Any {
    /**
     * Returned keys must be unique; duplicate keys make the lazy list throw.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
