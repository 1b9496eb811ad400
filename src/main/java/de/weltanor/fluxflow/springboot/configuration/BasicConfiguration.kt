package de.weltanor.fluxflow.springboot.configuration

import de.weltanor.fluxflow.api.step.StepKind
import de.weltanor.fluxflow.springboot.activation.StepKindMapBuilder
import kotlin.reflect.KClass
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Builds the map from each step kind to its Step class when the application starts, and hands it
 * on as the bean stepKindMap.
 */
@Configuration
class BasicConfiguration {
    @Bean
    fun stepKindMap(context: ApplicationContext): Map<StepKind, KClass<out Any>> =
        StepKindMapBuilder(context, context.classLoader!!).build()
}
