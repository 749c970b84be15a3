/*
 * Contract for a session that encrypts and decrypts messages, produces a prekey bundle and exposes
 * its public identity key.
 */
package app.selfupdate;

public interface CryptoSession {
    EncryptedMessage encryptMessage(byte[] plaintextInput, byte[] icebreakerPrekey);
    EncryptedMessage decryptMessage(byte[] ciphertext);
    EncryptedMessage generatePrekeyBundle();
    byte[] getPublicIdentityKey();
}
