/*
 * An empty class with no properties, so parsing keeps no fields.
 */
package com.galsalia.xtracking.repository.networking.api.rest_model.response

class ResponseUpdateRowCallLog {

}
