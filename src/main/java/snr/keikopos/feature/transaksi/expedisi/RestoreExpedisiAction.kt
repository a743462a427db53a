/*
 * A no-argument callback that launches restoreExpedisi in the given scope and returns at once, so
 * the restore and the reload finish later.
 */
package snr.keikopos.feature.transaksi.expedisi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

class RestoreExpedisiAction(
    private val scope: CoroutineScope,
    private val dao: ExpedisiDao,
    private val item: ExpedisiEntity,
    private val loadData: suspend () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch { restoreExpedisi(dao, item, loadData) }
    }
}
