package app.version.net;

/**
 * Common part of the version server's answers: whether the call succeeded, and a code and message
 * when it did not.
 */
public class ApiModel {
    public boolean success;
    public int code;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiModel{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
