package app.selfupdate;

/**
 * Marker subtype chosen by LeadGenInputFactory for one input domain.
 */
public final class LeadGenDefaultInput extends LeadGenFieldInput {
}
