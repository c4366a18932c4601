/*
 * Response model grouping a named category with its list of questions.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

data class CategoriesConsultSurveyDetails(
    var name: String,
    var questions: List<QuestionsConsultSurveyDetails>
)
