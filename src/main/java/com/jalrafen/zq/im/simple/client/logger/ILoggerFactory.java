/*
 * Resolves one ILoggerBinder when the class loads, and every getLogger call is then handed to that
 * binder.
 */
package com.jalrafen.zq.im.simple.client.logger;

/**
 * 门面日志工厂类
 */
public abstract class ILoggerFactory {

    private static ILoggerBinder iLoggerBinder = null;

    static {
        // Binders are tried in order by class name, each needing a public no-arg constructor; any
        // failure to load or cast one falls through to the next.
        try {
            iLoggerBinder = (ILoggerBinder) Class.forName("com.welvibex.zq.logging.LoggerBinderImpl").newInstance();
        } catch (Exception e) {
            try {
                iLoggerBinder = (ILoggerBinder) Class.forName("com.jalrafen.zq.im.client.robot.logger.RobotClientLoggerBinder").newInstance();
            } catch (Exception ex) {
                // Last fallback gives each class an EmptyLogger, so iLoggerBinder is set on every
                // path.
                iLoggerBinder = new ILoggerBinder() {
                    @Override
                    public ILogger getLogger(Class<?> clazz) {
                        return new EmptyLogger(clazz);
                    }
                };
            }
        }
    }


    /**
     * 获取日志类
     */
    public static ILogger getLogger(Class<?> clazz) {
        return iLoggerBinder.getLogger(clazz);
    }

}
