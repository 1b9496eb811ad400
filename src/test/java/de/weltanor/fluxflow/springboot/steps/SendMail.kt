package de.weltanor.fluxflow.springboot.steps

import de.weltanor.fluxflow.stereotyped.step.Step

/**
 * A step found in the listed package.
 */
@Step(kind = "send-mail")
class SendMail
