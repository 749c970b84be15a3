package app.selfupdate;

/**
 * What the mapper knows of a bean class: its constructors, creators and properties.
 */
public interface BeanDescriptor {
}
