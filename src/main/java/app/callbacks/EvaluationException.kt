/*
 * Error raised when an expression fails to evaluate.
 */
package app.callbacks

open class EvaluationException(message: String, cause: Throwable?) : Exception(message, cause)
