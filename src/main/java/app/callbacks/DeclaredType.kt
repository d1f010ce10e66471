/*
 * The value types an expression can declare.
 */
package app.callbacks

enum class DeclaredType {
    INTEGER, NUMBER, BOOLEAN, STRING, DATETIME, COLOR, URL, DICT, ARRAY
}
