/*
 * Draws one expedisi as a card, along with its delete confirmation. The caller hands in the saldo
 * and the callbacks. The card picks its buttons from isDeleted and opens its dialog only while
 * deleteConfirmId equals this item's id, so one state can serve many cards and show the dialog for
 * a single id at a time.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale
import snr.keikopos.db.entities.ExpedisiEntity
import snr.keikopos.feature.transaksi.expedisi.ui2.ExpedisiSaldoColor
import snr.keikopos.feature.transaksi.expedisi.ui2.ExpedisiStatusColor
import snr.keikopos.ui2.theme.ErpColorPalette

/**
 * Formats in the id-ID locale, which groups with dots and uses a decimal comma: 12500.0 gives "Rp
 * 12.500,00" and -250.5 gives "Rp -250,50".
 */
internal fun rupiah(jumlah: Double): String = String.format(Locale.forLanguageTag("id-ID"), "Rp %,.2f", jumlah)

/**
 * One expedisi: a status mark, its name, saldo and actions. The delete confirmation opens when
 * [deleteConfirmId] holds this item's id, which [onDeleteRequest] stores.
 */
@Composable
fun ExpedisiItemCard(
    item: ExpedisiEntity,
    saldo: Double,
    modifier: Modifier,
    onEdit: () -> Unit,
    onBayar: () -> Unit,
    onHistory: () -> Unit,
    onDeleteRequest: () -> Unit,
    onConfirmDelete: () -> Unit,
    onRestore: () -> Unit,
    deleteConfirmId: MutableState<String?>,
) {
    // Remembered so each card keeps one palette across recompositions.
    val colors = remember { ErpColorPalette() }
    // The colour functions take a map of saldo by id, so a one-entry map carries this card's saldo
    // to them.
    val saldoPerExpedisi = mapOf(item.id to saldo)
    Card(modifier) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 12dp spacer painted as a filled circle serves as the status dot.
                Spacer(Modifier.size(12.dp).background(ExpedisiStatusColor(item, saldoPerExpedisi, colors), CircleShape))
                Spacer(Modifier.width(8.dp))
                Text(item.nama, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                if (item.isDeleted == 1) {
                    Badge(containerColor = MaterialTheme.colorScheme.primary, content = ComposableSingletons.deletedBadgeContent)
                }
            }
            Text(rupiah(saldo), color = ExpedisiSaldoColor(item, saldoPerExpedisi, colors))
            Row {
                // A tombstone offers only Pulihkan, while Edit, Bayar and Hapus are for live rows;
                // Riwayat shows in both cases.
                if (item.isDeleted == 1) {
                    TextButton(onRestore) { Text("Pulihkan") }
                } else {
                    TextButton(onEdit) { Text("Edit") }
                    TextButton(onBayar) { Text("Bayar") }
                    TextButton(onDeleteRequest) { Text("Hapus") }
                }
                TextButton(onHistory) { Text("Riwayat") }
            }
        }
    }
    // Every way out clears deleteConfirmId, which closes the dialog; only Ya then calls
    // onConfirmDelete, so Tidak or dismissing deletes nothing.
    if (deleteConfirmId.value == item.id) {
        AlertDialog(
            onDismissRequest = { deleteConfirmId.value = null },
            title = { Text("Hapus expedisi") },
            text = { Text("Hapus expedisi \"${item.nama}\"?") },
            confirmButton = {
                TextButton({ deleteConfirmId.value = null; onConfirmDelete() }) { Text("Ya") }
            },
            dismissButton = { TextButton({ deleteConfirmId.value = null }) { Text("Tidak") } },
        )
    }
}
