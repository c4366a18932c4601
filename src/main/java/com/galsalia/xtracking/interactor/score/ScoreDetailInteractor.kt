/*
 * Fetches the details of one chosen survey and reshapes them for display. The init block registers
 * this object as the repository's output, so results come back through the two output methods
 * below. consultSurveyDetails keeps the matching brand, then either sends the request to the
 * repository when online or tells the output it is offline. On success the answers are sorted and
 * labelled text fields get a bold label. The date and phone numbers are reformatted, the call
 * buttons are shown or hidden per the kept brand, and the survey goes to the output; on failure an
 * error title and message are sent instead.
 */
package com.galsalia.xtracking.interactor.score

import android.telephony.PhoneNumberUtils

import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.BrandsGetDataUser
import com.galsalia.xtracking.repository.networking.api.rest_model.response.CategoriesConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.SurveyConsultSurveyList
import com.galsalia.xtracking.utils.AppUtils
import com.galsalia.xtracking.utils.globals.GlobalsVar

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ScoreDetailInteractor @Inject constructor(
    private val repoGenericConsults: GenericConsultsRepositoryContract.Input
): ScoreDetailContract.InteractorInput, GenericConsultsRepositoryContract.ConsultSurveyDetailsOutput {

    /**
     * Set by consultSurveyDetails and read when the response arrives, so a response is judged
     * against the brand of the most recent request; null when no brand has the requested id.
     */
    private var brandsGetDataUser: BrandsGetDataUser? = null

    init {
        // Without this assignment the repository has no reference to this instance, and neither
        // output method below would be reached from a request made here.
        repoGenericConsults.consultSurveyDetailsOutput = this
    }

    //region ScoreDetailContract InteractorInput

    override var interactorOutput: ScoreDetailContract.InteractorOutput? = null

    /**
     * brandId both picks the brand kept for later and goes into the request, together with the
     * global user id and the selected survey's id.
     */
    override fun consultSurveyDetails(brandId: Int, surveyConsultSurveyListSelected: SurveyConsultSurveyList, brandsGetDataUser: List<BrandsGetDataUser>) {
        try {
            // find gives null rather than throwing when no id matches; if an exception is caught,
            // failure code 5 is reported and the code still goes on to the online check below.
            this.brandsGetDataUser = brandsGetDataUser.find { t-> t.id == brandId }
        }
        catch (exception: Exception){
            exception.printStackTrace()
            repoConsultSurveyDetailsFailureOutput(5)
        }
        // The repository is only asked when online; its answer comes back through
        // repoConsultSurveyDetailsSuccessfulOutput or repoConsultSurveyDetailsFailureOutput.
        if (AppUtils().isOnline()!!) {
            repoGenericConsults.repoConsultSurveyDetails(RequestConsultSurveyDetails(brandId, GlobalsVar.globalsVar_userId, surveyConsultSurveyListSelected.id))
        } else {
            this.interactorOutput?.isOffline()
        }
    }

    //endregion

    //region GenericConsultsRepositoryContract ConsultSurveyDetails Output
    override fun repoConsultSurveyDetailsSuccessfulOutput(data: ResponseConsultSurveyDetails) {
        try {
            val dataMyScores = data.parsedJsonResponse.survey

            // Each question's answers are put in ascending order of their order field; sortedWith
            // is stable, so answers with equal order keep the order they arrived in.
            for (category: CategoriesConsultSurveyDetails in dataMyScores.categories) {
                for (question in category.questions) {
                    question.answers = question.answers.sortedWith(compareBy{ it.order})
                }
            }

            var index: Int?

            index = dataMyScores.email?.indexOf(":")
            // Splits at the first colon only, so "City: A:B" becomes "<b>City</b>: A:B"; a null
            // field or one without a colon is left as it was. The same rule is used for each of
            // the fields below.
            if (index != null && index >= 0) {
                dataMyScores.email =  "<b>" + dataMyScores.email?.substring(0, index) + "</b>:" + dataMyScores.email?.substring(index + 1, dataMyScores.email?.length!!)
            }

            index = dataMyScores.city?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.city =  "<b>" + dataMyScores.city?.substring(0, index) + "</b>:" + dataMyScores.city?.substring(index + 1, dataMyScores.city?.length!!)
            }

            index = dataMyScores.sede?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.sede =  "<b>" + dataMyScores.sede?.substring(0, index) + "</b>:" + dataMyScores.sede?.substring(index + 1, dataMyScores.sede?.length!!)
            }

            index = dataMyScores.clientPhoneShow?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.clientPhoneShow =  "<b>" + dataMyScores.clientPhoneShow?.substring(0, index) + "</b>:" + dataMyScores.clientPhoneShow?.substring(index + 1, dataMyScores.clientPhoneShow?.length!!)
            }

            index = dataMyScores.brand?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.brand =  "<b>" + dataMyScores.brand?.substring(0, index) + "</b>:" + dataMyScores.brand?.substring(index + 1, dataMyScores.brand?.length!!)
            }

            index = dataMyScores.score?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.score =  "<b>" + dataMyScores.score?.substring(0, index) + "</b>:" + dataMyScores.score?.substring(index + 1, dataMyScores.score?.length!!)
            }

            index = dataMyScores.survey?.indexOf(":")
            if (index != null && index >= 0) {
                dataMyScores.survey =  "<b>" + dataMyScores.survey?.substring(0, index) + "</b>:" + dataMyScores.survey?.substring(index + 1, dataMyScores.survey?.length!!)
            }

            //Fecha y hora
            val dataCreated: DateTime = AppUtils().convertDateTimeBetweenTimeZones(dataMyScores.date!!, DateTimeZone.getDefault())

            // The date is shown in the device's default zone, on the 12-hour clock with its AM/PM
            // marker.
            dataMyScores.date = DateTimeFormat.forPattern("yyyy-MM-dd hh:mm aa").print(dataCreated)

            // Spaces are removed before the check, so "300 123 4567" is tested as "3001234567"; a
            // number that fails keeps its original text, and the button check below then hides its
            // call button.
            val cleanedClientPhone: String? = dataMyScores.clientPhone?.trim()?.replace(" ", "")
            if (PhoneNumberUtils.isGlobalPhoneNumber(cleanedClientPhone)) {
                dataMyScores.clientPhone = AppUtils().getPhoneNumber(cleanedClientPhone!!)
            }

            // Same cleaning and check as for the client phone, applied to the sede phone that
            // decides the sede call button.
            val cleanedSedePhone: String? = dataMyScores.sedePhone?.trim()?.replace(" ", "")
            if (PhoneNumberUtils.isGlobalPhoneNumber(cleanedSedePhone)) {
                dataMyScores.sedePhone = AppUtils().getPhoneNumber(cleanedSedePhone!!)
            }

            // The brand found by the last consultSurveyDetails call, in a local so that the null
            // checks below hold.
            val brandGetDataUser = brandsGetDataUser

            // Each button is decided on its own: it is hidden when the brand doesn't allow its
            // call or its number is not valid.
            if ((brandGetDataUser != null && brandGetDataUser.callCustomer == 0) || !PhoneNumberUtils.isGlobalPhoneNumber(dataMyScores.clientPhone)) this.interactorOutput?.hideCallClientButton()
            if ((brandGetDataUser != null && brandGetDataUser.callLevel7 == 0) || !PhoneNumberUtils.isGlobalPhoneNumber(dataMyScores.sedePhone)) this.interactorOutput?.hideCallSedeButton()

            // Both calls receive the same survey object after all of the changes made above.
            this.interactorOutput?.setUI(dataMyScores)
            this.interactorOutput?.consultSurveyDetailsSuccessful(dataMyScores)
        } catch (exception: Exception) {
            // Any exception raised while reshaping, including a null date forced by the date
            // conversion, ends as failure code 5.
            exception.printStackTrace()
            repoConsultSurveyDetailsFailureOutput(5)
        }
    }

    override fun repoConsultSurveyDetailsFailureOutput(code: Int) {
        val message = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        // Code 8 leads to logOut instead of the usual failure call; in both cases the title and
        // message are looked up for the same code.
        if (code == 8) {
            this.interactorOutput?.logOut(title, message, "error")
        } else {
            this.interactorOutput?.consultSurveyDetailsFailure(title, message, "error")
        }
    }
    //endregion

}
