/*
 * Shows one Envelope in a dialog or reports an error message.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.Envelope;

public interface EnvelopeView {
    void showEnvelopeDialog(Envelope envelope);

    void showError(String msg);
}
