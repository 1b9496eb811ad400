package de.weltanor.fluxflow.stereotyped.step

import de.weltanor.fluxflow.api.step.StepKind
import kotlin.reflect.KClass

/**
 * Reads the step kind from the Step annotation of a class.
 */
object StepKindInspector {
    fun getStepKind(type: KClass<*>): StepKind = StepKind(type.java.getAnnotation(Step::class.java).kind)
}
