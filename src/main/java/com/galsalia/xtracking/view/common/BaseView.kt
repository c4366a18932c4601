package com.galsalia.xtracking.view.common

/**
 * Marker of the views (activities and fragments) that a presenter drives.
 */
interface BaseView
