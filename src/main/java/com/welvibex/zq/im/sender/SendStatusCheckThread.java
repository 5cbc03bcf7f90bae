/*
 * Checks whether a message left the sending state within ten seconds. Constructed with a message
 * id, it waits, reloads the message and, if it is still SENDING, saves it as FAILED. It then posts
 * the model under "update_message_model" so listeners refresh. Every outcome otherwise only builds
 * log text.
 */
package com.welvibex.zq.im.sender;

import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;

import java.util.Date;

import org.simple.eventbus.EventBus;

public class SendStatusCheckThread extends Thread {

    private static String TAG = SendStatusCheckThread.class.getSimpleName();

    private String msgId;

    public SendStatusCheckThread(String msgId) {
        this.msgId = msgId;
    }

    UserMessageDao userMessageDao = new MessageDao();

    @Override
    public void run() {
        super.run();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("启动检查发送 ").append(msgId).append(":").append(new Date().getTime());
            // 10000 ms, after which a result should have changed the stored send type.
            sleep(1000 * 10);
            MessageModel model = userMessageDao.getById(msgId);
            // A deleted message or any state other than SENDING counts as settled, so only a
            // message still SENDING is changed.
            if (model == null || model.getSendType() != Type.SendType.SENDING.value()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("检查发送成功 ").append(msgId).append(":").append(new Date().getTime());
            } else {
                model.setSendType(Type.SendType.FAILED.value());
                // It is saved before the event is posted, so subscribers that reload from the DAO
                // see FAILED.
                userMessageDao.save(model);

                EventBus.getDefault().post(model, "update_message_model");

                StringBuilder sb2 = new StringBuilder();
                sb2.append("检查发送失败 ").append(msgId).append(":").append(new Date().getTime());
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("检查发送异常 ").append(msgId).append(":").append(new Date().getTime());
        }
    }
}
