/*
 * Each test starts one of the nested application classes, reads its stepKindMap bean and compares
 * it with the expected kinds. The nested classes differ in which packages they list for scanning
 * and in whether they use EnableFluxFlow or TestingConfiguration, so each test checks one rule of
 * building the map.
 */
package de.weltanor.fluxflow.springboot

import de.weltanor.fluxflow.api.step.StepConfigurationException
import de.weltanor.fluxflow.api.step.StepKind
import de.weltanor.fluxflow.springboot.clash.UnlistedApplication
import de.weltanor.fluxflow.springboot.steps.SendMail
import de.weltanor.fluxflow.springboot.steps.archive.Archive
import de.weltanor.fluxflow.springboot.testing.TestingConfiguration
import kotlin.reflect.KClass
import org.assertj.core.api.Assertions.assertThat
import org.assertj.core.api.Assertions.assertThatThrownBy
import org.junit.jupiter.api.Test
import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Import

/**
 * Starts applications annotated EnableFluxFlow and reads their step-kind map.
 */
class EnableFluxFlowTest {
    @EnableFluxFlow
    @SpringBootApplication(scanBasePackages = ["de.weltanor.fluxflow.springboot.steps"])
    class Listed

    /**
     * Archive's package lies inside SendMail's package, so both scan entries reach Archive; the
     * map must still hold it once.
     */
    @EnableFluxFlow
    @Configuration
    @ComponentScan(basePackageClasses = [SendMail::class, Archive::class])
    class Overlapping

    /**
     * The clash package holds SendMail and SendLetter, and both have the kind "send".
     */
    @EnableFluxFlow
    @SpringBootApplication(scanBasePackages = ["de.weltanor.fluxflow.springboot.clash"])
    class Clashing

    @SpringBootApplication(scanBasePackages = ["de.weltanor.fluxflow.springboot.steps"])
    @Import(TestingConfiguration::class)
    class Tested

    /**
     * This is the expected map for the steps package together with its archive subpackage.
     */
    private val steps = mapOf(StepKind("send-mail") to SendMail::class, StepKind("archive") to Archive::class)

    /**
     * use closes the context after the bean is read, so each test starts a fresh application.
     */
    private fun stepKindMap(application: KClass<*>) =
        SpringApplication.run(application.java).use { it.getBean("stepKindMap", Map::class.java) }

    @Test
    fun `maps each step kind in the listed packages to its class`() {
        assertThat(stepKindMap(Listed::class)).isEqualTo(steps)
    }

    @Test
    fun `counts ComponentScan packages, and a class found twice is no clash`() {
        assertThat(stepKindMap(Overlapping::class)).isEqualTo(steps)
    }

    @Test
    fun `maps nothing when no package is listed`() {
        assertThat(stepKindMap(UnlistedApplication::class)).isEmpty()
    }

    @Test
    fun `two classes of one kind stop the start`() {
        // The startup wraps the exception, so the test checks the root cause, whose message must
        // name both clashing classes.
        assertThatThrownBy { stepKindMap(Clashing::class) }.rootCause()
            .isInstanceOf(StepConfigurationException::class.java)
            .hasMessageContainingAll("clash.SendMail", "clash.SendLetter")
    }

    @Test
    fun `TestingConfiguration brings the step-kind map without EnableFluxFlow`() {
        // Tested has no EnableFluxFlow, yet it must yield the same map as Listed.
        assertThat(stepKindMap(Tested::class)).isEqualTo(steps)
    }
}
