package snr.keikopos.ui2.theme

import androidx.compose.ui.graphics.Color

/** The app's named colours. */
class ErpColorPalette(
    val textPrimary: Color = Color(0xFF1F2937),
    val accentPrimary: Color = Color(0xFF1565C0),
    val semanticDanger: Color = Color(0xFFC62828),
    val semanticSuccess: Color = Color(0xFF2E7D32),
)
