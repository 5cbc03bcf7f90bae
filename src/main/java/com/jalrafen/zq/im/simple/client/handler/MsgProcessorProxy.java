/*
 * Invokes a processor's process method by reflection, so callers can pass a plain MessageBean.
 */
package com.jalrafen.zq.im.simple.client.handler;

import com.jalrafen.tt.common.dto.MessageBean;

import java.lang.reflect.Method;

/**
 * 代理Processor, 通过反射调用其process方法.
 *
 */
class MsgProcessorProxy {

    public ImMsgProcessor<?> imMsgProcessor;

    private Method processMethod;

    MsgProcessorProxy(ImMsgProcessor<?> imMsgProcessor) {
        this.imMsgProcessor = imMsgProcessor;
        // 查找以MessageBean为参数的public process方法
        try {
            // A generic implementation provides process(MessageBean) as its erased bridge method.
            // If none is found, construction fails with IllegalArgumentException.
            this.processMethod = imMsgProcessor.getClass().getMethod("process", MessageBean.class);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    void process(MessageBean msg) throws Exception {
        this.processMethod.invoke(imMsgProcessor, msg);
    }

}
