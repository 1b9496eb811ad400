package de.weltanor.fluxflow.api.step

/**
 * Thrown when the steps are configured wrongly, such as two classes sharing one step kind.
 */
class StepConfigurationException(message: String) : RuntimeException(message)
