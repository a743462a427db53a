/*
 * Shows every expedisi, deleted ones included, with its saldo, a name search and the add, edit,
 * pay and history dialogs. loadData fills two states from the dao, the full list and the saldo
 * map; it runs when the screen enters composition and is passed on so that writes can reload. The
 * list is filtered by the search text and laid out one card per row below 600dp, or two per row
 * from 600dp up. The dialog flags are plain states handed to the content builders, which open a
 * dialog by setting one, and each dialog below is drawn while its state is set.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.launch
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

/** The Expedisi screen: the searchable list of expedisi with their saldo, and its dialogs. */
@Composable
fun ExpedisiScreen(onBack: () -> Unit) {
    // Read once; KeikoDatabase.open must have run before, as main does, or reading the lateinit
    // instance throws.
    val db = remember { KeikoDatabase.instance }
    val dao = remember(db) { ExpedisiDao(db) }
    val scope = rememberCoroutineScope()
    val items = remember { mutableStateOf(emptyList<ExpedisiEntity>()) }
    val saldoPerExpedisi = remember { mutableStateOf(emptyMap<String, Double>()) }
    val isEdit = remember { mutableStateOf(false) }
    val editItem = remember { mutableStateOf<ExpedisiEntity?>(null) }
    val showFormDialog = remember { mutableStateOf(false) }
    // Null means closed; otherwise the dialog pays into that entity. showHistoryItem works the
    // same way, and showDeleteConfirmId holds an id.
    val showBayarDialog = remember { mutableStateOf<ExpedisiEntity?>(null) }
    val showHistoryItem = remember { mutableStateOf<ExpedisiEntity?>(null) }
    val showDeleteConfirmId = remember { mutableStateOf<String?>(null) }
    var cari by remember { mutableStateOf("") }
    // Remembered per dao so the lambda keeps its identity; LaunchedEffect is keyed on it and would
    // otherwise restart on every recomposition.
    val loadData: suspend () -> Unit = remember(dao) {
        {
            items.value = dao.getAll()
            saldoPerExpedisi.value = dao.saldoPerExpedisi()
        }
    }
    LaunchedEffect(loadData) { reloadExpedisi(loadData) }

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali") }
            Text("Expedisi", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            // Clearing isEdit and editItem makes the form open empty, as an add.
            Button({ isEdit.value = false; editItem.value = null; showFormDialog.value = true }) { Text("Tambah") }
        }
        OutlinedTextField(
            cari, { cari = it }, Modifier.fillMaxWidth(), singleLine = true,
            leadingIcon = ComposableSingletons.searchLeadingIcon, placeholder = { Text("Cari expedisi") }
        )
        // Case-insensitive substring match on the name: "jn" keeps "JNE", and an empty search
        // keeps every row, tombstones too.
        val tampil = items.value.filter { it.nama.contains(cari, ignoreCase = true) }
        BoxWithConstraints {
            val sempit = maxWidth < 600.dp
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(bottom = 16.dp)) {
                if (sempit) {
                    val content = ExpedisiItemContent(
                        tampil, scope, dao, loadData, saldoPerExpedisi, isEdit, editItem,
                        showFormDialog, showBayarDialog, showHistoryItem, showDeleteConfirmId
                    )
                    items(
                        tampil.size,
                        key = ExpedisiItemKey({ it.id }, tampil),
                        contentType = ExpedisiItemContentType(ExpedisiNullContentType, tampil)
                    ) { index -> content(this, index) }
                } else {
                    // Pairs for the wide layout: five entities give rows of two, two and one, so
                    // the last row can hold a single card. Each row's first entity feeds the key
                    // and content type lookups.
                    val rows = tampil.chunked(2)
                    val first = rows.map { it.first() }
                    val content = ExpedisiRowContent(
                        rows, scope, dao, loadData, saldoPerExpedisi, isEdit, editItem,
                        showFormDialog, showBayarDialog, showHistoryItem, showDeleteConfirmId
                    )
                    items(
                        rows.size,
                        key = ExpedisiKeyLookup({ (it as ExpedisiEntity).id }, first),
                        contentType = ExpedisiContentTypeLookup(ExpedisiNullContentType, first)
                    ) { index -> content(this, index) }
                }
            }
        }
    }

    if (showFormDialog.value) {
        // Only an edit passes the row on; null means the form adds a new expedisi.
        val item = editItem.value.takeIf { isEdit.value }
        // Not keyed: the state lives only while the dialog is in composition, so closing and
        // reopening starts again from the item's name or an empty field.
        var nama by remember { mutableStateOf(item?.nama ?: "") }
        var pesan by remember { mutableStateOf<String?>(null) }
        AlertDialog(
            onDismissRequest = { showFormDialog.value = false },
            title = { Text(if (item == null) "Tambah expedisi" else "Edit expedisi") },
            text = {
                Column {
                    OutlinedTextField(nama, { nama = it }, label = { Text("Nama") }, singleLine = true)
                    pesan?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton({
                    val now = System.currentTimeMillis()
                    // An edit raises the version to at least now: version 3 at now 1000 gives
                    // 1000, and version 5000 gives 5001. A new expedisi gets a random UUID id,
                    // version now and all flags 0.
                    val kandidat = item?.copy(nama = nama, rowVersion = maxOf(item.rowVersion + 1, now))
                        ?: ExpedisiEntity(UUID.randomUUID().toString(), nama, now)
                    scope.launch {
                        // The callback shows the message it gets and closes the form only when
                        // that message is null, so a refused name leaves the form open with the
                        // reason.
                        simpanExpedisiBaru(db, kandidat, { pesan = it; if (it == null) showFormDialog.value = false }, dao, loadData)
                    }
                }) { Text("Simpan") }
            },
            dismissButton = { TextButton({ showFormDialog.value = false }) { Text("Batal") } },
        )
    }

    // The amount state below is keyed on the item, so paying another expedisi starts from an empty
    // field.
    showBayarDialog.value?.let { item ->
        var jumlah by remember(item) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showBayarDialog.value = null },
            title = { Text("Bayar ${item.nama}") },
            text = { OutlinedTextField(jumlah, { jumlah = it }, label = { Text("Jumlah") }, singleLine = true) },
            confirmButton = {
                TextButton({
                    // This cannot throw, because the button is enabled only when the text parses.
                    // The parser wants a dot, so "12.5" passes and "12,5" keeps the button off,
                    // while negative amounts pass.
                    val nilai = jumlah.toDouble()
                    // The dialog closes before the insert runs, and the reload afterwards
                    // refreshes both the list and the saldo.
                    showBayarDialog.value = null
                    scope.launch {
                        dao.bayar(item.id, nilai, System.currentTimeMillis())
                        reloadExpedisi(loadData)
                    }
                }, enabled = jumlah.toDoubleOrNull() != null) { Text("Simpan") }
            },
            dismissButton = { TextButton({ showBayarDialog.value = null }) { Text("Batal") } },
        )
    }

    // The payments are read once per item during composition, newest first, so the list does not
    // refresh while the dialog stays open.
    showHistoryItem.value?.let { item ->
        val riwayat = remember(item) { dao.riwayat(item.id) }
        // Uses the default locale and time zone, so the same time can print differently on another
        // machine.
        val format = remember { SimpleDateFormat("dd/MM/yyyy HH:mm:ss") }
        AlertDialog(
            onDismissRequest = { showHistoryItem.value = null },
            title = { Text("Riwayat ${item.nama}") },
            text = {
                Column {
                    if (riwayat.isEmpty()) Text("Belum ada pembayaran")
                    riwayat.forEach { (waktu, jumlah) ->
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            Text(format.format(Date(waktu)))
                            Text(rupiah(jumlah))
                        }
                    }
                }
            },
            confirmButton = { TextButton({ showHistoryItem.value = null }) { Text("Tutup") } },
        )
    }
}
