// Stand-in for Cicerone's ru.terrakok.cicerone.commands.Command (library not served): one
// navigation step for a navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
