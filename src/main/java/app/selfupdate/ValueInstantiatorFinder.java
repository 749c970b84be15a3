/*
 * Finds a ValueCreator for a bean description, given settings and a default creator.
 */
package app.selfupdate;

public interface ValueInstantiatorFinder {
    ValueCreator findValueInstantiator(
            final DeserializerSettings config, final BeanDescriptor beanDesc, final ValueCreator defaultInst);
}
