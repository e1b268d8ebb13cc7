package x2

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdMetadataListenerTest {
    @Test
    fun aListenerInThisProcessIsFoundItselfByItsDescriptor() {
        val listener = object : z0_2() {}
        assertSame(listener, z0_2.P5(listener))
    }
}
