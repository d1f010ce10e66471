/*
 * Evaluation error whose message names the failed expression and reports integer overflow.
 */
package app.callbacks

class IntegerOverflowException: EvaluationException {
    constructor(expression: String) : super("Failed to evaluate [$expression]. Integer overflow.", null)
}
