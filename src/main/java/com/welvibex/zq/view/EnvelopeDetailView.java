/*
 * Shows an envelope's detail and the result of receiving it, both as EnvelopeDetail, with errors
 * as strings.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.EnvelopeDetail;

public interface EnvelopeDetailView {
    void showDetail(EnvelopeDetail detail);

    void onError(String msg);

    void showReceiveResult(EnvelopeDetail detail);
}
