/*
 * Checks helpers and repositories one by one against the same test backend: EncryptHelper's two
 * ciphers, AppUtils' dates, digits, phones, validations and error mappings,
 * ScoreDetailInteractor's call-button decisions, and PushNotificationRepository's handling of an
 * expired API token. Repositories are wired by hand from CommonModules' Retrofit and a preferences
 * repository over the app's SharedPreferences. Their outputs are collected into local lists, and
 * waitUntil polls those lists because the calls complete asynchronously.
 */
package com.galsalia.xtracking

import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.di.modules.CommonModules
import com.galsalia.xtracking.entity.CredentialsEntity
import com.galsalia.xtracking.interactor.score.ScoreDetailInteractor
import com.galsalia.xtracking.repository.AuthenticationRepository
import com.galsalia.xtracking.repository.GeneralSharedPreferencesRepository
import com.galsalia.xtracking.repository.GenericConsultsRepository
import com.galsalia.xtracking.repository.PushNotificationRepository
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.networking.AuthenticationNetworking
import com.galsalia.xtracking.repository.networking.GenericConsultsNetworking
import com.galsalia.xtracking.repository.networking.PushNotificationNetworking
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.repository.shared_preferences.GeneralSharedPreferences
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.EncryptHelper
import com.galsalia.xtracking.utils.SharedPreferencesManagement
import com.galsalia.xtracking.utils.globals.GlobalsVar
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest : AppTestBase() {

    @Test
    fun bothCiphersRoundTrip() {
        val helper = EncryptHelper()
        // The text includes "ñ" and JSON quotes, so non-ASCII characters and punctuation must
        // survive the round trip.
        val text = """{"user":"ana.gomez@xtracking.test","password":"Clave2026 ñ"}"""
        val customer = helper.encrypt(text, EncryptHelper.CIPHERS.CUSTOMER_DES)
        assertEquals(text, helper.decrypt(customer, EncryptHelper.CIPHERS.CUSTOMER_DES))
        // CUSTOMER_DES is deterministic: the same text always gives the same ciphertext.
        assertEquals(customer, helper.encrypt(text, EncryptHelper.CIPHERS.CUSTOMER_DES))
        // the developer cipher puts a new random IV in front of every message
        val developer = helper.encrypt(text, EncryptHelper.CIPHERS.DEVELOPER_AES)
        assertNotEquals(developer, helper.encrypt(text, EncryptHelper.CIPHERS.DEVELOPER_AES))
        assertEquals(text, helper.decrypt(developer, EncryptHelper.CIPHERS.DEVELOPER_AES))
        // Decrypt also accepts the ciphertext wrapped in double quotes, the way a JSON string
        // value carries it.
        assertEquals(text, helper.decrypt("\"$developer\"", EncryptHelper.CIPHERS.DEVELOPER_AES))
    }

    @Test
    fun appUtilsDatesDigitsPhonesAndChecks() {
        val utils = AppUtils()
        // The input is read at UTC−5, so 22:30 on the 10th becomes 03:30Z on the 11th.
        val utc = utils.convertDateTimeBetweenTimeZones("2026-03-10 22:30:00.000000", DateTimeZone.UTC)
        assertEquals("2026-03-11T03:30:00.000Z", utc.toString())
        val saved = DateTimeZone.getDefault()
        try {
            // Fixing the default zone to UTC makes the results below independent of the machine.
            // The saved zone is restored in `finally`.
            DateTimeZone.setDefault(DateTimeZone.UTC)
            // a picked day starts at the device's midnight, which is the evening before in Bogotá;
            // a picked final day ends at the device's last instant of it, still that day in Bogotá
            assertEquals("2026-03-09T19:00:00.000-05:00", utils.convertDateTimeInitialToColombiaTimeZone("2026-03-10").toString())
            assertEquals("2026-03-10T18:59:59.999-05:00", utils.convertDateTimeFinalToColombiaTimeZone("2026-03-10").toString())
        } finally {
            DateTimeZone.setDefault(saved)
        }
        // Single digits gain a leading zero; two-digit numbers pass unchanged.
        assertEquals(listOf("00", "09", "10", "31"), listOf(0, 9, 10, 31).map { utils.getTwoDigits(it) })
        // Spaces, parentheses and hyphens are stripped; the leading plus stays.
        assertEquals("+573001234567", utils.getPhoneNumber("+57 (300) 123-4567"))
        assertTrue(utils.emailValidation("ana.gomez@xtracking.test"))
        // An address whose domain has no dot is rejected.
        assertFalse(utils.emailValidation("ana.gomez@xtracking"))
        // Three characters fail and four pass; this is the same check behind the input messages in
        // LoginTest.
        assertFalse(utils.fieldLoginValidation("abc"))
        assertTrue(utils.fieldLoginValidation("abcd"))
        assertEquals(R.string.incorrect_credentials, utils.getMessageCustomError(20))
        assertEquals(R.string.ups_error, utils.getTitleCustomError(20))
        // Code 8 maps to the expired-session message, which the push repository reports when it
        // cannot renew a token.
        assertEquals(R.string.expired_session_credentials, utils.getMessageCustomError(8))
        assertEquals(R.string.we_are_sorry, utils.getTitleCustomError(8))
    }

    /**
     * Builds Retrofit through the app's own CommonModules, so requests go to the same backend
     * address as the app.
     */
    private fun retrofit() = CommonModules(app as com.galsalia.xtracking.common.BaseApplication).retrofitRESTProximate()

    private fun preferences() = GeneralSharedPreferencesRepository(GeneralSharedPreferences(SharedPreferencesManagement(app)))

    @Test
    fun detailBoldsItsLabelsAndShowsCallButtonsByPermissionAndNumber() {
        // Signs in first, so the detail request runs in a signed-in state.
        signInToScores()
        val retrofit = retrofit()
        val repository = GenericConsultsRepository(GenericConsultsNetworking(retrofit),
            AuthenticationRepository(AuthenticationNetworking(retrofit)), preferences())
        val interactor = ScoreDetailInteractor(repository)
        val hidden = mutableListOf<String>()
        var shown: SurveyConsultSurveyDetails? = null
        // Any failure, offline or logout callback throws, so those paths fail the test. The hide
        // callbacks append tags in call order, and setUI captures the detail.
        interactor.interactorOutput = object : ScoreDetailContract.InteractorOutput {
            override fun consultSurveyDetailsFailure(title: Any, message: Any, type: String) = throw AssertionError(message)
            override fun hideCallClientButton() { hidden += "client" }
            override fun hideCallSedeButton() { hidden += "site" }
            override fun isOffline() = throw AssertionError("offline")
            override fun logOut(title: Any, message: Any, type: String) = throw AssertionError(message)
            override fun setUI(data: SurveyConsultSurveyDetails) { shown = data }
            override fun consultSurveyDetailsSuccessful(data: SurveyConsultSurveyDetails) {}
        }
        // Runs one detail lookup for `surveyId` under brand 10, passing `callSite` and
        // `callCustomer` to BrandsGetDataUser in that order. It waits for setUI and returns the
        // buttons hidden along the way; state is cleared first so each call starts empty.
        fun hiddenFor(surveyId: Int, callCustomer: Int, callSite: Int): List<String> {
            hidden.clear(); shown = null
            // The list row carries only the survey id; every other field is empty or null.
            val row = SurveyConsultSurveyList(surveyId, "", "", null, "", null, null, null, "", "")
            interactor.consultSurveyDetails(10, row, listOf(BrandsGetDataUser(10, "Mazda Valle", callSite, callCustomer, 0)))
            waitUntil("survey $surveyId") { shown != null }
            return hidden.toList()
        }
        // With both flags at 1, survey 101 hides nothing.
        assertEquals(emptyList<String>(), hiddenFor(101, 1, 1))
        val detail = shown!!
        // The detail fields arrive already formatted, with their labels in HTML bold.
        assertEquals("<b>Correo</b>: carolina.restrepo@correo.test", detail.email)
        assertEquals("<b>Celular</b>: +57 300 123 4567", detail.clientPhoneShow)
        assertTrue(detail.score!!.startsWith("<b>Calificación</b>:"))
        // The dialable phone is normalised in the same way as `getPhoneNumber` above.
        assertEquals("+573001234567", detail.clientPhone)
        assertTrue(detail.date!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d (AM|PM)")))
        // A flag of 0 hides that button. When both are hidden, "client" comes before "site", so
        // the customer decision is made first.
        assertEquals(listOf("client", "site"), hiddenFor(101, 0, 0))
        assertEquals(listOf("client"), hiddenFor(101, 0, 1))
        assertEquals(listOf("site"), hiddenFor(101, 1, 0))
        // Survey 103 hides the customer button even with both flags at 1.
        assertEquals(listOf("client"), hiddenFor(103, 1, 1))
        // each button is decided on its own: an invalid customer number hides the customer's only
        assertEquals(listOf("client", "site"), hiddenFor(103, 1, 0))
        // Survey 106 hides only the site button, with both flags at 1.
        assertEquals(listOf("site"), hiddenFor(106, 1, 1))
    }

    /**
     * Returns a push repository wired like the app's, together with a list that collects "ok" or
     * "failed <code>" from its output.
     */
    private fun pushRepository(): Pair<PushNotificationRepository, MutableList<String>> {
        val retrofit = retrofit()
        val repository = PushNotificationRepository(PushNotificationNetworking(retrofit),
            AuthenticationRepository(AuthenticationNetworking(retrofit)), preferences())
        val results = mutableListOf<String>()
        repository.subscribeByUserOutput = object : PushNotificationRepositoryContract.SubscribeByUserOutput {
            override fun repoSubscribeByUserSuccessfulOutput() { results += "ok" }
            override fun repoSubscribeByUserFailureOutput(code: Int) { results += "failed $code" }
        }
        return repository to results
    }

    @Test
    fun pushSubscriptionRenewsAnUnknownTokenWithSavedCredentials() {
        GeneralSharedPreferences(SharedPreferencesManagement(app))
            .saveCredentialSharedPreferences(CredentialsEntity(ONE_COMPANY_USER, PASSWORD, 1, true))
        // An unknown token is forced, so the backend refuses the first subscription.
        GlobalsVar.globalsVar_tokenApiRest = "expired"
        val (repository, results) = pushRepository()
        repository.repoSubscribeByUser(RequestSubscribeByUser(1, DEVICE_ID))
        waitUntil("the subscription") { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        // Two subscribe requests: the refused one and the one resent after renewal. The stored
        // token has been replaced.
        assertEquals(2, backend.received("pushnotifications/subscribebyuser").size)
        assertNotEquals("expired", GlobalsVar.globalsVar_tokenApiRest)
    }

    @Test
    fun pushSubscriptionWithoutSavedCredentialsFailsWithAnExpiredSession() {
        // With no credentials saved, the refused subscription cannot be renewed.
        GlobalsVar.globalsVar_tokenApiRest = "expired"
        val (repository, results) = pushRepository()
        repository.repoSubscribeByUser(RequestSubscribeByUser(1, DEVICE_ID))
        waitUntil("the subscription") { results.isNotEmpty() }
        // It fails with code 8, the code AppUtils maps to the expired-session message.
        assertEquals(listOf("failed 8"), results)
        // No company lookup shows that no renewal was attempted.
        assertTrue(backend.received("authentication/getcompanies").isEmpty())
    }
}
