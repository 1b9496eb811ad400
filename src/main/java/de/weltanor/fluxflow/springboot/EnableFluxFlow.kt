/*
 * Annotation that imports BasicConfiguration into a Spring context when placed on a configuration
 * class.
 */
package de.weltanor.fluxflow.springboot

import de.weltanor.fluxflow.springboot.configuration.BasicConfiguration
import org.springframework.context.annotation.Import

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Import(BasicConfiguration::class)
annotation class EnableFluxFlow
