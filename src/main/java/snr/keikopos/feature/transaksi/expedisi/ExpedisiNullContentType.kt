package snr.keikopos.feature.transaksi.expedisi

// Content type default untuk items() pada LazyColumn: selalu null.
/**
 * Jenis konten default untuk `items`: selalu null.
 */
object ExpedisiNullContentType : (Any?) -> Any? {
    /**
     * Every row shares the same null type, so all rows can reuse each other's layouts.
     * The same null for every item lets the list reuse any item's composition.
     */
    override fun invoke(item: Any?): Any? = null
}
