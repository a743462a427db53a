package snr.keikopos.feature.transaksi.expedisi

// Content type default untuk items() pada LazyColumn: selalu null.
object ExpedisiNullContentType : (Any?) -> Any? {
    /**
     * Every row shares the same null type, so all rows can reuse each other's layouts.
     */
    override fun invoke(it: Any?): Any? = null
}
