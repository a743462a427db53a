package snr.keikopos.feature.transaksi.expedisi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

// Action 'Restore' pada item expedisi yang sudah dihapus: aktifkan kembali lalu muat ulang list.
private class ExpedisiRestoreAction(
    private val scope: CoroutineScope,
    private val dao: ExpedisiDao,
    private val item: ExpedisiEntity,
    private val loadData: suspend () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The current time in milliseconds goes with the restore call; the launch returns
            // immediately without waiting.
            dao.restore(item.id, System.currentTimeMillis())
            // Runs only after restore returns, in the same coroutine, so the reload sees the
            // restored item.
            loadData()
        }
    }
}
