package com.mineto;

/** Why an ad did not load: a code (2001 no app key ... 2007 internal) and its message. */
public class MinetoAdError {
    private final int errCode;
    private final String errorMsg;

    public MinetoAdError(int errCode) {
        this(errCode, "Error " + errCode);
    }

    public MinetoAdError(int errCode, String errorMsg) {
        this.errCode = errCode;
        this.errorMsg = errorMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
