/*
 * Holds one survey question read by Gson from JSON: an optional image, its answers, layout sizes,
 * description, order and two text fields.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches properties to JSON keys by name; annotated properties read cols, order_question,
 * answer_text_label and answer_text instead.
 */
data class QuestionsConsultSurveyDetails(var image: String?,
                                         var answers: List<AnswersConsultSurveyDetails>,
                                         @SerializedName("cols") var columns: Int,
                                         var height: Int,
                                         var description: String,
                                         @SerializedName("order_question") var orderQuestion: Int,
                                         @SerializedName("answer_text_label") var answerComments: String,
                                         @SerializedName("answer_text") var comments: String)
