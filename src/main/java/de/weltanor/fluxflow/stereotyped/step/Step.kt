package de.weltanor.fluxflow.stereotyped.step

/**
 * Marks a class as a step of the given kind, kept at runtime so that scanning finds it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Step(val kind: String)
