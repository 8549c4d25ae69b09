// Stand-in for Cicerone's ru.terrakok.cicerone.Router (library not served): turns navigation calls
// into commands and passes them to its command buffer.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Only navigateTo and exit; Cicerone's Router also has replaceScreen and backTo.
 */
public class Router {

    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    /** Opens a new screen on top of the current one. */
    public void navigateTo(Screen screen) {
        commandBuffer.executeCommands(new Command[]{new Forward(screen)});
    }

    /** Closes the current screen. */
    public void exit() {
        commandBuffer.executeCommands(new Command[]{new Back()});
    }
}
