/*
 * Holds two fixed composable lambdas in an object, so each is built once and can be passed as a
 * slot argument without creating a new lambda on every recomposition.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Static composable lambdas used by the expedisi screen: a search icon and
 * the label of the "deleted" badge.
 */
object ComposableSingletons {

    /**
     * The null contentDescription makes accessibility services skip the icon, and the tint is read
     * from the theme whenever it is drawn.
     */
    internal val searchLeadingIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * Declared as a RowScope extension so it fits slots whose content runs inside a Row, and the
     * onPrimary text color contrasts with a primary-colored container.
     */
    internal val deletedBadgeContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "DELETED",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
