package de.weltanor.fluxflow.springboot.clash

import de.weltanor.fluxflow.springboot.EnableFluxFlow
import de.weltanor.fluxflow.stereotyped.step.Step
import org.springframework.boot.autoconfigure.SpringBootApplication

/**
 * An application that lists no packages, beside two steps of one kind.
 */
@EnableFluxFlow
@SpringBootApplication
class UnlistedApplication

@Step(kind = "send")
class SendMail

@Step(kind = "send")
class SendLetter
