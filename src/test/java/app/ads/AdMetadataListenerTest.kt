/*
 * Checks that asInterface, given a listener in this process, returns that very object rather than
 * another one.
 */
package app.ads

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdMetadataListenerTest {
    @Test
    fun aListenerInThisProcessIsFoundItselfByItsDescriptor() {
        val listener = object : AdMetadataListenerStub() {}
        assertSame(listener, AdMetadataListenerStub.asInterface(listener))
    }
}
