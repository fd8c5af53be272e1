/*
 * Unchecked exception whose message names the permission missing from the manifest, or a generic
 * message when the permission is null.
 */
package com.belderix.utils.permissions;

final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
