/*
 * Checks FeedbackHelper.getRealPathFromUri on document Uris from two providers. document() builds
 * the Uri and registers a provider for its authority that answers the DocumentsContract provider
 * interface, so Robolectric's package manager treats the Uri as a document Uri. A downloads id
 * with the raw: prefix gives the path after the prefix, while an msf: downloads id and a media
 * document id both give null.
 */
package app.core

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.provider.DocumentsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A document Uri of [authority], whose documents provider the phone has. */
    private fun document(authority: String, id: String) = DocumentsContract.buildDocumentUri(authority, id).also {
        // Without a provider of this authority that answers the provider interface, the platform
        // does not treat the Uri as a document Uri.
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            packageName = app.packageName
            name = authority
            this.authority = authority
        })
        shadowOf(app.packageManager).addIntentFilterForProvider(ComponentName(app.packageName, authority),
            IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
    }

    @Test
    fun prefixedDownloadIdsAndMediaOfNoKnownTypeGiveTheirPathOrNone() {
        val downloads = "com.android.providers.downloads.documents"
        assertEquals("/storage/emulated/0/Download/a.jpg",
            FeedbackHelper.getRealPathFromUri(app, document(downloads, "raw:/storage/emulated/0/Download/a.jpg")))
        // Neither of these ids carries a file path, and the helper is expected to answer null
        // instead of a path.
        assertNull(FeedbackHelper.getRealPathFromUri(app, document(downloads, "msf:12")))
        assertNull(FeedbackHelper.getRealPathFromUri(app, document("com.android.providers.media.documents", "document:12")))
    }
}
