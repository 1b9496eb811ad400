package de.weltanor.fluxflow.springboot

import org.springframework.context.annotation.Configuration

/**
 * The persistence configuration for tests, which keeps state in memory; nothing is persisted yet,
 * so it declares no beans.
 */
@Configuration
class InMemoryPersistenceConfiguration
