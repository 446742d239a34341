package io.wellazo.core.exception;

/**
 * Stand-in for the maker's framework (stubs/): a runtime exception that keeps its error code.
 */
public class ApplicationException extends RuntimeException {

    private final int code;

    public ApplicationException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
