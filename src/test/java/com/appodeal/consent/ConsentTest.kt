/*
 * Exercises the consent code: mapping UMP form errors to ConsentManagerError by error code,
 * loading and showing the UMP form, and RevokeConsentHandler.revokeConsent for each kind of
 * consent information. RecordingCache records the cache steps that a revoke takes, in order, and
 * asserts that each step runs off the main thread.
 */
package com.appodeal.consent

import android.app.Activity
import android.os.Looper
import com.appodeal.consent.cache.d_2
import com.appodeal.consent.cache.f
import com.appodeal.consent.cache.h
import com.appodeal.consent.revoke.RevokeConsentHandler
import com.appodeal.consent.ump.UmpConsentForm
import com.appodeal.consent.ump.toConsentManagerError
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun formErrorsMapByCode() {
        // Code 4 maps to a timeout, 2 to a request error and 1 to an internal error; the message
        // carries both the text and the code.
        val timeout = FormError(4, "slow").toConsentManagerError()
        assertTrue(timeout is ConsentManagerError.TimeoutError)
        assertEquals("[UMP] FormError: slow. Code: 4", timeout.message)
        assertTrue(FormError(2, "m").toConsentManagerError() is ConsentManagerError.RequestError)
        assertTrue(FormError(1, "m").toConsentManagerError() is ConsentManagerError.InternalError)
    }

    @Test
    fun loadedFormIsShownAndTellsTheListenerWhenDismissed() {
        val form = UmpConsentForm()
        runBlocking { form.loadForm(context) }
        // Loading logs the prepare step under the Appodeal tag and keeps the loaded form.
        assertTrue(ShadowLog.getLogsForTag("Appodeal").any { it.msg == "[UMP] UmpConsentForm - prepare" })
        assertNotNull(form.consentForm)
        val dismissed = mutableListOf<ConsentManagerError?>()
        form.show(Robolectric.buildActivity(Activity::class.java).setup().get()) { dismissed.add(it) }
        // The show runs through the main looper; a dismissal without an error reaches the listener
        // as null.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<ConsentManagerError?>(null), dismissed)
    }

    /**
     * With failing set, clearConsent throws before anything is recorded.
     */
    private class RecordingCache(private val failing: Boolean = false) : d_2() {
        val steps = mutableListOf<String>()

        private fun record(step: String) {
            assertFalse(Looper.getMainLooper().isCurrentThread)
            steps.add(step)
        }

        override fun clearStored(context: android.content.Context) {
            record("stored")
            super.clearStored(context)
        }

        override fun clearConsent() {
            if (failing) throw IllegalStateException("broken cache")
            record("consent")
        }

        /**
         * Entry steps are recorded by key and nothing is cleared.
         */
        override fun clear(entry: f) = record(entry.key)
    }

    @Test
    fun revokeResetsUmpOrRunsTheWorkerInOrder() = runBlocking {
        val handler = RevokeConsentHandler()
        val ump = UserMessagingPlatform.getConsentInformation(context)
        // A nonzero status makes it visible that revoking with c resets UMP to 0 without touching
        // the cache.
        ump.consentStatus = 3
        val cache = RecordingCache()
        assertTrue(handler.revokeConsent(context, cache, c()).isSuccess)
        assertEquals(0, ump.consentStatus)
        assertEquals(emptyList<String>(), cache.steps)

        assertTrue(handler.revokeConsent(context, cache, b()).isSuccess)
        // With b, the stored preferences are cleared first, then the held consent, then each
        // registered entry of h.a in array order.
        assertEquals(listOf("stored", "consent") + h.a.value.map { it.key }, cache.steps)

        val other = RecordingCache()
        // Any other consent information succeeds and leaves the cache alone.
        assertTrue(handler.revokeConsent(context, other, object : ConsentInformation() {}).isSuccess)
        assertEquals(emptyList<String>(), other.steps)

        // An exception from a cache step turns the result into a failure instead of being thrown.
        assertTrue(handler.revokeConsent(context, RecordingCache(failing = true), b()).isFailure)
    }
}
