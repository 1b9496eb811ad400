/*
 * Combines the basic configuration with in-memory persistence into one Spring configuration class
 * for testing.
 */
package de.weltanor.fluxflow.springboot.testing

import de.weltanor.fluxflow.springboot.InMemoryPersistenceConfiguration
import de.weltanor.fluxflow.springboot.configuration.BasicConfiguration
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Import

/**
 * Declares no beans of its own, so importing this class has the same effect as importing both
 * listed configurations.
 */
@Configuration
@Import(value = [BasicConfiguration::class, InMemoryPersistenceConfiguration::class])
class TestingConfiguration
