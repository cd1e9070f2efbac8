package com.cydarix.loveurmail.app.utils.callback;

import java.util.List;

/**
 * Hands the values chosen in a dialog back to its caller.
 */
public interface CallBackValue {
    void doBack(List<Object> values) throws Exception;
}
