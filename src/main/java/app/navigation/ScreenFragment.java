/*
 * Marks fragments the navigator may remove when their screen leaves the stack.
 */
package app.navigation;

public interface ScreenFragment {}
