/*
 * Declares an empty class with no fields or methods.
 */
package app.db;

public class Placeholder {
}
