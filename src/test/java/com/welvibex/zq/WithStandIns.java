package com.welvibex.zq;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app: the stand-in servers start before the first Application is
 * created, and each test starts as a new process would.
 */
public abstract class WithStandIns {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Before
    public void newProcess() throws Exception {
        StubServers.newProcess();
    }
}
