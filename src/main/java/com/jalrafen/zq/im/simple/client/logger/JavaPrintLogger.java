/*
 * ILogger that writes each message to standard output, prefixed by the owning class's full name
 * and the level in brackets; the Throwable variants also print the stack trace to standard error.
 */
package com.jalrafen.zq.im.simple.client.logger;

/**
 * 日志工具类
 */
public class JavaPrintLogger implements ILogger {

    private Class<?> clazz;

    public JavaPrintLogger(Class<?> clazz) {
        this.clazz = clazz;
    }


    @Override
    public void debug(String message) {
        // Example: for class com.a.B, debug("x") prints "[com.a.B]:[debug]x"; no space separates
        // the level tag from the message.
        System.out.println("[" + clazz.getName() + "]:[debug]" + message);
    }


    @Override
    public void info(String message) {
        System.out.println("[" + clazz.getName() + "]:[info]" + message);
    }


    @Override
    public void warn(String message) {
        System.out.println("[" + clazz.getName() + "]:[warn]" + message);
    }


    @Override
    public void warn(String message,Throwable t) {
        System.out.println("[" + clazz.getName() + "]:[warn]" + message);
        // t must be non-null here, or printStackTrace throws NullPointerException after the
        // message has been printed.
        t.printStackTrace();
    }


    @Override
    public void error(String message) {
        System.out.println("[" + clazz.getName() + "]:[error]" + message);
    }

    @Override
    public void error(String message, Throwable t) {
        System.out.println("[" + clazz.getName() + "]:[error]" + message);
        // Same null requirement on t as the warn variant.
        t.printStackTrace();
    }
}
