package com.galsalia.xtracking.view.common

/**
 * How the activity's fragment container is set up for a fragment; each fragment gives its own
 * through viewContainerConfig().
 */
class ContainerViewConfigProperties
