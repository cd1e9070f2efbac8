/*
 * Holds two timestamped lists of exception messages, one for captured and one for uncaptured
 * exceptions, each entry pairing a message with the time it was recorded. Both lists start as null
 * and are created only on the first private add call, or replaced whole through the setters.
 * Unlike the BaseBean subclasses, it has no toJson method.
 */
package com.cydarix.loveurmail.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExceptionBean implements Serializable {

    private List<ExceptionDataBean> capturedExceptions;
    private List<ExceptionDataBean> unCapturedExceptions;

    public List<ExceptionDataBean> getCapturedExceptions() {
        return capturedExceptions;
    }

    public void setCapturedExceptions(List<ExceptionDataBean> capturedExceptions) {
        this.capturedExceptions = capturedExceptions;
    }

    public List<ExceptionDataBean> getUnCapturedExceptions() {
        return unCapturedExceptions;
    }

    public void setUnCapturedExceptions(List<ExceptionDataBean> unCapturedExceptions) {
        this.unCapturedExceptions = unCapturedExceptions;
    }

    /**
     * Creates the list lazily, so the getter returns null until a message has been added or a list
     * has been set. Each entry is stamped with System.currentTimeMillis at the moment of the add.
     */
    private void addCapturedException(String capturedException) {
        if (capturedExceptions == null) {
            capturedExceptions = new ArrayList<>();
        }
        capturedExceptions.add(new ExceptionDataBean(System.currentTimeMillis(), capturedException));
    }

    /**
     * Same lazy creation and timestamping as addCapturedException, but for the uncaptured list.
     */
    private void addUnCapturedException(String unCapturedException) {
        if (unCapturedExceptions == null) {
            unCapturedExceptions = new ArrayList<>();
        }
        unCapturedExceptions.add(new ExceptionDataBean(System.currentTimeMillis(), unCapturedException));
    }

    /**
     * A non-static inner class, so each entry holds a reference to its enclosing ExceptionBean.
     */
    private class ExceptionDataBean implements Serializable {

        /**
         * When set by the add methods, this is milliseconds since the Unix epoch, taken from
         * System.currentTimeMillis.
         */
        private long timestamp;
        private String exceptionMsg;

        public ExceptionDataBean(long timestamp, String exceptionMsg) {
            this.timestamp = timestamp;
            this.exceptionMsg = exceptionMsg;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getExceptionMsg() {
            return exceptionMsg;
        }

        public void setExceptionMsg(String exceptionMsg) {
            this.exceptionMsg = exceptionMsg;
        }
    }
}
