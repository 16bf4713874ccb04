/*
 * Receives the result of an asynchronous POS payment upload: either the server response or the
 * error.
 */
package com.calnorio.charge.smartpos;

import com.calnorio.charge.model.pos_payment.RetroPosPayResponse;

public interface PosPaymentCallback {
    void onSuccess(RetroPosPayResponse response);

    void onFailure(Throwable t);
}
