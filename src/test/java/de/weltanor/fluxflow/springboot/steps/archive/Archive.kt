package de.weltanor.fluxflow.springboot.steps.archive

import de.weltanor.fluxflow.stereotyped.step.Step

/**
 * A step in a subpackage, found again when that package is listed too.
 */
@Step(kind = "archive")
class Archive
