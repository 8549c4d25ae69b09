// Stand-in for Cicerone's ru.terrakok.cicerone.commands.Back (library not served): close the
// current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
