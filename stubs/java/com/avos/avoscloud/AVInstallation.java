// Stand-in for the LeanCloud device installation (com.avos.avoscloud.AVInstallation): this
// device's installation, named by an id made once per process.
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation(UUID.randomUUID().toString());

    private final String installationId;

    private AVInstallation(String installationId) {
        this.installationId = installationId;
    }

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }
}
