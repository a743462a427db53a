package snr.keikopos.feature.transaksi.expedisi

import snr.keikopos.db.entities.ExpedisiEntity

// Adapter (Int) -> Any untuk key LazyColumn: mengambil item lewat indeks list lalu memanggil fungsi key.
class ExpedisiKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<ExpedisiEntity>,
) : (Int) -> Any {
    /**
     * The index must be valid for this list, otherwise the lookup throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
