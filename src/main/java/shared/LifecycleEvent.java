/*
 * The start and end markers bracket the metadata fetch of the MC module.
 */
package shared;

/**
 * Named points of the React modules' creation, logged as start-up markers.
 */
public enum LifecycleEvent {
    CREATE_MC_MODULE_GET_METADATA_START,
    CREATE_MC_MODULE_GET_METADATA_END
}
