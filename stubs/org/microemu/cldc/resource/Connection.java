/*
 * Stand-in for the phone's resource: protocol, which MicroEmulator does not have: it looks a
 * protocol up as org.microemu.cldc.<protocol>.Connection. "resource:Boxe\res\title.dat" opens
 * Boxe/res/title.dat from the class path.
 */
package org.microemu.cldc.resource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.InputConnection;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, InputConnection {

    private String path;

    public javax.microedition.io.Connection open(String name) throws IOException {
        path = name.substring(name.indexOf(':') + 1).replace('\\', '/');
        return this;
    }

    public InputStream openInputStream() throws IOException {
        InputStream in = Connection.class.getResourceAsStream("/" + path);
        if (in == null) {
            throw new ConnectionNotFoundException(path + " could not be found");
        }
        return in;
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public void close() {
    }
}
