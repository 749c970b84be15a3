/*
 * Creates a new decoder for each reader, so decoders never share a position between payloads.
 */
package app.selfupdate;

/**
 * Gives the protocol payload bytes are decoded with: thrift's compact protocol.
 */
public final class DecodeProtocolFactory {
    public DecodeProtocol getProtocol(ByteArrayReader reader) {
        return new DecodeProtocol(reader);
    }
}
