package app.selfupdate;

/**
 * Carries one GraphQL tree across a parcel (see {@link ParcelValueCodec} for the layout).
 */
public final class ParcelTreeCodec extends ParcelValueCodec {
}
