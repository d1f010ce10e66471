/*
 * Resolves the variables that expressions read.
 */
package app.expression.value

interface Resolver
