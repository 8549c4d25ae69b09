package app.ui.onboarding;

/**
 * Payload of toast events: a string resource id and a display duration, both mutable.
 */
public class ToastMessage {
    public int stringRes;
    public int duration;

    public ToastMessage(int message, int length) {
        this.stringRes = message;
        this.duration = length;
    }
}
