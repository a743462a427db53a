package snr.keikopos.feature.transaksi.expedisi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

// Action 'Hapus' yang sudah dikonfirmasi: soft delete item ini lalu muat ulang list.
class DeleteItemAction(
    private val scope: CoroutineScope,
    private val dao: ExpedisiDao,
    private val item: ExpedisiEntity,
    private val loadData: suspend () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            dao.delete(item)
            loadData()
        }
    }
}
