package shared;

/** A component of the smart capture flow that a host builds from its class name. */
public interface SignalsComponent {
}
