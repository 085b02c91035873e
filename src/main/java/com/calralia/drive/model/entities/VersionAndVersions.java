/*
 * Pairs a single Version with a Versions collection so both can be returned together; both values
 * are stored as given, null included.
 */
package com.calralia.drive.model.entities;

public class VersionAndVersions {
    private final Version version;
    private final Versions versions;

    public VersionAndVersions(Version version, Versions versions) {
        this.version = version;
        this.versions = versions;
    }

    public Version getVersion() {
        return version;
    }

    public Versions getVersions() {
        return versions;
    }
}
