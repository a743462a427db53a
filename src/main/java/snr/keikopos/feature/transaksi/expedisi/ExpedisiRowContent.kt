/*
 * Draws one row of expedition cards from a list that is already split into rows, and ties each
 * card's actions to dialog state owned by the caller. The edit, pay, history and delete-request
 * callbacks only write the shared MutableState holders, so whatever reads those holders opens the
 * matching dialog. A confirmed delete runs on the given coroutine scope and then calls loadData to
 * refresh the data. A restore is handed to RestoreExpedisiAction with the same scope, DAO, item
 * and reload function.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

/**
 * Isi satu baris 2-kolom untuk `LazyColumn`.
 */
class ExpedisiRowContent(
    private val items: List<List<ExpedisiEntity>>,
    private val coroutineScope: CoroutineScope,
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
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index selects a row, not an entity, so row 3 holds the cards that come after the first
        // three rows.
        val rowItems = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEach { item ->
                val saldo = saldoPerExpedisi.value[item.id] ?: 0.0
                ExpedisiItemCard(
                    item = item,
                    saldo = saldo,
                    modifier = Modifier.weight(1f),
                    onEdit = remember(item) {
                        {
                            // Marks the form as an edit of this item rather than a new entry, then
                            // opens it.
                            isEdit.value = true
                            editItem.value = item
                            showFormDialog.value = true
                        }
                    },
                    onBayar = remember(item) {
                        {
                            showBayarDialog.value = item
                        }
                    },
                    onHistory = remember(item) {
                        {
                            showHistoryItem.value = item
                        }
                    },
                    onDeleteRequest = remember(item) {
                        {
                            // Only the id is stored, and the same state is passed to every card as
                            // deleteConfirmId.
                            showDeleteConfirmId.value = item.id
                        }
                    },
                    onConfirmDelete = remember(coroutineScope, dao, item, loadData) {
                        {
                            // loadData runs only after delete returns, so the reload no longer
                            // sees the item; an exception from delete skips the reload.
                            coroutineScope.launch {
                                dao.delete(item)
                                loadData()
                            }
                        }
                    },
                    onRestore = remember(coroutineScope, dao, item, loadData) {
                        // Rebuilt whenever the scope, DAO, item or loader changes, because these
                        // are its remember keys.
                        RestoreExpedisiAction(coroutineScope, dao, item, loadData)
                    },
                    deleteConfirmId = showDeleteConfirmId
                )
            }
            // Baris ganjil: isi kolom kanan yang kosong agar kartu tetap setengah lebar
            if (rowItems.size == 1) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
