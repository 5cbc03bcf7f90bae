/*
 * Dispatches push broadcasts on the integer action extra. Action 10001 carries a byte payload.
 * When the payload is present and a user is logged in, it is parsed into a MsgContent and passed
 * to GetPersonMsgsProcessor inside a single-item GetPersonMsgsResp. Action 10002 reads the client
 * id, and other codes are ignored.
 */
package com.welvibex.zq.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;
import com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.message.GetPersonMsgsProcessor;

import java.util.Collections;

public class PushReceiver extends BroadcastReceiver {
    private String tag = getClass().getSimpleName();

    public PushReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no extras gives a null bundle, and the getInt call below then throws
        // NullPointerException.
        Bundle bundle = intent.getExtras();
        new StringBuilder().append("action=").append(bundle.getInt("action"));

        // A missing action key reads as 0 and falls to default.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");

                String data = null;

                if (payload != null) {
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    data = new String(payload);
                }

                new StringBuilder().append("TaskId:").append(taskid).append("  MessageId:").append(messageid);
                // The payload is a chat gate message (MsgContent as JSON), handled like one pulled
                // from the gate: stored, counted and posted to the screens.
                if (data != null && ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
                    GetPersonMsgsResp resp = new GetPersonMsgsResp();
                    // fastjson throws on malformed JSON, and that exception propagates out of
                    // onReceive.
                    resp.setMsgContent(Collections.singletonList(JSON.parseObject(data, MsgContent.class)));
                    new GetPersonMsgsProcessor().process(resp);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");

                break;
            default:
                break;
        }
    }
}
