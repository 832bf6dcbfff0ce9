package com.sollero.local;

import echovoice.EchoVoiceServer;

import org.junit.After;
import org.junit.Before;

/** What every app test runs against: the stand-in servers and the device (Device.start), anew for each test, and left after it (Device.leave). */
public abstract class AppTestCase {
    EchoVoiceServer server;

    @Before
    public void startServer() throws Exception {
        server = Device.start();
    }

    @After
    public void stopServer() {
        // The screens are stopped before the servers they talk to go away.
        Device.leave();
        server.stop();
        Device.zkmm.stop();
    }
}
