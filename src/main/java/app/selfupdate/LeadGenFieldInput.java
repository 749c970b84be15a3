package app.selfupdate;

/**
 * Base of the lead form inputs that LeadGenInputFactory picks per input domain; each subtype only
 * marks which kind of field it stands for.
 */
public abstract class LeadGenFieldInput {
}
