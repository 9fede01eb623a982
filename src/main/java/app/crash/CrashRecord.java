/*
 * Holds one crash record's size, timestamp, name and field map as public mutable data.
 */
package app.crash;

import java.util.HashMap;

public final class CrashRecord {

    public long size;

    public long timestamp;

    public String name;

    public HashMap fields;
}
