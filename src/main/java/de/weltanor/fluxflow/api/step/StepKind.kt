package de.weltanor.fluxflow.api.step

/**
 * Names the kind of a step; the key of the step-kind map.
 */
data class StepKind(val value: String)
