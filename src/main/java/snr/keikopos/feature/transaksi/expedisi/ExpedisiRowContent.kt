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
    private val saldoPerExpedisiDelegate: MutableState<Map<String, Double>>,
    private val isEditDelegate: MutableState<Boolean>,
    private val editItemDelegate: MutableState<ExpedisiEntity?>,
    private val showFormDialogDelegate: MutableState<Boolean>,
    private val showBayarDialogDelegate: MutableState<ExpedisiEntity?>,
    private val showHistoryItemDelegate: MutableState<ExpedisiEntity?>,
    private val showDeleteConfirmIdDelegate: MutableState<String?>
) {
    /**
     * Each entry of items is one row; the spacer below assumes a row holds one or two entities.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val rowItems = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEach { item ->
                val saldoPerExpedisi = saldoPerExpedisiDelegate.value
                val saldo = saldoPerExpedisi[item.id] ?: 0.0
                // Equal weights split the row evenly, so two cards each take half the width.
                val itemWeightModifier = androidx.compose.ui.Modifier.weight(1f)
                ExpedisiItemCard(
                    item = item,
                    saldo = saldo,
                    modifier = itemWeightModifier,
                    onEdit = remember(item) {
                        {
                            // Set edit mode and the target item before opening the form, so it
                            // opens already filled for editing.
                            isEditDelegate.value = true
                            editItemDelegate.value = item
                            showFormDialogDelegate.value = true
                        }
                    },
                    onBayar = remember(item) {
                        {
                            showBayarDialogDelegate.value = item
                        }
                    },
                    onHistory = remember(item) {
                        {
                            showHistoryItemDelegate.value = item
                        }
                    },
                    onDeleteRequest = remember(item) {
                        {
                            // Only the id is stored, so deleting waits until the user confirms.
                            showDeleteConfirmIdDelegate.value = item.id
                        }
                    },
                    onConfirmDelete = remember(coroutineScope, dao, item, loadData) {
                        {
                            // Reload runs only after delete returns in the same coroutine, so the
                            // list reflects the removal. If delete throws, no reload happens.
                            coroutineScope.launch {
                                dao.delete(item)
                                loadData()
                            }
                        }
                    },
                    onRestore = remember(coroutineScope, dao, item, loadData) {
                        RestoreExpedisiAction(coroutineScope, dao, item, loadData)
                    },
                    deleteConfirmId = showDeleteConfirmIdDelegate
                )
            }
            // Baris ganjil: isi kolom kanan yang kosong agar kartu tetap setengah lebar
            if (rowItems.size == 1) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
