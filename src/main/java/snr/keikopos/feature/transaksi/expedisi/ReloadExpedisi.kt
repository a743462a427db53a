/*
 * Suspends while the given loader runs once and returns when it finishes.
 */
package snr.keikopos.feature.transaksi.expedisi

suspend fun reloadExpedisi(loadData: suspend () -> Unit) {
    loadData()
}
