/*
 * Renders one expedition row of a lazy list as an ExpedisiItemCard, passing in the row's balance
 * and a callback object for each card action. The edit and dialog states are MutableState holders
 * owned by the caller and handed to the action objects. The confirm-delete and restore actions
 * also receive the coroutine scope, the DAO and the reload function.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

class ExpedisiItemContent(
    private val items: List<ExpedisiEntity>,
    private val scope: CoroutineScope,
    private val dao: ExpedisiDao,
    private val loadData: suspend () -> Unit,
    private val saldoPerExpedisi: MutableState<Map<String, Double>>,
    private val isEdit: MutableState<Boolean>,
    private val editItem: MutableState<ExpedisiEntity?>,
    private val showFormDialog: MutableState<Boolean>,
    private val showBayarDialog: MutableState<ExpedisiEntity?>,
    private val showHistoryItem: MutableState<ExpedisiEntity?>,
    private val showDeleteConfirmId: MutableState<String?>
) {
    /**
     * Reading saldoPerExpedisi.value here, during composition, recomposes this row whenever the
     * balance map is replaced.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this access throws.
        val item = items[index]
        // An item with no entry in the map shows a balance of 0.0.
        val saldo = saldoPerExpedisi.value[item.id] ?: 0.0
        ExpedisiItemCard(
            item = item,
            saldo = saldo,
            modifier = Modifier,
            onEdit = remember(item) { EditExpedisiAction(item, isEdit, editItem, showFormDialog) },
            onBayar = remember(item) { ExpedisiBayarAction(item, showBayarDialog) },
            onHistory = remember(item) { ExpedisiHistoryAction(item, showHistoryItem) },
            onDeleteRequest = remember(item) {
                ExpedisiDeleteAction(
                    item,
                    showDeleteConfirmId
                )
            },
            onConfirmDelete = remember(scope, dao, item, loadData) {
                DeleteItemAction(
                    scope,
                    dao,
                    item,
                    loadData
                )
            },
            onRestore = remember(scope, dao, item, loadData) {
                RestoreExpedisiAction(scope, dao, item, loadData)
            },
            deleteConfirmId = showDeleteConfirmId
        )
    }
}
