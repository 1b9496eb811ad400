/*
 * Builds a map from each step kind to the one class annotated with Step that declares it. It scans
 * the class path under the base packages named in SpringBootApplication and ComponentScan
 * annotations found on beans in the context. The public build method gathers those packages, then
 * fills one shared mutable map by calling the private build overload once per package. Because the
 * map is shared across packages, a kind clash between classes in different packages is also
 * caught.
 */
package de.weltanor.fluxflow.springboot.activation

import de.weltanor.fluxflow.api.step.StepConfigurationException
import de.weltanor.fluxflow.api.step.StepKind
import de.weltanor.fluxflow.stereotyped.step.Step
import de.weltanor.fluxflow.stereotyped.step.StepKindInspector
import kotlin.reflect.KClass
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider
import org.springframework.context.annotation.ComponentScan
import org.springframework.core.type.filter.AnnotationTypeFilter

internal class StepKindMapBuilder(
    private val context: ApplicationContext,
    private val classLoader: ClassLoader
) {
    fun build(): Map<StepKind, KClass<out Any>> {
        // Passing false disables Spring's default component filters, so only classes annotated
        // with Step are found.
        val scanningComponentProvider = ClassPathScanningCandidateComponentProvider(false).also {
            it.addIncludeFilter(AnnotationTypeFilter(Step::class.java))
        }

        // Only explicitly listed packages and classes count. When none are set, nothing is scanned
        // and the map is empty.
        val basePackages: Set<String> = findBasePackages()

        // The fold starts with an empty mutable map, and each package's call fills it in place.
        return basePackages.fold(mutableMapOf()) { map, basePackage ->
            map.also { build(it, scanningComponentProvider, basePackage) }
        }
    }

    private fun findBasePackages(): Set<String> {
        val fromSpringBootApplication = context.getBeansWithAnnotation(SpringBootApplication::class.java)
            .keys
            .mapNotNull { context.findAnnotationOnBean(it, SpringBootApplication::class.java) }
            .flatMap {
                // Each class entry contributes its package name, so a class in com.example.steps
                // adds com.example.steps.
                it.scanBasePackages.asList() + it.scanBasePackageClasses.map { c -> c.java.packageName }
            }
        val fromComponentScan = context.getBeansWithAnnotation(ComponentScan::class.java)
            .keys
            .mapNotNull { context.findAnnotationOnBean(it, ComponentScan::class.java) }
            .flatMap {
                it.basePackages.asList() + it.basePackageClasses.map { c -> c.java.packageName }
            }

        // Converting to a set means a package named by both annotations is scanned once, but
        // nested packages such as a and a.b are both still scanned.
        return (fromSpringBootApplication + fromComponentScan).toSet()
    }

    private fun build(
        map: MutableMap<StepKind, KClass<out Any>>,
        scanningComponentProvider: ClassPathScanningCandidateComponentProvider,
        basePackage: String
    ) {
        // Only AnnotatedBeanDefinition candidates are kept, and Class.forName with true runs each
        // class's static initialiser as it loads.
        val discoveredTypes = scanningComponentProvider.findCandidateComponents(basePackage)
            .filterIsInstance<AnnotatedBeanDefinition>()
            .map { it.beanClassName }
            .map { Class.forName(it, true, classLoader).kotlin }
            .map { StepKindInspector.getStepKind(it) to it }
        discoveredTypes.forEach { (key: StepKind, value: KClass<*>) ->
            val present = map[key]
            // Overlapping base packages can find the same class twice. That is allowed; only two
            // different classes sharing a kind fail.
            if (present != null && present != value) {
                throw StepConfigurationException("The step kind '${key.value}' is used on multiple classes (${present.qualifiedName} and ${value.qualifiedName})")
            }
            // Writing the same class again leaves the entry unchanged.
            map[key] = value
        }
    }
}
