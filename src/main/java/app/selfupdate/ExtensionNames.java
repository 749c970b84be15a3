/*
 * Maps an extension index to a stable placeholder name, e.g. 3 gives "extension_3".
 */
package app.selfupdate;

/**
 * Extension names read by index. The names are not part of this code: each index answers a
 * neutral token, the same token for the same index.
 */
public final class ExtensionNames {

    private ExtensionNames() {
    }

    public static String nameOf(int extensionIndex) {
        return "extension_" + extensionIndex;
    }
}
